/*
 * Parses a response whose data object carries three strings, appVer, area and httpReferer, which
 * Gson fills by key; fields BaseBean declares come from the same JSON object.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class FlutterSysEnv extends BaseBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * All three fields are Strings, so a JSON number such as 3 for area arrives as the text "3";
     * any key left out stays null.
     */
    public static class DataBean {
        @SerializedName("appVer")
        private String appVer;
        @SerializedName("area")
        private String area;
        @SerializedName("httpReferer")
        private String httpReferer;

        public String getAppVer() {
            return appVer;
        }

        public void setAppVer(String appVer) {
            this.appVer = appVer;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getHttpReferer() {
            return httpReferer;
        }

        public void setHttpReferer(String httpReferer) {
            this.httpReferer = httpReferer;
        }
    }
}
