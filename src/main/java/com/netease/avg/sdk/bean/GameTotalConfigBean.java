/*
 * Holds a game's total configuration as read from JSON through Gson: a raw config string, a nested
 * ResourceBean that lists asset names by kind together with a total size, and a list of scene
 * numbers. Gson reads and writes the private fields under the keys given in @SerializedName, so
 * renaming a Java field leaves the JSON untouched, while editing an annotation string changes
 * which key is read. Keys absent from the JSON leave the object fields null and size at 0, so
 * callers should null-check each list before iterating.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GameTotalConfigBean {

    /**
     * Kept as one raw string; any structure inside it is parsed by whoever reads this bean.
     */
    @SerializedName("config")
    private String                  config;
    @SerializedName("resource")
    private ResourceBean            resource;
    /**
     * Gson boxes each array element into an Integer, so a JSON null element becomes a null entry
     * in the list.
     */
    @SerializedName("scene")
    private List<Integer>           scene;

    public String getConfig() {
        return config;
    }

    public ResourceBean getResource() {
        return resource;
    }

    public List<Integer> getScene() {
        return scene;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public void setResource(ResourceBean resource) {
        this.resource = resource;
    }

    public void setScene(List<Integer> scene) {
        this.scene = scene;
    }

    /**
     * Each list holds the string entries for one asset category; a category missing from the JSON
     * stays null rather than empty.
     */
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
        /**
         * Declared long, so totals beyond the int limit of 2147483647 still parse.
         */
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

        public void setAudio(List<String> audio) {
            this.audio = audio;
        }

        public void setCv(List<String> cv) {
            this.cv = cv;
        }

        public void setFontFamilies(List<String> fontFamilies) {
            this.fontFamilies = fontFamilies;
        }

        public void setImage(List<String> image) {
            this.image = image;
        }

        public void setRoles(List<String> roles) {
            this.roles = roles;
        }

        public void setSetting(List<String> setting) {
            this.setting = setting;
        }

        public void setSize(long size) {
            this.size = size;
        }

        public void setVideo(List<String> video) {
            this.video = video;
        }
    }

    public static class SceneBean {

        /**
         * Java identifiers cannot begin with a digit, so the field carries a $ prefix and the
         * annotation binds it to the numeric key.
         */
        @SerializedName("3856")
        private String $3856;

        public String get$3856() {
            return $3856;
        }

        public void set$3856(String $3856) {
            this.$3856 = $3856;
        }
    }
}
