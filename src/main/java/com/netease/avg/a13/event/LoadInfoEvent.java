/*
 * A stateless marker type whose only content is its class identity.
 */
package com.netease.avg.a13.event;

/**
 * desc   : 我的页面加载所有数据
 */

public class LoadInfoEvent {

    public LoadInfoEvent() {
    }
}
