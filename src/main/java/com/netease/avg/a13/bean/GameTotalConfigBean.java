package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class GameTotalConfigBean {
    @SerializedName("resource")
    private ResourceBean resource;
    @SerializedName("scene")
    private List<Integer> scene;

    public ResourceBean getResource() {
        return resource;
    }

    public List<Integer> getScene() {
        return scene;
    }

    public static class ResourceBean {
        @SerializedName("audio")
        private List<String> audio;
        @SerializedName("cv")
        private List<String> cv;
        @SerializedName("fontFamilies")
        private List<String> fontFamilies;
        @SerializedName("image")
        private List<String> image;
        @SerializedName("roles")
        private List<String> roles;
        @SerializedName("setting")
        private List<String> setting;
        @SerializedName("size")
        private long size;
        @SerializedName("video")
        private List<String> video;

        public List<String> getAudio() {
            return audio;
        }

        public List<String> getCv() {
            return cv;
        }

        public List<String> getFontFamilies() {
            return fontFamilies;
        }

        public List<String> getImage() {
            return image;
        }

        public List<String> getRoles() {
            return roles;
        }

        public List<String> getSetting() {
            return setting;
        }

        public long getSize() {
            return size;
        }

        public List<String> getVideo() {
            return video;
        }
    }
}
