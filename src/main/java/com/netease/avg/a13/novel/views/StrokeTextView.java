/*
 * Draws the text with an outline by running the normal TextView drawing twice per frame. The first
 * pass switches the paint to stroke style with the outline width and outline color. The second
 * pass draws the fill on top after the saved style, width and text color are restored. The outline
 * pass is skipped while the outline color is transparent, which is the default.
 */
package com.netease.avg.a13.novel.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 带描边的文字：先用描边色按 STROKE 画一遍，再按原颜色正常画一遍。
 */
public class StrokeTextView extends TextView {
    private int mOutLineColor = Color.TRANSPARENT;
    private float mOutLineWidth;

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Two dp in pixels, for example 6 pixels at density 3; no setter exists, so this width
        // stays fixed.
        mOutLineWidth = 2 * getResources().getDisplayMetrics().density;
    }

    /**
     * @param color 颜色字符串，例如 "#FFFFFF"
     */
    public void setOutLineColor(String color) {
        try {
            mOutLineColor = Color.parseColor(color);
        } catch (Exception e) {
            // An unparseable string falls back to transparent, which turns the outline off instead
            // of throwing.
            mOutLineColor = Color.TRANSPARENT;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Color.TRANSPARENT is 0, so a parsed fully transparent color such as #00000000 also
        // disables the outline.
        if (mOutLineColor != Color.TRANSPARENT) {
            int textColor = getCurrentTextColor();
            Paint paint = getPaint();
            Paint.Style style = paint.getStyle();
            float strokeWidth = paint.getStrokeWidth();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(mOutLineWidth);
            paint.setStrokeJoin(Paint.Join.ROUND);
            setTextColorQuietly(mOutLineColor);
            super.onDraw(canvas);
            // Style and width are restored before the fill pass; left in stroke mode, the second
            // pass would draw another outline instead of solid text.
            paint.setStyle(style);
            paint.setStrokeWidth(strokeWidth);
            setTextColorQuietly(textColor);
        }
        super.onDraw(canvas);
    }

    /**
     * 只改画笔颜色，不触发 setTextColor 引起的重绘循环。
     */
    private void setTextColorQuietly(int color) {
        // TextView's drawing sets the paint color from its current-text-color field, so that field
        // is also written through reflection. If the lookup or the write fails, the exception is
        // ignored and only the paint color changes.
        getPaint().setColor(color);
        try {
            java.lang.reflect.Field field = TextView.class.getDeclaredField("mCurTextColor");
            field.setAccessible(true);
            field.set(this, color);
        } catch (Exception e) {
        }
    }
}
