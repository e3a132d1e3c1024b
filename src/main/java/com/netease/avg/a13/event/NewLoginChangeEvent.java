/*
 * Holds a single int type code passed in at construction.
 */
package com.netease.avg.a13.event;

public class NewLoginChangeEvent {

    public int mType;

    public NewLoginChangeEvent(int type) {
        mType = type;
    }
}
