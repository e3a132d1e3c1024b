/*
 * Maps a game listing read by Gson. The top-level "data" object holds totalSize and a gameList of
 * GameListBean entries, and each entry is a flat record of forty scalar fields. No method computes
 * anything: getters and setters read and replace the fields, and Gson fills them by reflection
 * from the named JSON keys. String fields such as tags, previewPictures and previewVideos keep
 * whatever text the JSON gives and are not split here. A key missing from the JSON leaves its
 * field at 0, 0.0 or null.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClassifListBean extends BaseBean {

    /**
     * Null if the JSON lacks a "data" object. Callers reach totalSize and gameList through it, so
     * guard it first.
     */
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A list of games together with a separately supplied total.
     */
    public static class DataBean {

        /**
         * Taken straight from the JSON, not derived from gameList, so it can differ from
         * gameList.size(). For example, totalSize 57 with a gameList of 20 entries is a valid
         * state here.
         */
        @SerializedName("totalSize")
        private int totalSize;
        /**
         * Null when the key is absent, while an empty JSON array yields an empty list instead, so
         * callers must handle both.
         */
        @SerializedName("gameList")
        private List<GameListBean> gameList;

        public int getTotalSize() {
            return totalSize;
        }

        /**
         * Overwrites the count without touching gameList, so keep the two in step when editing
         * either one.
         */
        public void setTotalSize(int totalSize) {
            this.totalSize = totalSize;
        }

        /**
         * Returns the stored reference itself, so changes made through it alter this bean.
         */
        public List<GameListBean> getGameList() {
            return gameList;
        }

        /**
         * Stores the given list reference, so later changes to that list show through
         * getGameList().
         */
        public void setGameList(List<GameListBean> gameList) {
            this.gameList = gameList;
        }

        public static class GameListBean {

            @SerializedName("authorId")
            private int authorId;
            @SerializedName("authorReflections")
            private String authorReflections;
            @SerializedName("commentCount")
            private int commentCount;
            @SerializedName("cover")
            private String cover;
            /**
             * coverGif, discountName and subtitle have getters but no setters, so only Gson's
             * reflective fill or code inside this class assigns them.
             */
            @SerializedName("coverGif")
            private String coverGif;
            /**
             * currentStatus and currentStatusName are separate keys. Setting one does not update
             * the other, so change both together if they must stay in step.
             */
            @SerializedName("currentStatus")
            private int currentStatus;
            @SerializedName("currentStatusName")
            private String currentStatusName;
            @SerializedName("description")
            private String description;
            @SerializedName("discountName")
            private String discountName;
            @SerializedName("gameName")
            private String gameName;
            /**
             * heat and heatRankIncrement, like popularity and popularityIncrement below, are
             * independent values; no method here adds an increment to its base.
             */
            @SerializedName("heat")
            private int heat;
            @SerializedName("heatRankIncrement")
            private int heatRankIncrement;
            @SerializedName("id")
            private int id;
            /**
             * isContract, isExclusive, isFinish and isOriginal are ints, not booleans, so the JSON
             * must give numbers and code must test them against numeric values.
             */
            @SerializedName("isContract")
            private int isContract;
            @SerializedName("isExclusive")
            private int isExclusive;
            @SerializedName("isFinish")
            private int isFinish;
            @SerializedName("isOriginal")
            private int isOriginal;
            /**
             * lastOnlineTime and onlineTime are longs, so JSON numbers above the int range still
             * parse.
             */
            @SerializedName("lastOnlineTime")
            private long lastOnlineTime;
            /**
             * length and wordCount are separate ints; neither is computed from the other or from
             * description.
             */
            @SerializedName("length")
            private int length;
            /**
             * licenseNumber and sarftVersion are strings, so leading zeros or letters in the JSON
             * value are kept exactly.
             */
            @SerializedName("licenseNumber")
            private String licenseNumber;
            @SerializedName("onlineTime")
            private long onlineTime;
            @SerializedName("payModeId")
            private int payModeId;
            /**
             * playUserCount is a plain int. A JSON value above 2147483647 makes Gson fail the
             * parse rather than wrap around.
             */
            @SerializedName("playUserCount")
            private int playUserCount;
            @SerializedName("popularity")
            private int popularity;
            @SerializedName("popularityIncrement")
            private int popularityIncrement;
            @SerializedName("poster")
            private String poster;
            /**
             * previewPictures and previewVideos are single strings, not lists, and are not split
             * into items here.
             */
            @SerializedName("previewPictures")
            private String previewPictures;
            @SerializedName("previewVideos")
            private String previewVideos;
            @SerializedName("recommendReason")
            private int recommendReason;
            @SerializedName("revisedFavoriteCount")
            private int revisedFavoriteCount;
            @SerializedName("revisedLikeCount")
            private int revisedLikeCount;
            @SerializedName("sarftVersion")
            private String sarftVersion;
            /**
             * The only double in the entry, so a fractional score such as 8.5 keeps its decimal
             * part; Gson would fail to read 8.5 into an int field.
             */
            @SerializedName("score")
            private double score;
            /**
             * studioId and studioName, like authorId, sit side by side, and no link between the id
             * and the name is enforced.
             */
            @SerializedName("studioId")
            private int studioId;
            @SerializedName("studioName")
            private String studioName;
            @SerializedName("subtitle")
            private String subtitle;
            /**
             * Kept as one raw string; this class does not parse it into individual tags.
             */
            @SerializedName("tags")
            private String tags;
            @SerializedName("themeId")
            private int themeId;
            @SerializedName("topicCount")
            private int topicCount;
            @SerializedName("wordCount")
            private int wordCount;

            /**
             * The accessors appear in a different order from the fields. Gson binds by key, so
             * member order has no effect.
             */
            public String getCurrentStatusName() {
                return currentStatusName;
            }

            public void setCurrentStatusName(String currentStatusName) {
                this.currentStatusName = currentStatusName;
            }

            public int getAuthorId() {
                return authorId;
            }

            public void setAuthorId(int authorId) {
                this.authorId = authorId;
            }

            public String getAuthorReflections() {
                return authorReflections;
            }

            public void setAuthorReflections(String authorReflections) {
                this.authorReflections = authorReflections;
            }

            public int getCommentCount() {
                return commentCount;
            }

            public void setCommentCount(int commentCount) {
                this.commentCount = commentCount;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getCoverGif() {
                return coverGif;
            }

            public int getCurrentStatus() {
                return currentStatus;
            }

            public void setCurrentStatus(int currentStatus) {
                this.currentStatus = currentStatus;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getDiscountName() {
                return discountName;
            }

            public String getGameName() {
                return gameName;
            }

            public void setGameName(String gameName) {
                this.gameName = gameName;
            }

            public int getHeat() {
                return heat;
            }

            public void setHeat(int heat) {
                this.heat = heat;
            }

            public int getHeatRankIncrement() {
                return heatRankIncrement;
            }

            public void setHeatRankIncrement(int heatRankIncrement) {
                this.heatRankIncrement = heatRankIncrement;
            }

            /**
             * The entry's id as given in the JSON. Nothing here keeps ids unique across gameList,
             * so duplicates in the JSON survive as separate entries.
             */
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getIsContract() {
                return isContract;
            }

            public void setIsContract(int isContract) {
                this.isContract = isContract;
            }

            public int getIsExclusive() {
                return isExclusive;
            }

            public void setIsExclusive(int isExclusive) {
                this.isExclusive = isExclusive;
            }

            public int getIsFinish() {
                return isFinish;
            }

            public void setIsFinish(int isFinish) {
                this.isFinish = isFinish;
            }

            public int getIsOriginal() {
                return isOriginal;
            }

            public void setIsOriginal(int isOriginal) {
                this.isOriginal = isOriginal;
            }

            public long getLastOnlineTime() {
                return lastOnlineTime;
            }

            public void setLastOnlineTime(long lastOnlineTime) {
                this.lastOnlineTime = lastOnlineTime;
            }

            public int getLength() {
                return length;
            }

            public void setLength(int length) {
                this.length = length;
            }

            public String getLicenseNumber() {
                return licenseNumber;
            }

            public void setLicenseNumber(String licenseNumber) {
                this.licenseNumber = licenseNumber;
            }

            public long getOnlineTime() {
                return onlineTime;
            }

            public void setOnlineTime(long onlineTime) {
                this.onlineTime = onlineTime;
            }

            public int getPayModeId() {
                return payModeId;
            }

            public void setPayModeId(int payModeId) {
                this.payModeId = payModeId;
            }

            public int getPlayUserCount() {
                return playUserCount;
            }

            public void setPlayUserCount(int playUserCount) {
                this.playUserCount = playUserCount;
            }

            public int getPopularity() {
                return popularity;
            }

            public void setPopularity(int popularity) {
                this.popularity = popularity;
            }

            public int getPopularityIncrement() {
                return popularityIncrement;
            }

            public void setPopularityIncrement(int popularityIncrement) {
                this.popularityIncrement = popularityIncrement;
            }

            public String getPoster() {
                return poster;
            }

            public void setPoster(String poster) {
                this.poster = poster;
            }

            public String getPreviewPictures() {
                return previewPictures;
            }

            public void setPreviewPictures(String previewPictures) {
                this.previewPictures = previewPictures;
            }

            public String getPreviewVideos() {
                return previewVideos;
            }

            public void setPreviewVideos(String previewVideos) {
                this.previewVideos = previewVideos;
            }

            public int getRecommendReason() {
                return recommendReason;
            }

            public void setRecommendReason(int recommendReason) {
                this.recommendReason = recommendReason;
            }

            /**
             * revisedFavoriteCount and revisedLikeCount are read directly from the JSON; no
             * counting happens in this class.
             */
            public int getRevisedFavoriteCount() {
                return revisedFavoriteCount;
            }

            public void setRevisedFavoriteCount(int revisedFavoriteCount) {
                this.revisedFavoriteCount = revisedFavoriteCount;
            }

            public int getRevisedLikeCount() {
                return revisedLikeCount;
            }

            public void setRevisedLikeCount(int revisedLikeCount) {
                this.revisedLikeCount = revisedLikeCount;
            }

            public String getSarftVersion() {
                return sarftVersion;
            }

            public void setSarftVersion(String sarftVersion) {
                this.sarftVersion = sarftVersion;
            }

            public double getScore() {
                return score;
            }

            public void setScore(double score) {
                this.score = score;
            }

            public int getStudioId() {
                return studioId;
            }

            public void setStudioId(int studioId) {
                this.studioId = studioId;
            }

            public String getStudioName() {
                return studioName;
            }

            public void setStudioName(String studioName) {
                this.studioName = studioName;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public String getTags() {
                return tags;
            }

            public void setTags(String tags) {
                this.tags = tags;
            }

            public int getThemeId() {
                return themeId;
            }

            public void setThemeId(int themeId) {
                this.themeId = themeId;
            }

            public int getTopicCount() {
                return topicCount;
            }

            public void setTopicCount(int topicCount) {
                this.topicCount = topicCount;
            }

            public int getWordCount() {
                return wordCount;
            }

            public void setWordCount(int wordCount) {
                this.wordCount = wordCount;
            }
        }
    }
}
