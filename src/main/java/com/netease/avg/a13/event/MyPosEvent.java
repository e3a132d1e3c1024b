/*
 * Wraps one public int position supplied to the constructor.
 */
package com.netease.avg.a13.event;

public class MyPosEvent {

    public int mPos;

    public MyPosEvent(int pos) {
        mPos = pos;
    }
}
