/*
 * A stateless marker whose instances hold nothing beyond their class identity.
 */
package com.netease.avg.a13.event;

/**
 * 首页榜单数据加载完成
 */

public class RankDataLoadedEvent {

    public RankDataLoadedEvent() {
    }
}
