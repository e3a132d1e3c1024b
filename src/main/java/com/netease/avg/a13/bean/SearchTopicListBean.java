/*
 * Holds a topic search response: data contains maxSize and topicList, a list of TopicListBean
 * entries carrying each topic's author, text, counters and picture string. Three entry fields have
 * no @SerializedName annotation, so Gson matches them by field name under whatever naming policy
 * the parser uses. Missing keys leave ints and longs at 0, booleans false, and strings or lists
 * null.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Has no superclass besides Object, so unlike the other search beans here, it inherits no BaseBean
 * fields, and data is the only field parsed at this level.
 */
public class SearchTopicListBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("maxSize")
        private int maxSize;
        /**
         * Null when "topicList" is absent; maxSize is read separately and not checked against the
         * list's length.
         */
        @SerializedName("topicList")
        private List<TopicListBean> topicList;

        public int getMaxSize() {
            return maxSize;
        }

        /**
         * Returns the stored list itself, not a copy.
         */
        public List<TopicListBean> getTopicList() {
            return topicList;
        }

        public void setMaxSize(int maxSize) {
            this.maxSize = maxSize;
        }

        public void setTopicList(List<TopicListBean> topicList) {
            this.topicList = topicList;
        }

        /**
         * Static, so Gson can create each topicList element without an enclosing DataBean.
         */
        public static class TopicListBean {

            @SerializedName("authorId")
            private int authorId;
            @SerializedName("authorName")
            private String authorName;
            @SerializedName("clickCount")
            private int clickCount;
            @SerializedName("commentCount")
            private int commentCount;
            /**
             * content and contentAbstract are separate keys; nothing here derives the abstract
             * from the content.
             */
            @SerializedName("content")
            private String content;
            @SerializedName("contentAbstract")
            private String contentAbstract;
            /**
             * Declared long so values above 2147483647 parse; an int field would reject them.
             */
            @SerializedName("createTime")
            private long createTime;
            @SerializedName("favoriteCount")
            private int favoriteCount;
            @SerializedName("gameId")
            private int gameId;
            @SerializedName("gameName")
            private String gameName;
            @SerializedName("id")
            private int id;
            @SerializedName("likeCount")
            private int likeCount;
            /**
             * A single String as sent; this class does not split it into separate pictures.
             */
            @SerializedName("pictures")
            private String pictures;
            @SerializedName("title")
            private String title;

            private String authorAvatar;
            private boolean canModify;
            /**
             * Gson reads fields, not accessors, so the JSON key is "isLike" even though the
             * isLike() and setLike() pair suggests a property named like.
             */
            private boolean isLike;

            public String getAuthorAvatar() {
                return authorAvatar;
            }

            public int getAuthorId() {
                return authorId;
            }

            public String getAuthorName() {
                return authorName;
            }

            public int getClickCount() {
                return clickCount;
            }

            public int getCommentCount() {
                return commentCount;
            }

            public String getContent() {
                return content;
            }

            public String getContentAbstract() {
                return contentAbstract;
            }

            public long getCreateTime() {
                return createTime;
            }

            public int getFavoriteCount() {
                return favoriteCount;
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

            public int getLikeCount() {
                return likeCount;
            }

            public String getPictures() {
                return pictures;
            }

            public String getTitle() {
                return title;
            }

            public boolean isCanModify() {
                return canModify;
            }

            /**
             * Returns the isLike field; its setter is setLike, not setIsLike.
             */
            public boolean isLike() {
                return isLike;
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

            public void setCanModify(boolean canModify) {
                this.canModify = canModify;
            }

            public void setClickCount(int clickCount) {
                this.clickCount = clickCount;
            }

            public void setCommentCount(int commentCount) {
                this.commentCount = commentCount;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setContentAbstract(String contentAbstract) {
                this.contentAbstract = contentAbstract;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setFavoriteCount(int favoriteCount) {
                this.favoriteCount = favoriteCount;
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

            /**
             * Assigns the isLike field from the like parameter; no this qualifier is needed
             * because the names differ.
             */
            public void setLike(boolean like) {
                isLike = like;
            }

            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }

            public void setPictures(String pictures) {
                this.pictures = pictures;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
