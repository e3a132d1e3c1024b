/*
 * Pairs a type code with an int id, both set by the single constructor.
 */
package com.netease.avg.a13.event;

public class CommentDeleteEvent {
    public int mType;
    public int mId;
    public CommentDeleteEvent(int type, int id){
        this.mType = type;
        this.mId = id;
    }
}
