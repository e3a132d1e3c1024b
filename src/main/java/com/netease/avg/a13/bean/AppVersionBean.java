/*
 * Models the app-version reply: BaseBean's status fields sit beside "data", which wraps an "app"
 * object holding a version string, a download url and two integer fields. Reaching them takes two
 * steps, getData() then getApp(), and Gson leaves either one null when its key is missing.
 */
package com.netease.avg.a13.bean;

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

    public static class DataBean {
        @SerializedName("app")
        private AppBean app;

        public AppBean getApp() {
            return app;
        }

        public void setApp(AppBean app) {
            this.app = app;
        }

        public static class AppBean {
            /**
             * This is an int rather than a boolean, so the JSON number is kept as sent. It is 0
             * when the key is absent.
             */
            @SerializedName("isNecessary")
            private int isNecessary;
            @SerializedName("remark")
            private int remark;
            @SerializedName("url")
            private String url;
            /**
             * Held as the raw string; this class does no parsing or comparison of the version.
             */
            @SerializedName("version")
            private String version;

            public int getIsNecessary() {
                return isNecessary;
            }

            public void setIsNecessary(int isNecessary) {
                this.isNecessary = isNecessary;
            }

            public int getRemark() {
                return remark;
            }

            public void setRemark(int remark) {
                this.remark = remark;
            }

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
