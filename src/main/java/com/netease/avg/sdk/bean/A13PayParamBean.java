/*
 * Gson payload for a payment request that names the goods, the payment method and the quantity.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class A13PayParamBean {
    @SerializedName("goodsId")
    private String goodsId;
    @SerializedName("payMethodId")
    private int payMethodId;
    @SerializedName("count")
    private int count;
    /**
     * cyb has only a getter, so Gson is the only thing that fills it.
     */
    @SerializedName("cyb")
    private int cyb;

    public int getCyb() {
        return cyb;
    }

    public String getGoodsId() {
        return goodsId;
    }

    /**
     * Number maps to the JSON key "count".
     */
    public int getNumber() {
        return count;
    }

    public int getPayMethodId() {
        return payMethodId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setNumber(int number) {
        this.count = number;
    }

    public void setPayMethodId(int payMethodId) {
        this.payMethodId = payMethodId;
    }
}
