/*
 * Holds an order's charge count, payment method id and in-game order number. Unlike the
 * neighbouring request classes it has no SerializedName annotations, so a name-based mapper would
 * use the field names exactly as declared.
 */
package com.netease.a14.bean;

/**
 * Both counts are primitive ints and read as 0 until their setters are called.
 */
public class ChargeOrderParam {
    /**
     * 购买数量
     */
    private int chargeCount;
    /**
     * 支付方式
     */
    private int chargeMethodId;
    /**
     * 游戏内订单号
     */
    private String gas3OrderId;

    public int getChargeCount() {
        return chargeCount;
    }

    public int getChargeMethodId() {
        return chargeMethodId;
    }

    public String getGas3OrderId() {
        return gas3OrderId;
    }

    public void setChargeCount(int chargeCount) {
        this.chargeCount = chargeCount;
    }

    public void setChargeMethodId(int chargeMethodId) {
        this.chargeMethodId = chargeMethodId;
    }

    public void setGas3OrderId(String gas3OrderId) {
        this.gas3OrderId = gas3OrderId;
    }
}
