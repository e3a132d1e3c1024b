package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class DiscountGameListBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("expired")
        private int expired;
        @SerializedName("gameList")
        private List<ListBean> gameList;

        public int getExpired() {
            return expired;
        }

        public List<ListBean> getGameList() {
            return gameList;
        }

        public static class ListBean {
        }
    }
}
