package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class HeartHeatBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("teenLockTip")
        private String teenLockTip;
        @SerializedName("teenStatus")
        private int teenStatus;

        public String getTeenLockTip() {
            return teenLockTip;
        }

        public int getTeenStatus() {
            return teenStatus;
        }
    }
}
