/*
 * Event object carrying a game id and an int duration given by the sender.
 */
package com.netease.avg.sdk.event;

public class GamePlayEdTimeEvent {
    public int mGameId;
    public int mTime;

    public GamePlayEdTimeEvent(int currentGameId, int duration) {
        this.mGameId = currentGameId;
        this.mTime = duration;
    }
}
