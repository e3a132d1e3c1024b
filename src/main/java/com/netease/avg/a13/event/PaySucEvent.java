/*
 * A stateless type whose instances differ in nothing but their class.
 */
package com.netease.avg.a13.event;

/**
 * desc   : 支付成功的event
 */

public class PaySucEvent {

    public PaySucEvent() {
    }
}
