/*
 * Carries one int under the JSON key "payMode"; it is 0 when never set and is written as 0 when
 * serialized.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class NovelReqPayModeBean {
    @SerializedName("payMode")
    private int payMode;

    public int getPayMode() {
        return payMode;
    }

    public void setPayMode(int payMode) {
        this.payMode = payMode;
    }
}
