/*
 * Extends BaseBean with an originalData string, kept as-is and not parsed further here; it stays
 * null when the JSON has no originalData key.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class FlutterResponseBean extends BaseBean {
    @SerializedName("originalData")
    private String originalData;

    public String getOriginalData() {
        return originalData;
    }

    public void setOriginalData(String originalData) {
        this.originalData = originalData;
    }
}
