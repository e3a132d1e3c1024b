/*
 * Bundles an id, an int essential flag and the game id, all set together by the single
 * constructor.
 */
package com.netease.avg.a13.event;

public class AddGameEssentialEvent {
    public int mId;
    public int mIsEssential;
    public int mGameId;
    public AddGameEssentialEvent(int id, int isEssential, int gameId){
        this.mId = id;
        this.mIsEssential = isEssential;
        this.mGameId = gameId;
    }

}
