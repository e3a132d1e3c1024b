/*
 * Carries a game id as a long, set by the constructor over its default 0.
 */
package com.netease.avg.a13.event;

//下载出错修改状态
public class DownloadErrorEvent {
    public long mGameId = 0;
    public DownloadErrorEvent(long gameId){
        this.mGameId = gameId;
    }
}
