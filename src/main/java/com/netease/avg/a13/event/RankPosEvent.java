/*
 * Holds one public int type assigned in the constructor.
 */
package com.netease.avg.a13.event;

public class RankPosEvent {

    public int type;

    public RankPosEvent(int type) {
        this.type = type;
    }
}
