/*
 * Has no fields or behavior, so only the class matters.
 */
package com.netease.avg.a13.event;

public class ShowHomePageUpdateToastEvent {

    public ShowHomePageUpdateToastEvent() {
    }
}
