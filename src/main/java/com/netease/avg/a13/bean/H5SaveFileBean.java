package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class H5SaveFileBean {
    @SerializedName("data")
    private String data;
    @SerializedName("fileName")
    private String fileName;
    @SerializedName("mimeType")
    private String mimeType;

    public String getData() {
        return data;
    }

    public String getFileName() {
        return fileName;
    }

    public String getMimeType() {
        return mimeType;
    }
}
