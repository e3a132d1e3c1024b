/*
 * Bundles a card data bean reference, an int count and an int role id. All three are stored
 * exactly as passed to the single constructor.
 */
package com.netease.avg.a13.event;

import com.netease.avg.a13.bean.OneCardBean;

/**
 * desc   : 赠送礼物
 */

public class SendGiftEvent {

    public OneCardBean.DataBean mBean;

    public int mNum;

    public int mRoleId;

    public SendGiftEvent(OneCardBean.DataBean bean, int num, int roleId) {
        mBean = bean;
        mNum = num;
        mRoleId = roleId;
    }
}
