/*
 * Carries no fields, so only its type tells receivers anything.
 */
package com.netease.avg.a13.event;

/**
 * desc   : 支付失败的event
 */

public class PayEventFail {

    public PayEventFail() {
    }
}
