package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ReportBean {
    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("description")
        private String description;
        @SerializedName("id")
        private int id;

        public String getDescription() {
            return description;
        }

        public int getId() {
            return id;
        }
    }
}
