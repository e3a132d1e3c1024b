/*
 * Binds a boolean, two ints and a String under "dialogSelected", "h", "res" and "w"; absent keys
 * leave false, 0 and null.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class ImageInfoBean {
    /**
     * A primitive boolean whose getter is named getDialogSelected rather than isDialogSelected;
     * Gson binds by field, not getter, so the getter name does not affect the JSON.
     */
    @SerializedName("dialogSelected")
    private boolean dialogSelected;
    @SerializedName("h")
    private int h;
    @SerializedName("res")
    private String res;
    @SerializedName("w")
    private int w;

    public boolean getDialogSelected() {
        return dialogSelected;
    }

    public void setDialogSelected(boolean dialogSelected) {
        this.dialogSelected = dialogSelected;
    }

    public int getH() {
        return h;
    }

    public void setH(int h) {
        this.h = h;
    }

    public String getRes() {
        return res;
    }

    public void setRes(String res) {
        this.res = res;
    }

    public int getW() {
        return w;
    }

    public void setW(int w) {
        this.w = w;
    }
}
