/*
 * Field-less marker with an empty no-argument constructor; the type itself is the signal.
 */
package com.netease.avg.a13.event;

//我的tab
public class ChangeToMyTabEvent {
    public ChangeToMyTabEvent() {

    }
}
