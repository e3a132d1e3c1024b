/*
 * The outer class holds no fields; only its static DataBean keeps values, and only when a JSON
 * object is parsed straight into it.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class NewCommonActivityBean {

    public static class DataBean {
        @SerializedName("btnTitle")
        private String btnTitle;
        /**
         * Stored as given; nothing here checks that it is non-null or well formed.
         */
        @SerializedName("btnUrl")
        private String btnUrl;
        @SerializedName("content")
        private String content;
        /**
         * An int: an absent key reads as 0, and a value above 2147483647 fails the parse.
         */
        @SerializedName("inviterId")
        private int inviterId;
        @SerializedName("userName")
        private boolean userName;

        public String getBtnTitle() {
            return btnTitle;
        }

        public void setBtnTitle(String btnTitle) {
            this.btnTitle = btnTitle;
        }

        public String getBtnUrl() {
            return btnUrl;
        }

        public void setBtnUrl(String btnUrl) {
            this.btnUrl = btnUrl;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getInviterId() {
            return inviterId;
        }

        public void setInviterId(int inviterId) {
            this.inviterId = inviterId;
        }

        public boolean getUserName() {
            return userName;
        }

        public void setUserName(boolean userName) {
            this.userName = userName;
        }
    }
}
