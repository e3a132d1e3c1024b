package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class NewCommonActivityBean {

    public static class DataBean {
        @SerializedName("btnTitle")
        private String btnTitle;
        @SerializedName("btnUrl")
        private String btnUrl;
        @SerializedName("content")
        private String content;
        @SerializedName("inviterId")
        private int inviterId;
        @SerializedName("userName")
        private boolean userName;

        public String getBtnTitle() {
            return btnTitle;
        }

        public String getBtnUrl() {
            return btnUrl;
        }

        public String getContent() {
            return content;
        }

        public int getInviterId() {
            return inviterId;
        }

        public boolean getUserName() {
            return userName;
        }
    }
}
