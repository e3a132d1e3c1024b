/*
 * Parses a list of file records, each with a name, url, fileType, duration, size, width and
 * height. It does not extend BaseBean, so only the data key is read; callers iterate getData()
 * after checking it for null.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class GameEditorUploadFileRespBean {
    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * duration and fileType are Strings, unlike the int fileType in GameEditorUploadFileBean;
         * a JSON number such as 3 arrives as "3", and a missing key gives null.
         */
        @SerializedName("duration")
        private String duration;
        @SerializedName("fileType")
        private String fileType;
        @SerializedName("height")
        private int height;
        @SerializedName("name")
        private String name;
        /**
         * size, width and height are ints: a JSON value past 2147483647 makes Gson fail the whole
         * parse, and a missing key reads 0.
         */
        @SerializedName("size")
        private int size;
        @SerializedName("url")
        private String url;
        @SerializedName("width")
        private int width;

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getFileType() {
            return fileType;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }
}
