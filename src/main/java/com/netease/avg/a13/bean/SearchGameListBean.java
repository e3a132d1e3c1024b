/*
 * Holds a game search response: data contains gameList, a list of GameListBean entries, plus a
 * maxSize value. Gson fills every field from its @SerializedName key. Each entry carries a game's
 * identity, author, cover images, status and counters. Fields are written directly by Gson, so
 * fields without setters are still filled, and missing keys leave 0 or null.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchGameListBean extends BaseBean {


    /**
     * Null when the response has no "data" key, so guard before reading gameList or maxSize.
     */
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("gameList")
        private List<GameListBean> gameList;
        /**
         * Read directly from "maxSize"; no code here compares it with gameList.size() or limits
         * either one.
         */
        @SerializedName("maxSize")
        private int maxSize;

        /**
         * Returns the stored list itself, not a copy; null when "gameList" is absent.
         */
        public List<GameListBean> getGameList() {
            return gameList;
        }

        public int getMaxSize() {
            return maxSize;
        }

        public void setGameList(List<GameListBean> gameList) {
            this.gameList = gameList;
        }

        public void setMaxSize(int maxSize) {
            this.maxSize = maxSize;
        }

        /**
         * Static, so Gson can create each gameList element without an enclosing DataBean.
         */
        public static class GameListBean {

            @SerializedName("authorId")
            private int authorId;
            @SerializedName("authorName")
            private String authorName;
            @SerializedName("commentCount")
            private int commentCount;
            @SerializedName("cover")
            private String cover;
            /**
             * coverGif, discountName and subtitle have getters but no setters, so their values
             * come only from parsing.
             */
            @SerializedName("coverGif")
            private String coverGif;
            /**
             * currentStatus and currentStatusName arrive as separate keys, and nothing here keeps
             * the name in step with the number; setting one leaves the other unchanged.
             */
            @SerializedName("currentStatus")
            private int currentStatus;
            @SerializedName("currentStatusName")
            private String currentStatusName;
            @SerializedName("discountName")
            private String discountName;
            @SerializedName("gameName")
            private String gameName;
            @SerializedName("id")
            private int id;
            /**
             * isContract and isFinish are ints, so a JSON boolean for these keys fails to parse
             * instead of becoming 1 or 0.
             */
            @SerializedName("isContract")
            private int isContract;
            @SerializedName("isFinish")
            private int isFinish;
            @SerializedName("popularity")
            private int popularity;
            /**
             * The revised counts are separate keys from commentCount and popularity; no value here
             * is computed from another.
             */
            @SerializedName("revisedFavoriteCount")
            private int revisedFavoriteCount;
            @SerializedName("revisedLikeCount")
            private int revisedLikeCount;
            @SerializedName("subtitle")
            private String subtitle;
            /**
             * A single String as sent, not a list; this class does no splitting into separate
             * tags.
             */
            @SerializedName("tags")
            private String tags;

            public int getAuthorId() {
                return authorId;
            }

            public String getAuthorName() {
                return authorName;
            }

            public int getCommentCount() {
                return commentCount;
            }

            public String getCover() {
                return cover;
            }

            public String getCoverGif() {
                return coverGif;
            }

            public int getCurrentStatus() {
                return currentStatus;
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

            public int getIsContract() {
                return isContract;
            }

            public int getIsFinish() {
                return isFinish;
            }

            public int getPopularity() {
                return popularity;
            }

            public int getRevisedFavoriteCount() {
                return revisedFavoriteCount;
            }

            public int getRevisedLikeCount() {
                return revisedLikeCount;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public String getTags() {
                return tags;
            }

            public void setAuthorId(int authorId) {
                this.authorId = authorId;
            }

            public void setAuthorName(String authorName) {
                this.authorName = authorName;
            }

            public void setCommentCount(int commentCount) {
                this.commentCount = commentCount;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public void setCurrentStatus(int currentStatus) {
                this.currentStatus = currentStatus;
            }

            public void setCurrentStatusName(String currentStatusName) {
                this.currentStatusName = currentStatusName;
            }

            public void setGameName(String gameName) {
                this.gameName = gameName;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsContract(int isContract) {
                this.isContract = isContract;
            }

            public void setIsFinish(int isFinish) {
                this.isFinish = isFinish;
            }

            public void setPopularity(int popularity) {
                this.popularity = popularity;
            }

            public void setRevisedFavoriteCount(int revisedFavoriteCount) {
                this.revisedFavoriteCount = revisedFavoriteCount;
            }

            public void setRevisedLikeCount(int revisedLikeCount) {
                this.revisedLikeCount = revisedLikeCount;
            }

            /**
             * Assigns the raw tags string unchanged.
             */
            public void setTags(String tags) {
                this.tags = tags;
            }
        }
    }
}
