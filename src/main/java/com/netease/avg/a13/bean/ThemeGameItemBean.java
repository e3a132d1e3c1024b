package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class ThemeGameItemBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("gameList")
        private String gameList;

        public String getGameList() {
            return gameList;
        }

        public static class GameListBean {
        }
    }
}
