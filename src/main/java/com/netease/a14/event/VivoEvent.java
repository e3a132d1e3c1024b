/*
 * Carries four login strings, id, session, version and channel, in public fields stored in the
 * order the constructor takes them.
 */
package com.netease.a14.event;

public class VivoEvent {

    public String id;
    public String session;
    public String version;
    public String channel;

    public VivoEvent(String id, String session, String version, String channel) {
        this.id = id;
        this.session = session;
        this.version = version;
        this.channel = channel;
    }
}
