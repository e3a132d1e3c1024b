/*
 * Stores home-page data as a raw JSON string and rebuilds a NewHomeDataBean from it when asked.
 */
package com.netease.avg.a13.db.entity;

import com.google.gson.Gson;
import com.netease.avg.a13.bean.NewHomeDataBean;

public class HomePageNew {

    public HomePageNew() {

    }

    public HomePageNew(String json) {
        this.json = json;
    }

    private String json = "";

    /**
     * Every call reparses json; any exception from Gson is caught and turned into a null result.
     */
    public NewHomeDataBean getData() {
        Gson gson = new Gson();
        NewHomeDataBean newHomeDataBean = null;
        try {
            newHomeDataBean = gson.fromJson(json, NewHomeDataBean.class);
        } catch (Exception e) {
        }
        return newHomeDataBean;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
