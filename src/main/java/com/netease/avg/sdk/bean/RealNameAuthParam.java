/*
 * Carries a full name, a certificate number and a session id as a Gson-mapped object with getters
 * and setters. sessionId is a primitive int, so it is written as 0 when never set, while the
 * string fields may be null.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class RealNameAuthParam {

    @SerializedName("certNum")
    private String certNum;
    @SerializedName("fullName")
    private String fullName;
    @SerializedName("sessionId")
    private int sessionId;

    public String getCertNum() {
        return certNum;
    }

    public String getFullName() {
        return fullName;
    }

    public int getSessionId() {
        return sessionId;
    }

    public void setCertNum(String certNum) {
        this.certNum = certNum;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }
}
