/*
 * Carries no data, so its class is the whole payload.
 */
package com.netease.avg.a13.event;

/**
 * desc   : 刷新推荐用户的数据
 */

public class RefreshRecomUserEvent {

    public RefreshRecomUserEvent() {
    }
}
