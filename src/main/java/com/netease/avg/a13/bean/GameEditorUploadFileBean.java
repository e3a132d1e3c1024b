package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class GameEditorUploadFileBean {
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

    public int getFileType() {
        return fileType;
    }

    public int getMaxIndex() {
        return maxIndex;
    }

    public int getThreshold() {
        return threshold;
    }
}
