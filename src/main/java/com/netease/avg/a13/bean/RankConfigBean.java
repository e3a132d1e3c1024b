package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class RankConfigBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("config")
        private String config;

        public String getConfig() {
            return config;
        }
    }
}
