/*
 * Pairs an int type with an int topic id, both assigned by the constructor.
 */
package com.netease.avg.a13.event;

public class PreTopicEvent {

    public int mType;

    public int mTopicId;

    public PreTopicEvent(int type, int topicId) {
        mType = type;
        mTopicId = topicId;
    }
}
