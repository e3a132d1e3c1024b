/*
 * Carries one float scroll position, set by the constructor.
 */
package com.netease.avg.a13.event;

//首页下滑
public class HomePageScrollEvent {
    public float mPos;
    public HomePageScrollEvent(float pos){
        this.mPos = pos;
    }
}
