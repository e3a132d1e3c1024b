/*
 * Plain holder of one cached response: the request url, its json text and a time, with getters and
 * setters.
 */
package com.netease.avg.a13.db.entity;

/**
 * 接口数据缓存：url 为主键，json 为接口返回的数据，time 为写入时间（毫秒）。
 */
public class NetUrlDataDBBean {

    public NetUrlDataDBBean() {

    }

    public NetUrlDataDBBean(String url, String json, long time) {
        this.url = url;
        this.json = json;
        this.time = time;
    }

    private String url = "";
    private String json = "";
    /**
     * Stays 0 when the no-arg constructor is used, unlike url and json, which start as empty
     * strings.
     */
    private long time;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
