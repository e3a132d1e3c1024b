/*
 * A stateless marker type with nothing but a no-argument constructor.
 */
package com.netease.avg.a13.event;

public class ShowA13DialogEvent {

    public ShowA13DialogEvent() {
    }
}
