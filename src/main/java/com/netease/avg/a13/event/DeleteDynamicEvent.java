/*
 * Carries a game id held as a String and set by the single constructor.
 */
package com.netease.avg.a13.event;

//分享成功去删除个人动态/精选推荐/关注Allfragment
public class DeleteDynamicEvent {
    public String mGameId = "";
    public DeleteDynamicEvent(String gameId){
        this.mGameId = gameId;
    }
}
