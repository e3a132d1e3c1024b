/*
 * A stateless marker whose instances are indistinguishable from one another.
 */
package com.netease.avg.a13.event;

public class ShowAdsActivityDialogEvent {

    public ShowAdsActivityDialogEvent() {
    }
}
