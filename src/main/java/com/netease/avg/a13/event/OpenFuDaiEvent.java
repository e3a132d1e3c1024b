/*
 * Has no fields, so an instance carries meaning only through its type.
 */
package com.netease.avg.a13.event;

/**
 * desc   : 开通福袋的event
 */

public class OpenFuDaiEvent {

    public OpenFuDaiEvent() {
    }
}
