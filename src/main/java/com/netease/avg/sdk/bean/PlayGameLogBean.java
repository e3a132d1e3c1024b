/*
 * Gson model of a JSON object with an int id, a name string and a param of any JSON type.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class PlayGameLogBean {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    /**
     * Typed Object, so Gson yields a map, a list, a Double or a String depending on the JSON.
     */
    @SerializedName("param")
    private Object param;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getParam() {
        return param;
    }

    public void setParam(Object param) {
        this.param = param;
    }
}
