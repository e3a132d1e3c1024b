/*
 * Pairs a user name with an int position, both set by the single constructor.
 */
package com.netease.avg.a13.event;

public class AtUserEvent {
    public String mUserName;
    public int mPos;
    public AtUserEvent(String userName, int pos){
        this.mUserName = userName;
        this.mPos = pos;
    }
}
