/*
 * Builds a request body carrying a chapter's title, content and editing version as three string
 * keys; unlike the response beans it does not extend BaseBean.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class NovelChapterReqBean {
    @SerializedName("content")
    private String content;
    @SerializedName("editingVer")
    private String editingVer;
    /**
     * With Gson's default settings a null field is left out of the JSON rather than sent as null.
     */
    @SerializedName("title")
    private String title;

    public String getContent() {
        return content;
    }

    public String getEditingVer() {
        return editingVer;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEditingVer(String editingVer) {
        this.editingVer = editingVer;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
