/*
 * Holds login request fields for a JSON mapping through Gson: the same set as LoginA13Par1 without
 * the gameId key. Every field is a String, so any field a caller leaves unset stays null. The
 * @SerializedName values equal the field names, which keeps the JSON keys stable across Java
 * renames.
 */
package com.netease.a14.bean;

import com.google.gson.annotations.SerializedName;

/**
 * No field is primitive, so an instance made with the implicit no-argument constructor has no
 * value in any field until a setter runs or Gson fills it.
 */
public class LoginA13ParamNew {

    @SerializedName("appChannel")
    private String appChannel;
    @SerializedName("loginMethod")
    private String loginMethod;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("password")
    private String password;
    @SerializedName("qqOpenid")
    private String qqOpenid;
    @SerializedName("accessToken")
    private String accessToken;
    @SerializedName("weiboUid")
    private String weiboUid;
    @SerializedName("validate")
    private String validate;
    @SerializedName("dunToken")
    private String dunToken;
    @SerializedName("redirectUrl")
    private String redirectUrl;
    @SerializedName("osName")
    private String osName;
    @SerializedName("ursId")
    private String ursId;
    @SerializedName("ursKey")
    private String ursKey;
    @SerializedName("ursToken")
    private String ursToken;
    @SerializedName("code")
    private String code;
    /**
     * Gson fills and reads this field by reflection. The value passed to setIpdata is therefore
     * carried in the JSON under "ipdata", even though no Java code here can read it back.
     */
    @SerializedName("ipdata")
    private String ipdata;

    public String getAccessToken() {
        return accessToken;
    }

    public String getAppChannel() {
        return appChannel;
    }

    public String getCode() {
        return code;
    }

    public String getDunToken() {
        return dunToken;
    }

    public String getLoginMethod() {
        return loginMethod;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOsName() {
        return osName;
    }

    public String getPassword() {
        return password;
    }

    public String getQqOpenid() {
        return qqOpenid;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getUrsId() {
        return ursId;
    }

    public String getUrsKey() {
        return ursKey;
    }

    public String getUrsToken() {
        return ursToken;
    }

    public String getValidate() {
        return validate;
    }

    public String getWeiboUid() {
        return weiboUid;
    }

    /**
     * No setter in this class checks its argument: an empty string, null or repeated call simply
     * overwrites the field, and the last value set is the one that gets mapped.
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAppChannel(String appChannel) {
        this.appChannel = appChannel;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDunToken(String dunToken) {
        this.dunToken = dunToken;
    }

    public void setIpdata(String ipdata) {
        this.ipdata = ipdata;
    }

    public void setLoginMethod(String loginMethod) {
        this.loginMethod = loginMethod;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOsName(String osName) {
        this.osName = osName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setQqOpenid(String qqOpenid) {
        this.qqOpenid = qqOpenid;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setUrsId(String ursId) {
        this.ursId = ursId;
    }

    public void setUrsKey(String ursKey) {
        this.ursKey = ursKey;
    }

    public void setUrsToken(String ursToken) {
        this.ursToken = ursToken;
    }

    public void setValidate(String validate) {
        this.validate = validate;
    }

    public void setWeiboUid(String weiboUid) {
        this.weiboUid = weiboUid;
    }
}
