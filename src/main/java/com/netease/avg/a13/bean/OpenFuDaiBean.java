/*
 * Extends BaseBean with a "data" array of DataBean items, each a flat record of text and int
 * fields filled from keys of the same name.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class OpenFuDaiBean extends BaseBean {
    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Every field is either a primitive int or a String, so absent keys read as 0 or null. For
     * example, a missing id and a real id of 0 look identical through getId().
     */
    public static class DataBean {
        @SerializedName("cover")
        private String cover;
        @SerializedName("fileType")
        private String fileType;
        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;
        @SerializedName("property")
        private int property;
        /**
         * voteCount is an int, so a JSON value above 2147483647 makes Gson throw instead of
         * wrapping around.
         */
        @SerializedName("voteCount")
        private int voteCount;

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getFileType() {
            return fileType;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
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

        public int getProperty() {
            return property;
        }

        public void setProperty(int property) {
            this.property = property;
        }

        public int getVoteCount() {
            return voteCount;
        }

        public void setVoteCount(int voteCount) {
            this.voteCount = voteCount;
        }
    }
}
