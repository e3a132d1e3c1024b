/*
 * Describes a preload request for one scene of one game: an integer gameId, a string sceneId, and
 * a list of UrlsBean entries, each pairing a resource address src with a type string. Gson builds
 * the list from the JSON array under "urls"; if that key is missing the list stays null.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NativePreloadBean {

    @SerializedName("gameId")
    private int         gameId;
    /**
     * A string, whereas gameId is an int, so scene ids are not limited to numbers.
     */
    @SerializedName("sceneId")
    private String      sceneId;
    @SerializedName("urls")
    private List<UrlsBean> urls;

    public int getGameId() {
        return gameId;
    }

    public String getSceneId() {
        return sceneId;
    }

    public List<UrlsBean> getUrls() {
        return urls;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public void setUrls(List<UrlsBean> urls) {
        this.urls = urls;
    }

    public static class UrlsBean {

        @SerializedName("src")
        private String src;
        @SerializedName("type")
        private String type;

        public String getSrc() {
            return src;
        }

        public String getType() {
            return type;
        }

        public void setSrc(String src) {
            this.src = src;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
