/*
 * Wraps one int id passed to the sole constructor.
 */
package com.netease.avg.a13.event;

public class RemoveTopicEvent {

    public int mId;

    public RemoveTopicEvent(int id) {
        mId = id;
    }
}
