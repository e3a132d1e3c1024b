/*
 * Event object carrying one int value, mCyb, fixed at construction.
 */
package com.netease.avg.sdk.event;

public class ChargeEvent {
    public int mCyb;

    public ChargeEvent(int cyb) {
        this.mCyb = cyb;
    }
}
