/*
 * Maps a reply shaped data.list[] into ListBean entries, each with a cover, a file type, an id, a
 * new flag, a name and a property value. Gson builds the outer bean, then DataBean, then one
 * ListBean per array element, matching each field by its serialized name. Readers walk getData and
 * then getList, and must check each step for null when the server leaves a level out.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class TotalCardBean extends BaseBean {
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

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            @SerializedName("cover")
            private String cover;
            /**
             * Kept as text, so Gson also accepts a JSON number here and stores its digits as a
             * string.
             */
            @SerializedName("fileType")
            private String fileType;
            @SerializedName("id")
            private int id;
            /**
             * Read as an int; a missing key gives 0, and a JSON true or false here makes the whole
             * parse fail.
             */
            @SerializedName("isNew")
            private int isNew;
            @SerializedName("name")
            private String name;
            @SerializedName("property")
            private int property;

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

            public int getIsNew() {
                return isNew;
            }

            public void setIsNew(int isNew) {
                this.isNew = isNew;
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
        }
    }
}
