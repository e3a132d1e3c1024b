/*
 * Holds one boolean flag passed to the constructor at creation.
 */
package com.netease.avg.a13.event;

/**
 * desc   : 显示首页弹窗的event
 */

public class ShowHomeTabEvent {

    public boolean show;

    public ShowHomeTabEvent(boolean show) {
        this.show = show;
    }
}
