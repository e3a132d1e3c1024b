/*
 * Carries one int tab position, set by the constructor over its default 0.
 */
package com.netease.avg.a13.event;

/**
 * 按钮反馈js通知定位到游戏话题相关tab
 */
public class GoGameTopicPosEvent {
    public int mPos = 0;
    public GoGameTopicPosEvent(int pos){
        this.mPos = pos;
    }
}
