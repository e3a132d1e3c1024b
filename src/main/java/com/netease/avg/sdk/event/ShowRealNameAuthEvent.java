/*
 * Event object pairing a requestId with an int type.
 */
package com.netease.avg.sdk.event;

public class ShowRealNameAuthEvent {
    public String mRequestId;
    public int mType;

    public ShowRealNameAuthEvent(String requestId, int type) {
        this.mRequestId = requestId;
        this.mType = type;
    }
}
