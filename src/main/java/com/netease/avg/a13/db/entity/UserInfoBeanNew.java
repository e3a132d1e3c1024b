/*
 * Keeps user-center data as a raw JSON string and rebuilds a UserCenterInfoBean from it when
 * asked.
 */
package com.netease.avg.a13.db.entity;

import com.google.gson.Gson;
import com.netease.avg.a13.bean.UserCenterInfoBean;

public class UserInfoBeanNew {

    public UserInfoBeanNew() {

    }

    public UserInfoBeanNew(String json) {
        this.json = json;
    }

    private String json = "";

    /**
     * Parses json afresh on each call; if Gson throws, the exception is swallowed and null is
     * returned.
     */
    public UserCenterInfoBean getData() {
        Gson gson = new Gson();
        UserCenterInfoBean rankListBean = null;
        try {
            rankListBean = gson.fromJson(json, UserCenterInfoBean.class);
        } catch (Exception e) {
        }
        return rankListBean;
    }


    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
