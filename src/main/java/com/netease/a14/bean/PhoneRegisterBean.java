package com.netease.a14.bean;

import com.google.gson.annotations.SerializedName;

public class PhoneRegisterBean {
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

    public void setId(int id) {
        this.id = id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}
