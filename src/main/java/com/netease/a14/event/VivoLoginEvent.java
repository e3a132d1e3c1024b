/*
 * Holds a boolean, mNewId; the no-argument constructor leaves it at false.
 */
package com.netease.a14.event;

public class VivoLoginEvent {

    public boolean mNewId;

    public VivoLoginEvent(boolean mNewId) {
        this.mNewId = mNewId;
    }

    public VivoLoginEvent() {
    }

}
