/*
 * A fieldless marker type identified solely by its class.
 */
package com.netease.avg.a13.event;

public class PageToGameCacheEvent {

    public PageToGameCacheEvent() {
    }
}
