package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class TotalCardBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("list")
        private String list;

        public String getList() {
            return list;
        }

        public static class ListBean {
        }
    }
}
