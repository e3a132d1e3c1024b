/*
 * Bundles a boolean mode with one avatar list item reference. Both come from the single
 * two-argument constructor, with no defaults.
 */
package com.netease.avg.a13.event;

import com.netease.avg.a13.bean.AvatarEquipListBean;

public class SelectAvatarEvent {

    public boolean mFromType; // true 装备 false 取消装备

    public AvatarEquipListBean.DataBean.ListBean mListBean;

    public SelectAvatarEvent(boolean fromType, AvatarEquipListBean.DataBean.ListBean listBean) {
        mFromType = fromType;
        mListBean = listBean;
    }
}
