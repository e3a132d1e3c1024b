/*
 * Holds one int, mType, which is set by the constructor and stays publicly writable.
 */
package com.netease.a14.event;

public class BindPhoneSuccessEvent {

    public int mType;

    public BindPhoneSuccessEvent(int mType) {
        this.mType = mType;
    }
}
