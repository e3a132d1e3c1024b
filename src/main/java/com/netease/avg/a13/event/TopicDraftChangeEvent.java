/*
 * Holds an int type, which the no-argument constructor leaves at zero.
 */
package com.netease.avg.a13.event;

public class TopicDraftChangeEvent {

    public int mType;

    public TopicDraftChangeEvent(int type) {
        mType = type;
    }

    public TopicDraftChangeEvent() {
    }
}
