/*
 * Field-less marker with an empty no-argument constructor; the type itself is the signal.
 */
package com.netease.avg.a13.event;

public class ChooseVideoEvent {
    public ChooseVideoEvent(){

    }

}
