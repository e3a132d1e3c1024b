/*
 * Glide transformation that replaces each loaded bitmap with a blurred copy made by BlurBitmapUtil
 * at the requested output size.
 */
package com.netease.avg.a13.common.view;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.netease.avg.a13.util.BlurBitmapUtil;

import java.security.MessageDigest;

public class GlideBlurformation extends BitmapTransformation {

    private Context context;

    public GlideBlurformation(Context context) {
        this.context = context;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The fixed 25 and the requested width and height go to the blur helper, and its bitmap is
        // returned as the result; the pool is not used.
        Bitmap blurBitmap = BlurBitmapUtil.instance().blurBitmap(context, toTransform, 25, outWidth, outHeight);
        return blurBitmap;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
}
