/*
 * Holds one int id taken from the constructor's topicId parameter.
 */
package com.netease.avg.a13.event;

public class TopicLikeEvent {

    public int id;

    public TopicLikeEvent(int topicId) {
        id = topicId;
    }
}
