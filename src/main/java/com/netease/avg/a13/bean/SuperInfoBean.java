package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class SuperInfoBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("banned")
        private int banned;
        @SerializedName("blocked")
        private int blocked;
        @SerializedName("hide")
        private int hide;
        @SerializedName("muted")
        private int muted;

        public int getBanned() {
            return banned;
        }

        public int getBlocked() {
            return blocked;
        }

        public int getHide() {
            return hide;
        }

        public int getMuted() {
            return muted;
        }
    }
}
