/*
 * A stateless marker type whose only content is its class.
 */
package com.netease.avg.a13.event;

public class VoiceLineNotifyEvent {

    public VoiceLineNotifyEvent() {
    }
}
