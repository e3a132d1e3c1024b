/*
 * Carries a JSON string in sauthJson together with id, session, version and channel; the
 * constructor stores all five in public fields in that order.
 */
package com.netease.a14.event;

public class HwLoginEvent {
    public String sauthJson;
    public String id;
    public String session;
    public String version;
    public String channel;

    public HwLoginEvent(String sauthJson, String id, String session, String version, String channel) {
        this.sauthJson = sauthJson;
        this.id = id;
        this.session = session;
        this.version = version;
        this.channel = channel;
    }
}
