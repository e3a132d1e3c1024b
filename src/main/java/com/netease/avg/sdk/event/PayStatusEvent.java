/*
 * Event object carrying one boolean success flag.
 */
package com.netease.avg.sdk.event;

public class PayStatusEvent {
    public boolean success;

    public PayStatusEvent(boolean success) {
        this.success = success;
    }
}
