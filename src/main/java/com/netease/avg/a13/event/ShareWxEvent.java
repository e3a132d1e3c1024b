/*
 * Keeps a private int code set at construction, which getmCode reads and setmCode can later
 * overwrite.
 */
package com.netease.avg.a13.event;

public class ShareWxEvent {
    private int mCode;

    public ShareWxEvent(int code) {
        mCode = code;
    }

    public int getmCode() {
        return mCode;
    }

    public void setmCode(int code) {
        this.mCode = code;
    }
}
