/*
 * Field-less marker; instances carry no data beyond their type.
 */
package com.netease.avg.a13.event;

public class DissErrorEvent {
    public DissErrorEvent(){

    }
}
