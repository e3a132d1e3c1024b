package com.netease.avg.sdk.event;

/**
 * Posted when the user adds or removes a game from favourites. mType tells the source page (2 is
 * the game page), mId the game, mIsFavorite the new state and mFavoriteCount the revised count.
 */
public class UserCollectEvent {
    public int mType;
    public int mId;
    public boolean mIsFavorite;
    public int mFavoriteCount;

    public UserCollectEvent(int type, int id, boolean isFavorite, int favoriteCount) {
        this.mType = type;
        this.mId = id;
        this.mIsFavorite = isFavorite;
        this.mFavoriteCount = favoriteCount;
    }
}
