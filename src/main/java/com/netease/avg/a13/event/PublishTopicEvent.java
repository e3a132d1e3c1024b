package com.netease.avg.a13.event;

public class PublishTopicEvent {

    /**
     * Defaults to an empty string, so the int and no-argument forms leave a non-null game id.
     */
    public String mGameId = "";

    public int mId;

    /**
     * Stores gameId as passed, so a null argument replaces the empty-string default; mId stays 0.
     */
    public PublishTopicEvent(String gameId) {
        mGameId = gameId;
    }

    /**
     * Leaves mGameId as the empty string.
     */
    public PublishTopicEvent(int id) {
        mId = id;
    }

    /**
     * Uses -1006 instead of 0 for mId; an int-constructor call with -1006 produces an identical
     * event.
     */
    public PublishTopicEvent() {
        mId = -1006;
    }

    /**
     * The id of the topic just published, read by subscribers as mId.
     */
    public void setTopicId(int topicId) {
        mId = topicId;
    }
}
