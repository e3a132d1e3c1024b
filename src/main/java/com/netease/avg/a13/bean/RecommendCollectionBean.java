/*
 * Gson model for a JSON response whose "data" object holds a list of entries and a total count. It
 * extends BaseBean, so any fields declared there are read from the same top-level JSON object.
 * Parsing fills the nested DataBean and ListBean objects through their annotated fields, and
 * callers reach each entry through getData(), then getList(), then the entry's getters.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecommendCollectionBean extends BaseBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("list")
        private List<ListBean> list;
        @SerializedName("totalSize")
        private int totalSize;

        /**
         * Returns the stored list itself rather than a copy, so a caller's edits change this bean.
         */
        public List<ListBean> getList() {
            return list;
        }

        public int getTotalSize() {
            return totalSize;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setTotalSize(int totalSize) {
            this.totalSize = totalSize;
        }

        public static class ListBean {
            @SerializedName("authorName")
            private String authorName;
            @SerializedName("cover")
            private String cover;
            /**
             * Like the other int fields, this reads as 0 when its key is missing, so 0 cannot be
             * told apart from an absent value.
             */
            @SerializedName("favoriteCount")
            private int favoriteCount;
            @SerializedName("id")
            private int id;
            @SerializedName("isFavorite")
            private int isFavorite;
            @SerializedName("name")
            private String name;
            @SerializedName("topicCount")
            private int topicCount;
            @SerializedName("userId")
            private int userId;
            @SerializedName("userName")
            private String userName;
            @SerializedName("wordCount")
            private int wordCount;

            public String getAuthorName() {
                return authorName;
            }

            public String getCover() {
                return cover;
            }

            public int getFavoriteCount() {
                return favoriteCount;
            }

            public int getId() {
                return id;
            }

            public int getIsFavorite() {
                return isFavorite;
            }

            public String getName() {
                return name;
            }

            public int getTopicCount() {
                return topicCount;
            }

            public int getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }

            public int getWordCount() {
                return wordCount;
            }

            public void setAuthorName(String authorName) {
                this.authorName = authorName;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public void setFavoriteCount(int favoriteCount) {
                this.favoriteCount = favoriteCount;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsFavorite(int isFavorite) {
                this.isFavorite = isFavorite;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setTopicCount(int topicCount) {
                this.topicCount = topicCount;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public void setWordCount(int wordCount) {
                this.wordCount = wordCount;
            }
        }
    }
}
