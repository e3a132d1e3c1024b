/*
 * A fieldless type, so an instance conveys nothing beyond its type.
 */
package com.netease.avg.a13.event;

/**
 * desc   : 确认积分信息
 */

public class WaterInfoConfirmEvent {

    public WaterInfoConfirmEvent() {
    }
}
