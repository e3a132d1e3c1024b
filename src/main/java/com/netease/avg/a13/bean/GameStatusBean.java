/*
 * Models a response whose "data" is a JSON array rather than an object, so Gson turns each element
 * into one DataBean and getData returns them as a list. Each DataBean holds one element's cover,
 * name, status strings, flags, times, size and counts. Every field is bound to its JSON key by
 * @SerializedName.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class GameStatusBean extends BaseBean {
    /**
     * Null if the key is absent, while an empty JSON array yields an empty list, so callers should
     * handle both.
     */
    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("cover")
        private String cover;
        @SerializedName("coverGif")
        private String coverGif;
        @SerializedName("currentStatusName")
        private String currentStatusName;
        @SerializedName("discountName")
        private String discountName;
        @SerializedName("gameName")
        private String gameName;
        @SerializedName("id")
        private int id;
        /**
         * isFinish and isInvalid are kept as ints, not booleans, so Gson reads numeric JSON values
         * for them and attaches no meaning to any particular number.
         */
        @SerializedName("isFinish")
        private int isFinish;
        @SerializedName("isInvalid")
        private int isInvalid;
        /**
         * A long, so values above the int limit of 2147483647 fit; a value such as 1600000000000
         * would not fit an int but is read here unchanged.
         */
        @SerializedName("lastOnlineTime")
        private long lastOnlineTime;
        /**
         * An int; if the key is missing it reads as 0, which callers cannot tell apart from a real
         * id of 0.
         */
        @SerializedName("latestVersionId")
        private int latestVersionId;
        /**
         * Null when absent, so display code must check before use.
         */
        @SerializedName("offlineBulletin")
        private String offlineBulletin;
        /**
         * playedTime and wordCount are ints, so a JSON value above 2147483647 in either would make
         * Gson throw instead of truncating.
         */
        @SerializedName("playedTime")
        private int playedTime;
        /**
         * size is a long, so 3000000000 reads intact; as an int, that JSON value would make Gson
         * fail to parse the whole response.
         */
        @SerializedName("size")
        private long size;
        @SerializedName("wordCount")
        private int wordCount;

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getCoverGif() {
            return coverGif;
        }

        public void setCoverGif(String coverGif) {
            this.coverGif = coverGif;
        }

        public String getCurrentStatusName() {
            return currentStatusName;
        }

        public void setCurrentStatusName(String currentStatusName) {
            this.currentStatusName = currentStatusName;
        }

        public String getDiscountName() {
            return discountName;
        }

        public void setDiscountName(String discountName) {
            this.discountName = discountName;
        }

        public String getGameName() {
            return gameName;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIsFinish() {
            return isFinish;
        }

        public void setIsFinish(int isFinish) {
            this.isFinish = isFinish;
        }

        public int getIsInvalid() {
            return isInvalid;
        }

        public void setIsInvalid(int isInvalid) {
            this.isInvalid = isInvalid;
        }

        public long getLastOnlineTime() {
            return lastOnlineTime;
        }

        public void setLastOnlineTime(long lastOnlineTime) {
            this.lastOnlineTime = lastOnlineTime;
        }

        public int getLatestVersionId() {
            return latestVersionId;
        }

        public void setLatestVersionId(int latestVersionId) {
            this.latestVersionId = latestVersionId;
        }

        public String getOfflineBulletin() {
            return offlineBulletin;
        }

        public void setOfflineBulletin(String offlineBulletin) {
            this.offlineBulletin = offlineBulletin;
        }

        public int getPlayedTime() {
            return playedTime;
        }

        public void setPlayedTime(int playedTime) {
            this.playedTime = playedTime;
        }

        public long getSize() {
            return size;
        }

        public void setSize(long size) {
            this.size = size;
        }

        public int getWordCount() {
            return wordCount;
        }

        public void setWordCount(int wordCount) {
            this.wordCount = wordCount;
        }
    }
}
