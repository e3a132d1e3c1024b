/*
 * Holds either a browse flag or a status code, depending on which constructor built it; the field
 * that constructor skips keeps its Java default of false or 0.
 */
package com.netease.avg.a13.event;

// 社区是否已经浏览了精选tab下面的帖子
public class AddDynamicsAnimationEvent {
    private boolean hasBrowse;
    private int status;

    public AddDynamicsAnimationEvent(boolean hasBrowse) {
        this.hasBrowse = hasBrowse;
    }

    public AddDynamicsAnimationEvent(int status) {
        this.status = status;
    }

    public boolean getHasBrowse() {
        return hasBrowse;
    }

    public int getStatus() {
        return status;
    }
}
