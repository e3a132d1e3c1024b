/*
 * Groups frame-timing records under the JSON key list. Each ListBean ties a frameTime value to a
 * game, an engine, a scene and a currentLine, and carries its own nested ClientInfoBean with
 * memory figures and a browser string. Callers build ListBean entries, attach a client block with
 * setClientInfo, collect the entries and hand the list to setList. Gson then writes the nested
 * structure using the annotated keys.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReportFrameBean {
    @SerializedName("list")
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One frame record. All int fields, including frameTime, currentLine and sceneId, default to 0
     * when unset, and sceneName may be null.
     */
    public static class ListBean {
        /**
         * This refers to the nested ListBean.ClientInfoBean, not PageShowParam.ClientInfoBean. The
         * two share a simple name but hold different fields, so imports must name the right one.
         */
        @SerializedName("clientInfo")
        private ClientInfoBean clientInfo;
        @SerializedName("currentLine")
        private int currentLine;
        @SerializedName("engineInfo")
        private String engineInfo;
        @SerializedName("engineType")
        private int engineType;
        @SerializedName("frameTime")
        private int frameTime;
        @SerializedName("gameId")
        private int gameId;
        @SerializedName("sceneId")
        private int sceneId;
        @SerializedName("sceneName")
        private String sceneName;

        public ClientInfoBean getClientInfo() {
            return clientInfo;
        }

        public int getCurrentLine() {
            return currentLine;
        }

        public String getEngineInfo() {
            return engineInfo;
        }

        public int getEngineType() {
            return engineType;
        }

        public int getFrameTime() {
            return frameTime;
        }

        public int getGameId() {
            return gameId;
        }

        public int getSceneId() {
            return sceneId;
        }

        public String getSceneName() {
            return sceneName;
        }

        public void setClientInfo(ClientInfoBean clientInfo) {
            this.clientInfo = clientInfo;
        }

        public void setCurrentLine(int currentLine) {
            this.currentLine = currentLine;
        }

        public void setEngineInfo(String engineInfo) {
            this.engineInfo = engineInfo;
        }

        public void setEngineType(int engineType) {
            this.engineType = engineType;
        }

        public void setFrameTime(int frameTime) {
            this.frameTime = frameTime;
        }

        public void setGameId(int gameId) {
            this.gameId = gameId;
        }

        public void setSceneId(int sceneId) {
            this.sceneId = sceneId;
        }

        public void setSceneName(String sceneName) {
            this.sceneName = sceneName;
        }

        /**
         * Static nested class, so it can be created without a ListBean instance, for example new
         * ReportFrameBean.ListBean.ClientInfoBean(). It carries memory values as ints and a
         * browser String, with no device or OS fields.
         */
        public static class ClientInfoBean {
            @SerializedName("activeMemory")
            private int activeMemory;
            @SerializedName("appUsedMemory")
            private int appUsedMemory;
            @SerializedName("availableMemory")
            private int availableMemory;
            @SerializedName("browser")
            private String browser;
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

            public String getBrowser() {
                return browser;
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

            public void setBrowser(String browser) {
                this.browser = browser;
            }

            public void setTotalMemorySize(int totalMemorySize) {
                this.totalMemorySize = totalMemorySize;
            }
        }
    }
}
