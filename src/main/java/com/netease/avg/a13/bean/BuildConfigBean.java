/*
 * Pairs a card id with an order id, both ints under "cardId" and "orderId". With no BaseBean
 * parent it carries no status fields.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class BuildConfigBean {
    @SerializedName("cardId")
    private int cardId;
    @SerializedName("orderId")
    private int orderId;

    public int getCardId() {
        return cardId;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }
}
