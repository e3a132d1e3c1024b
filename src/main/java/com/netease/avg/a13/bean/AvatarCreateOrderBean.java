/*
 * Reads a reply that carries only an order number under "data". It does not extend BaseBean, so
 * Gson skips any status fields in the JSON, since unknown keys are ignored by default.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class AvatarCreateOrderBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("orderNo")
        private String orderNo;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }
    }
}
