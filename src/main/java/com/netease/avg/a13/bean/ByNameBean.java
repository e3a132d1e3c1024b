package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class ByNameBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("id")
        private int id;

        public int getId() {
            return id;
        }
    }
}
