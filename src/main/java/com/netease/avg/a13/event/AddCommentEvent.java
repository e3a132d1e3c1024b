package com.netease.avg.a13.event;

/**
 * Posted after a game comment is submitted from the add-comment page. content may be null.
 */
public class AddCommentEvent {
    public int mGameId;
    public int mTopicId;
    public String mContent;

    public AddCommentEvent(int gameId, int topicId, String content) {
        this.mGameId = gameId;
        this.mTopicId = topicId;
        this.mContent = content;
    }
}
