/*
 * Field-less marker; instances carry no data, so receivers can react to the type alone.
 */
package com.netease.avg.a13.event;

public class AddTopicCommentReply {
    /**
     * 添加主题下精彩评论的回复
     */
    public AddTopicCommentReply(){

    }
}
