/*
 * Event object carrying a requestId, an int type and a tip string.
 */
package com.netease.avg.sdk.event;

public class ShowYouthDialogEvent {
    public String mRequestId;
    public String mTip;
    public int mType;

    public ShowYouthDialogEvent(String requestId, int type, String tip) {
        this.mRequestId = requestId;
        this.mType = type;
        this.mTip = tip;
    }
}
