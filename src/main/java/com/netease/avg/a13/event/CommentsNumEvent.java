/*
 * Carries one comment count, set by the constructor over its default 0.
 */
package com.netease.avg.a13.event;

public class CommentsNumEvent {
    public int num = 0;
    public CommentsNumEvent(int num){
        this.num = num;
    }
}
