/*
 * Empty marker type with no fields or constructor, so only its type carries meaning.
 */
package com.netease.avg.a13.event;

public class KillAppEvent {
    //关闭修仙游戏
}
