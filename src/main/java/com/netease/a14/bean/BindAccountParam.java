/*
 * Request body for an account-binding call that carries values for several sign-in routes at once.
 * These are a mobile number with SMS code or password, a URS username and password, QQ and Weibo
 * identifiers, an access token, a code and verification values. A caller can fill just the group
 * that applies and leave the rest null. Gson writes each field under its annotated key.
 */
package com.netease.a14.bean;

import com.google.gson.annotations.SerializedName;

public class BindAccountParam {

    @SerializedName("accessToken")
    private String accessToken;
    /**
     * code and smsCode are separate keys, so setting one never fills the other.
     */
    @SerializedName("code")
    private String code;
    @SerializedName("mobile")
    private String mobile;
    /**
     * mobilePassword and password are also separate keys; which one a request needs depends on the
     * route the caller fills.
     */
    @SerializedName("mobilePassword")
    private String mobilePassword;
    @SerializedName("password")
    private String password;
    @SerializedName("qqOpenid")
    private String qqOpenid;
    @SerializedName("requestId")
    private String requestId;
    @SerializedName("sessionId")
    private String sessionId;
    @SerializedName("signupToken")
    private String signupToken;
    @SerializedName("smsCode")
    private String smsCode;
    /**
     * ursPassword and ursUsername form their own pair, independent of mobile and password above.
     */
    @SerializedName("ursPassword")
    private String ursPassword;
    @SerializedName("ursUsername")
    private String ursUsername;
    @SerializedName("validate")
    private String validate;
    @SerializedName("weiboUid")
    private String weiboUid;
    /**
     * id is a primitive int, so it is always written, as 0 when setId was never called, unlike the
     * String fields, which drop out when null.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("appChannel")
    private String appChannel;
    @SerializedName("dunToken")
    private String dunToken;
    /**
     * extraData is a plain String, so structured data must be turned into text by the caller
     * first. Gson then writes it as an escaped JSON string, for example "{\"a\":1}", not as a
     * nested object.
     */
    @SerializedName("extraData")
    private String extraData;
    @SerializedName("loginMethod")
    private String loginMethod;
    /**
     * osName and appChannel are plain strings with no fixed set of values in this class.
     */
    @SerializedName("osName")
    private String osName;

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

    public String getExtraData() {
        return extraData;
    }

    public int getId() {
        return id;
    }

    public String getLoginMethod() {
        return loginMethod;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMobilePassword() {
        return mobilePassword;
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

    public String getRequestId() {
        return requestId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getSignupToken() {
        return signupToken;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public String getUrsPassword() {
        return ursPassword;
    }

    public String getUrsUsername() {
        return ursUsername;
    }

    public String getValidate() {
        return validate;
    }

    public String getWeiboUid() {
        return weiboUid;
    }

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

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLoginMethod(String loginMethod) {
        this.loginMethod = loginMethod;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMobilePassword(String mobilePassword) {
        this.mobilePassword = mobilePassword;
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

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSignupToken(String signupToken) {
        this.signupToken = signupToken;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setUrsPassword(String ursPassword) {
        this.ursPassword = ursPassword;
    }

    public void setUrsUsername(String ursUsername) {
        this.ursUsername = ursUsername;
    }

    public void setValidate(String validate) {
        this.validate = validate;
    }

    public void setWeiboUid(String weiboUid) {
        this.weiboUid = weiboUid;
    }
}
