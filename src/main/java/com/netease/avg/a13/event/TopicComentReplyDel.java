/*
 * Holds a single public int id passed in at construction.
 */
package com.netease.avg.a13.event;

public class TopicComentReplyDel {

    public int id;

    public TopicComentReplyDel(int id) {
        this.id = id;
    }
}
