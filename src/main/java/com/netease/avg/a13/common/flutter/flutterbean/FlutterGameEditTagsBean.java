/*
 * Only the nested types carry data: a Category holds a list of selected entries, and each entry
 * has an id and a title read from "id" and "title".
 */
package com.netease.avg.a13.common.flutter.flutterbean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class FlutterGameEditTagsBean {

    /**
     * select is null when the key is missing, and it is empty when the JSON holds an empty array.
     */
    public static class Category {
        @SerializedName("select")
        private List<SelectBean> select;

        public List<SelectBean> getSelect() {
            return select;
        }

        public void setSelect(List<SelectBean> select) {
            this.select = select;
        }

        public static class SelectBean {
            @SerializedName("id")
            private int id;
            @SerializedName("title")
            private String title;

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
