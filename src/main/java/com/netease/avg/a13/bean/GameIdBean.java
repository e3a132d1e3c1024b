/*
 * Parses data as a list of Integer; a JSON null element stays null in the list, and unboxing it to
 * int would throw NullPointerException.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class GameIdBean {
    @SerializedName("data")
    private List<Integer> data;

    public List<Integer> getData() {
        return data;
    }

    public void setData(List<Integer> data) {
        this.data = data;
    }
}
