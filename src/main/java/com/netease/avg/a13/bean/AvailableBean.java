/*
 * Wraps a reply whose "data" is a JSON array of items, each with an integer id, a name and a cover
 * string, on top of BaseBean's status fields.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class AvailableBean extends BaseBean {
    /**
     * Gson builds this list from the array; it is null, not empty, when the reply has no "data"
     * key.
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
        @SerializedName("cover")
        private String cover;
        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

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
