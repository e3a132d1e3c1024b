/*
 * Wraps one param string for Gson; with no getter, only reflection-based serialization reads it.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class FlutterMaterialCbBean {
    @SerializedName("param")
    private String param;

    public FlutterMaterialCbBean(String param) {
        this.param = param;
    }
}
