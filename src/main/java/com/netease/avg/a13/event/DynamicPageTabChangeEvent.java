/*
 * Field-less marker; instances carry no data, so receivers can react to the type alone.
 */
package com.netease.avg.a13.event;

//动态页面tab变化
public class DynamicPageTabChangeEvent {
    public DynamicPageTabChangeEvent(){

    }
}
