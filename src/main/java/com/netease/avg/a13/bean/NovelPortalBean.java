/*
 * The outer class declares no fields; its static nested Data carries one record of author details,
 * cover, description, id, finish flag, name and word count, so JSON must be parsed into Data
 * directly to keep any value. Gson fills each field from its tagged key, and the accessors read or
 * replace single fields without checks.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class NovelPortalBean {

    public static class Data {
        @SerializedName("authorAvatar")
        private String authorAvatar;
        /**
         * An int: an absent key reads 0, and an id above 2147483647 fails the parse.
         */
        @SerializedName("authorId")
        private int authorId;
        /**
         * A plain int, not a boolean, so a JSON true or false here makes parsing fail; the code
         * gives no meaning to its values.
         */
        @SerializedName("authorIsFocus")
        private int authorIsFocus;
        @SerializedName("authorName")
        private String authorName;
        /**
         * Kept as sent; nothing checks that it is non-null or non-empty.
         */
        @SerializedName("cover")
        private String cover;
        @SerializedName("description")
        private String description;
        @SerializedName("id")
        private int id;
        @SerializedName("isFinish")
        private int isFinish;
        @SerializedName("name")
        private String name;
        /**
         * A long, so counts past 2147483647, such as 3000000000, are kept; MyCollectionListBean
         * reads its wordCount the same way.
         */
        @SerializedName("wordCount")
        private long wordCount;

        public String getAuthorAvatar() {
            return authorAvatar;
        }

        public void setAuthorAvatar(String authorAvatar) {
            this.authorAvatar = authorAvatar;
        }

        public int getAuthorId() {
            return authorId;
        }

        public void setAuthorId(int authorId) {
            this.authorId = authorId;
        }

        public int getAuthorIsFocus() {
            return authorIsFocus;
        }

        public void setAuthorIsFocus(int authorIsFocus) {
            this.authorIsFocus = authorIsFocus;
        }

        public String getAuthorName() {
            return authorName;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIsFinish() {
            return isFinish;
        }

        public void setIsFinish(int isFinish) {
            this.isFinish = isFinish;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getWordCount() {
            return wordCount;
        }

        public void setWordCount(long wordCount) {
            this.wordCount = wordCount;
        }
    }
}
