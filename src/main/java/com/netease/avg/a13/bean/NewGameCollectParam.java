package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class NewGameCollectParam {
    @SerializedName("collections")
    private List<CollectionsBean> collections;
    @SerializedName("isFavorite")
    private boolean isFavorite;

    public void setCollections(List<CollectionsBean> collections) {
        this.collections = collections;
    }

    public void setIsFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public static class CollectionsBean {
        @SerializedName("businessType")
        private int businessType;
        @SerializedName("id")
        private long id;

        public void setBusinessType(int businessType) {
            this.businessType = businessType;
        }

        public void setId(long id) {
            this.id = id;
        }
    }
}
