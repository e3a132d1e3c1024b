/*
 * Holds a parsed JSON reply whose data key is an array, with each element becoming a DataBean that
 * has an amount, a cover string, two ids and a name. Gson fills the fields, and the accessors only
 * read or replace them.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class NoOpenBagBean extends BaseBean {
    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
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

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public int getGameId() {
            return gameId;
        }

        public void setGameId(int gameId) {
            this.gameId = gameId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
