/*
 * Carries four login strings, id, session, version and channel, in public fields that the
 * constructor sets in that order.
 */
package com.netease.a14.event;

public class BDLoginEvent {

    public String id;
    public String session;
    public String version;
    public String channel;

    public BDLoginEvent(String id, String session, String version, String channel) {
        this.id = id;
        this.session = session;
        this.version = version;
        this.channel = channel;
    }
}
