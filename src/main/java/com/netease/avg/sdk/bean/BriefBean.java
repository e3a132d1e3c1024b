/*
 * Gson response listing short game records under "data", together with the inherited BaseBean
 * fields.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BriefBean extends BaseBean {


    /**
     * data : list of {@link DataBean}
     */

    @SerializedName("data")
    private List<DataBean> data;

    /**
     * Null when "data" is absent, or an empty list when the JSON has [].
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One game entry. Strings default to null, ints to 0, and size is a long.
     */
    public static class DataBean {
        /**
         * cover :
         * currentStatus :
         * gameName :
         * id :
         * latestVersionId :
         * mode :
         * orientationMode :
         * size :
         */

        @SerializedName("cover")
        private String cover;
        @SerializedName("currentStatus")
        private int currentStatus;
        @SerializedName("gameName")
        private String gameName;
        /**
         * id and latestVersionId are ints, so values above 2147483647 do not fit.
         */
        @SerializedName("id")
        private int id;
        @SerializedName("latestVersionId")
        private int latestVersionId;
        @SerializedName("mode")
        private int mode;
        @SerializedName("orientationMode")
        private int orientationMode;
        /**
         * Declared long, unlike the other numbers.
         */
        @SerializedName("size")
        private long size;

        public String getCover() {
            return cover;
        }

        public int getCurrentStatus() {
            return currentStatus;
        }

        public String getGameName() {
            return gameName;
        }

        public int getId() {
            return id;
        }

        public int getLatestVersionId() {
            return latestVersionId;
        }

        public int getMode() {
            return mode;
        }

        public int getOrientationMode() {
            return orientationMode;
        }

        public long getSize() {
            return size;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setCurrentStatus(int currentStatus) {
            this.currentStatus = currentStatus;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLatestVersionId(int latestVersionId) {
            this.latestVersionId = latestVersionId;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public void setOrientationMode(int orientationMode) {
            this.orientationMode = orientationMode;
        }

        public void setSize(long size) {
            this.size = size;
        }
    }
}
