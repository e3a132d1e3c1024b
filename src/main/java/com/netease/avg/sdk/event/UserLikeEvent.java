package com.netease.avg.sdk.event;

public class UserLikeEvent {
    public int revisedLikeCount;
    public boolean mIsLike;
    public int mLikeCount;
    public int mType;

    public UserLikeEvent(int likeCount, int id, boolean isLike, int revisedLikeCount) {
        this.mLikeCount = likeCount;
        this.mType = id;
        this.mIsLike = isLike;
        this.revisedLikeCount = revisedLikeCount;
    }
}
