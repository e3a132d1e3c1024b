package com.netease.avg.a13.event;

//点击修仙游戏首页“更多”游戏卡包
public class GetMoreCardBoxEvent {
}
