package com.netease.avg.a13.common.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.style.ReplacementSpan;

/**
 * Draws its text on a rounded background filled with a shader (a gradient tag such as "限时"
 * before a name), in its own colour and a little smaller than the line.
 */
public class RoundBackgroundColorSpan extends ReplacementSpan {
    private final Shader mShader;
    private final int mTextColor;
    private final int mMarginRight;
    private final int mRadius;
    private final int mLineSpacingExtra;
    private final int mPaddingH;

    /**
     * marginRight is the gap after the tag, radius its corner radius, and lineSpacingExtra the
     * line spacing of the text view, which is left out of the background's height.
     */
    public RoundBackgroundColorSpan(Context context, Shader shader, int textColor, int marginRight, int radius,
                                    int lineSpacingExtra) {
        mShader = shader;
        mTextColor = textColor;
        mMarginRight = marginRight;
        mRadius = radius;
        mLineSpacingExtra = lineSpacingExtra;
        mPaddingH = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    private float textSize(Paint paint) {
        return paint.getTextSize() * 0.8f;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        float size = paint.getTextSize();
        paint.setTextSize(textSize(paint));
        int width = (int) paint.measureText(text, start, end) + mPaddingH * 2 + mMarginRight;
        paint.setTextSize(size);
        return width;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                     Paint paint) {
        float originalSize = paint.getTextSize();
        int originalColor = paint.getColor();
        Shader originalShader = paint.getShader();
        Paint.FontMetrics fm = paint.getFontMetrics();
        float lineCenter = y + (fm.ascent + fm.descent) / 2;

        paint.setTextSize(textSize(paint));
        Paint.FontMetrics small = paint.getFontMetrics();
        float textWidth = paint.measureText(text, start, end);
        float height = Math.min(small.descent - small.ascent + mPaddingH, bottom - top - mLineSpacingExtra);
        RectF rect = new RectF(x, lineCenter - height / 2, x + textWidth + mPaddingH * 2, lineCenter + height / 2);
        paint.setShader(mShader);
        canvas.drawRoundRect(rect, mRadius, mRadius, paint);
        paint.setShader(null);
        paint.setColor(mTextColor);
        float baseline = lineCenter - (small.ascent + small.descent) / 2;
        canvas.drawText(text, start, end, x + mPaddingH, baseline, paint);

        paint.setShader(originalShader);
        paint.setColor(originalColor);
        paint.setTextSize(originalSize);
    }
}
