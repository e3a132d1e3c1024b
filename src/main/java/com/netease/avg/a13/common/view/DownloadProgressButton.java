/*
 * A text view that paints its own rounded background before its text. State 0 fills it with the
 * main colour; other states draw a pale background and clip the main-colour fill to the progress
 * fraction of the width. setState and setProgressText update the fields and text colour and then
 * invalidate, and onDraw reads the state, progress and border flag each time. The text colour
 * switches from the main colour to white once progress passes half, when the fill lies behind the
 * centred text.
 */
package com.netease.avg.a13.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The download button of a game: a rounded button that shows a text (state 0), or fills from the
 * left with the download progress and shows "text progress%" (state 1 downloading, state 2
 * paused or waiting). It is a TextView, so the text is drawn (and made bold) as in any other.
 */
public class DownloadProgressButton extends AppCompatTextView {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_PAUSE = 2;

    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mState = STATE_NORMAL;
    private float mProgress;
    private boolean mShowBorder = true;
    private int mMainColor = Color.parseColor("#FF7CC0");

    public DownloadProgressButton(Context context) {
        this(context, null);
    }

    public DownloadProgressButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mBackgroundPaint.setColor(Color.parseColor("#FFE6F3"));
        mProgressPaint.setColor(mMainColor);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(density);
        mBorderPaint.setColor(mMainColor);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
    }

    public int getState() {
        return mState;
    }

    public void setState(int state) {
        // Setting the same state again does nothing; a change recolours the text and redraws.
        if (mState != state) {
            mState = state;
            updateTextColor();
            invalidate();
        }
    }

    public void setCurrentText(CharSequence text) {
        setText(text == null ? "" : text);
    }

    private void updateTextColor() {
        // White on the solid fill of state 0 or above 50%, the main colour on the pale background
        // otherwise; at exactly 50 the text is still the main colour.
        setTextColor(mState == STATE_NORMAL || mProgress > 50 ? Color.WHITE : mMainColor);
    }

    /** Shows text followed by the progress in percent, and fills the button that far. */
    public void setProgressText(String text, float progress) {
        // Clamped to 0..100, and the text shows the truncated whole percent: text "Paused" with
        // 42.7 gives "Paused 42%", and an empty text gives just "42%".
        mProgress = Math.max(0, Math.min(100, progress));
        setText((TextUtils.isEmpty(text) ? "" : text + " ") + (int) mProgress + "%");
        updateTextColor();
        invalidate();
    }

    public float getProgress() {
        return mProgress;
    }

    public void setShowBorder(boolean showBorder) {
        mShowBorder = showBorder;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With a border, the shapes are inset by half the stroke width, one dp, so the border is
        // not cut off at the view's edges.
        float inset = mShowBorder ? mBorderPaint.getStrokeWidth() / 2 : 0;
        mRect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // A radius of half the height makes both ends fully round.
        float radius = mRect.height() / 2;
        if (mState == STATE_NORMAL) {
            canvas.drawRoundRect(mRect, radius, radius, mProgressPaint);
        } else {
            canvas.drawRoundRect(mRect, radius, radius, mBackgroundPaint);
            canvas.save();
            // Clipping the full rounded shape, rather than drawing a narrower one, keeps the
            // fill's left end rounded and its right edge straight; a width of 300 at progress 40
            // fills 120 px.
            canvas.clipRect(0, 0, getWidth() * mProgress / 100f, getHeight());
            canvas.drawRoundRect(mRect, radius, radius, mProgressPaint);
            canvas.restore();
        }
        // The border is drawn last so that it lies over both fills.
        if (mShowBorder) {
            canvas.drawRoundRect(mRect, radius, radius, mBorderPaint);
        }
        // the text over the background
        super.onDraw(canvas);
    }
}
