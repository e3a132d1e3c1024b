/*
 * Maps a response whose data object holds one chapter's content, title, editing version and order
 * position. The static Data class lets Gson build it without an enclosing instance, and getData()
 * returns null when the response has no data key.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class NovelChapterBean extends BaseBean {
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        @SerializedName("content")
        private String content;
        @SerializedName("editingVer")
        private String editingVer;
        /**
         * An absent orderId reads as 0, the same as an explicit 0.
         */
        @SerializedName("orderId")
        private int orderId;
        @SerializedName("title")
        private String title;

        public String getContent() {
            return content;
        }

        public String getEditingVer() {
            return editingVer;
        }

        public int getOrderId() {
            return orderId;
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

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
