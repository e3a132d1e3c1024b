/*
 * Collects loading-time records under the JSON key loadingInfos in one Gson-mapped object. Each
 * LoadingInfoBean pairs memory figures and engine and game ids with network details and four
 * loading fields: begin time, end time, location and elapsed time. All four loading fields are
 * Strings, so the object keeps whatever text the caller puts in and does not compute loadingTime
 * from the begin and end values. The list is stored and returned as the same reference.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReportLoadingBean {

    /**
     * The Java field is named loadingInfo, but the JSON key is loadingInfos. Renaming the field
     * changes nothing on the wire, while changing the annotation changes the key that is written
     * and read.
     */
    @SerializedName("loadingInfos")
    private List<LoadingInfoBean> loadingInfo;

    public List<LoadingInfoBean> getLoadingInfo() {
        return loadingInfo;
    }

    public void setLoadingInfo(List<LoadingInfoBean> loadingInfo) {
        this.loadingInfo = loadingInfo;
    }

    /**
     * One loading record. Int fields default to 0 and String fields to null when their setter is
     * not called.
     */
    public static class LoadingInfoBean {
        @SerializedName("activeMemory")
        private int activeMemory;
        @SerializedName("appUsedMemory")
        private int appUsedMemory;
        @SerializedName("availableMemory")
        private int availableMemory;
        @SerializedName("engineInfo")
        private String engineInfo;
        @SerializedName("engineType")
        private int engineType;
        @SerializedName("gameId")
        private int gameId;
        @SerializedName("ip")
        private String ip;
        @SerializedName("isp")
        private String isp;
        /**
         * The begin, end and elapsed times are separate Strings with no link between them in this
         * class, so keeping them consistent is up to the caller.
         */
        @SerializedName("loadingBeginTime")
        private String loadingBeginTime;
        @SerializedName("loadingEndTime")
        private String loadingEndTime;
        @SerializedName("loadingLocation")
        private String loadingLocation;
        @SerializedName("loadingTime")
        private String loadingTime;
        @SerializedName("network")
        private String network;
        @SerializedName("totalMemorySize")
        private int totalMemorySize;

        public int getActiveMemory() {
            return activeMemory;
        }

        public int getAppUsedMemory() {
            return appUsedMemory;
        }

        public int getAvailableMemory() {
            return availableMemory;
        }

        public String getEngineInfo() {
            return engineInfo;
        }

        public int getEngineType() {
            return engineType;
        }

        public int getGameId() {
            return gameId;
        }

        public String getIp() {
            return ip;
        }

        public String getIsp() {
            return isp;
        }

        public String getLoadingBeginTime() {
            return loadingBeginTime;
        }

        public String getLoadingEndTime() {
            return loadingEndTime;
        }

        public String getLoadingLocation() {
            return loadingLocation;
        }

        public String getLoadingTime() {
            return loadingTime;
        }

        public String getNetwork() {
            return network;
        }

        public int getTotalMemorySize() {
            return totalMemorySize;
        }

        public void setActiveMemory(int activeMemory) {
            this.activeMemory = activeMemory;
        }

        public void setAppUsedMemory(int appUsedMemory) {
            this.appUsedMemory = appUsedMemory;
        }

        public void setAvailableMemory(int availableMemory) {
            this.availableMemory = availableMemory;
        }

        public void setEngineInfo(String engineInfo) {
            this.engineInfo = engineInfo;
        }

        public void setEngineType(int engineType) {
            this.engineType = engineType;
        }

        public void setGameId(int gameId) {
            this.gameId = gameId;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public void setIsp(String isp) {
            this.isp = isp;
        }

        public void setLoadingBeginTime(String loadingBeginTime) {
            this.loadingBeginTime = loadingBeginTime;
        }

        public void setLoadingEndTime(String loadingEndTime) {
            this.loadingEndTime = loadingEndTime;
        }

        public void setLoadingLocation(String loadingLocation) {
            this.loadingLocation = loadingLocation;
        }

        public void setLoadingTime(String loadingTime) {
            this.loadingTime = loadingTime;
        }

        public void setNetwork(String network) {
            this.network = network;
        }

        public void setTotalMemorySize(int totalMemorySize) {
            this.totalMemorySize = totalMemorySize;
        }
    }
}
