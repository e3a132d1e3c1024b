/*
 * Stores an int type, readable both directly and through getType.
 */
package com.netease.avg.a13.event;

public class PopUpViewEvent {

    public int type;

    public PopUpViewEvent(int type) {
        this.type = type;
    }

    public int getType(){
        return type;
    }
}
