/*
 * Pairs an id with an int favorite flag; both stay 0 when the no-argument constructor is used.
 */
package com.netease.avg.a13.event;

// 关注标签事件
public class FoucsThemeEvent {
    public int mId;
    public int mIsFavorite;

    public FoucsThemeEvent(int id, int isFavorite) {
        this.mId = id;
        this.mIsFavorite = isFavorite;
    }

    public FoucsThemeEvent() {

    }
}
