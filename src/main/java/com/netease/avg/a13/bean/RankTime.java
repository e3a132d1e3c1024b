package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class RankTime {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("publishTime")
        private long publishTime;

        public long getPublishTime() {
            return publishTime;
        }
    }
}
