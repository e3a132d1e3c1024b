/*
 * Carries one int position index, set by the only constructor.
 */
package com.netease.avg.a13.event;

//分钟游戏点击返回直接返回到下载页面，不需要回到游戏库/离线精选
public class ChangeToPosEvent {
    public int pos;
    public ChangeToPosEvent(int pos){
        this.pos = pos;
    }
}
