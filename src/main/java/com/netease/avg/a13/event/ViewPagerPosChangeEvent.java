package com.netease.avg.a13.event;

/**
 * desc   : viewPager 的 当前位置发生未知变化
 */

public class ViewPagerPosChangeEvent {

    /**
     * No payload, so the reader is not told the new position.
     */
    public ViewPagerPosChangeEvent() {
    }
}
