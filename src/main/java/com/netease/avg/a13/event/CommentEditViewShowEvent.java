/*
 * Carries a show flag and a source type; the one-argument constructor leaves mType at 0, the
 * game-detail comment case.
 */
package com.netease.avg.a13.event;

public class CommentEditViewShowEvent {
    public boolean mShow = false;
    public int mType = 0;//0：游戏详情页游戏评论，1：动态详情游戏/配音游戏评论等，2：主题详情精选评论
    public CommentEditViewShowEvent(boolean show){
        this.mShow = show;
    }

    public CommentEditViewShowEvent(int type, boolean show){
        this.mShow = show;
        this.mType = type;
    }
}
