/*
 * Request body for a channel login. It holds device and SDK identity, app and login channel, login
 * method, platform, session, game id, an ipdata string, a raw sauthJson string and a skipBinding
 * number. Gson serializes each field under its annotated key.
 */
package com.netease.a14.bean;

import com.google.gson.annotations.SerializedName;

public class ChannelLoginBean {

    @SerializedName("appChannel")
    private String appChannel;
    @SerializedName("deviceId")
    private String deviceId;
    /**
     * Primitive int, so an unset game id is sent as 0.
     */
    @SerializedName("gameId")
    private int gameId;
    /**
     * ipdata and sauthJson have setters but no getters; Gson reads fields directly, so both are
     * still written to the JSON.
     */
    @SerializedName("ipdata")
    private String ipdata;
    @SerializedName("loginChannel")
    private String loginChannel;
    @SerializedName("loginMethod")
    private String loginMethod;
    @SerializedName("platform")
    private String platform;
    /**
     * Held as text, so a JSON document stored here is embedded as an escaped string value, not
     * merged in as a nested object.
     */
    @SerializedName("sauthJson")
    private String sauthJson;
    @SerializedName("sdkUid")
    private String sdkUid;
    @SerializedName("sdkVersion")
    private String sdkVersion;
    @SerializedName("sessionId")
    private String sessionId;
    /**
     * An int rather than a boolean, so the request carries a number; left unset it goes out as 0.
     */
    @SerializedName("skipBinding")
    private int skipBinding;

    public String getAppChannel() {
        return appChannel;
    }

    public String getDeviceId() {
        return deviceId;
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

    public String getSdkUid() {
        return sdkUid;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getSkipBinding() {
        return skipBinding;
    }

    public void setAppChannel(String appChannel) {
        this.appChannel = appChannel;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setIpdata(String ipdata) {
        this.ipdata = ipdata;
    }

    public void setLoginChannel(String loginChannel) {
        this.loginChannel = loginChannel;
    }

    public void setLoginMethod(String loginMethod) {
        this.loginMethod = loginMethod;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setSauthJson(String sauthJson) {
        this.sauthJson = sauthJson;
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

    public void setSkipBinding(int skipBinding) {
        this.skipBinding = skipBinding;
    }
}
