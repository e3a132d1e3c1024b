package com.netease.avg.a13.event;

public class TopicCommentLikeEvent {

    public int id;

    /**
     * The parameter is named commentId but is kept in the field id.
     */
    public TopicCommentLikeEvent(int commentId) {
        id = commentId;
    }
}
