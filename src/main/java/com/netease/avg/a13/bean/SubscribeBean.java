/*
 * Holds one "regid" string for Gson, with no nesting and no BaseBean parent.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class SubscribeBean {
    @SerializedName("regid")
    private String regid;

    public String getRegid() {
        return regid;
    }

    public void setRegid(String regid) {
        this.regid = regid;
    }
}
