/*
 * Holds a JSON response whose data key is an array, with each element parsed by Gson into a
 * DataBean record of times, counts, a name, image strings and a link string. Besides the mapped
 * keys, each record carries a public select value that code can change on the object.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GameEditorMatchBean extends BaseBean {

    /**
     * Null when the key is absent; an empty JSON array gives an empty list instead, so callers
     * must handle both.
     */
    @SerializedName("data")
    private List<DataBean> data;


    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static so that Gson can create each element without an outer instance; keys missing from an
     * element leave 0 for numbers and null for strings.
     */
    public static class DataBean {

        /**
         * The four time values are primitive longs and read 0 when absent, so a 0 cannot be told
         * apart from a missing time.
         */
        @SerializedName("beginTime")
        private long beginTime;
        @SerializedName("closingTime")
        private long closingTime;
        @SerializedName("endTime")
        private long endTime;
        @SerializedName("id")
        private int id;
        @SerializedName("isDelete")
        private int isDelete;
        @SerializedName("largePhotoUrl")
        private String largePhotoUrl;
        @SerializedName("matchName")
        private String matchName;
        @SerializedName("participantCount")
        private int participantCount;
        @SerializedName("photoUrl")
        private String photoUrl;
        @SerializedName("statisticsEndTime")
        private long statisticsEndTime;
        @SerializedName("type")
        private int type;
        @SerializedName("url")
        private String url;
        /**
         * Not annotated, but Gson still maps this public non-transient field under the key select;
         * it reads 0 when absent and is written back out on serialization.
         */
        public int select;

        public long getBeginTime() {
            return beginTime;
        }

        public long getClosingTime() {
            return closingTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public int getId() {
            return id;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public String getLargePhotoUrl() {
            return largePhotoUrl;
        }

        public String getMatchName() {
            return matchName;
        }

        public int getParticipantCount() {
            return participantCount;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public long getStatisticsEndTime() {
            return statisticsEndTime;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public void setBeginTime(long beginTime) {
            this.beginTime = beginTime;
        }

        public void setClosingTime(long closingTime) {
            this.closingTime = closingTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }

        public void setLargePhotoUrl(String largePhotoUrl) {
            this.largePhotoUrl = largePhotoUrl;
        }

        public void setMatchName(String matchName) {
            this.matchName = matchName;
        }

        public void setParticipantCount(int participantCount) {
            this.participantCount = participantCount;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        public void setStatisticsEndTime(long statisticsEndTime) {
            this.statisticsEndTime = statisticsEndTime;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
