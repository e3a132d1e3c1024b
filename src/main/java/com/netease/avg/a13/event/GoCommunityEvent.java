/*
 * Pairs a URL string with an int type code, both set at construction.
 */
package com.netease.avg.a13.event;

//跳转至社区
public class GoCommunityEvent {
    public String url;
    public int type;
    public GoCommunityEvent(String url, int type){
        this.url = url;
        this.type = type;
    }
}
