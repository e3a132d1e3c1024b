/*
 * Field-less marker; instances carry no data, so receivers can react to the type alone.
 */
package com.netease.avg.a13.event;

//放弃编辑话题
public class GiveUpTopicEditEvent {
    public GiveUpTopicEditEvent(){

    }
}
