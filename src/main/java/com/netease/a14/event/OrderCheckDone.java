/*
 * Holds one boolean, mOrderCheck, which is passed to the constructor and stored publicly.
 */
package com.netease.a14.event;

public class OrderCheckDone {

    public boolean mOrderCheck;

    public OrderCheckDone(boolean mOrderCheck) {
        this.mOrderCheck = mOrderCheck;
    }
}
