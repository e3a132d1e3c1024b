/*
 * Empty marker type; instances carry no data beyond their type.
 */
package com.netease.avg.a13.event;

public class GameStatusChangeEvent {
    //消息中心点击游戏通知动态/公告/通知，游戏页面状态需要更改
}
