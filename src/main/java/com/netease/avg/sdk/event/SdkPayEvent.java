/*
 * Event with no constructor; mStatus stays false until a sender sets it.
 */
package com.netease.avg.sdk.event;

public class SdkPayEvent {
    public boolean mStatus;
}
