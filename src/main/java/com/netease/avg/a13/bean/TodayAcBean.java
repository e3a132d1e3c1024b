package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class TodayAcBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("appUserShareTaskInfo")
        private AppUserShareTaskInfoBean appUserShareTaskInfo;
        @SerializedName("giftBoxList")
        private List<GiftBoxListBean> giftBoxList;
        @SerializedName("maxActivityCount")
        private int maxActivityCount;
        @SerializedName("taskList")
        private List<TaskListBean> taskList;
        @SerializedName("userActivityCount")
        private float userActivityCount;
        @SerializedName("userLuckyBagCount")
        private int userLuckyBagCount;

        public AppUserShareTaskInfoBean getAppUserShareTaskInfo() {
            return appUserShareTaskInfo;
        }

        public List<GiftBoxListBean> getGiftBoxList() {
            return giftBoxList;
        }

        public int getMaxActivityCount() {
            return maxActivityCount;
        }

        public List<TaskListBean> getTaskList() {
            return taskList;
        }

        public float getUserActivityCount() {
            return userActivityCount;
        }

        public int getUserLuckyBagCount() {
            return userLuckyBagCount;
        }

        public static class AppUserShareTaskInfoBean {
        }

        public static class GiftBoxListBean {
        }

        public static class TaskListBean {
        }
    }
}
