/*
 * Gson model of a server reply whose data object describes a notice. The notice has a title,
 * content and an image string, a begin and an end time, and an isStop flag. The state comes from
 * BaseBean. ServiceUnavailableEvent carries this data object on its own.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class ServiceAavailableBean extends BaseBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * beginTime and endTime are longs so large numbers fit. Both are 0 when their keys are
         * missing.
         */
        @SerializedName("beginTime")
        private long beginTime;
        @SerializedName("content")
        private String content;
        @SerializedName("endTime")
        private long endTime;
        @SerializedName("image")
        private String image;
        /**
         * An int read from a JSON number, 0 when absent; data is null when the reply lacks the
         * object.
         */
        @SerializedName("isStop")
        private int isStop;
        @SerializedName("title")
        private String title;

        public long getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(long beginTime) {
            this.beginTime = beginTime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getIsStop() {
            return isStop;
        }

        public void setIsStop(int isStop) {
            this.isStop = isStop;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
