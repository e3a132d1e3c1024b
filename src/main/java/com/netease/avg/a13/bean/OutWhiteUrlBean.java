/*
 * Extends BaseBean with a "data" object that wraps one String, config.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class OutWhiteUrlBean extends BaseBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * config is kept as raw text. Gson expects a JSON string, number or boolean under this key
         * and throws if it holds an object or array.
         */
        @SerializedName("config")
        private String config;

        public String getConfig() {
            return config;
        }

        public void setConfig(String config) {
            this.config = config;
        }
    }
}
