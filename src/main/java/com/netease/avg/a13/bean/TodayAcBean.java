/*
 * Holds the parsed reply about a user's activity progress. Gson binds the JSON key data to a
 * DataBean, which carries the user's activity count, an activity maximum, a lucky-bag count, one
 * share-task block, and lists of gift boxes and tasks. Every nested class is a plain holder whose
 * fields are tied to JSON keys by @SerializedName, so a Java field can be renamed freely but
 * changing an annotation string breaks the mapping. Nothing here computes or checks values;
 * callers read them through the getters once Gson has filled the object.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class TodayAcBean extends BaseBean {
    /**
     * Stays null when the reply has no data key, so callers must null-check it before reaching
     * into the nested lists or counts.
     */
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Gson fills this payload field by field; a key absent from the JSON leaves the Java default:
     * 0 for the ints and float, null for the object and the lists.
     */
    public static class DataBean {
        @SerializedName("appUserShareTaskInfo")
        private AppUserShareTaskInfoBean appUserShareTaskInfo;
        /**
         * Null when the key is absent and an empty list when the JSON sends [], so code that loops
         * over it must handle both.
         */
        @SerializedName("giftBoxList")
        private List<GiftBoxListBean> giftBoxList;
        /**
         * A primitive int, so a missing key reads as 0 and cannot be told apart from a real
         * maximum of zero.
         */
        @SerializedName("maxActivityCount")
        private int maxActivityCount;
        @SerializedName("taskList")
        private List<TaskListBean> taskList;
        /**
         * A float while maxActivityCount is an int, so a fractional value such as 12.5 is kept
         * here; comparing the two widens the int to float, so 12.5 against a maximum of 20
         * compares as 12.5 < 20.0.
         */
        @SerializedName("userActivityCount")
        private float userActivityCount;
        @SerializedName("userLuckyBagCount")
        private int userLuckyBagCount;

        public AppUserShareTaskInfoBean getAppUserShareTaskInfo() {
            return appUserShareTaskInfo;
        }

        public void setAppUserShareTaskInfo(AppUserShareTaskInfoBean appUserShareTaskInfo) {
            this.appUserShareTaskInfo = appUserShareTaskInfo;
        }

        public List<GiftBoxListBean> getGiftBoxList() {
            return giftBoxList;
        }

        public void setGiftBoxList(List<GiftBoxListBean> giftBoxList) {
            this.giftBoxList = giftBoxList;
        }

        public int getMaxActivityCount() {
            return maxActivityCount;
        }

        public void setMaxActivityCount(int maxActivityCount) {
            this.maxActivityCount = maxActivityCount;
        }

        public List<TaskListBean> getTaskList() {
            return taskList;
        }

        public void setTaskList(List<TaskListBean> taskList) {
            this.taskList = taskList;
        }

        public float getUserActivityCount() {
            return userActivityCount;
        }

        public void setUserActivityCount(float userActivityCount) {
            this.userActivityCount = userActivityCount;
        }

        public int getUserLuckyBagCount() {
            return userLuckyBagCount;
        }

        public void setUserLuckyBagCount(int userLuckyBagCount) {
            this.userLuckyBagCount = userLuckyBagCount;
        }

        /**
         * Both strings pass through exactly as sent; no URL or text checking happens here.
         */
        public static class AppUserShareTaskInfoBean {
            @SerializedName("latestShareTaskRewardTips")
            private String latestShareTaskRewardTips;
            @SerializedName("shareTaskCenterUrl")
            private String shareTaskCenterUrl;

            public String getLatestShareTaskRewardTips() {
                return latestShareTaskRewardTips;
            }

            public void setLatestShareTaskRewardTips(String latestShareTaskRewardTips) {
                this.latestShareTaskRewardTips = latestShareTaskRewardTips;
            }

            public String getShareTaskCenterUrl() {
                return shareTaskCenterUrl;
            }

            public void setShareTaskCenterUrl(String shareTaskCenterUrl) {
                this.shareTaskCenterUrl = shareTaskCenterUrl;
            }
        }

        /**
         * One gift-box entry; its four ints are stored as sent, and no meaning is given here to
         * the code or boost values.
         */
        public static class GiftBoxListBean {
            @SerializedName("activityCount")
            private int activityCount;
            @SerializedName("boost")
            private int boost;
            @SerializedName("code")
            private int code;
            /**
             * An int rather than a boolean, so the JSON must carry a number here; a true or false
             * token makes Gson throw while parsing.
             */
            @SerializedName("received")
            private int received;

            public int getActivityCount() {
                return activityCount;
            }

            public void setActivityCount(int activityCount) {
                this.activityCount = activityCount;
            }

            public int getBoost() {
                return boost;
            }

            public void setBoost(int boost) {
                this.boost = boost;
            }

            public int getCode() {
                return code;
            }

            public void setCode(int code) {
                this.code = code;
            }

            public int getReceived() {
                return received;
            }

            public void setReceived(int received) {
                this.received = received;
            }
        }

        /**
         * One task entry, with the same int received field as GiftBoxListBean plus a description
         * string that may be null if the key is absent.
         */
        public static class TaskListBean {
            @SerializedName("activityCount")
            private int activityCount;
            @SerializedName("code")
            private int code;
            @SerializedName("description")
            private String description;
            @SerializedName("received")
            private int received;

            public int getActivityCount() {
                return activityCount;
            }

            public void setActivityCount(int activityCount) {
                this.activityCount = activityCount;
            }

            public int getCode() {
                return code;
            }

            public void setCode(int code) {
                this.code = code;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public int getReceived() {
                return received;
            }

            public void setReceived(int received) {
                this.received = received;
            }
        }
    }
}
