/*
 * Holds a topic id behind a getter and setter, so it can be read or replaced after construction.
 */
package com.netease.avg.a13.event;

public class DeleteTopicEvent {

    public DeleteTopicEvent(int topicId){
        this.mTopicId = topicId;
    }

    private int mTopicId;

    public int getmTopicId() {
        return mTopicId;
    }

    public void setmTopicId(int mTopicId) {
        this.mTopicId = mTopicId;
    }
}
