/*
 * Holds one public int position set through its constructor.
 */
package com.netease.avg.a13.event;

public class MyFirstLayerChangeEvent {

    public int mPos;

    public MyFirstLayerChangeEvent(int pos) {
        mPos = pos;
    }
}
