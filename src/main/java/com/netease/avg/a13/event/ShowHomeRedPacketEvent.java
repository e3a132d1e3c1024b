package com.netease.avg.a13.event;

/**
 * Tells the home page whether to show the red-packet entry; the splash screen posts false.
 */
public class ShowHomeRedPacketEvent {
    public boolean mShow;

    public ShowHomeRedPacketEvent(boolean show) {
        this.mShow = show;
    }
}
