/*
 * Gson-mapped model for a material response whose data object holds an audio list and a sponsor
 * list of MaterialListBean rows, plus a sponsor count. Each row can carry its own list of
 * TagListBean tags. AutioBean covers the other response shape, where data is the row array itself
 * rather than an object. Unlike the other beans in this document, MaterialBean does not extend
 * BaseBean, so data is its only mapped field and Gson ignores any other key in the body.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MaterialBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Both lists use MaterialListBean, so every field an audio row has also exists on a sponsor
     * row; which of them a response fills is not fixed here.
     */
    public static class DataBean {

        /**
         * sponsorSize has a getter but no setter, so its value comes only from the parsed JSON and
         * stays 0 when the key is missing. It is read apart from sponsorList and need not equal
         * that list's size.
         */
        @SerializedName("sponsorSize")
        private int sponsorSize;
        @SerializedName("audioList")
        private List<MaterialListBean> audioList;
        @SerializedName("sponsorList")
        private List<MaterialListBean> sponsorList;

        public List<MaterialListBean> getAudioList() {
            return audioList;
        }

        public List<MaterialListBean> getSponsorList() {
            return sponsorList;
        }

        public int getSponsorSize() {
            return sponsorSize;
        }

        public void setAudioList(List<MaterialListBean> audioList) {
            this.audioList = audioList;
        }

        public void setSponsorList(List<MaterialListBean> sponsorList) {
            this.sponsorList = sponsorList;
        }

        /**
         * One material entry. audioBg, like sponsorSize, has only a getter and gets its value only
         * from JSON.
         */
        public static class MaterialListBean {

            @SerializedName("audioBg")
            private String audioBg;
            @SerializedName("description")
            private String description;
            @SerializedName("id")
            private int id;
            @SerializedName("logoUrl")
            private String logoUrl;
            @SerializedName("materialAlias")
            private String materialAlias;
            @SerializedName("name")
            private String name;
            @SerializedName("type")
            private int type;
            @SerializedName("url")
            private String url;
            /**
             * Null when the row has no tagList key, and an empty list for an empty JSON array.
             */
            @SerializedName("tagList")
            private List<TagListBean> tagList;

            public String getAudioBg() {
                return audioBg;
            }

            public String getDescription() {
                return description;
            }

            public int getId() {
                return id;
            }

            public String getLogoUrl() {
                return logoUrl;
            }

            public String getMaterialAlias() {
                return materialAlias;
            }

            public String getName() {
                return name;
            }

            public int getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }

            public List<TagListBean> getTagList() {
                return tagList;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setLogoUrl(String logoUrl) {
                this.logoUrl = logoUrl;
            }

            public void setMaterialAlias(String materialAlias) {
                this.materialAlias = materialAlias;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setTagList(List<TagListBean> tagList) {
                this.tagList = tagList;
            }
        }

        /**
         * Tag attached to a material row. It declares only a two-argument constructor, and Gson,
         * finding no no-argument constructor, creates parsed instances without running any
         * constructor, so every field of a parsed tag comes from JSON alone.
         */
        public static class TagListBean {

            @SerializedName("avatar")
            private String avatar;
            @SerializedName("id")
            private int id;
            @SerializedName("tag")
            private String tag;
            @SerializedName("tagType")
            private int tagType;
            @SerializedName("name")
            private String name;
            @SerializedName("url")
            private String url;

            /**
             * Lets code build a tag directly from a type and a name; avatar, id, tag and url stay
             * null or 0 until their setters are called.
             */
            public TagListBean(int tagType, String name) {
                this.tagType = tagType;
                this.name = name;
            }

            public String getAvatar() {
                return avatar;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getTag() {
                return tag;
            }

            public int getTagType() {
                return tagType;
            }

            public String getUrl() {
                return url;
            }



            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public void setTagType(int tagType) {
                this.tagType = tagType;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * Wraps a response whose data key holds a JSON array of material rows; parsing that body
         * into MaterialBean would fail, because DataBean expects an object there.
         */
        public static class AutioBean{

            @SerializedName("data")
            private List<MaterialListBean> data;

            public List<MaterialListBean> getData() {
                return data;
            }

            public void setData(List<MaterialListBean> data) {
                this.data = data;
            }

        }
    }
}
