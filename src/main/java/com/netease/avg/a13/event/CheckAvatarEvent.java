/*
 * Pairs a source-type code with the chosen avatar list entry; the constructor sits before the
 * field declarations, but Java runs the initializer for mFromType first, so the passed value is
 * kept.
 */
package com.netease.avg.a13.event;

import com.netease.avg.a13.bean.AvatarEquipListBean;

/**
 * 更换头像的前置条件，跳转到装扮商城还是弹窗
 */
public class CheckAvatarEvent {
    public CheckAvatarEvent(int fromType, AvatarEquipListBean.DataBean.ListBean listBean){
        this.mFromType = fromType;
        this.mListBean = listBean;
    }
    public int mFromType = 0;// 1：从小头像跳转过来，展示弹窗，2：从我们的头像页直接跳转过来，更换头像
    public AvatarEquipListBean.DataBean.ListBean mListBean;
}
