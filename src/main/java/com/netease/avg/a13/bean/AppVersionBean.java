package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class AppVersionBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("app")
        private AppBean app;

        public AppBean getApp() {
            return app;
        }

        public static class AppBean {
        }
    }
}
