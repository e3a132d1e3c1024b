package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ChargeMethodBean {
    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("id")
        private int id;
        @SerializedName("method")
        private String method;
        @SerializedName("mode")
        private String mode;
        @SerializedName("name")
        private String name;

        public int getId() {
            return id;
        }

        public String getMethod() {
            return method;
        }

        public String getMode() {
            return mode;
        }

        public String getName() {
            return name;
        }
    }
}
