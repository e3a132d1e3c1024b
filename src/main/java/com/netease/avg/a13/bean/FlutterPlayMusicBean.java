/*
 * Holds one int id set at construction; Gson writes it as {"id":5} for an id of 5.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class FlutterPlayMusicBean {
    @SerializedName("id")
    private int id;

    public FlutterPlayMusicBean(int id) {
        this.id = id;
    }
}
