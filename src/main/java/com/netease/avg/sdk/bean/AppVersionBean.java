package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class AppVersionBean extends BaseBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("app")
        private AppBean app;
        @SerializedName("engine")
        private EngineBean engine;

        public AppBean getApp() {
            return app;
        }

        public EngineBean getEngine() {
            return engine;
        }

        public static class AppBean {
        }

        public static class EngineBean {
        }
    }
}
