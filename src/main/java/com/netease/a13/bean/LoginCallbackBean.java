package com.netease.a13.bean;

import com.google.gson.annotations.SerializedName;

public class LoginCallbackBean extends BaseBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("id")
        private int id;
        @SerializedName("sessionId")
        private String sessionId;
        @SerializedName("signupToken")
        private String signupToken;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getSessionId() {
            return sessionId;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public String getSignupToken() {
            return signupToken;
        }

        public void setSignupToken(String signupToken) {
            this.signupToken = signupToken;
        }
    }
}
