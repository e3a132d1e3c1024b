package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class PageCardsInfoBean {
    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("amount")
        private int amount;
        @SerializedName("id")
        private int id;

        public int getAmount() {
            return amount;
        }

        public int getId() {
            return id;
        }
    }
}
