package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class SongGiftBean extends BaseBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("orderId")
        private long orderId;

        public long getOrderId() {
            return orderId;
        }
    }
}
