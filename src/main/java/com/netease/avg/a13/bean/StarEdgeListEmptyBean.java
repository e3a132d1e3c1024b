/*
 * Gson maps a reply whose "data" object carries a single "url" string, plus any fields inherited
 * from BaseBean.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class StarEdgeListEmptyBean extends BaseBean {
    /**
     * getData() is null when "data" is absent, so check it before calling getUrl().
     */
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("url")
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
