/*
 * Stand-in for the Weibo SDK, 4.x API (com.sina.weibo.sdk), which no registry serves: 
 * one image of a share.
 */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {
    private Bitmap bitmap;

    public void setImageObject(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getImageObject() {
        return bitmap;
    }
}
