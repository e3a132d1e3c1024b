/*
 * Extends BaseBean with a "data" array whose elements reuse GameBoxBean.DataBean.SugarConfigBean,
 * so any field declared there is also filled when parsing this response.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ProductConfigBean extends BaseBean {
    @SerializedName("data")
    private List<GameBoxBean.DataBean.SugarConfigBean> data;

    public List<GameBoxBean.DataBean.SugarConfigBean> getData() {
        return data;
    }

    public void setData(List<GameBoxBean.DataBean.SugarConfigBean> data) {
        this.data = data;
    }
}
