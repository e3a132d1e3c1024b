package com.netease.avg.a13.event;

public class WelfareEvent {
    public boolean newerTaskCompleted;

    public void setNewerTaskCompleted(boolean newerTaskCompleted) {
        this.newerTaskCompleted = newerTaskCompleted;
    }
    /**
     * The "from" value passed to bindView when a row is rebound after a reward is claimed; it is
     * neither 1 nor 2, so the row gets the plain background.
     */
    public static final int WELFARE_EVENT_POST_CLAIM = 3;
}
