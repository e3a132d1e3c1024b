/*
 * Pairs an int position with an int count at construction.
 */
package com.netease.avg.a13.event;

public class UserGameNumEvent {

    public int mPos;

    public int mNum;

    public UserGameNumEvent(int pos, int num) {
        mPos = pos;
        mNum = num;
    }
}
