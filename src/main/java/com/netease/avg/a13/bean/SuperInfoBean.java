/*
 * Gson maps a reply whose "data" object holds four int fields, banned, blocked, hide and muted,
 * each read as a number rather than a boolean.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class SuperInfoBean extends BaseBean {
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
         * Ints, not booleans. A JSON true or false in any of these four slots makes Gson throw,
         * and a missing key leaves 0.
         */
        @SerializedName("banned")
        private int banned;
        @SerializedName("blocked")
        private int blocked;
        @SerializedName("hide")
        private int hide;
        @SerializedName("muted")
        private int muted;

        public int getBanned() {
            return banned;
        }

        public void setBanned(int banned) {
            this.banned = banned;
        }

        public int getBlocked() {
            return blocked;
        }

        public void setBlocked(int blocked) {
            this.blocked = blocked;
        }

        public int getHide() {
            return hide;
        }

        public void setHide(int hide) {
            this.hide = hide;
        }

        public int getMuted() {
            return muted;
        }

        public void setMuted(int muted) {
            this.muted = muted;
        }
    }
}
