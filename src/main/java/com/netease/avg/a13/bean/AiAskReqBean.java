/*
 * Request body with one "msg" string; by default Gson leaves out the key when msg is null.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class AiAskReqBean {
    @SerializedName("msg")
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
