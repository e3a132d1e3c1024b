/*
 * Carries a string id, an int index and a msg string, which Gson maps from the same-named JSON
 * keys. The class stores them as plain state and does not check or relate them.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class AiMsgTrainBean {

    @SerializedName("id")
    private String id;
    @SerializedName("index")
    private int index;
    @SerializedName("msg")
    private String msg;

    public String getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public String getMsg() {
        return msg;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
