/*
 * Gson model of a server reply carrying an md5 string at the top level, beside the inherited
 * state.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class EngineMd5Bean extends BaseBean {
    @SerializedName("md5")
    private String md5;

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
