/*
 * Unlike most responses, "data" here is a plain string rather than an object, and it is null when
 * absent.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class AiChatAskBean extends BaseBean {
    @SerializedName("data")
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
