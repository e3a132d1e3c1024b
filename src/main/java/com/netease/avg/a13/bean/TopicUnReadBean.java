/*
 * Reads a reply whose data object carries one unread count, reached through getData and then
 * getUnreadCount once Gson has parsed it.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class TopicUnReadBean extends BaseBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("unreadCount")
        private int unreadCount;

        public int getUnreadCount() {
            return unreadCount;
        }

        public void setUnreadCount(int unreadCount) {
            this.unreadCount = unreadCount;
        }
    }
}
