/*
 * Carries an int type, a long id and an int remove flag. Each is assigned directly from one of the
 * constructor's three arguments.
 */
package com.netease.avg.a13.event;

/**
 * desc   : 置顶和取消置顶的event
 */

public class TopChangeEvent {

    public int mType;

    public long mId;

    /**
     * 移除其他位置的置顶记录
     * 0-不移除 1-移除
     */
    public int mRemove;

    public TopChangeEvent(int type, long id, int remove) {
        mType = type;
        mId = id;
        mRemove = remove;
    }
}
