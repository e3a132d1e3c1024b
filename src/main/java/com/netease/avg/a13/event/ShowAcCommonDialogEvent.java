/*
 * A fieldless type, so an instance conveys only its class.
 */
package com.netease.avg.a13.event;

public class ShowAcCommonDialogEvent {

    public ShowAcCommonDialogEvent() {
    }
}
