/*
 * Turns a JSON response whose "data" key holds an array into a list of DataBean objects, which
 * Gson fills by reflection. Each DataBean also overrides equals: a positive id on the compared
 * object decides the match, and otherwise a non-empty boardName decides it. List operations such
 * as contains, indexOf and remove therefore use that rule.
 */
package com.netease.avg.a13.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson fills any fields declared by BaseBean from the same JSON object as the data array.
 */
public class BannerBean extends BaseBean {
    /**
     * Null when the key is missing or null, and empty for an empty JSON array; callers must handle
     * both.
     */
    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One array element; its equality comes from the custom equals at the end of the class, not
     * from object identity.
     */
    public static class DataBean {
        @SerializedName("activityPhoto")
        private String activityPhoto;
        @SerializedName("activityPhotoName")
        private String activityPhotoName;
        @SerializedName("bgUrl")
        private String bgUrl;
        @SerializedName("boardName")
        private String boardName;
        @SerializedName("buttonTitles")
        private String buttonTitles;
        @SerializedName("description")
        private String description;
        @SerializedName("gameName")
        private String gameName;

        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;
        @SerializedName("photo")
        private String photo;
        @SerializedName("photoName")
        private String photoName;
        @SerializedName("style")
        private int style;
        @SerializedName("url")
        private String url;
        @SerializedName("urlDesc")
        private String urlDesc;
        /**
         * urlType and style are ints read as sent; no method here branches on their values.
         */
        @SerializedName("urlType")
        private int urlType;
        @SerializedName("viewCode")
        private String viewCode;

        public int appCachedData;

        public String getActivityPhoto() {
            return activityPhoto;
        }

        public String getActivityPhotoName() {
            return activityPhotoName;
        }

        public String getBgUrl() {
            return bgUrl;
        }

        public String getBoardName() {
            return boardName;
        }

        public String getButtonTitles() {
            return buttonTitles;
        }

        public String getDescription() {
            return description;
        }

        public String getGameName() {
            return gameName;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhoto() {
            return photo;
        }

        public String getPhotoName() {
            return photoName;
        }

        public int getStyle() {
            return style;
        }

        public String getUrl() {
            return url;
        }

        /**
         * Returns the value Gson read from "urlDesc"; only parsing writes this field within the
         * class.
         */
        public String getUrlDesc() {
            return urlDesc;
        }

        public int getUrlType() {
            return urlType;
        }

        public String getViewCode() {
            return viewCode;
        }

        public void setActivityPhoto(String activityPhoto) {
            this.activityPhoto = activityPhoto;
        }

        public void setActivityPhotoName(String activityPhotoName) {
            this.activityPhotoName = activityPhotoName;
        }

        public void setBgUrl(String bgUrl) {
            this.bgUrl = bgUrl;
        }

        public void setBoardName(String boardName) {
            this.boardName = boardName;
        }

        public void setButtonTitles(String buttonTitles) {
            this.buttonTitles = buttonTitles;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public void setPhotoName(String photoName) {
            this.photoName = photoName;
        }

        public void setStyle(int style) {
            this.style = style;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setUrlType(int urlType) {
            this.urlType = urlType;
        }

        public void setViewCode(String viewCode) {
            this.viewCode = viewCode;
        }

        @Override
        public boolean equals(Object obj) {
            // When obj's id is positive and matches this id, the boardName is never consulted.
            if (obj instanceof DataBean
                    && ((DataBean) obj).id > 0
                    && ((DataBean) obj).id == id)
                return true;
            // When obj's id is positive but different, the answer is false before boardName is
            // looked at, so two entries with ids 3 and 4 and the same boardName differ.
            if (obj instanceof DataBean
                    && ((DataBean) obj).id > 0
                    && ((DataBean) obj).id != id)
                return false;
            // Reached only when obj's id is 0 or negative, or obj is not a DataBean.
            // TextUtils.isEmpty rejects a null or zero-length boardName, so for example obj with
            // id 0 and boardName "a" equals any bean whose boardName is "a".
            if (obj instanceof DataBean
                    && !TextUtils.isEmpty(((DataBean) obj).boardName)
                    && ((DataBean) obj).boardName.equals(boardName))
                return true;
            // Covers null, non-DataBean arguments, and a non-positive id on obj with an empty or
            // different boardName.
            return false;
        }
    }
}
