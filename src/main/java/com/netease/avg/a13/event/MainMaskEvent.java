/*
 * Wraps one public int that comes from its only constructor, with no default.
 */
package com.netease.avg.a13.event;

public class MainMaskEvent {

    public int mShow;

    public MainMaskEvent(int show) {
        mShow = show;
    }
}
