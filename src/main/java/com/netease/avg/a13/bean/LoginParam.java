/*
 * Carries login request data: callers set the SDK session id, the SDK uid and a ClientInfoBean
 * with app and device fields, and the @SerializedName keys give the JSON names Gson uses when
 * reading or writing it, with clientInfo as a nested object. The class does not extend BaseBean,
 * and every field in both classes has a getter and a setter. It reads no system values itself, so
 * every value is whatever a caller assigned.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class LoginParam {

    /**
     * Left null when never set; with Gson's default settings a null field is left out of the
     * written JSON rather than written as null.
     */
    @SerializedName("clientInfo")
    private ClientInfoBean clientInfo;
    @SerializedName("sdkSessionId")
    private String sdkSessionId;
    /**
     * An int, so an unset uid is written as 0 rather than omitted.
     */
    @SerializedName("sdkUid")
    private int sdkUid;

    public ClientInfoBean getClientInfo() {
        return clientInfo;
    }

    public String getSdkSessionId() {
        return sdkSessionId;
    }

    public int getSdkUid() {
        return sdkUid;
    }

    /**
     * Stores the given ClientInfoBean reference, so later changes to that object show up in this
     * param.
     */
    public void setClientInfo(ClientInfoBean clientInfo) {
        this.clientInfo = clientInfo;
    }

    public void setSdkSessionId(String sdkSessionId) {
        this.sdkSessionId = sdkSessionId;
    }

    public void setSdkUid(int sdkUid) {
        this.sdkUid = sdkUid;
    }

    /**
     * Flat holder of ten client fields with no defaults; each unset string stays null and is
     * dropped from output under Gson's default settings.
     */
    public static class ClientInfoBean {
        @SerializedName("appChannel")
        private String appChannel;
        @SerializedName("appVersion")
        private String appVersion;
        @SerializedName("osName")
        private String osName;
        @SerializedName("osVersion")
        private String osVersion;
        @SerializedName("browser")
        private String browser;
        @SerializedName("deviceId")
        private String deviceId;
        /**
         * Width and height are plain ints with no unit or orientation handling here; unset, they
         * stay 0.
         */
        @SerializedName("deviceWidth")
        private int deviceWidth;
        @SerializedName("deviceHeight")
        private int deviceHeight;
        @SerializedName("loginChannel")
        private String loginChannel;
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
