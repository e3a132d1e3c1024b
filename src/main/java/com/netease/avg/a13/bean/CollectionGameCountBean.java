/*
 * Holds four favorite-related counts from a response. The root extends BaseBean and wraps a "data"
 * object whose int counts are each bound by @SerializedName. An absent key leaves its count at 0,
 * so a missing value cannot be told apart from a real zero.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class CollectionGameCountBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The four counts are independent fields, and none is computed from another here. Field order
     * does not matter to Gson; only the key strings must match the JSON.
     */
    public static class DataBean {

        @SerializedName("favoriteGameCount")
        private int favoriteGameCount;
        @SerializedName("favoriteTopicCount")
        private int favoriteTopicCount;
        @SerializedName("updateFavGameCount")
        private int updateFavGameCount;
        @SerializedName("favoriteTopicCollectionCount")
        private int favoriteTopicCollectionCount;

        public int getFavoriteGameCount() {
            return favoriteGameCount;
        }

        public int getFavoriteTopicCollectionCount() {
            return favoriteTopicCollectionCount;
        }

        public int getFavoriteTopicCount() {
            return favoriteTopicCount;
        }

        public int getUpdateFavGameCount() {
            return updateFavGameCount;
        }

        public void setFavoriteGameCount(int favoriteGameCount) {
            this.favoriteGameCount = favoriteGameCount;
        }

        public void setFavoriteTopicCollectionCount(int favoriteTopicCollectionCount) {
            this.favoriteTopicCollectionCount = favoriteTopicCollectionCount;
        }

        public void setFavoriteTopicCount(int favoriteTopicCount) {
            this.favoriteTopicCount = favoriteTopicCount;
        }

        public void setUpdateFavGameCount(int updateFavGameCount) {
            this.updateFavGameCount = updateFavGameCount;
        }
    }
}
