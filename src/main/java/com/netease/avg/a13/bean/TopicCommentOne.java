/*
 * Wraps a one-comment reply by reusing TopicCommentBean.DataBean for the data key, so any change
 * to that nested class changes what this reply holds.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class TopicCommentOne extends BaseBean {
    @SerializedName("data")
    private TopicCommentBean.DataBean data;

    public TopicCommentBean.DataBean getData() {
        return data;
    }

    public void setData(TopicCommentBean.DataBean data) {
        this.data = data;
    }
}
