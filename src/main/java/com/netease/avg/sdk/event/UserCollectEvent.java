package com.netease.avg.sdk.event;

public class UserCollectEvent {
    public int revisedFavoriteCount;
    public int mFavoriteCount;
    public boolean mIsFavorite;
    public int mType;

    public UserCollectEvent(int favoriteCount, int id, boolean collect, int revisedFavoriteCount) {
        this.mFavoriteCount = favoriteCount;
        this.mType = id;
        this.mIsFavorite = collect;
        this.revisedFavoriteCount = revisedFavoriteCount;
    }
}
