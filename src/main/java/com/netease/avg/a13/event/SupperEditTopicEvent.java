/*
 * Wraps a single int id given to its constructor.
 */
package com.netease.avg.a13.event;

public class SupperEditTopicEvent {

    public int mId;

    public SupperEditTopicEvent(int id) {
        mId = id;
    }
}
