/*
 * Reply whose "data" is a JSON array of BadgeItemBean entries beside BaseBean's status; the list
 * is null when "data" is absent.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class BadgeBean extends BaseBean {
    @SerializedName("data")
    private List<BadgeItemBean> data;

    public List<BadgeItemBean> getData() {
        return data;
    }

    public void setData(List<BadgeItemBean> data) {
        this.data = data;
    }
}
