package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class GamePayStatusBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("level")
        private int level;
        @SerializedName("message")
        private String message;

        public int getLevel() {
            return level;
        }

        public String getMessage() {
            return message;
        }
    }
}
