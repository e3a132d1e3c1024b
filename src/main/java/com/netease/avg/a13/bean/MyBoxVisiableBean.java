package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class MyBoxVisiableBean {
    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("hidden")
        private int hidden;
        @SerializedName("type")
        private int type;

        public int getHidden() {
            return hidden;
        }

        public int getType() {
            return type;
        }
    }
}
