/*
 * Gson model with two levels of lists: a top-level list of groups, each group holding a data list
 * of file and name pairs. For {"list":[{"data":[{"file":"f","name":"n"}]}]},
 * getList().get(0).getData().get(0).getFile() returns "f". It does not extend BaseBean, so no
 * status fields are read.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class EmotionBean {
    @SerializedName("list")
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * Null when a group object lacks its data key, independent of its sibling groups.
         */
        @SerializedName("data")
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {
            @SerializedName("file")
            private String file;
            @SerializedName("name")
            private String name;

            public String getFile() {
                return file;
            }

            public void setFile(String file) {
                this.file = file;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
