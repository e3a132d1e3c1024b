/*
 * Carries a single string goods id under the JSON key "goodsId"; it has no BaseBean status fields.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class AvgRechargeBean {
    @SerializedName("goodsId")
    private String goodsId;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }
}
