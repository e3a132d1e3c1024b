/*
 * Carries no data, and its class identity is the whole payload.
 */
package com.netease.avg.a13.event;

public class ShowActivityEvent {

    public ShowActivityEvent() {
    }
}
