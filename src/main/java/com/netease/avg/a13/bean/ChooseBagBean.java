/*
 * Pairs a gameCardBoxId with an orderId, both ints bound by Gson key. Unlike the other beans, it
 * does not extend BaseBean and has no "data" wrapper.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class ChooseBagBean {

    @SerializedName("gameCardBoxId")
    private int gameCardBoxId;
    @SerializedName("orderId")
    private int orderId;

    public int getGameCardBoxId() {
        return gameCardBoxId;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setGameCardBoxId(int gameCardBoxId) {
        this.gameCardBoxId = gameCardBoxId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }
}
