package com.netease.avg.a13.event;

//修仙游戏，抽游戏卡逻辑处理完成
public class GetCardEvent {
}
