package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class AnnouncementDetailBean extends BaseBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("categoryName")
        private String categoryName;
        @SerializedName("content")
        private String content;
        @SerializedName("createTime")
        private long createTime;
        @SerializedName("id")
        private int id;
        @SerializedName("title")
        private String title;

        public String getCategoryName() {
            return categoryName;
        }

        public String getContent() {
            return content;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }
    }
}
