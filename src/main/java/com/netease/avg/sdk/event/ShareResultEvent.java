/*
 * Event object pairing a requestId with an int result.
 */
package com.netease.avg.sdk.event;

public class ShareResultEvent {
    public String mRequestId;
    public int mResult;

    public ShareResultEvent(String requestId, int result) {
        this.mRequestId = requestId;
        this.mResult = result;
    }
}
