/*
 * Small request body holding a mobile number, password, SMS code and request id, each written by
 * Gson under its annotated key.
 */
package com.netease.a14.bean;

import com.google.gson.annotations.SerializedName;

public class ChannelBindNewPhoneParam {

    @SerializedName("mobile")
    private String mobile;
    @SerializedName("password")
    private String password;
    /**
     * Nothing here creates the requestId. The caller must set it, or it stays null and is left out
     * of default Gson output.
     */
    @SerializedName("requestId")
    private String requestId;
    @SerializedName("smsCode")
    private String smsCode;

    public String getMobile() {
        return mobile;
    }

    public String getPassword() {
        return password;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}
