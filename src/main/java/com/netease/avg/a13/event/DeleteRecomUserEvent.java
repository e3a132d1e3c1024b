/*
 * Carries the int id of one user, set by the constructor.
 */
package com.netease.avg.a13.event;

public class DeleteRecomUserEvent {
    public int mId;
    public DeleteRecomUserEvent(int id){
        this.mId = id;
    }
}
