/*
 * Holds a collection search response: data wraps a page of ListBean entries plus a totalSize
 * count, and Gson fills all of them from the annotated keys. Each entry carries a collection's
 * cover, name, owner and several counters. Absent keys leave ints at 0 and strings or the list at
 * null.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchCollectionBean extends BaseBean {


    /**
     * Null if the response lacks "data", so check it before calling getList or getTotalSize.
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
        @SerializedName("list")
        private List<ListBean> list;
        /**
         * Parsed separately from list, and nothing here keeps it equal to list.size(); a response
         * with totalSize 20 and 10 entries is stored as is.
         */
        @SerializedName("totalSize")
        private int totalSize;

        /**
         * Returns the stored list, not a copy; null when the "list" key is absent.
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

        /**
         * Static, so Gson can create each list element without an outer instance.
         */
        public static class ListBean {

            @SerializedName("cover")
            private String cover;
            @SerializedName("favoriteCount")
            private int favoriteCount;
            @SerializedName("id")
            private int id;
            /**
             * An int rather than a boolean, so callers compare numbers; nothing here turns a
             * nonzero value into true.
             */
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
            /**
             * Counters such as favoriteCount, topicCount and wordCount are independent keys; none
             * is computed from another in this class.
             */
            @SerializedName("wordCount")
            private int wordCount;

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

            /**
             * Assigns the field only; wordCount stays whatever was last set or parsed.
             */
            public void setWordCount(int wordCount) {
                this.wordCount = wordCount;
            }
        }
    }
}
