package com.netease.avg.a13.event;

public class ShowHomeRedPacketEvent {
    public boolean value;

    public ShowHomeRedPacketEvent(boolean value) {
        this.value = value;
    }
}
