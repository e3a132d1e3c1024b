/*
 * Field-less marker with an empty no-argument constructor; the type itself is the signal.
 */
package com.netease.avg.a13.event;

//获取首页更多礼包消息
public class GetMoreBoxEvent {
    public GetMoreBoxEvent(){

    }
}
