/*
 * Carries one string under the JSON key "name", and no status fields.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class CheckCollectionNameParam {
    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
