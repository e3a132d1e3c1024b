/*
 * Keeps a banner as a raw JSON string and rebuilds a BannerBean from it on request.
 */
package com.netease.avg.a13.db.entity;

import com.google.gson.Gson;
import com.netease.avg.a13.bean.BannerBean;

public class BannerDBBean {

    public BannerDBBean() {

    }

    public BannerDBBean(String json) {
        this.json = json;
    }

    private String json = "";

    /**
     * Parses json afresh with a new Gson on each call; any parse exception is swallowed and null
     * is returned instead.
     */
    public BannerBean getData() {
        Gson gson = new Gson();
        BannerBean bannerBean = null;
        try {
            bannerBean = gson.fromJson(json, BannerBean.class);
        } catch (Exception e) {
        }
        return bannerBean;
    }


    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
