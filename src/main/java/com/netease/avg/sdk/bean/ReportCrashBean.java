/*
 * Wraps a batch of crash records under the JSON key crashInfos, so several crashes go out in one
 * object. Each CrashInfosBean holds memory figures, engine and game identifiers, network details,
 * a crash time and error text, all mapped to fixed JSON keys by @SerializedName. A caller builds
 * the entries with setters, puts them in a list and passes that list to setCrashInfos. The list
 * reference is stored as given, so later changes to that list show up in this object.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReportCrashBean {

    @SerializedName("crashInfos")
    private List<CrashInfosBean> crashInfos;

    public List<CrashInfosBean> getCrashInfos() {
        return crashInfos;
    }

    public void setCrashInfos(List<CrashInfosBean> crashInfos) {
        this.crashInfos = crashInfos;
    }

    /**
     * One crash record. The four memory values, engineType and gameId are ints and default to 0
     * when unset.
     */
    public static class CrashInfosBean {
        @SerializedName("activeMemory")
        private int activeMemory;
        @SerializedName("appErrorInfo")
        private String appErrorInfo;
        @SerializedName("appUsedMemory")
        private int appUsedMemory;
        @SerializedName("availableMemory")
        private int availableMemory;
        /**
         * crashTime is a String rather than a number, so it holds whatever text the caller sets.
         */
        @SerializedName("crashTime")
        private String crashTime;
        @SerializedName("engineInfo")
        private String engineInfo;
        @SerializedName("engineType")
        private int engineType;
        @SerializedName("gameId")
        private int gameId;
        /**
         * ip, isp and network are plain Strings with no checks. Under Gson's default settings,
         * null values are left out of the JSON.
         */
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
