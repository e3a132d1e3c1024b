/*
 * Draws a string one character per row, with each character centered horizontally, using its own
 * Paint instead of a TextView. setText, setTextSize and setTextColor update the text or the paint
 * and then invalidate. onMeasure sizes the view from the paint's font metrics and the character
 * count, and onDraw steps down by the same row height, so the two have to stay consistent.
 */
package com.netease.avg.a13.novel.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 竖排文字：每个字一行，从上往下排（用于小说封面上的书名、作者名）。
 */
public class VerticalText extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mText = "";
    /**
     * Gap between rows in pixels, kept at 15% of the text size by setTextSize.
     */
    private float mLineSpace;

    public VerticalText(Context context) {
        this(context, null);
    }

    public VerticalText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(Color.parseColor("#333333"));
        mPaint.setTextAlign(Paint.Align.CENTER);
        // This also sets mLineSpace, which stays 0 until it runs.
        setTextSize(12);
    }

    public void setText(String text) {
        // Null becomes an empty string, so measuring and drawing never see null.
        mText = text == null ? "" : text;
        invalidate();
    }

    public String getText() {
        return mText;
    }

    /**
     * @param size 字号，单位 sp
     */
    public void setTextSize(float size) {
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                getResources().getDisplayMetrics()));
        // For example, 12sp at density 2 with normal font scale gives 24 pixels of text and a
        // 3.6-pixel gap.
        mLineSpace = mPaint.getTextSize() * 0.15f;
        invalidate();
    }

    public void setTextColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    private float getCharHeight() {
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Ascent is negative, so descent minus ascent spans from the top of the tallest glyph to
        // the bottom of the lowest.
        return fm.descent - fm.ascent;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wide enough for one character: the text size rounded up, plus horizontal padding.
        int width = (int) Math.ceil(mPaint.getTextSize()) + getPaddingLeft() + getPaddingRight();
        int count = TextUtils.isEmpty(mText) ? 0 : mText.length();
        // Each character adds one row plus a gap, including after the last one: with a 28-pixel
        // row, a 3.6-pixel gap and five characters, ceil(5 * 31.6) = 158 pixels before padding.
        int height = (int) Math.ceil(count * (getCharHeight() + mLineSpace)) + getPaddingTop() + getPaddingBottom();
        // resolveSize keeps an exact size from the parent and caps the wanted size at an at-most
        // limit.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (TextUtils.isEmpty(mText)) {
            return;
        }
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float charHeight = fm.descent - fm.ascent;
        // With center alignment, x is the middle of the space inside the horizontal padding.
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        // Subtracting the negative ascent places the first baseline so that the top of the glyph
        // sits on the top padding.
        float y = getPaddingTop() - fm.ascent;
        for (int i = 0; i < mText.length(); i++) {
            canvas.drawText(String.valueOf(mText.charAt(i)), x, y, mPaint);
            y += charHeight + mLineSpace;
        }
    }
}
