/*
 * Pairs a long id with an int status, both taken from the constructor.
 */
package com.netease.avg.a13.event;

public class TopicCollectionFocusEvent {

    public long mId;

    public int mStatus;

    public TopicCollectionFocusEvent(long id, int status) {
        mId = id;
        mStatus = status;
    }
}
