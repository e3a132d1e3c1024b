/*
 * A fieldless marker type with only a no-argument constructor.
 */
package com.netease.avg.a13.event;

public class TopicFocusEvent {

    public TopicFocusEvent() {
    }
}
