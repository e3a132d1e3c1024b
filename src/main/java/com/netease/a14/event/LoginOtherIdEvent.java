/*
 * Holds one boolean flag, mOther, which is fixed at construction but publicly writable.
 */
package com.netease.a14.event;

public class LoginOtherIdEvent {

    public boolean mOther;

    public LoginOtherIdEvent(boolean mOther) {
        this.mOther = mOther;
    }
}
