/*
 * A fieldless marker type that conveys only its class.
 */
package com.netease.avg.a13.event;

public class ShowOtherActivityDialogEvent {

    public ShowOtherActivityDialogEvent() {
    }
}
