/*
 * Gson model for a crash report: a list of entries, each recording memory figures, an error text,
 * a crash time string, engine details, a game id and network details. Callers build entries
 * through the setters and read them back through the matching getters. Gson reads and writes the
 * annotated fields directly, so the JSON keys come from the annotations and not from the method
 * names.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReportCrashBean {
    @SerializedName("crashInfos")
    private List<CrashInfosBean> crashInfos;

    /**
     * Returns the stored list reference, so changes made through it show up in this bean.
     */
    public List<CrashInfosBean> getCrashInfos() {
        return crashInfos;
    }

    public void setCrashInfos(List<CrashInfosBean> crashInfos) {
        this.crashInfos = crashInfos;
    }

    public static class CrashInfosBean {
        /**
         * The memory values are plain ints, so a figure above 2147483647 cannot be held. The unit
         * is whatever the caller puts in.
         */
        @SerializedName("activeMemory")
        private int activeMemory;
        @SerializedName("appErrorInfo")
        private String appErrorInfo;
        @SerializedName("appUsedMemory")
        private int appUsedMemory;
        @SerializedName("availableMemory")
        private int availableMemory;
        @SerializedName("crashTime")
        private String crashTime;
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
        @SerializedName("network")
        private String network;
        @SerializedName("totalMemorySize")
        private int totalMemorySize;

        public int getActiveMemory() {
            return activeMemory;
        }

        public String getAppErrorInfo() {
            return appErrorInfo;
        }

        public int getAppUsedMemory() {
            return appUsedMemory;
        }

        public int getAvailableMemory() {
            return availableMemory;
        }

        public String getCrashTime() {
            return crashTime;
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

        public String getNetwork() {
            return network;
        }

        public int getTotalMemorySize() {
            return totalMemorySize;
        }

        public void setActiveMemory(int activeMemory) {
            this.activeMemory = activeMemory;
        }

        public void setAppErrorInfo(String appErrorInfo) {
            this.appErrorInfo = appErrorInfo;
        }

        public void setAppUsedMemory(int appUsedMemory) {
            this.appUsedMemory = appUsedMemory;
        }

        public void setAvailableMemory(int availableMemory) {
            this.availableMemory = availableMemory;
        }

        public void setCrashTime(String crashTime) {
            this.crashTime = crashTime;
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

        public void setNetwork(String network) {
            this.network = network;
        }

        public void setTotalMemorySize(int totalMemorySize) {
            this.totalMemorySize = totalMemorySize;
        }
    }
}
