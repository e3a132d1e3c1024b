package com.netease.avg.a13.event;

//替换历史frgment
public class HistoryChangeEvent {
    //标签tab，游戏视频Fragment评论数量改变通知状态
    public HistoryChangeEvent(){

    }
}
