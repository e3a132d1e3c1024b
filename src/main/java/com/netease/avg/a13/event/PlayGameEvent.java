/*
 * Holds an int source type, which the no-argument constructor leaves at zero.
 */
package com.netease.avg.a13.event;

public class PlayGameEvent {

    public int mFromType;

    public PlayGameEvent() {
    }

    public PlayGameEvent(int fromType) {
        mFromType = fromType;
    }
}
