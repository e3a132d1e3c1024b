package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class StarSandConfigBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("flashCardPrice")
        private int flashCardPrice;
        @SerializedName("normalCardPrice")
        private int normalCardPrice;

        public int getFlashCardPrice() {
            return flashCardPrice;
        }

        public int getNormalCardPrice() {
            return normalCardPrice;
        }
    }
}
