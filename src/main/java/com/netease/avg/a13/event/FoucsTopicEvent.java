/*
 * Pairs an id with an int follow flag; the no-argument constructor leaves both at 0.
 */
package com.netease.avg.a13.event;

public class FoucsTopicEvent {
    public int mId;
    public int mIsFoucs;
    public FoucsTopicEvent(){

    }
    public FoucsTopicEvent(int id, int isFoucs){
        this.mId = id;
        this.mIsFoucs = isFoucs;
    }
}
