package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class PublishTopicBean extends BaseBean {
    @SerializedName("code")
    private int code;
    @SerializedName("data")
    private DataBean data;
    @SerializedName("id")
    private int id;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public int getId() {
        return id;
    }

    public static class DataBean {
        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
