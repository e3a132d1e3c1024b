/*
 * Request body for binding a phone number. It gathers device and session identity, SDK uid and
 * version, channel, login method, platform and game id together with the mobile number, password
 * and dunToken. Gson writes each field under the key in its SerializedName annotation. The class
 * only stores values and checks none of them, so each caller decides which fields to fill.
 */
package com.netease.a14.bean;

import com.google.gson.annotations.SerializedName;

public class BandPhoneParam {

    /**
     * String fields left unset stay null, and with Gson's default settings null fields are left
     * out of the output rather than written as null.
     */
    @SerializedName("deviceId")
    private String deviceId;
    @SerializedName("dunToken")
    private String dunToken;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("password")
    private String password;
    @SerializedName("sdkUid")
    private String sdkUid;
    @SerializedName("sessionId")
    private String sessionId;
    @SerializedName("appChannel")
    private String appChannel;
    /**
     * A primitive int, so a game id that was never set is still sent, as 0, instead of being
     * omitted like the unset strings.
     */
    @SerializedName("gameId")
    private int gameId;
    @SerializedName("loginChannel")
    private String loginChannel;
    @SerializedName("loginMethod")
    private String loginMethod;
    @SerializedName("platform")
    private String platform;
    @SerializedName("sdkVersion")
    private String sdkVersion;

    public String getDeviceId() {
        return deviceId;
    }

    public String getDunToken() {
        return dunToken;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPassword() {
        return password;
    }

    public String getSdkUid() {
        return sdkUid;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getAppChannel() {
        return appChannel;
    }

    public int getGameId() {
        return gameId;
    }

    public String getLoginChannel() {
        return loginChannel;
    }

    public String getLoginMethod() {
        return loginMethod;
    }

    public String getPlatform() {
        return platform;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setAppChannel(String appChannel) {
        this.appChannel = appChannel;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDunToken(String dunToken) {
        this.dunToken = dunToken;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setLoginChannel(String loginChannel) {
        this.loginChannel = loginChannel;
    }

    public void setLoginMethod(String loginMethod) {
        this.loginMethod = loginMethod;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setSdkUid(String sdkUid) {
        this.sdkUid = sdkUid;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
