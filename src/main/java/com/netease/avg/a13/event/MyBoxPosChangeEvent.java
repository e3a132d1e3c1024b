/*
 * Carries an int position and, optionally, an avatar list item reference.
 */
package com.netease.avg.a13.event;

import com.netease.avg.a13.bean.AvatarEquipListBean;

/**
 * desc   : 我的box发生了变化
 */

public class MyBoxPosChangeEvent {

    public int mPos;

    public AvatarEquipListBean.DataBean.ListBean mListBean;

    /**
     * Leaves mListBean null, so code reading it must handle a missing item.
     */
    public MyBoxPosChangeEvent(int pos) {
        mPos = pos;
    }

    public MyBoxPosChangeEvent(int pos, AvatarEquipListBean.DataBean.ListBean listBean) {
        mPos = pos;
        mListBean = listBean;
    }
}
