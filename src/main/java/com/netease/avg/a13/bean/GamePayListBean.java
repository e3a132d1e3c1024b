/*
 * Maps a reply whose "data" is an array of game records, each a DataBean that Gson fills by key
 * with cover strings, flags, times and a word count. Accessors only copy field values; absent keys
 * leave numbers at 0 and strings at null.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GamePayListBean extends BaseBean {

    /**
     * Null if "data" is missing; an empty JSON array gives an empty list.
     */
    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested so Gson can build one per array element without an outer instance.
     */
    public static class DataBean {
        /**
         * gameName : hag
         * id : 52
         * isFinish : 1
         * isInvalid : 0
         * isTop : 1
         * lastOnlineTime : 0
         * payTime : 500
         * playedTime : 500
         * wordCount : 50000
         */

        @SerializedName("cover")
        private String cover;
        /**
         * coverGif and discountName have getters but no setters, so only deserialization sets
         * them.
         */
        @SerializedName("coverGif")
        private String coverGif;
        @SerializedName("discountName")
        private String discountName;
        @SerializedName("gameName")
        private String gameName;
        @SerializedName("id")
        private int id;
        @SerializedName("isFinish")
        private int isFinish;
        @SerializedName("isInvalid")
        private int isInvalid;
        /**
         * isTop, isFinish and isInvalid are int flags; Gson rejects a boolean here, and the class
         * checks no range.
         */
        @SerializedName("isTop")
        private int isTop;
        /**
         * lastOnlineTime and payTime are long while playedTime and wordCount are int; an int field
         * given a number beyond 2147483647 makes parsing fail.
         */
        @SerializedName("lastOnlineTime")
        private long lastOnlineTime;
        @SerializedName("payTime")
        private long payTime;
        @SerializedName("playedTime")
        private int playedTime;
        @SerializedName("wordCount")
        private int wordCount;

        public String getCover() {
            return cover;
        }

        public String getCoverGif() {
            return coverGif;
        }

        public String getDiscountName() {
            return discountName;
        }

        public String getGameName() {
            return gameName;
        }

        public int getId() {
            return id;
        }

        public int getIsFinish() {
            return isFinish;
        }

        public int getIsInvalid() {
            return isInvalid;
        }

        public int getIsTop() {
            return isTop;
        }

        public long getLastOnlineTime() {
            return lastOnlineTime;
        }

        public long getPayTime() {
            return payTime;
        }

        public int getPlayedTime() {
            return playedTime;
        }

        public int getWordCount() {
            return wordCount;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsFinish(int isFinish) {
            this.isFinish = isFinish;
        }

        public void setIsInvalid(int isInvalid) {
            this.isInvalid = isInvalid;
        }

        /**
         * Writes the field directly; changing isTop here does not reorder the list the entry sits
         * in.
         */
        public void setIsTop(int isTop) {
            this.isTop = isTop;
        }

        public void setLastOnlineTime(long lastOnlineTime) {
            this.lastOnlineTime = lastOnlineTime;
        }

        public void setPayTime(long payTime) {
            this.payTime = payTime;
        }

        public void setPlayedTime(int playedTime) {
            this.playedTime = playedTime;
        }

        public void setWordCount(int wordCount) {
            this.wordCount = wordCount;
        }
    }
}
