/*
 * Holds one int, mType, which is passed in at construction and kept in a public field.
 */
package com.netease.a14.event;

public class TeenStatusChangeEvent {

    public int mType;

    public TeenStatusChangeEvent(int mType) {
        this.mType = mType;
    }
}
