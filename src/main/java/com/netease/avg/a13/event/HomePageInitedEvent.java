/*
 * Carries one int type code, set by the constructor.
 */
package com.netease.avg.a13.event;

public class HomePageInitedEvent {
    public int mType = 0;//HomePageInitedEvent通知名字
    public HomePageInitedEvent(int type){
        this.mType = type;
    }
}
