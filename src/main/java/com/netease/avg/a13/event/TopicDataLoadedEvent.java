/*
 * A stateless marker that is meaningful only through its class.
 */
package com.netease.avg.a13.event;

/**
 * 首页发现数据加载完成
 */

public class TopicDataLoadedEvent {

    public TopicDataLoadedEvent() {
    }
}
