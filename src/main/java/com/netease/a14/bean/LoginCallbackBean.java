/*
 * Models a login response that Gson builds from JSON: the fields of BaseBean, a nested "data"
 * object with identity and session values, and a top-level "unionAccount" number. Gson creates
 * each object with the implicit no-argument constructor and writes the fields directly. Keys
 * absent from the response leave objects null and numbers 0.
 */
package com.netease.a14.bean;

import com.google.gson.annotations.SerializedName;

public class LoginCallbackBean extends BaseBean {

    /**
     * Null when the response has no "data" key or sends it as null, so callers must check it
     * before reading any nested value.
     */
    @SerializedName("data")
    private DataBean data;
    @SerializedName("unionAccount")
    private int unionAccount;

    public DataBean getData() {
        return data;
    }

    public int getUnionAccount() {
        return unionAccount;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setUnionAccount(int unionAccount) {
        this.unionAccount = unionAccount;
    }

    /**
     * Static nested, so Gson can instantiate it without an enclosing LoginCallbackBean instance.
     */
    public static class DataBean {
        @SerializedName("id")
        private int id;
        /**
         * A String here, while LoginParam declares its own sdkUid as an int, so carrying this
         * value into a LoginParam needs a String-to-int conversion.
         */
        @SerializedName("sdkUid")
        private String sdkUid;
        @SerializedName("avatar")
        private String avatar;
        @SerializedName("sessionId")
        private String sessionId;
        @SerializedName("userName")
        private String userName;
        @SerializedName("gender")
        private int gender;
        @SerializedName("loginMethod")
        private String loginMethod;
        @SerializedName("signupToken")
        private String signupToken;

        public String getAvatar() {
            return avatar;
        }

        public int getGender() {
            return gender;
        }

        public int getId() {
            return id;
        }

        public String getLoginMethod() {
            return loginMethod;
        }

        public String getSdkUid() {
            return sdkUid;
        }

        public String getSessionId() {
            return sessionId;
        }

        public String getSignupToken() {
            return signupToken;
        }

        public String getUserName() {
            return userName;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLoginMethod(String loginMethod) {
            this.loginMethod = loginMethod;
        }

        public void setSdkUid(String sdkUid) {
            this.sdkUid = sdkUid;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public void setSignupToken(String signupToken) {
            this.signupToken = signupToken;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
