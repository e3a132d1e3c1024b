/*
 * Gson model for opening a web page: a URL and a browser string, both read from keys of the same
 * names and both null when absent.
 */
package com.netease.avg.a13.common.flutter.flutterbean;

import com.google.gson.annotations.SerializedName;

public class FlutterOpenWebBean {
    @SerializedName("browser")
    private String browser;
    @SerializedName("url")
    private String url;

    public String getBrowser() {
        return browser;
    }

    public void setBrowser(String browser) {
        this.browser = browser;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
