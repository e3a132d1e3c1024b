/*
 * Has no fields, so meaning rests entirely on the class itself.
 */
package com.netease.avg.a13.event;

public class SlideLeftEvent {

    public SlideLeftEvent() {
    }
}
