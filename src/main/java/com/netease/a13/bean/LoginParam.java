/*
 * Holds the request body for a login call as Gson-mapped fields. Each field carries an explicit
 * @SerializedName key, so the JSON keys stay fixed even if a Java field is renamed. Callers fill
 * the object through the setters and pass it to Gson, and the nested ClientInfoBean goes out as a
 * JSON object under "clientInfo". Nothing is validated or defaulted here. With Gson's default
 * settings, a null String field is left out of the JSON, while an unset int field is written as 0.
 */
package com.netease.a13.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A plain mutable holder with no constructor of its own; Gson needs only the implicit no-argument
 * one to read it back.
 */
public class LoginParam {

    @SerializedName("avatar")
    private String avatar;
    @SerializedName("clientInfo")
    private ClientInfoBean clientInfo;
    @SerializedName("dunToken")
    private String dunToken;
    @SerializedName("gender")
    private int gender;
    /**
     * Sent as a JSON number, not a boolean; the setter passes any int through unchanged.
     */
    @SerializedName("isA13sdkChannel")
    private int isA13sdkChannel;
    @SerializedName("s")
    private String s;
    @SerializedName("sdkSessionId")
    private String sdkSessionId;
    /**
     * sdkUid is an int while sdkSessionId is a String, so a uid above Integer.MAX_VALUE cannot be
     * held here.
     */
    @SerializedName("sdkUid")
    private int sdkUid;
    @SerializedName("userName")
    private String userName;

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
     * Static nested class, so Gson can build it without an enclosing LoginParam instance; it
     * groups ten client fields and is attached through setClientInfo.
     */
    public static class ClientInfoBean {

        @SerializedName("appChannel")
        private String appChannel;
        @SerializedName("appVersion")
        private String appVersion;
        @SerializedName("browser")
        private String browser;
        /**
         * Width and height are ints, so Gson writes 0 for either when it was never set, and the
         * receiver cannot tell that from a real 0.
         */
        @SerializedName("deviceHeight")
        private int deviceHeight;
        @SerializedName("deviceId")
        private String deviceId;
        @SerializedName("deviceWidth")
        private int deviceWidth;
        @SerializedName("loginChannel")
        private String loginChannel;
        @SerializedName("osName")
        private String osName;
        @SerializedName("osVersion")
        private String osVersion;
        @SerializedName("payChannel")
        private String payChannel;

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
