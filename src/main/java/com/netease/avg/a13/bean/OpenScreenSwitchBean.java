/*
 * Maps the single int key "welcomeAdOpen" without the BaseBean parent that its neighbours use; a
 * missing key reads as 0.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class OpenScreenSwitchBean {
    @SerializedName("welcomeAdOpen")
    private int welcomeAdOpen;

    public int getWelcomeAdOpen() {
        return welcomeAdOpen;
    }

    public void setWelcomeAdOpen(int welcomeAdOpen) {
        this.welcomeAdOpen = welcomeAdOpen;
    }
}
