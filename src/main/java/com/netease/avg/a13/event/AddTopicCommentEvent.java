/*
 * Field-less marker whose only constructor takes no arguments and does nothing.
 */
package com.netease.avg.a13.event;

public class AddTopicCommentEvent {
    /**
     * 添加主题下精彩评论
     */
    public AddTopicCommentEvent(){

    }
}
