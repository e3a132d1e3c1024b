/*
 * Carries one int switch value, stored as given by the constructor.
 */
package com.netease.avg.a13.event;

//社区推荐分享CommunityFragment是否支持上下拉设置mOpen
public class CommunityRecommendationEvent {
    public int mOpen;//0关闭 1打开
    public CommunityRecommendationEvent(int open){
        this.mOpen = open;
    }
}
