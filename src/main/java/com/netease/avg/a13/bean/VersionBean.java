/*
 * Holds the app channel, app version, client info and two device ids as strings, written to or
 * read from JSON under the annotated keys. Unlike the response beans, it does not extend BaseBean
 * and has no nested data object.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class VersionBean {

    @SerializedName("appChannel")
    private String appChannel;
    @SerializedName("appVersion")
    private String appVersion;
    @SerializedName("clientInfo")
    private String clientInfo;
    @SerializedName("deviceId")
    private String deviceId;
    /**
     * A separate key from deviceId; the two are set independently, and nothing here keeps them
     * equal.
     */
    @SerializedName("fixedDeviceId")
    private String fixedDeviceId;


    public String getAppChannel() {
        return appChannel;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getClientInfo() {
        return clientInfo;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setAppChannel(String appChannel) {
        this.appChannel = appChannel;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setClientInfo(String clientInfo) {
        this.clientInfo = clientInfo;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setFixedDeviceId(String fixedDeviceId) {
        this.fixedDeviceId = fixedDeviceId;
    }
}
