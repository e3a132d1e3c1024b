package com.netease.avg.a13.event;

public class AddCommentEvent {
    public Object arg2;
    public int topicId;
    public int gameId;

    public AddCommentEvent(int gameId, int topicId, Object arg2) {
        this.gameId = gameId;
        this.topicId = topicId;
        this.arg2 = arg2;
    }
}
