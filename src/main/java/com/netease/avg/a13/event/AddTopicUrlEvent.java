/*
 * Pairs a URL string with a title string, both set by the constructor.
 */
package com.netease.avg.a13.event;

public class AddTopicUrlEvent {
    public String url;
    public String title;
    public AddTopicUrlEvent(String url, String title){
        this.url = url;
        this.title = title;
    }
}
