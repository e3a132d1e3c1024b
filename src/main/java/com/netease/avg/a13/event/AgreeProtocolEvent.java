/*
 * Carries one int type code; the constructor always replaces the field's initial 0.
 */
package com.netease.avg.a13.event;

public class AgreeProtocolEvent {
    public int mType = 0;
    public AgreeProtocolEvent(int type){
        this.mType = type;
    }
}
