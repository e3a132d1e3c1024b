/*
 * Stand-in for com.netease.ntunisdk.base.OrderInfo of the NetEase UniSDK, which no registry
 * serves: the order the app builds and the channel fills in. Status as the tree's plug-in sets
 * it: 1 checking, 2 paid, 3 failed, 11 cancelled; a new order is 0 (not checked).
 */
package com.netease.ntunisdk.base;

import java.util.HashMap;
import java.util.Map;

public class OrderInfo {
    private final String productId;
    private int count = 1;
    private String orderDesc;
    private String orderCurrency;
    private int orderStatus;
    private String orderErrReason;
    private String orderEtc;
    private final Map<String, String> sdkPids = new HashMap<>();

    public OrderInfo(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getOrderDesc() {
        return orderDesc;
    }

    public void setOrderDesc(String orderDesc) {
        this.orderDesc = orderDesc;
    }

    public String getOrderCurrency() {
        return orderCurrency;
    }

    public void setOrderCurrency(String orderCurrency) {
        this.orderCurrency = orderCurrency;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderErrReason() {
        return orderErrReason;
    }

    public void setOrderErrReason(String orderErrReason) {
        this.orderErrReason = orderErrReason;
    }

    /** The channel's pay data (a JSON string); null until the server's order fills it in. */
    public String getOrderEtc() {
        return orderEtc;
    }

    public void setOrderEtc(String orderEtc) {
        this.orderEtc = orderEtc;
    }

    /** Channel name to the product id registered for that channel. */
    public Map<String, String> getSdkPids() {
        return sdkPids;
    }

    @Override
    public String toString() {
        return "OrderInfo{productId=" + productId + ", count=" + count + ", orderDesc=" + orderDesc
                + ", orderCurrency=" + orderCurrency + ", orderStatus=" + orderStatus
                + ", orderErrReason=" + orderErrReason + "}";
    }
}
