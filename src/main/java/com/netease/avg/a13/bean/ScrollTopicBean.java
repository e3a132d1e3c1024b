/*
 * Wraps a parsed "data" object holding a "list" array; Gson builds one ListBean per element, each
 * with an int "id", a "title", a full "content" string and a separate "contentAbstract" string,
 * with missing keys left null or 0.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ScrollTopicBean extends BaseBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("list")
        private List<ListBean> list;

        /**
         * Returns the stored list itself, so changes through it reach this bean; null when "list"
         * is absent, empty for an empty array.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            @SerializedName("content")
            private String content;
            /**
             * Read from its own key, not cut from content here, so the two strings can differ or
             * either can be null.
             */
            @SerializedName("contentAbstract")
            private String contentAbstract;
            @SerializedName("id")
            private int id;
            @SerializedName("title")
            private String title;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getContentAbstract() {
                return contentAbstract;
            }

            public void setContentAbstract(String contentAbstract) {
                this.contentAbstract = contentAbstract;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
