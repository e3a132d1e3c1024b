/*
 * Holds a host string and an int port, which Gson maps from the capitalised JSON keys TransHost
 * and TransPort.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class YiDunTransBean {

    @SerializedName("TransHost")
    private String TransHost;
    @SerializedName("TransPort")
    private int TransPort;

    public void setTransHost(String TransHost) {
        this.TransHost = TransHost;
    }

    public void setTransPort(int TransPort) {
        this.TransPort = TransPort;
    }
}
