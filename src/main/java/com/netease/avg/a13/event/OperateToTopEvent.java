/*
 * Bundles an int type, a long id and an int mIsTop value, all set in the constructor.
 */
package com.netease.avg.a13.event;

public class OperateToTopEvent {
    public int mType;
    public long mId;
    public int mIsTop;

    public OperateToTopEvent(int type, long id, int isTop) {
        mType = type;
        mId = id;
        mIsTop = isTop;
    }
}
