/*
 * Read-only snapshot of an item's id, like count and liked flag: private fields set once by the
 * constructor and exposed only through getters, with no setters.
 */
package com.netease.avg.a13.event;

public class LikeNumChangeEvent {
    private int id;
    private int likeNum;
    private boolean isLike;

    public LikeNumChangeEvent(int id, int likeNum, boolean isLike) {
        this.id = id;
        this.likeNum = likeNum;
        this.isLike = isLike;
    }

    public int getId() {
        return id;
    }

    public boolean getIsLike() {
        return isLike;
    }

    public int getLikeNum() {
        return likeNum;
    }
}
