/*
 * Carries the outcome of an HTTP call: a status code, a message, the raw response body in
 * originalData, and the url it came from, on top of what BaseBean provides. Unlike the sibling
 * beans it has no @SerializedName annotations, so if Gson maps it, the JSON keys equal the field
 * names.
 */
package com.netease.avg.sdk.bean;

public class HttpResponseBean extends BaseBean {

    private int    code;
    private String message;
    private String originalData;
    private String url;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getOriginalData() {
        return originalData;
    }

    public String getUrl() {
        return url;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOriginalData(String originalData) {
        this.originalData = originalData;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
