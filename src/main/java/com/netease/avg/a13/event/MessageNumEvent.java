/*
 * Pairs a public int type code with a count, both assigned by the sole constructor.
 */
package com.netease.avg.a13.event;

public class MessageNumEvent {

    public int type;

    public int num;

    public MessageNumEvent(int type, int num) {
        this.type = type;
        this.num = num;
    }
}
