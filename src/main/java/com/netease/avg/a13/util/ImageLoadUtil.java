/*
 * Loads images into an ImageView through Glide; the local-file loader binds the request to the
 * view's own context and decodes the file straight into the view.
 */
package com.netease.avg.a13.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

public class ImageLoadUtil {
    public static void loadNetImage(ImageView target, int width, int height) {

    }

    public static void loadNetImage(ImageView target, String url, int width) {

    }

    public static void loadLocalImage(ImageView target, File file, int width) {
        Glide.with(target.getContext())
            .load(file)
            .into(target);
    }
}
