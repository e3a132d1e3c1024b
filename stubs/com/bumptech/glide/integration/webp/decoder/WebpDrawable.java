package com.bumptech.glide.integration.webp.decoder;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for GlideWebpDecoder's WebpDrawable (the decoder is not served): the drawable Glide
 * gives for an animated WebP. Without the native decoder, Glide decodes WebP with the platform
 * decoders, which give the first frame; this drawable holds such a frame and draws it scaled to
 * its bounds. It is the type that optionalTransform(WebpDrawable.class, ...) names.
 */
public class WebpDrawable extends Drawable {

    private final Bitmap frame;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final Rect src = new Rect();

    public WebpDrawable(Bitmap frame) {
        this.frame = frame;
    }

    public Bitmap getFirstFrame() {
        return frame;
    }

    public int getFrameCount() {
        return frame == null ? 0 : 1;
    }

    @Override
    public void draw(Canvas canvas) {
        if (frame == null || frame.isRecycled()) {
            return;
        }
        src.set(0, 0, frame.getWidth(), frame.getHeight());
        canvas.drawBitmap(frame, src, getBounds(), paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return frame == null ? -1 : frame.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return frame == null ? -1 : frame.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
