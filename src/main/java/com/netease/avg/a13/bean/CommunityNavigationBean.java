package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class CommunityNavigationBean {
    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("id")
        private boolean id;
        @SerializedName("name")
        private String name;

        public boolean getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
