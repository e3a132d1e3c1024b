/*
 * Replaces its text with a drawable exactly as tall as the font's ascent-to-descent band, while
 * keeping the font's own line metrics. getSize and draw both size the drawable through
 * drawableWidth, so the reserved width and the drawn width agree.
 */
package com.netease.avg.a13.common.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

/**
 * Draws a drawable in place of its text at the height of the text's line, its width scaled to
 * keep its shape (emoji and stickers inside text).
 */
public class EqualHeightSpan extends ReplacementSpan {
    private final Drawable mDrawable;

    public EqualHeightSpan(Drawable drawable) {
        mDrawable = drawable;
    }

    /**
     * Scales the intrinsic aspect ratio to the given height: a 100x50 drawable at height 40 comes
     * out 80 wide.
     */
    private int drawableWidth(int height) {
        int w = mDrawable.getIntrinsicWidth();
        int h = mDrawable.getIntrinsicHeight();
        // A drawable without an intrinsic size, such as a plain colour, is drawn as a square.
        if (w <= 0 || h <= 0) {
            return height;
        }
        return (int) (height * (w / (float) h));
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
        if (fm != null) {
            fm.ascent = pfm.ascent;
            fm.descent = pfm.descent;
            fm.top = pfm.top;
            fm.bottom = pfm.bottom;
        }
        return drawableWidth(pfm.descent - pfm.ascent);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                     Paint paint) {
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        int height = fm.descent - fm.ascent;
        int left = (int) x;
        // y + ascent puts the drawable's top on the font's ascent line above the baseline, so it
        // spans ascent to descent.
        int drawTop = y + fm.ascent;
        mDrawable.setBounds(left, drawTop, left + drawableWidth(height), drawTop + height);
        mDrawable.draw(canvas);
    }
}
