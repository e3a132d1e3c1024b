/*
 * Holds a list of game comments parsed from a response. Each entry carries author details, text,
 * cover and poster images, the game it belongs to, a score, like and reply counts, a like state
 * and a pinning order. Gson builds one DataBean for each element of the JSON array under "data"
 * and fills the fields by their @SerializedName keys. Only isLike is a boolean; the other flags
 * are ints, so its accessors are named isLike() and setLike() rather than get and set.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PGameCommentBean extends BaseBean {

    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("authorAvatar")
        private String authorAvatar;
        @SerializedName("authorId")
        private int    authorId;
        @SerializedName("authorName")
        private String authorName;
        @SerializedName("content")
        private String content;
        @SerializedName("cover")
        private String cover;
        /**
         * Declared long so values beyond int range parse without error.
         */
        @SerializedName("createTime")
        private long   createTime;
        @SerializedName("gameId")
        private int    gameId;
        @SerializedName("gameName")
        private String gameName;
        @SerializedName("id")
        private int    id;
        /**
         * An int flag, unlike isLike; the raw number is kept and callers compare it themselves.
         */
        @SerializedName("isContract")
        private int    isContract;
        /**
         * Read as a JSON boolean. Gson matches the field by this annotation, so the isLike() and
         * setLike() accessor names play no part in parsing.
         */
        @SerializedName("isLike")
        private boolean    isLike;
        @SerializedName("likeCount")
        private int    likeCount;
        @SerializedName("poster")
        private String poster;
        @SerializedName("replyCount")
        private int    replyCount;
        @SerializedName("score")
        private int    score;
        /**
         * Kept as the number the server sends; this class does not sort the entries by it.
         */
        @SerializedName("topOrder")
        private int    topOrder;

        public String getAuthorAvatar() {
            return authorAvatar;
        }

        public int getAuthorId() {
            return authorId;
        }

        public String getAuthorName() {
            return authorName;
        }

        public String getContent() {
            return content;
        }

        public String getCover() {
            return cover;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getGameId() {
            return gameId;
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

        public boolean isLike() {
            return isLike;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public String getPoster() {
            return poster;
        }

        public int getReplyCount() {
            return replyCount;
        }

        public int getScore() {
            return score;
        }

        public int getTopOrder() {
            return topOrder;
        }

        public void setAuthorAvatar(String authorAvatar) {
            this.authorAvatar = authorAvatar;
        }

        public void setAuthorId(int authorId) {
            this.authorId = authorId;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setGameId(int gameId) {
            this.gameId = gameId;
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

        /**
         * Sets only the flag. likeCount is left unchanged, so a caller that toggles a like must
         * update the count itself.
         */
        public void setLike(boolean like) {
            isLike = like;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public void setPoster(String poster) {
            this.poster = poster;
        }

        public void setReplyCount(int replyCount) {
            this.replyCount = replyCount;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setTopOrder(int topOrder) {
            this.topOrder = topOrder;
        }
    }
}
