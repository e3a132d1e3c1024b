/*
 * Names three output image formats, I420, NV21 and JPEG, whose toString returns their label.
 */
package com.netease.avg.a13.fragment.dynamic.add;

public enum OutputImageFormat {
    I420("I420"), NV21("NV21"), JPEG("JPEG");
    private String friendlyName;

    OutputImageFormat(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    @Override
    public String toString() {
        return friendlyName;
    }
}
