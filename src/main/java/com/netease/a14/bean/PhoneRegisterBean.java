/*
 * Request body that CheckNumFragment.changePhone builds for the change-mobile call. It holds the
 * account id and sessionId read from TextInfoUtil, the new mobile number, the SMS requestId and
 * smsCode, and the captcha validate string, each sent under its @SerializedName key.
 */
package com.netease.a14.bean;

import com.google.gson.annotations.SerializedName;

public class PhoneRegisterBean {
    /**
     * Stays 0 when changePhone cannot parse the stored id, and Gson still writes it.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("requestId")
    private String requestId;
    @SerializedName("sessionId")
    private String sessionId;
    @SerializedName("smsCode")
    private String smsCode;
    /**
     * Left null when no CaptchaManager exists, in which case Gson omits the key.
     */
    @SerializedName("validate")
    private String validate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public String getValidate() {
        return validate;
    }

    public void setValidate(String validate) {
        this.validate = validate;
    }
}
