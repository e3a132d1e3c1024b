/*
 * Carries one int id, which stays 0 when the no-argument constructor is used.
 */
package com.netease.avg.a13.event;

public class AddGameCommentReplyEvent {
    public int mId= 0;
    public AddGameCommentReplyEvent(){

    }
    public AddGameCommentReplyEvent(int id){
        this.mId = id;
    }
}
