/*
 * Empty marker type with no fields or constructor, so only its type carries meaning.
 */
package com.netease.avg.a13.event;

public class ChangeCardConfigEvent {
    //修仙游戏，游戏卡首批抽卡结束后分发游戏卡
}
