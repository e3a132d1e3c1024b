/*
 * Keeps rank-list data as a raw JSON string plus an int type, and parses the string into a
 * RankListBean on request.
 */
package com.netease.avg.a13.db.entity;

import com.google.gson.Gson;
import com.netease.avg.a13.bean.RankListBean;

public class RankBean {

    public RankBean() {

    }

    /**
     * The (String, int) and (int, String) constructors set the same two fields; the json-only and
     * no-arg ones leave type at 0.
     */
    public RankBean(String json, int type) {
        this.json = json;
        this.type = type;
    }

    public RankBean(String json) {
        this.json = json;
    }

    public RankBean(int type, String json) {
        this.type = type;
        this.json = json;
    }

    private String json = "";
    private int type;

    /**
     * Parses json anew on each call; any Gson exception is caught and null is returned.
     */
    public RankListBean getData() {
        Gson gson = new Gson();
        RankListBean rankListBean = null;
        try {
            rankListBean = gson.fromJson(json, RankListBean.class);
        } catch (Exception e) {
        }
        return rankListBean;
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
