package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class WelfareSwitchBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("openWelfare")
        private int openWelfare;

        public int getOpenWelfare() {
            return openWelfare;
        }
    }
}
