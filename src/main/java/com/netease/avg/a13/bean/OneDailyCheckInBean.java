/*
 * Extends BaseBean with a single "data" object whose fields come from DailyCheckInBean.DataBean,
 * so both parse the same structure.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class OneDailyCheckInBean extends BaseBean {
    @SerializedName("data")
    private DailyCheckInBean.DataBean data;

    public DailyCheckInBean.DataBean getData() {
        return data;
    }

    public void setData(DailyCheckInBean.DataBean data) {
        this.data = data;
    }
}
