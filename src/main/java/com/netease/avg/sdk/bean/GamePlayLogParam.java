/*
 * Builds the JSON body of a game-play log entry. The outer object carries the session, procedure,
 * scene, current line, engine type, profile mode and engine text, plus a nested clientInfo object
 * with device, OS, app and memory details. Gson writes each field under its @SerializedName key,
 * and ClientInfoBean becomes a nested JSON object rather than flat keys. PlayParam repeats six of
 * the outer fields and leaves out procedure, engine type and client data.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class GamePlayLogParam {

    /**
     * Null unless set. Gson leaves null fields out when writing by default, so the clientInfo key
     * is then missing from the output.
     */
    @SerializedName("clientInfo")
    private ClientInfoBean clientInfo;
    @SerializedName("currentLine")
    private int currentLine;
    @SerializedName("engineInfo")
    private String engineInfo;
    @SerializedName("engineType")
    private int engineType;
    /**
     * procedureId and procedureName exist only in the outer class, not in PlayParam.
     */
    @SerializedName("procedureId")
    private String procedureId;
    @SerializedName("procedureName")
    private String procedureName;
    /**
     * Primitive fields such as engineType and profileMode default to 0 and are written even when
     * unset, because they cannot be null.
     */
    @SerializedName("profileMode")
    private int profileMode;
    @SerializedName("sceneId")
    private int sceneId;
    @SerializedName("sceneName")
    private String sceneName;
    @SerializedName("sessionId")
    private String sessionId;

    public ClientInfoBean getClientInfo() {
        return clientInfo;
    }

    public void setClientInfo(ClientInfoBean clientInfo) {
        this.clientInfo = clientInfo;
    }

    public int getCurrentLine() {
        return currentLine;
    }

    public void setCurrentLine(int currentLine) {
        this.currentLine = currentLine;
    }

    public String getEngineInfo() {
        return engineInfo;
    }

    public void setEngineInfo(String engineInfo) {
        this.engineInfo = engineInfo;
    }

    public int getEngineType() {
        return engineType;
    }

    public void setEngineType(int engineType) {
        this.engineType = engineType;
    }

    public String getProcedureId() {
        return procedureId;
    }

    public void setProcedureId(String procedureId) {
        this.procedureId = procedureId;
    }

    public String getProcedureName() {
        return procedureName;
    }

    public void setProcedureName(String procedureName) {
        this.procedureName = procedureName;
    }

    public int getProfileMode() {
        return profileMode;
    }

    public void setProfileMode(int profileMode) {
        this.profileMode = profileMode;
    }

    public int getSceneId() {
        return sceneId;
    }

    public void setSceneId(int sceneId) {
        this.sceneId = sceneId;
    }

    public String getSceneName() {
        return sceneName;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * A device and app snapshot nested under clientInfo; every setter is a plain store with no
     * unit conversion or validation.
     */
    public static class ClientInfoBean {

        /**
         * The memory figures here are ints, so a fractional value has to be converted before it is
         * set; for example, (int) 512.8 stores 512.
         */
        @SerializedName("activeMemory")
        private int activeMemory;
        @SerializedName("appChannel")
        private String appChannel;
        @SerializedName("appUsedMemory")
        private int appUsedMemory;
        @SerializedName("appVersion")
        private String appVersion;
        @SerializedName("availableMemory")
        private int availableMemory;
        /**
         * Width and height are stored as separate ints and are not swapped for orientation.
         */
        @SerializedName("deviceHeight")
        private int deviceHeight;
        @SerializedName("deviceId")
        private String deviceId;
        @SerializedName("deviceWidth")
        private int deviceWidth;
        /**
         * osName and osVersion are free strings; no format is enforced.
         */
        @SerializedName("osName")
        private String osName;
        @SerializedName("osVersion")
        private String osVersion;
        /**
         * totalMemorySize sits beside activeMemory, availableMemory and appUsedMemory, but the
         * class links none of them, so nothing checks that used memory stays below the total.
         */
        @SerializedName("totalMemorySize")
        private int totalMemorySize;

        public int getActiveMemory() {
            return activeMemory;
        }

        public void setActiveMemory(int activeMemory) {
            this.activeMemory = activeMemory;
        }

        public String getAppChannel() {
            return appChannel;
        }

        public void setAppChannel(String appChannel) {
            this.appChannel = appChannel;
        }

        public int getAppUsedMemory() {
            return appUsedMemory;
        }

        public void setAppUsedMemory(int appUsedMemory) {
            this.appUsedMemory = appUsedMemory;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public int getAvailableMemory() {
            return availableMemory;
        }

        public void setAvailableMemory(int availableMemory) {
            this.availableMemory = availableMemory;
        }

        public int getDeviceHeight() {
            return deviceHeight;
        }

        public void setDeviceHeight(int deviceHeight) {
            this.deviceHeight = deviceHeight;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public int getDeviceWidth() {
            return deviceWidth;
        }

        public void setDeviceWidth(int deviceWidth) {
            this.deviceWidth = deviceWidth;
        }

        public String getOsName() {
            return osName;
        }

        public void setOsName(String osName) {
            this.osName = osName;
        }

        public String getOsVersion() {
            return osVersion;
        }

        public void setOsVersion(String osVersion) {
            this.osVersion = osVersion;
        }

        public int getTotalMemorySize() {
            return totalMemorySize;
        }

        public void setTotalMemorySize(int totalMemorySize) {
            this.totalMemorySize = totalMemorySize;
        }
    }

    /**
     * A lighter parameter object with six fields that share names and JSON keys with the outer
     * class. Values must be copied by hand, since no constructor or method converts between the
     * two classes.
     */
    public static class PlayParam {

        @SerializedName("currentLine")
        private int currentLine;
        @SerializedName("engineInfo")
        private String engineInfo;
        /**
         * profileMode defaults to 0 here as well, so an unset mode cannot be told apart from an
         * explicit 0 in the JSON.
         */
        @SerializedName("profileMode")
        private int profileMode;
        @SerializedName("sceneId")
        private int sceneId;
        @SerializedName("sceneName")
        private String sceneName;
        /**
         * Gson's default output leaves sessionId out when it is null.
         */
        @SerializedName("sessionId")
        private String sessionId;

        public int getCurrentLine() {
            return currentLine;
        }

        public void setCurrentLine(int currentLine) {
            this.currentLine = currentLine;
        }

        public String getEngineInfo() {
            return engineInfo;
        }

        public void setEngineInfo(String engineInfo) {
            this.engineInfo = engineInfo;
        }

        public int getProfileMode() {
            return profileMode;
        }

        public void setProfileMode(int profileMode) {
            this.profileMode = profileMode;
        }

        public int getSceneId() {
            return sceneId;
        }

        public void setSceneId(int sceneId) {
            this.sceneId = sceneId;
        }

        public String getSceneName() {
            return sceneName;
        }

        public void setSceneName(String sceneName) {
            this.sceneName = sceneName;
        }

        public String getSessionId() {
            return sessionId;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }
    }
}
