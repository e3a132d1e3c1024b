/*
 * Draws two stroked arcs on a shared square: a full background ring, and a progress arc from
 * twelve o'clock covering mProgress percent of 360 degrees. The setters change a paint or the
 * value and invalidate, and onDraw recomputes the square from the current size and stroke width
 * each time.
 */
package com.netease.avg.a13.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top with a progress of 0 to 100 (the upload of a video).
 */
public class A13CircularProgressView extends View {
    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mProgress;

    public A13CircularProgressView(Context context) {
        this(context, null);
    }

    public A13CircularProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public A13CircularProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The default ring thickness is 3 dp, converted to pixels with the screen density.
        float width = 3 * getResources().getDisplayMetrics().density;
        mBgPaint.setStyle(Paint.Style.STROKE);
        mBgPaint.setStrokeWidth(width);
        mBgPaint.setColor(Color.parseColor("#33FFFFFF"));
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(width);
        // Round caps give the progress arc rounded ends, which reach half a stroke beyond the
        // sweep.
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(Color.WHITE);
    }

    /** Colour of the unfilled ring. */
    public void setBgColor(int color) {
        mBgPaint.setColor(color);
        invalidate();
    }

    /** Colour of the filled part. */
    public void setProgColor(int color) {
        mProgressPaint.setColor(color);
        invalidate();
    }

    /** Thickness of the ring, in px. */
    public void setRingWidth(float width) {
        mBgPaint.setStrokeWidth(width);
        mProgressPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setProgress(int progress) {
        // Clamped to 0..100, so 150 draws a full ring and -5 draws none.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Inset by half the thicker stroke, because a stroke is centred on its path and would
        // otherwise be clipped at the view's edges.
        float inset = Math.max(mBgPaint.getStrokeWidth(), mProgressPaint.getStrokeWidth()) / 2;
        float size = Math.min(getWidth(), getHeight());
        // Centres the largest square that fits: a 200x100 view gives size 100 and left 50, plus
        // the inset.
        float left = (getWidth() - size) / 2 + inset;
        float top = (getHeight() - size) / 2 + inset;
        mRect.set(left, top, left + size - inset * 2, top + size - inset * 2);
        canvas.drawArc(mRect, 0, 360, false, mBgPaint);
        // -90 degrees starts at the top and drawArc sweeps clockwise, so progress 25 sweeps 90
        // degrees, ending at three o'clock.
        canvas.drawArc(mRect, -90, 360f * mProgress / 100f, false, mProgressPaint);
    }
}
