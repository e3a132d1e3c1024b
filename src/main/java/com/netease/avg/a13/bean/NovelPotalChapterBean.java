/*
 * Holds two Gson-mapped value classes, Data and Value, inside an outer class that declares no
 * fields of its own. The outer class therefore maps no JSON itself, and a payload must be parsed
 * into Data or Value directly for any field to be filled. Gson sets the fields by reflection from
 * the keys named in each @SerializedName, and any key absent from the JSON leaves its field at the
 * Java default of null or 0.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class NovelPotalChapterBean {

    /**
     * Data mixes numeric and text fields. adMode and price are int, while secAdMode and secPrice
     * are String. A JSON number sent for secPrice therefore arrives as its text, and a non-numeric
     * string sent for price makes Gson fail the whole parse.
     */
    public static class Data {
        @SerializedName("absContent")
        private String absContent;
        @SerializedName("adMode")
        private int adMode;
        @SerializedName("content")
        private String content;
        /**
         * errorCode stays 0 when the key is absent, so a missing key reads the same as an explicit
         * 0.
         */
        @SerializedName("errorCode")
        private int errorCode;
        /**
         * Stays null rather than empty when the key is missing, so code that iterates it must
         * check for null first.
         */
        @SerializedName("paidSecIds")
        private List<String> paidSecIds;
        @SerializedName("price")
        private int price;
        @SerializedName("progress")
        private String progress;
        @SerializedName("secAdMode")
        private String secAdMode;
        @SerializedName("secPrice")
        private String secPrice;
        @SerializedName("title")
        private String title;

        public String getAbsContent() {
            return absContent;
        }

        public void setAbsContent(String absContent) {
            this.absContent = absContent;
        }

        public int getAdMode() {
            return adMode;
        }

        public void setAdMode(int adMode) {
            this.adMode = adMode;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public void setErrorCode(int errorCode) {
            this.errorCode = errorCode;
        }

        public List<String> getPaidSecIds() {
            return paidSecIds;
        }

        public void setPaidSecIds(List<String> paidSecIds) {
            this.paidSecIds = paidSecIds;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public String getProgress() {
            return progress;
        }

        public void setProgress(String progress) {
            this.progress = progress;
        }

        public String getSecAdMode() {
            return secAdMode;
        }

        public void setSecAdMode(String secAdMode) {
            this.secAdMode = secAdMode;
        }

        public String getSecPrice() {
            return secPrice;
        }

        public void setSecPrice(String secPrice) {
            this.secPrice = secPrice;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Value has no explicit constructor, so Gson builds it through the default constructor and
     * then sets id and type directly, bypassing the setters.
     */
    public static class Value {
        @SerializedName("id")
        private String id;
        @SerializedName("type")
        private int type;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
