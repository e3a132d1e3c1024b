/*
 * Pairs an int type with a String info, both set by the constructor.
 */
package com.netease.avg.a13.event;

public class ShowHuaweiActivityEvent {

    public int mType;

    public String mInfo;

    public ShowHuaweiActivityEvent(int type, String info) {
        mType = type;
        mInfo = info;
    }
}
