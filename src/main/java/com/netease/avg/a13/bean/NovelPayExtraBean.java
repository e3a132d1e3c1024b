/*
 * Pairs an int cid with an opt string; Gson maps them to and from the cid and opt keys, and an
 * absent cid reads as 0.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class NovelPayExtraBean {
    @SerializedName("cid")
    private int cid;
    @SerializedName("opt")
    private String opt;

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getOpt() {
        return opt;
    }

    public void setOpt(String opt) {
        this.opt = opt;
    }
}
