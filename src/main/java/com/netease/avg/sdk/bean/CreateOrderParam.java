/*
 * Request fields for creating an order, serialized under the lowercase and snake_case keys given
 * in the annotations. Ints default to 0 and strings to null, and Gson's default configuration
 * leaves null fields out. The fields are package-private, so code in the same package can set them
 * directly without going through the setters.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class CreateOrderParam {

    /**
     * aid : 0
     * roleid :
     * gameid :
     * hostid : 0
     * ext_info :
     * goodscount : 0
     * goodsid :
     * platform :
     * sdkuid :
     * sdk_version :
     * login_channel :
     * app_channel :
     * timestamp : 0
     * udid :
     * deviceid :
     */

    @SerializedName("aid")
    int aid;
    @SerializedName("roleid")
    String roleid;
    @SerializedName("gameid")
    String gameid;
    @SerializedName("hostid")
    int hostid;
    @SerializedName("ext_info")
    String ext_info;
    /**
     * goodscount is an int with the JSON key "goodscount", next to goodsid as a string.
     */
    @SerializedName("goodscount")
    int goodscount;
    @SerializedName("goodsid")
    String goodsid;
    @SerializedName("platform")
    String platform;
    @SerializedName("sdkuid")
    String sdkuid;
    /**
     * The snake_case keys sdk_version, login_channel, app_channel, pay_channel and ext_info are
     * matched by the field names and the getter and setter names.
     */
    @SerializedName("sdk_version")
    String sdk_version;
    @SerializedName("login_channel")
    String login_channel;
    @SerializedName("app_channel")
    String app_channel;
    /**
     * pay_channel is sent like the others but does not appear in the key list above.
     */
    @SerializedName("pay_channel")
    String pay_channel;
    /**
     * Declared int, so it holds at most 2147483647.
     */
    @SerializedName("timestamp")
    int timestamp;
    @SerializedName("udid")
    String udid;
    @SerializedName("deviceid")
    String deviceid;

    /**
     * The getters return the fields as stored and do not check them.
     */
    public int getAid() {
        return aid;
    }

    public String getApp_channel() {
        return app_channel;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public String getExt_info() {
        return ext_info;
    }

    public String getGameid() {
        return gameid;
    }

    public int getGoodscount() {
        return goodscount;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public int getHostid() {
        return hostid;
    }

    public String getLogin_channel() {
        return login_channel;
    }

    public String getPay_channel() {
        return pay_channel;
    }

    public String getPlatform() {
        return platform;
    }

    public String getRoleid() {
        return roleid;
    }

    public String getSdk_version() {
        return sdk_version;
    }

    public String getSdkuid() {
        return sdkuid;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public String getUdid() {
        return udid;
    }

    public void setAid(int aid) {
        this.aid = aid;
    }

    public void setApp_channel(String app_channel) {
        this.app_channel = app_channel;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setExt_info(String ext_info) {
        this.ext_info = ext_info;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    public void setGoodscount(int goodscount) {
        this.goodscount = goodscount;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public void setHostid(int hostid) {
        this.hostid = hostid;
    }

    public void setLogin_channel(String login_channel) {
        this.login_channel = login_channel;
    }

    public void setPay_channel(String pay_channel) {
        this.pay_channel = pay_channel;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public void setSdk_version(String sdk_version) {
        this.sdk_version = sdk_version;
    }

    public void setSdkuid(String sdkuid) {
        this.sdkuid = sdkuid;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }
}
