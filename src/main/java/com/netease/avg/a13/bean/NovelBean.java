/*
 * Maps a JSON response whose data object describes one novel: its cover, name, description, status
 * codes, timestamps, reader gender and word count. Gson matches each JSON key to a field through
 * @SerializedName and writes the fields directly, so the accessors serve app code only. The
 * numeric status fields stay the raw ints the server sends, with no mapping to named values here.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class NovelBean extends BaseBean {
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Data is an inner, non-static class, so code that builds one by hand needs an enclosing
     * NovelBean, as in novelBean.new Data(); the static nested classes in the other beans have no
     * such need.
     */
    public class Data {
        @SerializedName("cover")
        private String cover;
        /**
         * The time fields are long because Gson rejects a JSON number above 2147483647 for an int
         * field with a JsonSyntaxException, while a long holds it.
         */
        @SerializedName("createTime")
        private long createTime;
        @SerializedName("creativeType")
        private int creativeType;
        @SerializedName("description")
        private String description;
        @SerializedName("id")
        private int id;
        /**
         * Kept as an int code rather than a boolean; a missing key reads as 0.
         */
        @SerializedName("isFinish")
        private int isFinish;
        @SerializedName("lastOnlineTime")
        private long lastOnlineTime;
        @SerializedName("name")
        private String name;
        @SerializedName("onlineTime")
        private  long onlineTime;
        @SerializedName("readerGender")
        private int readerGender;
        @SerializedName("reviewStatus")
        private int reviewStatus;
        @SerializedName("status")
        private int status;
        /**
         * An int, so a count above 2147483647 fails to parse, and an absent key gives 0.
         */
        @SerializedName("wordCount")
        private int wordCount;

        public String getCover() {
            return cover;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getCreativeType() {
            return creativeType;
        }

        public String getDescription() {
            return description;
        }

        public int getId() {
            return id;
        }

        public int getIsFinish() {
            return isFinish;
        }

        public long getLastOnlineTime() {
            return lastOnlineTime;
        }

        public String getName() {
            return name;
        }

        public long getOnlineTime() {
            return onlineTime;
        }

        public int getReaderGender() {
            return readerGender;
        }

        public int getReviewStatus() {
            return reviewStatus;
        }

        public int getStatus() {
            return status;
        }

        public int getWordCount() {
            return wordCount;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setCreativeType(int creativeType) {
            this.creativeType = creativeType;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsFinish(int isFinish) {
            this.isFinish = isFinish;
        }

        public void setLastOnlineTime(long lastOnlineTime) {
            this.lastOnlineTime = lastOnlineTime;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOnlineTime(long onlineTime) {
            this.onlineTime = onlineTime;
        }

        public void setReaderGender(int readerGender) {
            this.readerGender = readerGender;
        }

        public void setReviewStatus(int reviewStatus) {
            this.reviewStatus = reviewStatus;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setWordCount(int wordCount) {
            this.wordCount = wordCount;
        }
    }
}
