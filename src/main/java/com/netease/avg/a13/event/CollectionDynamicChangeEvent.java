/*
 * Field-less marker with an empty constructor; the type itself is the signal.
 */
package com.netease.avg.a13.event;

//收藏帖子状态变更，动态页接收消息
public class CollectionDynamicChangeEvent {
    public CollectionDynamicChangeEvent(){

    }
}
