/*
 * Holds id, session, version and channel strings in public fields; the constructor takes them in
 * that order and stores each unchanged.
 */
package com.netease.a14.event;

public class VivoLoginBindEvent {

    public String id;
    public String session;
    public String version;
    public String channel;

    public VivoLoginBindEvent(String id, String session, String version, String channel) {
        this.id = id;
        this.session = session;
        this.version = version;
        this.channel = channel;
    }
}
