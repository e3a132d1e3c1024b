/*
 * Maps a reply whose data array lists messages, each with content, a read flag, a publish time, a
 * title and a link given as url plus urlName. Gson creates one DataBean per array element in
 * server order, and nothing here sorts or filters them.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class TypeMessageBean extends BaseBean {
    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("content")
        private String content;
        /**
         * An int flag as sent; an absent key reads as 0.
         */
        @SerializedName("isRead")
        private int isRead;
        /**
         * A long, so a number past the int range, such as 3000000000, is stored without overflow.
         */
        @SerializedName("publishTime")
        private long publishTime;
        @SerializedName("title")
        private String title;
        /**
         * url and urlName arrive as separate keys and are stored independently; either is null
         * when its key is missing.
         */
        @SerializedName("url")
        private String url;
        @SerializedName("urlName")
        private String urlName;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getIsRead() {
            return isRead;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }

        public long getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(long publishTime) {
            this.publishTime = publishTime;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrlName() {
            return urlName;
        }

        public void setUrlName(String urlName) {
            this.urlName = urlName;
        }
    }
}
