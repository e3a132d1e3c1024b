package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class BadgeBean {
    @SerializedName("data")
    private List<BadgeItemBean> data;

    public List<BadgeItemBean> getData() {
        return data;
    }
}
