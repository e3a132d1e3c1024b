/*
 * Wraps a single int position given to the constructor.
 */
package com.netease.avg.a13.event;

public class RankFragmentPosEvent {

    public int mPos;

    public RankFragmentPosEvent(int pos) {
        mPos = pos;
    }
}
