/*
 * Empty marker type with no fields or constructor, so only its type carries meaning.
 */
package com.netease.avg.a13.event;

public class AvgSchemaEvent {
    //直接跳转到游戏或帖子，又返回修仙游戏时，需要去分发游戏卡、设置跳转游戏、帖子的返回flag
}
