/*
 * Wraps a single int position passed to the sole constructor.
 */
package com.netease.avg.a13.event;

public class MyBoxVisiablePosEvent {

    public int mPos;

    public MyBoxVisiablePosEvent(int pos) {
        mPos = pos;
    }
}
