package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class NovelIncomeBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("totalIncome")
        private int totalIncome;
        @SerializedName("totalReader")
        private int totalReader;

        public int getTotalIncome() {
            return totalIncome;
        }

        public int getTotalReader() {
            return totalReader;
        }
    }
}
