/*
 * Has no fields, so meaning comes solely from the type itself.
 */
package com.netease.avg.a13.event;

public class ShowAvatarFragmentEvent {

    public ShowAvatarFragmentEvent() {
    }
}
