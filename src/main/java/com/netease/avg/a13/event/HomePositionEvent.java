/*
 * Carries one int position, set by the constructor over its default 0.
 */
package com.netease.avg.a13.event;

/**
 * 首页顶部tab的定位，0,1,tab位置，2webview
 */
public class HomePositionEvent {
    public int pos = 0;
    public HomePositionEvent(int pos){
        this.pos = pos;
    }
}
