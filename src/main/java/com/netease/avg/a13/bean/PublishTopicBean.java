/*
 * Extends BaseBean with a top-level int id and a "data" object that holds its own id and a name.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class PublishTopicBean extends BaseBean {
    @SerializedName("data")
    private DataBean data;
    /**
     * Read from the top level of the JSON, separately from data.id. For {"id":5,"data":{"id":7}},
     * getId() returns 5 and getData().getId() returns 7.
     */
    @SerializedName("id")
    private int id;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public static class DataBean {
        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
