package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class PushInfoBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("isPushOpen")
        private boolean isPushOpen;

        public boolean isIsPushOpen() {
            return isPushOpen;
        }
    }
}
