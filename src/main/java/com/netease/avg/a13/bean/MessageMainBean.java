/*
 * Gson-mapped model for a message overview, where data is a JSON array and each DataBean
 * summarizes one message source. A summary holds the source's message count and the title, content
 * and publish time of its latest message, plus the source's id, type, name and avatar. Fields are
 * bound by @SerializedName and only stored; missing keys leave numbers at 0 and strings at null.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MessageMainBean extends BaseBean {

    /**
     * Typed as a List because data holds an array in this response; an object under data would
     * make parsing fail.
     */
    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * count : 23425
         * latestContent : 黄昏诸天:我想表达我最喜欢黄昏诸天了\n
         * latestPublishTime : 1544675456000
         * latestTitle : [回复你的评论]
         * sourceAvatar :
         * sourceId : 1
         * sourceMessageType : 0
         * sourceName : 知识圈
         */

        @SerializedName("count")
        private int count;
        @SerializedName("latestContent")
        private String latestContent;
        /**
         * A long because values such as the sample's 1544675456000 exceed int's limit of
         * 2147483647.
         */
        @SerializedName("latestPublishTime")
        private long latestPublishTime;
        /**
         * Stored as sent. JSON escapes such as the \n in the sample content become real
         * characters, so a newline can reach the displayed text.
         */
        @SerializedName("latestTitle")
        private String latestTitle;
        @SerializedName("sourceAvatar")
        private String sourceAvatar;
        /**
         * sourceId is a long and sourceMessageType an int; both are kept as sent, with no lookup
         * that turns them into names.
         */
        @SerializedName("sourceId")
        private long sourceId;
        @SerializedName("sourceMessageType")
        private int sourceMessageType;
        @SerializedName("sourceName")
        private String sourceName;

        public int getCount() {
            return count;
        }

        public String getLatestContent() {
            return latestContent;
        }

        public long getLatestPublishTime() {
            return latestPublishTime;
        }

        public String getLatestTitle() {
            return latestTitle;
        }

        public String getSourceAvatar() {
            return sourceAvatar;
        }

        public long getSourceId() {
            return sourceId;
        }

        public int getSourceMessageType() {
            return sourceMessageType;
        }

        public String getSourceName() {
            return sourceName;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setLatestContent(String latestContent) {
            this.latestContent = latestContent;
        }

        public void setLatestPublishTime(long latestPublishTime) {
            this.latestPublishTime = latestPublishTime;
        }

        public void setLatestTitle(String latestTitle) {
            this.latestTitle = latestTitle;
        }

        public void setSourceAvatar(String sourceAvatar) {
            this.sourceAvatar = sourceAvatar;
        }

        public void setSourceId(long sourceId) {
            this.sourceId = sourceId;
        }

        public void setSourceMessageType(int sourceMessageType) {
            this.sourceMessageType = sourceMessageType;
        }

        public void setSourceName(String sourceName) {
            this.sourceName = sourceName;
        }
    }
}
