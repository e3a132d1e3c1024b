/*
 * Gson model for a list of per-frame reports. Each report names a game, a scene id and name, a
 * current line number, a frame time and engine details, plus a nested client block of memory
 * figures and a browser string. Entries and their client blocks are filled through setters and
 * read back through getters. The nested ClientInfoBean is its own type, separate from the
 * ClientInfoBean nested in RecommendUserShowParam even though they share a simple name.
 */
package com.netease.avg.a13.bean;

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

    public static class ListBean {
        @SerializedName("clientInfo")
        private ClientInfoBean clientInfo;
        @SerializedName("currentLine")
        private int currentLine;
        @SerializedName("engineInfo")
        private String engineInfo;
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
         * Client block for one entry. Its memory fields are ints that default to 0, and browser is
         * free text.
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
