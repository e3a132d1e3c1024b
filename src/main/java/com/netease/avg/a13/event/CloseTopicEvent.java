/*
 * Carries an id, which stays 0 when the no-argument constructor is used.
 */
package com.netease.avg.a13.event;

public class CloseTopicEvent {
    /**
     * 关闭前置性话题
     */
    public int mId;
    public CloseTopicEvent(){

    }

    public CloseTopicEvent(int id){
        this.mId = id;
    }
}
