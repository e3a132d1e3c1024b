/*
 * Response whose data is a single object parsed into the DataBean type nested in GameCommentBean.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class GameCommentOne extends BaseBean {
    @SerializedName("data")
    private GameCommentBean.DataBean data;

    public GameCommentBean.DataBean getData() {
        return data;
    }

    public void setData(GameCommentBean.DataBean data) {
        this.data = data;
    }
}
