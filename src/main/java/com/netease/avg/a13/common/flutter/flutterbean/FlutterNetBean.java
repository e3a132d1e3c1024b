/*
 * Holds a network request's URL, method, header string and body string as a Gson-mapped object
 * with plain getters and setters.
 */
package com.netease.avg.a13.common.flutter.flutterbean;

import com.google.gson.annotations.SerializedName;

public class FlutterNetBean {
    @SerializedName("url")
    private String url;
    private String body_str;
    @SerializedName("headers_str")
    private String headers_str;
    @SerializedName("method")
    private String method;

    public String getBody_str() {
        return body_str;
    }

    public String getHeaders_str() {
        return headers_str;
    }

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }


    public void setBody_str(String body_str) {
        this.body_str = body_str;
    }

    public void setHeaders_str(String headers_str) {
        this.headers_str = headers_str;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
