package com.netease.avg.a13.event;

public class TopicCommentLikeEvent {

    public int id;

    /**
     * The parameter is named topicId but is kept in the field id.
     */
    public TopicCommentLikeEvent(int topicId) {
        id = topicId;
    }
}
