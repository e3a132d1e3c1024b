/*
 * Event with no constructor; mRequestId stays null and mResult 0 until a sender sets them.
 */
package com.netease.avg.sdk.event;

public class ShowVideoAdsResultEvent {
    public String mRequestId;
    public int mResult;
}
