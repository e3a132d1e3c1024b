/*
 * Field-less marker with an empty constructor; the type itself is the signal.
 */
package com.netease.avg.a13.event;

//余额兑换成代金券成功，通知刷新
public class DuihuanEvent {
    public DuihuanEvent(){

    }
}
