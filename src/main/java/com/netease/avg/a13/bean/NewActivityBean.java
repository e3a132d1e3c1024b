/*
 * Has no fields itself; only the nested DataBean reads popPicUrl, so JSON must be parsed into
 * DataBean to keep that value.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class NewActivityBean {

    public static class DataBean {
        @SerializedName("popPicUrl")
        private String popPicUrl;

        public String getPopPicUrl() {
            return popPicUrl;
        }

        public void setPopPicUrl(String popPicUrl) {
            this.popPicUrl = popPicUrl;
        }
    }
}
