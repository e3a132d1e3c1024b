/*
 * Adapter that lets the Unicorn SDK show animated GIFs by loading the URI through Glide as a GIF
 * into the given ImageView.
 */
package com.netease.avg.a13.qiyu;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.qiyukf.unicorn.api.UnicornGifImageLoader;

public class GlideGifImageLoader implements UnicornGifImageLoader {

    Context context;

    public GlideGifImageLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void loadGifImage(String uri, ImageView imageView, String mimeType) {
        // A null URI or MIME type skips loading, leaving the view unchanged.
        if (uri != null && mimeType != null) {
            Glide.with(context).asGif().load(uri).into(imageView);
        }
    }
}
