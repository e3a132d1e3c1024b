/*
 * Request body for creating an order from a goods id, a charge count and a payment method id, with
 * an optional coupon id. Gson writes each field under its annotated key.
 */
package com.netease.a14.bean;

import com.google.gson.annotations.SerializedName;

public class CreateGasOrderParam {

    /**
     * 购买数量
     */
    @SerializedName("chargeCount")
    private int chargeCount;
    /**
     * 支付方式
     */
    @SerializedName("chargeMethodId")
    private int chargeMethodId;
    @SerializedName("goodsId")
    private String goodsId;
    /**
     * 使用的优惠券id，不用券时为null，不发送
     */
    @SerializedName("userCouponId")
    private Integer userCouponId;

    public int getChargeCount() {
        return chargeCount;
    }

    public int getChargeMethodId() {
        return chargeMethodId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setChargeCount(int chargeCount) {
        this.chargeCount = chargeCount;
    }

    public void setChargeMethodId(int chargeMethodId) {
        this.chargeMethodId = chargeMethodId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setUserCouponId(Integer userCouponId) {
        this.userCouponId = userCouponId;
    }
}
