/*
 * Holds four upload settings, an accept string and the ints fileType, maxIndex and threshold,
 * filled by Gson or the setters.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class GameEditorUploadFileBean {
    /**
     * accept stays null and each int stays 0 when its key is missing, so a threshold of 0 and an
     * absent threshold look the same.
     */
    @SerializedName("accept")
    private String accept;
    @SerializedName("fileType")
    private int fileType;
    @SerializedName("maxIndex")
    private int maxIndex;
    @SerializedName("threshold")
    private int threshold;

    public String getAccept() {
        return accept;
    }

    public void setAccept(String accept) {
        this.accept = accept;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public int getMaxIndex() {
        return maxIndex;
    }

    public void setMaxIndex(int maxIndex) {
        this.maxIndex = maxIndex;
    }

    public int getThreshold() {
        return threshold;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }
}
