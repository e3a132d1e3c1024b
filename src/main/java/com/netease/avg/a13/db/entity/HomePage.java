/*
 * Stores recommendation data as a raw JSON string and rebuilds a GameRecommentBean from it on
 * demand.
 */
package com.netease.avg.a13.db.entity;

import com.google.gson.Gson;
import com.netease.avg.a13.bean.GameRecommentBean;

public class HomePage {
    public HomePage() {

    }

    public HomePage(String json) {
        this.json = json;
    }

    private String json = "";

    /**
     * Parses json with a fresh Gson on each call and returns null if Gson throws.
     */
    public GameRecommentBean getData() {
        Gson gson = new Gson();
        GameRecommentBean gameRecommentBean = null;
        try {
            gameRecommentBean = gson.fromJson(json, GameRecommentBean.class);
        } catch (Exception e) {
        }
        return gameRecommentBean;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
