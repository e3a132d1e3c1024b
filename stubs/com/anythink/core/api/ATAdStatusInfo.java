/*
 * Stand-in for the TopOn/AnyThink ads SDK (com.anythink.*), which no registry serves: 
 * whether a placement has an ad ready, and the top one. Without a loaded ad: not ready, no info.
 */
package com.anythink.core.api;

public class ATAdStatusInfo {
    private final boolean ready;
    private final ATAdInfo topAdInfo;

    public ATAdStatusInfo(boolean ready, ATAdInfo topAdInfo) {
        this.ready = ready;
        this.topAdInfo = topAdInfo;
    }

    public boolean isReady() {
        return ready;
    }

    public ATAdInfo getATTopAdInfo() {
        return topAdInfo;
    }
}
