/*
 * Models a response whose "data" is a JSON array; Gson turns each element into a DataBean with an
 * id, name, type, url and urlType, and getData returns them in array order.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class HomeNavigationBean extends BaseBean {
    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;
        /**
         * type and urlType are plain ints; the code fixes no set of values for them, so whichever
         * caller reads an entry decides what each number selects.
         */
        @SerializedName("type")
        private int type;
        /**
         * Stays null if absent; nothing here checks its form.
         */
        @SerializedName("url")
        private String url;
        @SerializedName("urlType")
        private int urlType;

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

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getUrlType() {
            return urlType;
        }

        public void setUrlType(int urlType) {
            this.urlType = urlType;
        }
    }
}
