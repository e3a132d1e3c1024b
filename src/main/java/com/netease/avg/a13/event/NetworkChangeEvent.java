/*
 * Holds one int type code taken from the constructor argument.
 */
package com.netease.avg.a13.event;

public class NetworkChangeEvent {

    public int mType;

    public NetworkChangeEvent(int type) {
        mType = type;
    }
}
