/*
 * Host callback that loads an image url into an ImageView.
 */
package com.netease.avg.sdk.inteface;

import android.app.Activity;
import android.widget.ImageView;

public interface OnImageLoadListener {
    void displayImage(Activity activity, ImageView imageView, String url);
}
