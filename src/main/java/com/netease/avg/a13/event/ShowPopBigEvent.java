/*
 * Stores an int position plus the ints X and Y, all from the constructor.
 */
package com.netease.avg.a13.event;

public class ShowPopBigEvent {

    public int mPos;

    public int X;

    public int Y;

    public ShowPopBigEvent(int pos, int x, int y) {
        mPos = pos;
        X = x;
        Y = y;
    }
}
