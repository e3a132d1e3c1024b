/*
 * Carries one int game id set by its single constructor.
 */
package com.netease.avg.a13.event;

public class OpenGameDetailEvent {

    public int mGameId;

    public OpenGameDetailEvent(int gameId) {
        mGameId = gameId;
    }
}
