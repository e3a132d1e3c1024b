/*
 * A stateless type from which receivers learn nothing beyond its class.
 */
package com.netease.avg.a13.event;

/**
 * desc   : 通知设置盒子是否可见
 */

public class SetBoxVisiableEvent {

    public SetBoxVisiableEvent() {
    }
}
