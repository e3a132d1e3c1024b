/*
 * Holds one int type supplied when the instance is created.
 */
package com.netease.avg.a13.event;

/**
 * desc   : 关闭页面的event
 */

public class TeenClosePageEvent {

    public int mType;

    public TeenClosePageEvent(int type) {
        mType = type;
    }
}
