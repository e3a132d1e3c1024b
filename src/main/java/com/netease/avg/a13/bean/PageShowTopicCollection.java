/*
 * Extends DynamicPageClickParam with one int, topicCollectionId. When Gson serializes it, the
 * inherited fields and this key appear in the same JSON object.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class PageShowTopicCollection extends DynamicPageClickParam {
    @SerializedName("topicCollectionId")
    private int topicCollectionId;

    public int getTopicCollectionId() {
        return topicCollectionId;
    }

    public void setTopicCollectionId(int topicCollectionId) {
        this.topicCollectionId = topicCollectionId;
    }
}
