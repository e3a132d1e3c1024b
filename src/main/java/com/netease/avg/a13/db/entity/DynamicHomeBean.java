/*
 * Keeps a topic list as a raw JSON string together with an int type, and rebuilds a TopicListBean
 * from the string on request.
 */
package com.netease.avg.a13.db.entity;

import com.google.gson.Gson;
import com.netease.avg.a13.bean.TopicListBean;

public class DynamicHomeBean {

    public DynamicHomeBean() {

    }

    public DynamicHomeBean(String json) {
        this.json = json;
    }

    private String json = "";
    /**
     * Type stays 0 when the json-only or no-arg constructor is used; the (int, String) and
     * (String, int) constructors set the same two fields.
     */
    private int type;

    /**
     * Parses json with a new Gson on every call; any exception is swallowed and null is returned.
     */
    public TopicListBean getData() {
        Gson gson = new Gson();
        TopicListBean topicListBean = null;
        try {
            topicListBean = gson.fromJson(json, TopicListBean.class);
        } catch (Exception e) {
        }
        return topicListBean;
    }

    public DynamicHomeBean(int type, String json) {
        this.type = type;
        this.json = json;
    }

    public DynamicHomeBean(String json, int type) {
        this.json = json;
        this.type = type;
    }

    public String getJson() {
        return json;
    }

    public int getType() {
        return type;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setType(int type) {
        this.type = type;
    }
}
