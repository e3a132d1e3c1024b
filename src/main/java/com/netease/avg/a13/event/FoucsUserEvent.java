/*
 * Pairs a user id with an int follow status, both set at construction.
 */
package com.netease.avg.a13.event;

//关注用户状态变更
public class FoucsUserEvent {
    public int mId;
    public int mStatus;
    public FoucsUserEvent(int id, int status){
        this.mId = id;
        this.mStatus = status;
    }
}
