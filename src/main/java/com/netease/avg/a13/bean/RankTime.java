/*
 * Maps a response whose "data" object carries one "publishTime" number, read into a long so values
 * beyond int range still parse; a missing key leaves it at 0.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class RankTime extends BaseBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("publishTime")
        private long publishTime;

        public long getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(long publishTime) {
            this.publishTime = publishTime;
        }
    }
}
