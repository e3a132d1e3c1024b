/*
 * Draws a circular progress ring: a grey full circle with a colored or gradient arc on top,
 * growing clockwise from twelve o'clock. Progress is given as a fraction from 0 to 1 and stored as
 * negative degrees, so setProgress, getProgress, onDraw and the percent string all convert by the
 * factor -360. startAnim animates the progress property through setProgress. Every setter calls
 * invalidate so the next draw picks up the change.
 */
package com.netease.avg.sdk.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.Keep;

public class CircularProgressView extends View {

    public static final String PROGRESS_PROPERTY = "progress";
    /**
     * Multiplier from a 0–1 fraction to stored degrees; it is negative, so 0.25 is kept as -90.
     */
    public static final int PROGRESS_FACTOR = -360;

    /** Objects used for the actual drawing. */
    protected final Paint paint;
    protected final RectF arcElements;

    /** The size of the progress in degrees. */
    protected float progress;
    /** Progress bar width. */
    protected int ringWidth = 9;
    /** The default progress color. */
    protected int ringColor = Color.parseColor("#FF7CC0");
    protected String progressTitle;
    private LinearGradient shader;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progress = 0;

        paint = new Paint();
        paint.setAntiAlias(true);

        arcElements = new RectF();
        rec = new Rect();
    }

    private float dpToPx(int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }

    private float spToPx(int sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getContext().getResources().getDisplayMetrics());
    }

    public float getProgress() {
        return progress / PROGRESS_FACTOR;
    }

    public int getRingColor() {
        return ringColor;
    }

    public int getRingWidth() {
        return ringWidth;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The halving is done in integers before the float conversion, so a 101-pixel side gives a
        // radius of 50. For a 200 by 100 canvas the square starts at left 50, top 0. With
        // ringWidth 9 the inset r is 4, giving the oval 54,4 to 146,96, which keeps the stroke
        // inside the square.
        float R = Math.min(canvas.getHeight(), canvas.getWidth()) / 2;
        float centerX = canvas.getWidth();
        float arcWidth = 2 * R;
        float centerY = canvas.getHeight();
        float left = (centerX - arcWidth) / 2;
        float top = (centerY - arcWidth) / 2;
        float r = ringWidth/2;
        float arcWidth2 = top + arcWidth;
        // Draw the background ring.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ringWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        arcElements.set(left+r, top+r, left+arcWidth-r, arcWidth2 - r);
        paint.setColor(Color.parseColor("#EEEEEE"));
        canvas.drawArc(arcElements, 0, 360, false, paint);
        // Draw the arc (progress).
        if(ringColor != 0) {
            paint.setColor(ringColor);
            // A start of -90 is twelve o'clock, and the sweep is the positive degree count, so the
            // arc runs clockwise.
            canvas.drawArc(arcElements, -90, -progress, false, paint);
        }else{
            // A ring color of 0 selects a vertical two-color gradient, built once on the first
            // such draw from that draw's top and bottom.
            if (shader == null) {
                shader = new LinearGradient(0, top, 0, arcWidth2, new int[]{Color.parseColor("#B4ED50"), Color.parseColor("#FF7CC0")}, null, Shader.TileMode.CLAMP);
            }
            paint.setShader(shader);
            canvas.drawArc(arcElements, -90, -progress, false, paint);
        }

        // Turns stored degrees back into a percent: -90 / 3.6 = -25, negated to "25%".
        String text = -(int)(progress / 3.6) + "%";
        // Clears the gradient so a later draw with a solid ring color is not shaded by it.
        paint.setShader(null);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setTextSize(spToPx(30));
        paint.getTextBounds(text, 0, text.length(), rec);
        int width = rec.width();
        int height = rec.height();
    }

    private Rect rec;

    /**
     * Set the progress to a specific value
     */
    @Keep
    public void setProgress(float i) {
        // Called by name through the progress property in startAnim, which is why it carries
        // @Keep. For example, 0.5 stores -180.
        progress = i * PROGRESS_FACTOR;
        invalidate();
    }

    public void setProgressTitle(String title){
        progressTitle = title;
        invalidate();
    }


    /**
     * Set the color of the wheel's contour.
     *
     * @param barColor The new color as integer.
     */
    public void setRingColor(int barColor) {
        this.ringColor = barColor;
        invalidate();
    }

    /**
     * Set the width of the wheel's contour.
     *
     * @param barWidth The new width in pixel.
     */
    public void setRingWidth(int barWidth) {
        this.ringWidth = barWidth;
        invalidate();
    }

    public void startAnim(float progress, boolean playAnim){
        AnimatorSet animatorSet = new AnimatorSet();
        // Runs from 0 to the given fraction via setProgress; when playAnim is false the duration
        // is 0, so the ring jumps straight to the end value.
        ObjectAnimator progressAnimator = ObjectAnimator.ofFloat(this, PROGRESS_PROPERTY, 0, progress);
        progressAnimator.setDuration(playAnim ? 1000 : 0);
        progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.play(progressAnimator);
        animatorSet.start();
    }
}
