/*
 * Holds the reply for one announcement. Gson fills the inherited state, code and msg from
 * BaseBean, and puts the announcement's category name, content, time, id and title in DataBean
 * under the "data" key. Read getData() after parsing; it is null when the reply has no "data"
 * object.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class AnnouncementDetailBean extends BaseBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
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

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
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

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
