/*
 * A stateless marker type with no fields, so only its class identifies it.
 */
package com.netease.avg.a13.event;

/**
 * desc   : 我的页面加载所有徽章
 */

public class LoadAllBadgeEvent {

    public LoadAllBadgeEvent() {
    }
}
