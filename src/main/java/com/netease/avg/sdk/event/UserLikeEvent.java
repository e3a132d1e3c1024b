package com.netease.avg.sdk.event;

/**
 * Posted when the user likes or unlikes a game. mType tells the source page (2 is the game page),
 * mId the game, mIsLike the new state and mLikeCount the revised like count.
 */
public class UserLikeEvent {
    public int mType;
    public int mId;
    public boolean mIsLike;
    public int mLikeCount;

    public UserLikeEvent(int type, int id, boolean isLike, int likeCount) {
        this.mType = type;
        this.mId = id;
        this.mIsLike = isLike;
        this.mLikeCount = likeCount;
    }
}
