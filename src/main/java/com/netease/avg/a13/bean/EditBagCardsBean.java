package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import java.util.Map;

public class EditBagCardsBean {
    @SerializedName("data")
    private Map<Integer,List<CardBean>> data;

    public Map<Integer,List<CardBean>> getData() {
        return data;
    }

    public static class CardBean {
        @SerializedName("cover")
        private String cover;
        @SerializedName("fileType")
        private String fileType;
        @SerializedName("id")
        private int id;
        @SerializedName("property")
        private int property;

        public String getCover() {
            return cover;
        }

        public String getFileType() {
            return fileType;
        }

        public int getId() {
            return id;
        }

        public int getProperty() {
            return property;
        }
    }
}
