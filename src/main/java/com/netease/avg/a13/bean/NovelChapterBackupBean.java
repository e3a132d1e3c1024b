/*
 * Maps one chapter's content, title, editing version and order, tagged with the chapter id and
 * novel id it belongs to. Unlike NovelChapterBean, these fields sit directly on the class with no
 * data wrapper, so the matching JSON carries these keys at the top level beside those of BaseBean.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class NovelChapterBackupBean extends BaseBean {
    @SerializedName("chapterId")
    private int chapterId;
    @SerializedName("content")
    private String content;
    /**
     * Held as text, so whatever value arrives is kept as is, with no numeric parsing.
     */
    @SerializedName("editingVer")
    private String editingVer;
    @SerializedName("novelId")
    private int novelId;
    @SerializedName("orderId")
    private int orderId;
    @SerializedName("title")
    private String title;

    public int getChapterId() {
        return chapterId;
    }

    public String getContent() {
        return content;
    }

    public String getEditingVer() {
        return editingVer;
    }

    public int getNovelId() {
        return novelId;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getTitle() {
        return title;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEditingVer(String editingVer) {
        this.editingVer = editingVer;
    }

    public void setNovelId(int novelId) {
        this.novelId = novelId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
