/*
 * Gson maps the JSON key "data" to this list of strings, and the getter returns that same list,
 * which is null when the key is absent.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class WhiteUrlBean extends BaseBean {
    @SerializedName("data")
    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
