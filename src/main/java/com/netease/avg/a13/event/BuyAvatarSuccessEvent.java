/*
 * Immutable wrapper around one purchased SKU: the final field is set once in the constructor,
 * stored without copying, and only read through the getter.
 */
package com.netease.avg.a13.event;

import com.netease.avg.a13.bean.AvatarMallSpuBean;

/**
 * 购买头像成功
 */
public final class BuyAvatarSuccessEvent {
    private final AvatarMallSpuBean.DataBean.SkuBean skuBean;//购买的商品

    public BuyAvatarSuccessEvent(AvatarMallSpuBean.DataBean.SkuBean skuBean) {
        this.skuBean = skuBean;
    }

    public final AvatarMallSpuBean.DataBean.SkuBean getSkuBean() {
        return skuBean;
    }
}
