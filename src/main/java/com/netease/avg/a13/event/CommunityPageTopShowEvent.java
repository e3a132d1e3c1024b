/*
 * Carries one boolean show flag, set by the constructor.
 */
package com.netease.avg.a13.event;

public class CommunityPageTopShowEvent {
    public boolean mShow = false;
    public CommunityPageTopShowEvent(boolean show){
        this.mShow = show;
    }
}
