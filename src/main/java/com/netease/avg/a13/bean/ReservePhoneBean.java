package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class ReservePhoneBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("mobile")
        private String mobile;

        public String getMobile() {
            return mobile;
        }
    }
}
