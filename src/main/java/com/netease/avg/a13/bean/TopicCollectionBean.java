package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class TopicCollectionBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("id")
        private long id;
        @SerializedName("isFavorite")
        private int isFavorite;
        @SerializedName("name")
        private String name;
        @SerializedName("topics")
        private List<TopicsBean> topics;

        public long getId() {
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

        public List<TopicsBean> getTopics() {
            return topics;
        }

        public static class TopicsBean {
        }
    }
}
