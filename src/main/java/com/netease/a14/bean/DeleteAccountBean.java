/*
 * Request body for an account deletion call. It holds the SDK uid and session, a delete token, a
 * delNow value and the OS name. It also carries sign-in values: password, code, access token, QQ
 * and Weibo ids, and dunToken and validate strings. Gson writes each field under its annotated
 * key.
 */
package com.netease.a14.bean;

import com.google.gson.annotations.SerializedName;

public class DeleteAccountBean {

    @SerializedName("accessToken")
    private String accessToken;
    @SerializedName("code")
    private String code;
    /**
     * A boxed Integer whose setter takes an int. Until setDelNow is called it stays null and is
     * left out of default Gson output. Once set, even to 0, it is always sent, and the setter
     * cannot return it to null.
     */
    @SerializedName("delNow")
    private Integer delNow;
    /**
     * deleteToken, like delNow, has a setter but no getter; Gson reads the field directly.
     */
    @SerializedName("deleteToken")
    private String deleteToken;
    @SerializedName("dunToken")
    private String dunToken;
    @SerializedName("osName")
    private String osName;
    @SerializedName("password")
    private String password;
    @SerializedName("qqOpenid")
    private String qqOpenid;
    @SerializedName("sdkSessionId")
    private String sdkSessionId;
    /**
     * An int here, while BandPhoneParam and ChannelLoginBean hold sdkUid as a String. So this key
     * goes out as a JSON number, 0 if never set.
     */
    @SerializedName("sdkUid")
    private int sdkUid;
    @SerializedName("validate")
    private String validate;
    @SerializedName("weiboUid")
    private String weiboUid;

    public String getAccessToken() {
        return accessToken;
    }

    public String getCode() {
        return code;
    }

    public String getDunToken() {
        return dunToken;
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

    public String getSdkSessionId() {
        return sdkSessionId;
    }

    public int getSdkUid() {
        return sdkUid;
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

    public void setCode(String code) {
        this.code = code;
    }

    public void setDelNow(int delNow) {
        this.delNow = delNow;
    }

    public void setDeleteToken(String deleteToken) {
        this.deleteToken = deleteToken;
    }

    public void setDunToken(String dunToken) {
        this.dunToken = dunToken;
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

    public void setSdkSessionId(String sdkSessionId) {
        this.sdkSessionId = sdkSessionId;
    }

    public void setSdkUid(int sdkUid) {
        this.sdkUid = sdkUid;
    }

    public void setValidate(String validate) {
        this.validate = validate;
    }

    public void setWeiboUid(String weiboUid) {
        this.weiboUid = weiboUid;
    }
}
