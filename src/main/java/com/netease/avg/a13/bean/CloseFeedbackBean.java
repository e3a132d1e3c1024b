/*
 * Gson model with two JSON keys, closeReason and source; it stands alone rather than extending
 * BaseBean, and an unset closeReason is read or written as 0.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class CloseFeedbackBean {
    @SerializedName("closeReason")
    private int closeReason;
    @SerializedName("source")
    private String source;

    public int getCloseReason() {
        return closeReason;
    }

    public void setCloseReason(int closeReason) {
        this.closeReason = closeReason;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
