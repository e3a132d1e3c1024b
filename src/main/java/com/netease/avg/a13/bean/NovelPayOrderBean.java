/*
 * Holds a parsed JSON reply whose data object carries a single boolean payOrderId; a missing data
 * key leaves getData() null, and a missing payOrderId reads as false.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class NovelPayOrderBean extends BaseBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("payOrderId")
        private boolean payOrderId;

        public boolean getPayOrderId() {
            return payOrderId;
        }

        public void setPayOrderId(boolean payOrderId) {
            this.payOrderId = payOrderId;
        }
    }
}
