/*
 * Keeps one topic item as raw JSON and converts it to a TopicItemBean on request.
 */
package com.netease.avg.a13.db.entity;

import com.google.gson.Gson;
import com.netease.avg.a13.bean.TopicItemBean;

public class HotTopicBean {
    public HotTopicBean() {

    }

    public HotTopicBean(String json) {
        this.json = json;
    }

    private String json = "";

    /**
     * Reparses json on each call with a new Gson; a parse exception yields null.
     */
    public TopicItemBean getData() {
        Gson gson = new Gson();
        TopicItemBean topicItemBean = null;
        try {
            topicItemBean = gson.fromJson(json, TopicItemBean.class);
        } catch (Exception e) {
        }
        return topicItemBean;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
