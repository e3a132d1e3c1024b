/*
 * Gson model of a response whose data object holds an int expired value and a list of game
 * entries. Each ListBean carries display strings such as names, subtitle, recommendation text,
 * tags and theme name, two cover strings, an int id and a long estimatedOnlineTime. All values are
 * only stored and returned, with no conversion.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class DiscountGameListBean extends BaseBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * An int, so a JSON boolean here fails the parse; no value of it is interpreted in this
         * class.
         */
        @SerializedName("expired")
        private int expired;
        /**
         * The JSON key is gameList, not list as in the other list responses; renaming the Java
         * field is harmless, but the annotation key must stay.
         */
        @SerializedName("gameList")
        private List<ListBean> gameList;

        public int getExpired() {
            return expired;
        }

        public void setExpired(int expired) {
            this.expired = expired;
        }

        public List<ListBean> getGameList() {
            return gameList;
        }

        public void setGameList(List<ListBean> gameList) {
            this.gameList = gameList;
        }

        /**
         * Element type of gameList; each JSON object in the array becomes one instance, with
         * missing keys staying null or 0.
         */
        public static class ListBean {
            @SerializedName("cover")
            private String cover;
            /**
             * Stored as a plain string next to cover; nothing here checks which one is set, so
             * either may be null.
             */
            @SerializedName("coverGif")
            private String coverGif;
            @SerializedName("discountName")
            private String discountName;
            /**
             * long, so values beyond int range, such as 13-digit numbers, fit; a fractional JSON
             * number fails Gson's parse.
             */
            @SerializedName("estimatedOnlineTime")
            private long estimatedOnlineTime;
            @SerializedName("gameName")
            private String gameName;
            @SerializedName("id")
            private int id;
            @SerializedName("recommendReasonName")
            private String recommendReasonName;
            @SerializedName("recommendation")
            private String recommendation;
            @SerializedName("subtitle")
            private String subtitle;
            /**
             * A single string, not a list; if a JSON array arrives here Gson throws, and splitting
             * any separator inside is left to the caller.
             */
            @SerializedName("tags")
            private String tags;
            /**
             * Only a theme name is kept, unlike the theme objects with ids in the collection
             * beans.
             */
            @SerializedName("themeName")
            private String themeName;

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

            public String getDiscountName() {
                return discountName;
            }

            public void setDiscountName(String discountName) {
                this.discountName = discountName;
            }

            public long getEstimatedOnlineTime() {
                return estimatedOnlineTime;
            }

            public void setEstimatedOnlineTime(long estimatedOnlineTime) {
                this.estimatedOnlineTime = estimatedOnlineTime;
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

            public String getRecommendReasonName() {
                return recommendReasonName;
            }

            public void setRecommendReasonName(String recommendReasonName) {
                this.recommendReasonName = recommendReasonName;
            }

            public String getRecommendation() {
                return recommendation;
            }

            public void setRecommendation(String recommendation) {
                this.recommendation = recommendation;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public void setSubtitle(String subtitle) {
                this.subtitle = subtitle;
            }

            public String getTags() {
                return tags;
            }

            public void setTags(String tags) {
                this.tags = tags;
            }

            public String getThemeName() {
                return themeName;
            }

            public void setThemeName(String themeName) {
                this.themeName = themeName;
            }
        }
    }
}
