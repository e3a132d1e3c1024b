/*
 * A fieldless marker type whose meaning rests entirely on its class.
 */
package com.netease.avg.a13.event;

public class MissEditManyEvent {

    public MissEditManyEvent() {
    }
}
