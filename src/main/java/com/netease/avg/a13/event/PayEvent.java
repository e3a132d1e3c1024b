/*
 * Has no state, so the class itself is the entire payload.
 */
package com.netease.avg.a13.event;

/**
 * desc   : 钻石不足的提示event
 */

public class PayEvent {

    public PayEvent() {
    }
}
