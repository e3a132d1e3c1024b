/*
 * Bundles an int type, a boolean scroll flag and a float y, all set in the constructor.
 */
package com.netease.avg.a13.event;

public class ViewPagerScrollEvent {

    public int mType;

    public boolean mCanScroll;

    public float mY;

    public ViewPagerScrollEvent(int type, boolean canScroll, float y) {
        mType = type;
        mCanScroll = canScroll;
        mY = y;
    }
}
