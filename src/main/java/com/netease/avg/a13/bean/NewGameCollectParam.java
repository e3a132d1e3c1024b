/*
 * Built by the caller and turned into JSON by Gson: a collections array of businessType and id
 * objects, plus one isFavorite flag at the top level that sits beside the whole array.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class NewGameCollectParam {
    @SerializedName("collections")
    private List<CollectionsBean> collections;
    @SerializedName("isFavorite")
    private boolean isFavorite;

    public List<CollectionsBean> getCollections() {
        return collections;
    }

    public void setCollections(List<CollectionsBean> collections) {
        this.collections = collections;
    }

    public boolean getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public static class CollectionsBean {
        @SerializedName("businessType")
        private int businessType;
        @SerializedName("id")
        private long id;

        public int getBusinessType() {
            return businessType;
        }

        public void setBusinessType(int businessType) {
            this.businessType = businessType;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }
    }
}
