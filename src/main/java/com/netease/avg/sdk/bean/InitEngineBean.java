/*
 * Collects the values sent when the engine is initialised: app channel and version, device
 * identifiers, package name, game ids, and the integer flags playOnline and serverType, each bound
 * to a key by @SerializedName. Gson works on the fields, not on the accessors, so deviceIds,
 * fixedDeviceId and gameVersionId still take part in the JSON even though they have setters and no
 * getters. The int fields stay 0 and the strings null until set.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class InitEngineBean {

    @SerializedName("appChannel")
    private String     appChannel;
    @SerializedName("appVersion")
    private String     appVersion;
    @SerializedName("deviceId")
    private String     deviceId;
    @SerializedName("deviceIds")
    private String     deviceIds;
    @SerializedName("fixedDeviceId")
    private String     fixedDeviceId;
    /**
     * Written by setGameVersion, so the setter name differs from both this field and its JSON key.
     */
    @SerializedName("gameVersionId")
    private int        gameVersionId;
    @SerializedName("indieGameId")
    private int        indieGameId;
    @SerializedName("packageName")
    private String     packageName;
    /**
     * An int rather than a boolean, so the JSON carries a number here.
     */
    @SerializedName("playOnline")
    private int        playOnline;
    @SerializedName("serverType")
    private int        serverType;
    @SerializedName("uniqueCheckId")
    private String     uniqueCheckId;

    public String getAppChannel() {
        return appChannel;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getIndieGameId() {
        return indieGameId;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getPlayOnline() {
        return playOnline;
    }

    public int getServerType() {
        return serverType;
    }

    public String getUniqueCheckId() {
        return uniqueCheckId;
    }

    public void setAppChannel(String appChannel) {
        this.appChannel = appChannel;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceIds(String deviceIds) {
        this.deviceIds = deviceIds;
    }

    public void setFixedDeviceId(String fixedDeviceId) {
        this.fixedDeviceId = fixedDeviceId;
    }

    public void setGameVersion(int gameVersionId) {
        this.gameVersionId = gameVersionId;
    }

    public void setIndieGameId(int indieGameId) {
        this.indieGameId = indieGameId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPlayOnline(int playOnline) {
        this.playOnline = playOnline;
    }

    public void setServerType(int serverType) {
        this.serverType = serverType;
    }

    public void setUniqueCheckId(String uniqueCheckId) {
        this.uniqueCheckId = uniqueCheckId;
    }
}
