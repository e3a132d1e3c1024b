/*
 * Holds a JSON response whose data object pairs a totalSize count with a list of GameInfoBean
 * entries. Each entry is a flat row holding a game's id, name, status, creation time and several
 * integer codes. Gson fills every field from the key in its @SerializedName. totalSize and the
 * list are read independently, and nothing here compares the count with the list's size.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Extends the sdk package's BaseBean by its full name, a different class from the same-package
 * BaseBean that GameEditorInfoBean extends.
 */
public class GameListBean extends com.netease.avg.sdk.bean.BaseBean {

    /**
     * Null when the response lacks data, so getData().getList() needs a null check first.
     */
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("totalSize")
        private int totalSize;
        /**
         * Null rather than empty when the list key is absent; an empty JSON array gives an empty
         * list.
         */
        @SerializedName("list")
        private List<GameInfoBean> list;

        public int getTotalSize() {
            return totalSize;
        }

        public void setTotalSize(int totalSize) {
            this.totalSize = totalSize;
        }

        public List<GameInfoBean> getList() {
            return list;
        }

        public void setList(List<GameInfoBean> list) {
            this.list = list;
        }
    }

    /**
     * Static row type that Gson builds for each list element; missing keys leave ints at 0 and
     * strings at null.
     */
    public static class GameInfoBean {

        @SerializedName("gameName")
        private String gameName;
        @SerializedName("id")
        private int id;
        /**
         * A text label delivered alongside the numeric status; this class does not derive either
         * one from the other.
         */
        @SerializedName("statusName")
        private String statusName;
        /**
         * Read as a long; an absent key gives 0.
         */
        @SerializedName("createTime")
        private long createTime;
        @SerializedName("areaType")
        private int areaType;
        @SerializedName("status")
        private int status;
        /**
         * studioId is an int here but a String in GameEditorInfoBean.DataBean, and authorId below
         * is an int here but a long there, so values copied between the two need conversion.
         */
        @SerializedName("studioId")
        private int studioId;
        @SerializedName("creativeType")
        private int creativeType;
        @SerializedName("isContract")
        private int isContract;

        @SerializedName("isTakenOver")
        private int isTakenOver;
        @SerializedName("adaptMode")
        private int adaptMode;
        @SerializedName("orientationMode")
        private int orientationMode;

        @SerializedName("mode")
        private int mode;
        /**
         * Because this is an int, an authorId outside the int range makes parsing this row fail,
         * even though the same key parses into a long in GameEditorInfoBean.DataBean.
         */
        @SerializedName("authorId")
        private int authorId;

        public int getAdaptMode() {
            return adaptMode;
        }

        public void setAdaptMode(int adaptMode) {
            this.adaptMode = adaptMode;
        }

        public int getAuthorId() {
            return authorId;
        }

        public void setAuthorId(int authorId) {
            this.authorId = authorId;
        }

        public int getMode() {
            return mode;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public int getIsTakenOver() {
            return isTakenOver;
        }

        public void setIsTakenOver(int isTakenOver) {
            this.isTakenOver = isTakenOver;
        }

        public int getOrientationMode() {
            return orientationMode;
        }

        public void setOrientationMode(int orientationMode) {
            this.orientationMode = orientationMode;
        }

        public String getGameName() {
            return gameName;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getStatusName() {
            return statusName;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getAreaType() {
            return areaType;
        }

        public void setAreaType(int areaType) {
            this.areaType = areaType;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getStudioId() {
            return studioId;
        }

        public void setStudioId(int studioId) {
            this.studioId = studioId;
        }

        public int getCreativeType() {
            return creativeType;
        }

        public void setCreativeType(int creativeType) {
            this.creativeType = creativeType;
        }

        public int getIsContract() {
            return isContract;
        }

        public void setIsContract(int isContract) {
            this.isContract = isContract;
        }
    }
}
