/*
 * Gson writes orderMap as a JSON object whose keys are turned to strings, so a map of 12 to 1
 * becomes {"orderMap":{"12":1}}.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.Map;

public class NovelChapterOrderReqBean {
    @SerializedName("orderMap")
    private Map<Integer,Integer> orderMap;

    public Map<Integer,Integer> getOrderMap() {
        return orderMap;
    }

    public void setOrderMap(Map<Integer,Integer> orderMap) {
        this.orderMap = orderMap;
    }
}
