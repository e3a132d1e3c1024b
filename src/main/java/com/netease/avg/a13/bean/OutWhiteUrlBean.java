package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;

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
        @SerializedName("config")
        private JsonReader config;

        public JsonReader getConfig() {
            return config;
        }

        public void setConfig(JsonReader config) {
            this.config = config;
        }
    }
}
