/*
 * Builds a login request body that Gson turns into JSON: user details, several flags and a nested
 * ClientInfoBean with device and app values. The class has no constructor logic, so every value
 * comes from setter calls, and the nested object is attached with setClientInfo. Gson writes the
 * fields directly under the keys given by @SerializedName. Primitive fields fall back to 0 when
 * never set, while the String, ClientInfoBean and Integer fields stay null.
 */
package com.netease.a14.bean;

import com.google.gson.annotations.SerializedName;

public class LoginParam {

    @SerializedName("regid")
    private String regid;
    /**
     * An int here, unlike the String sdkUid in LoginCallbackBean.DataBean, so a value outside int
     * range cannot be stored in this field.
     */
    @SerializedName("sdkUid")
    private int sdkUid;
    @SerializedName("userName")
    private String userName;
    @SerializedName("gender")
    private int gender;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("sdkSessionId")
    private String sdkSessionId;
    @SerializedName("s")
    private String s;
    /**
     * Null until setClientInfo is called; once attached, the nested object's fields are written as
     * a JSON object under "clientInfo".
     */
    @SerializedName("clientInfo")
    private ClientInfoBean clientInfo;
    /**
     * Like isAgreePrivacyPolicy below, an int flag with no range check: any int is accepted, and
     * an unset instance carries 0.
     */
    @SerializedName("isA13sdkChannel")
    private int isA13sdkChannel;
    @SerializedName("dunToken")
    private String dunToken;
    @SerializedName("isAgreePrivacyPolicy")
    private int isAgreePrivacyPolicy;
    /**
     * A boxed Integer rather than an int, so it can stay null and be told apart from an explicit
     * 0. Auto-unboxing a null from getRecallDelAccount into an int throws NullPointerException.
     */
    @SerializedName("recallDelAccount")
    private Integer recallDelAccount;

    public String getAvatar() {
        return avatar;
    }

    public ClientInfoBean getClientInfo() {
        return clientInfo;
    }

    public String getDunToken() {
        return dunToken;
    }

    public int getGender() {
        return gender;
    }

    public int getIsA13sdkChannel() {
        return isA13sdkChannel;
    }

    public int getIsAgreePrivacyPolicy() {
        return isAgreePrivacyPolicy;
    }

    public Integer getRecallDelAccount() {
        return recallDelAccount;
    }

    public String getRegid() {
        return regid;
    }

    public String getS() {
        return s;
    }

    public String getSdkSessionId() {
        return sdkSessionId;
    }

    public int getSdkUid() {
        return sdkUid;
    }

    public String getUserName() {
        return userName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setClientInfo(ClientInfoBean clientInfo) {
        this.clientInfo = clientInfo;
    }

    public void setDunToken(String dunToken) {
        this.dunToken = dunToken;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setIsA13sdkChannel(int isA13sdkChannel) {
        this.isA13sdkChannel = isA13sdkChannel;
    }

    public void setIsAgreePrivacyPolicy(int isAgreePrivacyPolicy) {
        this.isAgreePrivacyPolicy = isAgreePrivacyPolicy;
    }

    public void setRecallDelAccount(Integer recallDelAccount) {
        this.recallDelAccount = recallDelAccount;
    }

    public void setRegid(String regid) {
        this.regid = regid;
    }

    public void setS(String s) {
        this.s = s;
    }

    public void setSdkSessionId(String sdkSessionId) {
        this.sdkSessionId = sdkSessionId;
    }

    public void setSdkUid(int sdkUid) {
        this.sdkUid = sdkUid;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Static nested, so Gson can create it on its own; it groups the device, OS, app and channel
     * strings sent under "clientInfo".
     */
    public static class ClientInfoBean {
        /**
         * Width and height are plain ints: both read 0 if never set, and nothing here checks that
         * they are positive.
         */
        @SerializedName("deviceWidth")
        private int deviceWidth;
        @SerializedName("deviceHeight")
        private int deviceHeight;
        @SerializedName("deviceId")
        private String deviceId;
        @SerializedName("payChannel")
        private String payChannel;
        /**
         * The same "appChannel" key also appears in LoginA13Par1 and LoginA13ParamNew; here it is
         * nested inside clientInfo rather than at the top level.
         */
        @SerializedName("appChannel")
        private String appChannel;
        @SerializedName("osName")
        private String osName;
        @SerializedName("osVersion")
        private String osVersion;
        @SerializedName("browser")
        private String browser;
        @SerializedName("loginChannel")
        private String loginChannel;
        @SerializedName("appVersion")
        private String appVersion;

        public String getAppChannel() {
            return appChannel;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public String getBrowser() {
            return browser;
        }

        public int getDeviceHeight() {
            return deviceHeight;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public int getDeviceWidth() {
            return deviceWidth;
        }

        public String getLoginChannel() {
            return loginChannel;
        }

        public String getOsName() {
            return osName;
        }

        public String getOsVersion() {
            return osVersion;
        }

        public String getPayChannel() {
            return payChannel;
        }

        public void setAppChannel(String appChannel) {
            this.appChannel = appChannel;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public void setBrowser(String browser) {
            this.browser = browser;
        }

        public void setDeviceHeight(int deviceHeight) {
            this.deviceHeight = deviceHeight;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setDeviceWidth(int deviceWidth) {
            this.deviceWidth = deviceWidth;
        }

        public void setLoginChannel(String loginChannel) {
            this.loginChannel = loginChannel;
        }

        public void setOsName(String osName) {
            this.osName = osName;
        }

        public void setOsVersion(String osVersion) {
            this.osVersion = osVersion;
        }

        public void setPayChannel(String payChannel) {
            this.payChannel = payChannel;
        }
    }
}
