/*
 * Describes one frame record of a running scene: the scene id and name, the current line, the
 * frame time as an int, and engine text, with JSON keys set by @SerializedName for Gson.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class GameFrameBean {

    @SerializedName("currentLine")
    private int currentLine;
    @SerializedName("engineInfo")
    private String engineInfo;
    /**
     * frameTime is an int, so a fractional JSON value such as 16.7 does not fit, and Gson rejects
     * non-integer numbers for int fields.
     */
    @SerializedName("frameTime")
    private int frameTime;
    @SerializedName("sceneId")
    private int sceneId;
    @SerializedName("sceneName")
    private String sceneName;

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

    public int getFrameTime() {
        return frameTime;
    }

    public void setFrameTime(int frameTime) {
        this.frameTime = frameTime;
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
}
