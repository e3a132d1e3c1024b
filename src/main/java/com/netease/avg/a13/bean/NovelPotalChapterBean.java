package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class NovelPotalChapterBean {

    public static class Data {
        @SerializedName("absContent")
        private String absContent;
        @SerializedName("adMode")
        private int adMode;
        @SerializedName("content")
        private String content;
        @SerializedName("errorCode")
        private int errorCode;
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

        public int getAdMode() {
            return adMode;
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

        public List<String> getPaidSecIds() {
            return paidSecIds;
        }

        public int getPrice() {
            return price;
        }

        public String getProgress() {
            return progress;
        }

        public String getSecAdMode() {
            return secAdMode;
        }

        public String getSecPrice() {
            return secPrice;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class Value {
        @SerializedName("id")
        private String id;
        @SerializedName("type")
        private int type;

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }
    }
}
