/*
 * Carries one int count, set by the constructor over its default 0.
 */
package com.netease.avg.a13.event;

//游戏版本切换消息
public class CacheGameVersionChangeEvent {
    public int mNum = 0;
    public CacheGameVersionChangeEvent(int num){
        this.mNum = num;
    }
}
