/*
 * JSON body with an int id, an int isEquipped value and an optional orderId.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class EquipBadgeBean {
    @SerializedName("id")
    private int id;
    @SerializedName("isEquipped")
    private int isEquipped;
    /**
     * Boxed Integer, so it can be left null and, under Gson's default settings, dropped from the
     * output, while id and isEquipped are always written.
     */
    @SerializedName("orderId")
    private Integer orderId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsEquipped() {
        return isEquipped;
    }

    public void setIsEquipped(int isEquipped) {
        this.isEquipped = isEquipped;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }
}
