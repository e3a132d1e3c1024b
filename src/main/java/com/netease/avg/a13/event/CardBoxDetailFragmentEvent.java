/*
 * Field-less marker with an empty constructor; instances carry no data.
 */
package com.netease.avg.a13.event;

//取消卡包抽卡状态
public class CardBoxDetailFragmentEvent {
    public CardBoxDetailFragmentEvent(){

    }
}
