/*
 * Describes one HTTP request as Gson-mapped fields: url, method, headers and params as strings,
 * plus the integers paramtype, requestType and timeout. Headers and params are each held as a
 * single string, so any key/value structure inside them is parsed by the code that consumes this
 * bean. Integer fields missing from the JSON read back as 0.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class HttpParamBean {

    @SerializedName("headers")
    private String               headers;
    @SerializedName("method")
    private String               method;
    @SerializedName("params")
    private String               params;
    /**
     * paramtype and requestType are separate integer codes; their meaning is decided by the code
     * that reads this bean.
     */
    @SerializedName("paramtype")
    private int                  paramtype;
    @SerializedName("requestType")
    private int                  requestType;
    @SerializedName("timeout")
    private int                  timeout;
    @SerializedName("url")
    private String               url;

    public String getHeaders() {
        return headers;
    }

    public String getMethod() {
        return method;
    }

    public String getParams() {
        return params;
    }

    public int getParamtype() {
        return paramtype;
    }

    public int getRequestType() {
        return requestType;
    }

    public int getTimeout() {
        return timeout;
    }

    public String getUrl() {
        return url;
    }

    public void setHeaders(String headers) {
        this.headers = headers;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setParamtype(int paramtype) {
        this.paramtype = paramtype;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
