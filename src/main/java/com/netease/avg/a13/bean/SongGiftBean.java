/*
 * Gson maps a reply whose "data" object holds one "orderId", read through DataBean, alongside any
 * fields inherited from BaseBean.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class SongGiftBean extends BaseBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * A long, so ids beyond 2147483647 still parse; if the key is missing it stays 0.
         */
        @SerializedName("orderId")
        private long orderId;

        public long getOrderId() {
            return orderId;
        }

        public void setOrderId(long orderId) {
            this.orderId = orderId;
        }
    }
}
