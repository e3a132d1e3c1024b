package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class GameStatusBean {
    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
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
        @SerializedName("isFinish")
        private int isFinish;
        @SerializedName("isInvalid")
        private int isInvalid;
        @SerializedName("lastOnlineTime")
        private long lastOnlineTime;
        @SerializedName("latestVersionId")
        private int latestVersionId;
        @SerializedName("offlineBulletin")
        private String offlineBulletin;
        @SerializedName("playedTime")
        private int playedTime;
        @SerializedName("size")
        private long size;
        @SerializedName("wordCount")
        private int wordCount;

        public String getCover() {
            return cover;
        }

        public String getCoverGif() {
            return coverGif;
        }

        public String getCurrentStatusName() {
            return currentStatusName;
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

        public long getLastOnlineTime() {
            return lastOnlineTime;
        }

        public int getLatestVersionId() {
            return latestVersionId;
        }

        public String getOfflineBulletin() {
            return offlineBulletin;
        }

        public int getPlayedTime() {
            return playedTime;
        }

        public long getSize() {
            return size;
        }

        public int getWordCount() {
            return wordCount;
        }
    }
}
