/*
 * A fieldless marker whose only content is its class identity.
 */
package com.netease.avg.a13.event;

public class ShareEvent {
    public ShareEvent() {
    }
}
