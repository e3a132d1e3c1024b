/*
 * Plain Gson holder, not extending BaseBean, for a duration integer and a res string bound to
 * same-named keys; absent keys leave 0 and null.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class AudioInfoBean {

    @SerializedName("duration")
    private int duration;
    @SerializedName("res")
    private String res;

    public int getDuration() {
        return duration;
    }

    public String getRes() {
        return res;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setRes(String res) {
        this.res = res;
    }
}
