/*
 * Describes a tree parsed from JSON. The data key holds top-level RankOneCLass nodes, and each
 * node has RankTag filter tags and RankTwoClass children. A RankTwoClass can hold further
 * RankTwoClass children, to any depth. The select flag is public as well as having accessors, so
 * callers can flip it directly on a parsed node.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class NewRankConfigBean {
    @SerializedName("data")
    private List<RankOneCLass> data;

    public List<RankOneCLass> getData() {
        return data;
    }

    public void setData(List<RankOneCLass> data) {
        this.data = data;
    }

    public static class RankOneCLass {
        /**
         * Null if the node has no children key, so walking the tree needs a null check at each
         * level, not only an empty-list check.
         */
        @SerializedName("children")
        private List<RankTwoClass> children;
        @SerializedName("code")
        private int code;
        @SerializedName("filterTags")
        private List<RankTag> filterTags;
        @SerializedName("name")
        private String name;

        public List<RankTwoClass> getChildren() {
            return children;
        }

        public void setChildren(List<RankTwoClass> children) {
            this.children = children;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public List<RankTag> getFilterTags() {
            return filterTags;
        }

        public void setFilterTags(List<RankTag> filterTags) {
            this.filterTags = filterTags;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class RankTag {
        @SerializedName("code")
        private int code;
        @SerializedName("name")
        private String name;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class RankTwoClass {
        /**
         * The same type as its holder, so nesting can go any depth, with Gson recursing once per
         * level of the JSON.
         */
        @SerializedName("children")
        private List<RankTwoClass> children;
        /**
         * Boxed, unlike the int code in RankOneCLass and RankTag: a missing or null key leaves
         * null rather than 0, and unboxing getCode() into an int then throws NullPointerException.
         */
        @SerializedName("code")
        private Integer code;
        @SerializedName("name")
        private String name;
        @SerializedName("refreshNotice")
        private String refreshNotice;
        /**
         * Public and tagged, so Gson both reads it from JSON and writes it back when this object
         * is serialized; an absent key leaves false.
         */
        @SerializedName("select")
        public boolean select;
        /**
         * Plain strings; a JSON number element is kept as its text, so 3 becomes "3".
         */
        @SerializedName("tags")
        private List<String> tags;
        @SerializedName("type")
        private TypeBean type;
        @SerializedName("url")
        private UrlBean url;

        public List<RankTwoClass> getChildren() {
            return children;
        }

        public void setChildren(List<RankTwoClass> children) {
            this.children = children;
        }

        public Integer getCode() {
            return code;
        }

        public void setCode(Integer code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRefreshNotice() {
            return refreshNotice;
        }

        public void setRefreshNotice(String refreshNotice) {
            this.refreshNotice = refreshNotice;
        }

        public boolean getSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public List<String> getTags() {
            return tags;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        public TypeBean getType() {
            return type;
        }

        public void setType(TypeBean type) {
            this.type = type;
        }

        public UrlBean getUrl() {
            return url;
        }

        public void setUrl(UrlBean url) {
            this.url = url;
        }

        /**
         * No fields, so Gson accepts the type object and keeps none of its keys; the same holds
         * for UrlBean.
         */
        public static class TypeBean {
        }

        public static class UrlBean {
        }
    }
}
