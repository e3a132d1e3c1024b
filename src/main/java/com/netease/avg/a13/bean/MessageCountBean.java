/*
 * Gson-mapped model for message counters: data holds one int count per message kind and the long
 * time of the latest message of four kinds. Fields are bound by @SerializedName and no method
 * combines them, so any total across kinds is summed by the caller. A key missing from the
 * response leaves its count or time at 0.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class MessageCountBean extends BaseBean {

    /**
     * data : {"atCount":45233,"gameMsgCount":22990,"topicMsgCount":31914}
     */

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
         * atCount : 45233
         * gameMsgCount : 22990
         * topicMsgCount : 31914
         */

        @SerializedName("atCount")
        private int atCount;
        @SerializedName("gameMsgCount")
        private int gameMsgCount;
        @SerializedName("topicMsgCount")
        private int topicMsgCount;
        /**
         * followerCount, likeCount and activityCenterCount are not in the sample; like the other
         * counts, each defaults to 0 when absent.
         */
        @SerializedName("followerCount")
        private int followerCount;
        @SerializedName("likeCount")
        private int likeCount;
        /**
         * Read and written through getActivityCount and setActivityCount, whose names differ from
         * both the field and the key. Renaming the accessors does not change which key is parsed;
         * only the annotation decides that.
         */
        @SerializedName("activityCenterCount")
        private int activityCenterCount;

        /**
         * The field this returns is declared a few lines below; declaration order has no effect on
         * Java access or on what Gson parses.
         */
        public int getAppPosition1MsgCount() {
            return appPosition1MsgCount;
        }

        public void setAppPosition1MsgCount(int appPosition1MsgCount) {
            this.appPosition1MsgCount = appPosition1MsgCount;
        }

        @SerializedName("appPosition1MsgCount")
        private int appPosition1MsgCount;

        /**
         * The four latest*MsgTime fields are long because time values such as 1544675456000 exceed
         * int's limit of 2147483647; the count fields stay int.
         */
        @SerializedName("latestFocusMsgTime")
        private long latestFocusMsgTime;
        @SerializedName("latestTopicMsgTime")
        private long latestTopicMsgTime;
        @SerializedName("latestGameMsgTime")
        private long latestGameMsgTime;
        @SerializedName("latestLikeMsgTime")
        private long latestLikeMsgTime;

        public long getLatestFocusMsgTime() {
            return latestFocusMsgTime;
        }

        public void setLatestFocusMsgTime(long latestFocusMsgTime) {
            this.latestFocusMsgTime = latestFocusMsgTime;
        }

        public long getLatestTopicMsgTime() {
            return latestTopicMsgTime;
        }

        public void setLatestTopicMsgTime(long latestTopicMsgTime) {
            this.latestTopicMsgTime = latestTopicMsgTime;
        }

        public long getLatestGameMsgTime() {
            return latestGameMsgTime;
        }

        public void setLatestGameMsgTime(long latestGameMsgTime) {
            this.latestGameMsgTime = latestGameMsgTime;
        }

        public long getLatestLikeMsgTime() {
            return latestLikeMsgTime;
        }

        public void setLatestLikeMsgTime(long latestLikeMsgTime) {
            this.latestLikeMsgTime = latestLikeMsgTime;
        }

        public int getAtCount() {
            return atCount;
        }

        public void setAtCount(int atCount) {
            this.atCount = atCount;
        }

        public int getGameMsgCount() {
            return gameMsgCount;
        }

        public void setGameMsgCount(int gameMsgCount) {
            this.gameMsgCount = gameMsgCount;
        }

        public int getTopicMsgCount() {
            return topicMsgCount;
        }

        public void setTopicMsgCount(int topicMsgCount) {
            this.topicMsgCount = topicMsgCount;
        }

        public int getFollowerCount() {
            return followerCount;
        }

        public void setFollowerCount(int followerCount) {
            this.followerCount = followerCount;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        /**
         * Returns activityCenterCount even though the accessor name leaves out "Center".
         */
        public int getActivityCount() {
            return activityCenterCount;
        }

        public void setActivityCount(int activityCount) {
            this.activityCenterCount = activityCount;
        }
    }
}
