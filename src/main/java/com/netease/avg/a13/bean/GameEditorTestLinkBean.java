/*
 * Response whose data object holds an invitationCode string and an expireTime long.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class GameEditorTestLinkBean extends BaseBean {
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
         * expireTime is a long, so values past the int range fit; nothing here converts it, so its
         * unit is whatever the JSON carries. A missing key reads 0.
         */
        @SerializedName("expireTime")
        private long expireTime;
        @SerializedName("invitationCode")
        private String invitationCode;

        public long getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(long expireTime) {
            this.expireTime = expireTime;
        }

        public String getInvitationCode() {
            return invitationCode;
        }

        public void setInvitationCode(String invitationCode) {
            this.invitationCode = invitationCode;
        }
    }
}
