/*
 * Pairs an int id with an int num, both set at construction.
 */
package com.netease.avg.a13.event;

public class TopicCommentNumEvent {

    public int id;

    public int num;

    public TopicCommentNumEvent(int id, int num) {
        this.id = id;
        this.num = num;
    }
}
