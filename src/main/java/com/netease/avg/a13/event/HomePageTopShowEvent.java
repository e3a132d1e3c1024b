/*
 * Carries one boolean show flag, set by the constructor over its default false.
 */
package com.netease.avg.a13.event;

public class HomePageTopShowEvent {
    public boolean mShow = false;
    public HomePageTopShowEvent(boolean show){
        this.mShow = show;
    }
}
