/*
 * Carries one public boolean, fixed by the constructor argument at creation.
 */
package com.netease.avg.a13.event;

public class MyHeaderTitleShowEvent {

    public boolean mShow;

    public MyHeaderTitleShowEvent(boolean show) {
        mShow = show;
    }
}
