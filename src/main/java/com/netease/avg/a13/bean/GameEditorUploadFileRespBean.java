package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class GameEditorUploadFileRespBean {
    @SerializedName("data")
    private List<DataBean> data;

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("duration")
        private String duration;
        @SerializedName("fileType")
        private String fileType;
        @SerializedName("height")
        private int height;
        @SerializedName("name")
        private String name;
        @SerializedName("size")
        private int size;
        @SerializedName("url")
        private String url;
        @SerializedName("width")
        private int width;

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }
}
