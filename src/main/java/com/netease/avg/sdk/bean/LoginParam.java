/*
 * Builds the login payload: profile fields (avatar, userName, gender), the session id and uid from
 * the SDK login, and a nested ClientInfoBean describing the client's app, device and OS. Gson
 * writes the private fields under their @SerializedName keys and nests clientInfo as a JSON
 * object, so setting that field is what places the device block inside the payload. The ints stay
 * 0 and the strings null until their setters run.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class LoginParam {

    @SerializedName("avatar")
    private String         avatar;
    @SerializedName("clientInfo")
    private ClientInfoBean clientInfo;
    /**
     * An int code, 0 when not set.
     */
    @SerializedName("gender")
    private int            gender;
    @SerializedName("sdkSessionId")
    private String         sdkSessionId;
    /**
     * An int, while the session id is a string; parsing a JSON number larger than 2147483647 into
     * this field fails.
     */
    @SerializedName("sdkUid")
    private int            sdkUid;
    @SerializedName("userName")
    private String         userName;

    public String getAvatar() {
        return avatar;
    }

    public ClientInfoBean getClientInfo() {
        return clientInfo;
    }

    public int getGender() {
        return gender;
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

    public void setGender(int gender) {
        this.gender = gender;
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

    public static class ClientInfoBean {

        @SerializedName("appChannel")
        private String appChannel;
        @SerializedName("appVersion")
        private String appVersion;
        @SerializedName("browser")
        private String browser;
        /**
         * deviceHeight and deviceWidth are ints and read 0 when absent.
         */
        @SerializedName("deviceHeight")
        private int    deviceHeight;
        @SerializedName("deviceId")
        private String deviceId;
        @SerializedName("deviceWidth")
        private int    deviceWidth;
        /**
         * loginChannel and payChannel are stored apart from appChannel, so all three can hold
         * different values.
         */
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
