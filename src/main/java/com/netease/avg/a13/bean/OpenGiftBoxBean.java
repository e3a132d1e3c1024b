/*
 * Holds the parsed result of opening a gift box: a credit value, a lucky-bag count, and the game
 * and card-box ids it concerns. Gson fills these from the keys named in @SerializedName.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class OpenGiftBoxBean extends BaseBean {


    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("credit")
        private int credit;
        @SerializedName("gameCardBoxId")
        private int gameCardBoxId;
        @SerializedName("gameId")
        private int gameId;
        @SerializedName("luckyBagCount")
        private int luckyBagCount;

        public int getCredit() {
            return credit;
        }

        public int getGameCardBoxId() {
            return gameCardBoxId;
        }

        public int getGameId() {
            return gameId;
        }

        public int getLuckyBagCount() {
            return luckyBagCount;
        }

        public void setCredit(int credit) {
            this.credit = credit;
        }

        public void setGameCardBoxId(int gameCardBoxId) {
            this.gameCardBoxId = gameCardBoxId;
        }

        public void setGameId(int gameId) {
            this.gameId = gameId;
        }

        public void setLuckyBagCount(int luckyBagCount) {
            this.luckyBagCount = luckyBagCount;
        }
    }
}
