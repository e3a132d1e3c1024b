package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class NovelGetPayModeBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("payMode")
        private int payMode;

        public int getPayMode() {
            return payMode;
        }
    }
}
