/*
 * Pairs a game id with an int reservation flag; the constructor takes the game id first, the
 * reverse of the field order.
 */
package com.netease.avg.a13.event;

//游戏预约成功/取消预约成功,通知刷新
public class GameReserveEvent {
    public int mIsReserve;//0：取消预约，1：成功预约
    public int mGameId;
    public GameReserveEvent(int gameId, int isReserve){
        this.mGameId = gameId;
        this.mIsReserve = isReserve;
    }
}
