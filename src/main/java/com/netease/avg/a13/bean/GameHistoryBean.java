/*
 * Holds the parsed reply of a game history list: Gson fills the list of DataBean entries from the
 * JSON array under "data", matching each field to the key in its SerializedName annotation. Each
 * DataBean is a flat record of one game with counters, flags, timestamps and image strings. Its
 * accessors only read or write fields, with no checks or derived values. Keys missing from the
 * JSON leave primitive fields at 0 or false and strings at null, so callers cannot tell an absent
 * count from a real zero.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Extending BaseBean means Gson also fills whatever fields BaseBean declares from the same
 * top-level JSON object, next to data.
 */
public class GameHistoryBean extends BaseBean{

    /**
     * Stays null when the reply has no "data" key or it is JSON null, so callers must check before
     * iterating; an empty JSON array gives an empty list instead.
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
     * Static nested so Gson can create instances without an enclosing GameHistoryBean; Gson builds
     * one object per array element.
     */
    public static class DataBean {

        @SerializedName("authorId")
        private int authorId;
        @SerializedName("commentCount")
        private int commentCount;
        @SerializedName("cover")
        private String cover;
        /**
         * coverGif and discountName have getters but no setter in this class, so only
         * deserialization fills them.
         */
        @SerializedName("coverGif")
        private String coverGif;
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
         * Declared boolean, so a number such as 1 sent here fails parsing; the Is-prefixed fields
         * below are ints and take numbers instead.
         */
        @SerializedName("isFavorite")
        private boolean isFavorite;
        @SerializedName("isContract")
        private int isContract;
        /**
         * isFinish and isInvalid, like isContract, are plain ints; the class checks no range, so
         * any int the server sends is stored as is.
         */
        @SerializedName("isFinish")
        private int isFinish;
        @SerializedName("isInvalid")
        private int isInvalid;
        @SerializedName("isLike")
        private boolean isLike;
        /**
         * The two times are long, while playedTime and wordCount are int; a JSON number beyond
         * 2147483647 in an int field makes Gson throw rather than truncate.
         */
        @SerializedName("lastOnlineTime")
        private long lastOnlineTime;
        @SerializedName("lastPlayTime")
        private long lastPlayTime;
        @SerializedName("offlineBulletin")
        private String offlineBulletin;
        @SerializedName("playedTime")
        private int playedTime;
        @SerializedName("popularity")
        private int popularity;
        @SerializedName("position")
        private String position;
        @SerializedName("poster")
        private String poster;
        /**
         * revisedFavoriteCount and revisedLikeCount are stored as received; nothing in the class
         * recomputes them from isFavorite or isLike.
         */
        @SerializedName("revisedFavoriteCount")
        private int revisedFavoriteCount;
        @SerializedName("revisedLikeCount")
        private int revisedLikeCount;
        /**
         * The only floating-point field; a whole number in the JSON, such as 8, reads back as 8.0.
         */
        @SerializedName("score")
        private double score;
        /**
         * Kept as one raw string; nothing here splits it into separate tags.
         */
        @SerializedName("tags")
        private String tags;
        @SerializedName("updateAfterLastPlay")
        private int updateAfterLastPlay;
        @SerializedName("wordCount")
        private int wordCount;

        public int getAuthorId() {
            return authorId;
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

        /**
         * isFavorite() and isIsFavorite() return the same field, as do isLike() and isIsLike();
         * either name reads the value Gson set.
         */
        public boolean isFavorite() {
            return isFavorite;
        }

        public int getIsContract() {
            return isContract;
        }

        public int getIsFinish() {
            return isFinish;
        }

        public int getIsInvalid() {
            return isInvalid;
        }

        public boolean isLike() {
            return isLike;
        }

        public long getLastOnlineTime() {
            return lastOnlineTime;
        }

        public long getLastPlayTime() {
            return lastPlayTime;
        }

        public String getOfflineBulletin() {
            return offlineBulletin;
        }

        public int getPlayedTime() {
            return playedTime;
        }

        public int getPopularity() {
            return popularity;
        }

        public String getPosition() {
            return position;
        }

        public String getPoster() {
            return poster;
        }

        public int getRevisedFavoriteCount() {
            return revisedFavoriteCount;
        }

        public int getRevisedLikeCount() {
            return revisedLikeCount;
        }

        public double getScore() {
            return score;
        }

        public String getTags() {
            return tags;
        }

        public int getUpdateAfterLastPlay() {
            return updateAfterLastPlay;
        }

        public int getWordCount() {
            return wordCount;
        }

        /**
         * Reads the field directly, just as isFavorite() does, so the two getters always agree.
         */
        public boolean isIsFavorite() {
            return isFavorite;
        }

        public boolean isIsLike() {
            return isLike;
        }

        public void setAuthorId(int authorId) {
            this.authorId = authorId;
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

        /**
         * setFavorite and setIsFavorite write the same field; whichever runs last decides the
         * value.
         */
        public void setFavorite(boolean favorite) {
            isFavorite = favorite;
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

        public void setIsFavorite(boolean isFavorite) {
            this.isFavorite = isFavorite;
        }

        public void setIsFinish(int isFinish) {
            this.isFinish = isFinish;
        }

        public void setIsInvalid(int isInvalid) {
            this.isInvalid = isInvalid;
        }

        public void setIsLike(boolean isLike) {
            this.isLike = isLike;
        }

        public void setLastOnlineTime(long lastOnlineTime) {
            this.lastOnlineTime = lastOnlineTime;
        }

        public void setLastPlayTime(long lastPlayTime) {
            this.lastPlayTime = lastPlayTime;
        }

        /**
         * Writes the same field as setIsLike; the two setters are interchangeable.
         */
        public void setLike(boolean like) {
            isLike = like;
        }

        public void setOfflineBulletin(String offlineBulletin) {
            this.offlineBulletin = offlineBulletin;
        }

        public void setPlayedTime(int playedTime) {
            this.playedTime = playedTime;
        }

        public void setPopularity(int popularity) {
            this.popularity = popularity;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setPoster(String poster) {
            this.poster = poster;
        }

        public void setRevisedFavoriteCount(int revisedFavoriteCount) {
            this.revisedFavoriteCount = revisedFavoriteCount;
        }

        public void setRevisedLikeCount(int revisedLikeCount) {
            this.revisedLikeCount = revisedLikeCount;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public void setUpdateAfterLastPlay(int updateAfterLastPlay) {
            this.updateAfterLastPlay = updateAfterLastPlay;
        }

        public void setWordCount(int wordCount) {
            this.wordCount = wordCount;
        }
    }
}
