/*
 * Pairs an int from with an int type, both assigned at construction.
 */
package com.netease.avg.a13.event;

public class SortCardEvent {

    public int from;

    public int type;

    public SortCardEvent(int from, int type) {
        this.from = from;
        this.type = type;
    }
}
