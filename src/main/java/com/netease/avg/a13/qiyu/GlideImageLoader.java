/*
 * Adapter that serves the Unicorn SDK's bitmap requests through Glide. Only the asynchronous path
 * loads anything, and its result is reported back through the SDK's listener.
 */
package com.netease.avg.a13.qiyu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import com.bumptech.glide.Glide;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;

public class GlideImageLoader implements UnicornImageLoader {

    private Context context;

    public GlideImageLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public Bitmap loadImageSync(final String uri, final int width, final int height) {
        // Synchronous loading is not supported, so callers always get null.
        return null;
    }


    @Override
    public void loadImage(String uri, int width, int height, final ImageLoaderListener imageLoaderListener) {
        // no valid size given: load the original size
        if (width <= 0 || height <= 0) {
            width = Integer.MIN_VALUE;
            height = Integer.MIN_VALUE;
        }

        // The target's width and height set the decode size, and Glide calls back on the main
        // thread with either a bitmap or a failure.
        Glide.with(context).asBitmap().load(uri).into(new SimpleTarget<Bitmap>(width, height) {
            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                if (imageLoaderListener != null) {
                    // The failure is reported without an exception, since Glide's callback gives
                    // only a drawable.
                    imageLoaderListener.onLoadFailed(null);
                }
            }

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // A null bitmap triggers neither callback, so the listener hears nothing in that
                // case.
                if (imageLoaderListener != null && resource != null) {
                    imageLoaderListener.onLoadComplete(resource);
                }
            }
        });
    }
}
