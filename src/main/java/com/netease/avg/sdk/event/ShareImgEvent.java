/*
 * Event object pairing an img string with the requestId it answers.
 */
package com.netease.avg.sdk.event;

public class ShareImgEvent {
    public String mImg;
    public String mRequestId;

    public ShareImgEvent(String img, String requestId) {
        this.mImg = img;
        this.mRequestId = requestId;
    }
}
