/*
 * Carries one log entry: an integer error code, an info text and an integer notify value, bound to
 * JSON keys by @SerializedName; both ints read 0 when their keys are absent.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class OpenLogParam {

    @SerializedName("errorCode")
    private int errorCode;
    @SerializedName("info")
    private String info;
    @SerializedName("notify")
    private int notify;

    public int getErrorCode() {
        return errorCode;
    }

    public String getInfo() {
        return info;
    }

    public int getNotify() {
        return notify;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setNotify(int notify) {
        this.notify = notify;
    }
}
