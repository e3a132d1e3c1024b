/*
 * Gson model of a JSON object with one int, isExit, which is 0 when the key is missing.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class LeftSlideBackBean {
    @SerializedName("isExit")
    private int isExit;

    public int getIsExit() {
        return isExit;
    }

    public void setIsExit(int isExit) {
        this.isExit = isExit;
    }
}
