/*
 * Gson model whose data is a JSON object mapping numeric keys to arrays of card entries; each card
 * has a cover, a file type string, an int id and an int property.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import java.util.Map;

public class EditBagCardsBean extends BaseBean {
    @SerializedName("data")
    private Map<Integer,List<CardBean>> data;

    public Map<Integer,List<CardBean>> getData() {
        return data;
    }

    public void setData(Map<Integer,List<CardBean>> data) {
        this.data = data;
    }

    public static class CardBean {
        @SerializedName("cover")
        private String cover;
        @SerializedName("fileType")
        private String fileType;
        @SerializedName("id")
        private int id;
        /**
         * Raw int as received; no code here maps its values to anything.
         */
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

        public int getProperty() {
            return property;
        }

        public void setProperty(int property) {
            this.property = property;
        }
    }
}
