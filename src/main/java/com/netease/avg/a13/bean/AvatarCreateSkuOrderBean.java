/*
 * Single-field Gson holder for skuId; unlike its sibling beans it does not extend BaseBean.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public final class AvatarCreateSkuOrderBean {

    @SerializedName("skuId")
    private int skuId;

    public final int getSkuId() {
        return skuId;
    }

    public final void setSkuId(int skuId) {
        this.skuId = skuId;
    }
}
