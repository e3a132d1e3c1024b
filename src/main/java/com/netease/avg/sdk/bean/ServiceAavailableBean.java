package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class ServiceAavailableBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("content")
        private String content;
        @SerializedName("isStop")
        private int isStop;
        @SerializedName("title")
        private String title;

        public String getContent() {
            return content;
        }

        public int getIsStop() {
            return isStop;
        }

        public String getTitle() {
            return title;
        }
    }
}
