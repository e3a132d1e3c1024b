/*
 * Holds app, device and game identifiers that Gson turns into or reads from JSON, with each
 * field's JSON key fixed by its @SerializedName annotation. Callers fill it through setters. Gson
 * reads the private fields by reflection, so a field is written to JSON whether or not it has a
 * getter. Screen sizes, game ids, network and server type are ints; the channel, version, package
 * and device ids are strings.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class EngienAppInfoBean {

    @SerializedName("appChannel")
    private String appChannel;
    @SerializedName("appVersion")
    private String appVersion;
    @SerializedName("deviceHeight")
    private int deviceHeight;
    @SerializedName("deviceId")
    private String deviceId;
    /**
     * This field has a setter but no getter, so its value can be read back only from the JSON that
     * Gson writes under the deviceIds key.
     */
    @SerializedName("deviceIds")
    private String deviceIds;
    @SerializedName("deviceWidth")
    private int deviceWidth;
    /**
     * Like deviceIds, this field can only be set; its value shows up only in the serialized JSON.
     */
    @SerializedName("fixedDeviceId")
    private String fixedDeviceId;
    /**
     * Only setGameVersion writes this field, and there is no getter for it.
     */
    @SerializedName("gameVersionId")
    private int gameVersionId;
    @SerializedName("indieGameId")
    private int indieGameId;
    @SerializedName("network")
    private int network;
    @SerializedName("packageName")
    private String packageName;
    @SerializedName("playOnline")
    private int playOnline;
    @SerializedName("serverType")
    private int serverType;
    @SerializedName("uniqueCheckId")
    private String uniqueCheckId;

    public String getAppChannel() {
        return appChannel;
    }

    public void setAppChannel(String appChannel) {
        this.appChannel = appChannel;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public int getDeviceHeight() {
        return deviceHeight;
    }

    public void setDeviceHeight(int deviceHeight) {
        this.deviceHeight = deviceHeight;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceIds(String deviceIds) {
        this.deviceIds = deviceIds;
    }

    public int getDeviceWidth() {
        return deviceWidth;
    }

    public void setDeviceWidth(int deviceWidth) {
        this.deviceWidth = deviceWidth;
    }

    public void setFixedDeviceId(String fixedDeviceId) {
        this.fixedDeviceId = fixedDeviceId;
    }

    public void setGameVersion(int gameVersionId) {
        this.gameVersionId = gameVersionId;
    }

    public int getIndieGameId() {
        return indieGameId;
    }

    public void setIndieGameId(int indieGameId) {
        this.indieGameId = indieGameId;
    }

    public int getNetwork() {
        return network;
    }

    public void setNetwork(int network) {
        this.network = network;
    }

    /**
     * The getPackageX/setPackageX pair reads and writes packageName. The JSON key comes from the
     * field annotation, so renaming these methods does not change the packageName key.
     */
    public String getPackageX() {
        return packageName;
    }

    public void setPackageX(String packageX) {
        this.packageName = packageX;
    }

    public int getPlayOnline() {
        return playOnline;
    }

    public void setPlayOnline(int playOnline) {
        this.playOnline = playOnline;
    }

    public int getServerType() {
        return serverType;
    }

    public void setServerType(int serverType) {
        this.serverType = serverType;
    }

    public String getUniqueCheckId() {
        return uniqueCheckId;
    }

    public void setUniqueCheckId(String uniqueCheckId) {
        this.uniqueCheckId = uniqueCheckId;
    }
}
