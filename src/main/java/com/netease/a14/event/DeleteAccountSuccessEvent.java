/*
 * Holds one int, mType, which is set at construction and stays publicly writable.
 */
package com.netease.a14.event;

public class DeleteAccountSuccessEvent {
    public int  mType;

    public DeleteAccountSuccessEvent(int mType) {
        this.mType = mType;
    }
}
