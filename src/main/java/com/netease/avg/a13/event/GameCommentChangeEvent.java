/*
 * Carries a type code, a game id and a top flag; the two-argument constructor leaves mIsTop at 0,
 * so only the three-argument form can mark a comment as pinned.
 */
package com.netease.avg.a13.event;

public class GameCommentChangeEvent {
    public int mType = 0;//0：发布、删除评论 1：用户操作了粉丝组
    public int mGameId = 0;
    public int mIsTop = 0;//是否是置顶
    public GameCommentChangeEvent(int type, int gameId){
        this.mType = type;
        this.mGameId = gameId;
    }

    public GameCommentChangeEvent(int type, int gameId, int isTop){
        this.mType = type;
        this.mGameId = gameId;
        this.mIsTop = isTop;
    }
}
