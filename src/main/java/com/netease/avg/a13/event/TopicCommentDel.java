/*
 * Wraps a public int id that the only constructor stores.
 */
package com.netease.avg.a13.event;

public class TopicCommentDel {

    public int id;

    public TopicCommentDel(int id) {
        this.id = id;
    }
}
