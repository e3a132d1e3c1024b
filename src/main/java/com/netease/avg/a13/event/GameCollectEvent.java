/*
 * Empty marker type with no fields or constructor, so only its type carries meaning.
 */
package com.netease.avg.a13.event;

public class GameCollectEvent {
    //游戏编辑收藏列表，取消收藏返回通知
}
