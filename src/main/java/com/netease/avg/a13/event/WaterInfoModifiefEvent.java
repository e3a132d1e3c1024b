/*
 * Has no state, and the class identity is its entire payload.
 */
package com.netease.avg.a13.event;

/**
 * desc   : 可以修改积分信息
 */

public class WaterInfoModifiefEvent {

    public WaterInfoModifiefEvent() {
    }
}
