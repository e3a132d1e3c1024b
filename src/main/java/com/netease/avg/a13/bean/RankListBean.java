/*
 * Parses a rank listing reply whose data array holds one DataBean per game, with names, tags,
 * popularity and reservation counters, times, cover images and theme. Gson fills the fields from
 * their annotated keys and ignores the accessors, so the getters and setters only expose stored
 * values to callers. Nothing is ordered, filtered or computed here; list order is the order of the
 * JSON array.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RankListBean extends BaseBean {

    /**
     * Null when the data key is absent or null; an empty array gives an empty list.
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
     * Some fields, such as subtitle, discountName, coverGif, updateWordCount and sourceType, have
     * getters but no setters, so their values come from parsing alone.
     */
    public static class DataBean {

        @SerializedName(value = "id")
        private int id;
        @SerializedName(value = "gameName")
        private String gameName;
        @SerializedName(value = "subtitle")
        private String subtitle;
        @SerializedName(value = "tags")
        private String tags;
        /**
         * popularity and newPopularity are separate keys; neither is derived from the other here.
         */
        @SerializedName(value = "popularity")
        private int popularity;
        @SerializedName(value = "newPopularity")
        private int newPopularity;
        /**
         * reserve, isReserved and reserveCount are three independent ints; an absent key reads as
         * 0 for each.
         */
        @SerializedName(value = "reserve")
        private int reserve;
        @SerializedName(value = "isReserved")
        private int isReserved;
        @SerializedName(value = "reserveCount")
        private int reserveCount;
        /**
         * A boolean while isOriginal and isReserved are ints, so this key needs JSON true or false
         * and those need numbers; callers read it through isIsNew().
         */
        @SerializedName(value = "isNew")
        private boolean isNew;
        @SerializedName(value = "isOriginal")
        private int isOriginal;
        @SerializedName(value = "commentCount")
        private int commentCount;
        /**
         * Both times are long so numbers past the int range parse; an absent key reads as 0.
         */
        @SerializedName(value = "onlineTime")
        private long onlineTime;
        @SerializedName(value = "estimatedOnlineTime")
        private long estimatedOnlineTime;
        @SerializedName(value = "discountName")
        private String discountName;
        @SerializedName(value = "cover")
        private String cover;
        /**
         * An int: a count above the int range would make Gson throw during parsing.
         */
        @SerializedName(value = "wordCount")
        private int wordCount;
        /**
         * Words added by the latest update; 0 hides the update count.
         */
        @SerializedName(value = "updateWordCount")
        private int updateWordCount;
        /**
         * Where the game comes from; 2 is a game made with the mobile editor.
         */
        @SerializedName(value = "sourceType")
        private int sourceType;
        @SerializedName(value = "revisedFavoriteCount")
        private int revisedFavoriteCount;
        @SerializedName(value = "revisedLikeCount")
        private int revisedLikeCount;
        /**
         * Boxed Integer, so an absent or null key stays null instead of 0; for example, with no
         * rankIncrement key, int n = getRankIncrement() throws NullPointerException while
         * unboxing, so check for null first.
         */
        @SerializedName(value = "rankIncrement")
        private Integer rankIncrement;
        @SerializedName(value = "coverGif")
        private String coverGif;
        @SerializedName(value = "themeId")
        private int themeId;
        @SerializedName(value = "themeName")
        private String themeName;

        public int getCommentCount() {
            return commentCount;
        }

        public String getCover() {
            return cover;
        }

        public String getCoverGif() {
            return coverGif;
        }

        public String getDiscountName() {
            return discountName;
        }

        public long getEstimatedOnlineTime() {
            return estimatedOnlineTime;
        }

        public String getGameName() {
            return gameName;
        }

        public int getId() {
            return id;
        }

        public int getIsOriginal() {
            return isOriginal;
        }

        public int getIsReserved() {
            return isReserved;
        }

        public int getNewPopularity() {
            return newPopularity;
        }

        public long getOnlineTime() {
            return onlineTime;
        }

        public int getPopularity() {
            return popularity;
        }

        public Integer getRankIncrement() {
            return rankIncrement;
        }

        public int getReserve() {
            return reserve;
        }

        public int getReserveCount() {
            return reserveCount;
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

        public int getThemeId() {
            return themeId;
        }

        public String getThemeName() {
            return themeName;
        }

        public int getWordCount() {
            return wordCount;
        }

        public int getUpdateWordCount() {
            return updateWordCount;
        }

        public int getSourceType() {
            return sourceType;
        }

        /**
         * Named with a doubled Is because the field is isNew; returns false when the key was
         * absent.
         */
        public boolean isIsNew() {
            return isNew;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setEstimatedOnlineTime(long estimatedOnlineTime) {
            this.estimatedOnlineTime = estimatedOnlineTime;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * The parameter is aNew, so the assignment needs no "this.".
         */
        public void setIsNew(boolean aNew) {
            isNew = aNew;
        }

        public void setIsOriginal(int isOriginal) {
            this.isOriginal = isOriginal;
        }

        public void setIsReserved(int isReserved) {
            this.isReserved = isReserved;
        }

        public void setNewPopularity(int newPopularity) {
            this.newPopularity = newPopularity;
        }

        public void setOnlineTime(long onlineTime) {
            this.onlineTime = onlineTime;
        }

        public void setPopularity(int popularity) {
            this.popularity = popularity;
        }

        public void setRankIncrement(Integer rankIncrement) {
            this.rankIncrement = rankIncrement;
        }

        public void setReserve(int reserve) {
            this.reserve = reserve;
        }

        public void setReserveCount(int reserveCount) {
            this.reserveCount = reserveCount;
        }

        public void setRevisedFavoriteCount(int revisedFavoriteCount) {
            this.revisedFavoriteCount = revisedFavoriteCount;
        }

        public void setRevisedLikeCount(int revisedLikeCount) {
            this.revisedLikeCount = revisedLikeCount;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public void setThemeId(int themeId) {
            this.themeId = themeId;
        }

        public void setThemeName(String themeName) {
            this.themeName = themeName;
        }

        public void setWordCount(int wordCount) {
            this.wordCount = wordCount;
        }
    }
}
