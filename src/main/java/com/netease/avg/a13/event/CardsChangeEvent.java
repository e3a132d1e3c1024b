/*
 * Carries a type code and a card count; neither constructor sets mOwnCardNum, so a sender assigns
 * it directly.
 */
package com.netease.avg.a13.event;

//修仙游戏，游戏卡包卡片个数有变化
public class CardsChangeEvent {
    public int mType = 0;//0:卡包界面获取到卡包详情  1：卡包界面抽了游戏卡卡片
    public int mOwnCardNum = 0;//卡片个数
    public CardsChangeEvent(){

    }
    public CardsChangeEvent(int type){
        this.mType = type;
    }
}
