/*
 * Base for a tracked event: subclasses set eventId and fill map, which LofterTracker.trackEntity
 * sends as keyed event parameters.
 */
package com.netease.avg.a13.track;

import java.util.HashMap;
import java.util.Map;

/**
 * 埋点实体基础类
 */
public abstract class AbsTrackEntity {
    protected String eventId;
    /**
     * k-v map
     */
    protected Map<String, String> map = new HashMap<>();

    public String getEventId() {
        return eventId;
    }

    public Map<String, String> getMap() {
        return map;
    }
}
