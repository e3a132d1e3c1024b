/*
 * Carries a game id, a type code and the loaded game box data, all set by the single constructor,
 * with the data bean stored as passed rather than copied.
 */
package com.netease.avg.a13.event;

import com.netease.avg.a13.bean.GameBoxBean;

//游戏详情、游戏话题、话题主页加载数据成功、专区Fragment获取数据成功，直播
public class GameDetailDataEvent {
    public int mGameId = 0;
    public int mType = 0;
    public GameBoxBean.DataBean mGameBoxBean ;

    public GameDetailDataEvent(int gameId, int type, GameBoxBean.DataBean dataBean){
        this.mGameId = gameId;
        this.mType = type;
        this.mGameBoxBean = dataBean;
    }

}
