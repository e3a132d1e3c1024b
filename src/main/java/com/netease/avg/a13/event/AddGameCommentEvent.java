/*
 * Carries a comment's score and text; the no-argument constructor leaves score at 0 and content
 * null.
 */
package com.netease.avg.a13.event;

public class AddGameCommentEvent {
    public int score;
    public String content;
    public AddGameCommentEvent(){

    }
    public AddGameCommentEvent(int score, String content){
        this.score = score;
        this.content = content;
    }
}
