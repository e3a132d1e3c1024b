/*
 * Carries one int id, assigned directly from the constructor argument.
 */
package com.netease.avg.a13.event;

public class TopicCommentAdd {

    public int id;

    public TopicCommentAdd(int id) {
        this.id = id;
    }
}
