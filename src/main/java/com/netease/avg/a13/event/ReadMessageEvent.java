/*
 * Carries an int type, readable from the field or from getType.
 */
package com.netease.avg.a13.event;

public class ReadMessageEvent {
    public int type;

    public int getType() {
        return type;
    }

    public ReadMessageEvent(int type) {
        this.type = type;
    }
}
