/*
 * Carries three Strings that Gson reads under "data", "fileName" and "mimeType"; each stays null
 * when its key is absent. The content arrives as one String, and nothing here decodes it or checks
 * it against mimeType.
 */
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

    public void setData(String data) {
        this.data = data;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }
}
