/*
 * Gson model of a JSON object with a data string and an int status, which defaults to 0 when
 * absent.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class SaveArchiveBean {
    @SerializedName("data")
    private String data;
    @SerializedName("status")
    private int status;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
