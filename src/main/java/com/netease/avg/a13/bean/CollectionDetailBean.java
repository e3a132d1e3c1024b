package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class CollectionDetailBean extends BaseBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("cover")
        private String cover;
        @SerializedName("description")
        private String description;
        @SerializedName("favoriteCount")
        private long favoriteCount;
        @SerializedName("id")
        private int id;
        @SerializedName("isFavorite")
        private int isFavorite;
        @SerializedName("name")
        private String name;
        @SerializedName("themes")
        private List<ThemesBean> themes;
        @SerializedName("topicCount")
        private long topicCount;
        @SerializedName("userId")
        private int userId;

        public String getCover() {
            return cover;
        }

        public String getDescription() {
            return description;
        }

        public long getFavoriteCount() {
            return favoriteCount;
        }

        public int getId() {
            return id;
        }

        public int getIsFavorite() {
            return isFavorite;
        }

        public void setIsFavorite(int isFavorite) {
            this.isFavorite = isFavorite;
        }

        public String getName() {
            return name;
        }

        public List<ThemesBean> getThemes() {
            return themes;
        }

        public long getTopicCount() {
            return topicCount;
        }

        public int getUserId() {
            return userId;
        }

        public static class ThemesBean {
        }
    }
}
