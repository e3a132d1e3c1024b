/*
 * Extends DynamicPageClickParam with an int under the key "topicId", written as 0 if it was never
 * set.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class PageShowTopicId extends DynamicPageClickParam {
    @SerializedName("topicId")
    private int topicId;

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }
}
