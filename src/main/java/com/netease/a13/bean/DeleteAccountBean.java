/*
 * Request body for deleting an account, serialized by Gson through its annotated keys. It
 * identifies the account by an SDK session id and a numeric uid. It also carries optional proof
 * fields: a token, code, password, third-party ids and verification strings. A caller sets the
 * ones the account's sign-in method needs, and the class only stores them.
 */
package com.netease.a13.bean;

import com.google.gson.annotations.SerializedName;

public class DeleteAccountBean {

    @SerializedName("accessToken")
    private String accessToken;
    @SerializedName("code")
    private String code;
    @SerializedName("dunToken")
    private String dunToken;
    @SerializedName("sdkSessionId")
    private String sdkSessionId;
    /**
     * sdkUid is an int, so an unset uid is still sent as 0, while unset strings are omitted under
     * Gson's default settings.
     */
    @SerializedName("sdkUid")
    private int sdkUid;
    @SerializedName("validate")
    private String validate;
    /**
     * 密码校验
     */
    @SerializedName("password")
    private String password;
    /**
     * weiboUid and qqOpenid use the same keys as in the bind and login requests.
     */
    @SerializedName("weiboUid")
    private String weiboUid;

    @SerializedName("qqOpenid")
    private String qqOpenid;

    @SerializedName("osName")
    private String osName;

    public String getAccessToken() {
        return accessToken;
    }

    public String getCode() {
        return code;
    }

    public String getDunToken() {
        return dunToken;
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

    public String getPassword() {
        return password;
    }

    public String getWeiboUid() {
        return weiboUid;
    }

    public String getQqOpenid() {
        return qqOpenid;
    }

    public String getOsName() {
        return osName;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDunToken(String dunToken) {
        this.dunToken = dunToken;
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

    public void setPassword(String password) {
        this.password = password;
    }

    public void setWeiboUid(String weiboUid) {
        this.weiboUid = weiboUid;
    }

    public void setQqOpenid(String qqOpenid) {
        this.qqOpenid = qqOpenid;
    }

    public void setOsName(String osName) {
        this.osName = osName;
    }
}
