/*
 * Wraps one public int id set by the sole constructor.
 */
package com.netease.avg.a13.event;

public class TopicComentReplyAdd {

    public int id;

    public TopicComentReplyAdd(int id) {
        this.id = id;
    }
}
