/*
 * Holds a single int type given to its sole constructor.
 */
package com.netease.avg.a13.event;

public class ShowLoginDialogEvent {

    public int mType;

    public ShowLoginDialogEvent(int type) {
        mType = type;
    }
}
