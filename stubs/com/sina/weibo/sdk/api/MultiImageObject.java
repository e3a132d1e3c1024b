/*
 * Stand-in for the Weibo SDK, 4.x API (com.sina.weibo.sdk), which no registry serves: 
 * several images (file URIs) of a share.
 */
package com.sina.weibo.sdk.api;

import android.net.Uri;

import java.util.ArrayList;

public class MultiImageObject {
    private ArrayList<Uri> imageList = new ArrayList<>();

    public void setImageList(ArrayList<Uri> imageList) {
        this.imageList = imageList;
    }

    public ArrayList<Uri> getImageList() {
        return imageList;
    }
}
