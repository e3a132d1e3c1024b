/*
 * Keeps game data as a raw JSON string and turns it into an ExcellentGameBean when asked.
 */
package com.netease.avg.a13.db.entity;

import com.google.gson.Gson;
import com.netease.avg.a13.bean.ExcellentGameBean;

public class ExcellenBean {
    public ExcellenBean() {

    }

    public ExcellenBean(String json) {
        this.json = json;
    }

    private String json = "";

    /**
     * Each call parses json anew; a parse failure is caught and yields null.
     */
    public ExcellentGameBean getData() {
        Gson gson = new Gson();
        ExcellentGameBean bean = null;
        try {
            bean = gson.fromJson(json, ExcellentGameBean.class);
        } catch (Exception e) {
        }
        return bean;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
