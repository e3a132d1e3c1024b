/*
 * Wraps a single int position assigned by its only constructor.
 */
package com.netease.avg.a13.event;

public class MyBoxToTopEvent {

    public int mPos;

    public MyBoxToTopEvent(int pos) {
        mPos = pos;
    }
}
