package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class NoOpenBagBean {
    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("amount")
        private int amount;
        @SerializedName("cover")
        private String cover;
        @SerializedName("gameId")
        private int gameId;
        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;

        public int getAmount() {
            return amount;
        }

        public String getCover() {
            return cover;
        }

        public int getGameId() {
            return gameId;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
