/*
 * Field-less marker; instances carry no data, so receivers can react to the type alone.
 */
package com.netease.avg.a13.event;

//正在拆卡
public class DismantlingEvent {

    public DismantlingEvent(){

    }
}
