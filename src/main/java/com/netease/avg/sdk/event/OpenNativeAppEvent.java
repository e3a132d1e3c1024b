/*
 * Event object carrying a single url string.
 */
package com.netease.avg.sdk.event;

public class OpenNativeAppEvent {
    public String url;

    public OpenNativeAppEvent(String url) {
        this.url = url;
    }
}
