/*
 * Gson model of a server reply whose data object holds two parts. The app part carries an
 * isNecessary flag and a version string. The engine part carries a url and a version string. The
 * state code and message come from BaseBean. CheckAppVersionEvent carries this reply together with
 * an Activity.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class AppVersionBean extends BaseBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Either app or engine is null when its key is absent, and data itself is null without a
     * "data" key, so each level needs a check before it is read.
     */
    public static class DataBean {
        @SerializedName("app")
        private AppBean app;
        @SerializedName("engine")
        private EngineBean engine;

        public AppBean getApp() {
            return app;
        }

        public void setApp(AppBean app) {
            this.app = app;
        }

        public EngineBean getEngine() {
            return engine;
        }

        public void setEngine(EngineBean engine) {
            this.engine = engine;
        }

        public static class AppBean {
            @SerializedName("isNecessary")
            private int isNecessary;
            @SerializedName("version")
            private String version;

            public int getIsNecessary() {
                return isNecessary;
            }

            public void setIsNecessary(int isNecessary) {
                this.isNecessary = isNecessary;
            }

            public String getVersion() {
                return version;
            }

            public void setVersion(String version) {
                this.version = version;
            }
        }

        public static class EngineBean {
            /**
             * Both strings stay null when the engine object lacks them.
             */
            @SerializedName("url")
            private String url;
            @SerializedName("version")
            private String version;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getVersion() {
                return version;
            }

            public void setVersion(String version) {
                this.version = version;
            }
        }
    }
}
