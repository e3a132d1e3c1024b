/*
 * The constructor reads the attributes, then falls back to 5 stars and a step of 1 for values that
 * are not positive. It builds one ImageView per star and applies the rating through setRating,
 * which clamps the value to minimumStars..numStars, snaps it to stepSize and calls the listener
 * only when the value changed. showRating is the hook ScaleRatingBar overrides to animate the
 * stars.
 */
package com.willy.ratingbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

/**
 * Stand-in for SimpleRatingBar's BaseRatingBar (the library is not served): a row of stars that
 * keeps a rating and shows it (a star is drawn filled, empty, or partly filled for a fraction).
 * The rating is set in code or by touch (in steps of stepSize, from minimumStars up to numStars)
 * and each change is reported to the OnRatingChangeListener. The srb_* attributes of the layout
 * (numStars, rating, stepSize, drawableFilled, drawableEmpty, starWidth, starHeight, starPadding,
 * isIndicator, clickable, scrollable, clearRatingEnabled, minimumStars) are read when the app
 * defines them.
 */
public class BaseRatingBar extends LinearLayout {

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating);
    }

    private int numStars = 5;
    private float rating;
    private float minimumStars;
    private float stepSize = 1f;
    private int starWidth;
    private int starHeight;
    private int starPadding;
    private boolean isIndicator;
    private boolean clickable = true;
    private boolean scrollable = true;
    private boolean clearRatingEnabled = true;
    private Drawable filledDrawable;
    private Drawable emptyDrawable;
    private OnRatingChangeListener listener;
    private float startX;
    private float startY;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        if (attrs != null) {
            numStars = readInt(attrs, "srb_numStars", numStars);
            stepSize = readFloat(attrs, "srb_stepSize", stepSize);
            minimumStars = readFloat(attrs, "srb_minimumStars", minimumStars);
            starWidth = readDimension(attrs, "srb_starWidth", 0);
            starHeight = readDimension(attrs, "srb_starHeight", 0);
            starPadding = readDimension(attrs, "srb_starPadding", 0);
            isIndicator = readBoolean(attrs, "srb_isIndicator", false);
            clickable = readBoolean(attrs, "srb_clickable", true);
            scrollable = readBoolean(attrs, "srb_scrollable", true);
            clearRatingEnabled = readBoolean(attrs, "srb_clearRatingEnabled", true);
            filledDrawable = readDrawable(attrs, "srb_drawableFilled");
            emptyDrawable = readDrawable(attrs, "srb_drawableEmpty");
            rating = readFloat(attrs, "srb_rating", 0f);
        }
        if (numStars <= 0) {
            numStars = 5;
        }
        if (stepSize <= 0) {
            stepSize = 1f;
        }
        buildStars();
        setRating(rating);
    }

    private int attrId(String name) {
        return getResources().getIdentifier(name, "attr", getContext().getPackageName());
    }

    private TypedArray attr(AttributeSet attrs, String name) {
        int id = attrId(name);
        return id == 0 ? null : getContext().obtainStyledAttributes(attrs, new int[]{id});
    }

    private int readInt(AttributeSet attrs, String name, int def) {
        TypedArray a = attr(attrs, name);
        if (a == null) {
            return def;
        }
        try {
            return a.getInt(0, def);
        } finally {
            a.recycle();
        }
    }

    private float readFloat(AttributeSet attrs, String name, float def) {
        TypedArray a = attr(attrs, name);
        if (a == null) {
            return def;
        }
        try {
            return a.getFloat(0, def);
        } finally {
            a.recycle();
        }
    }

    private int readDimension(AttributeSet attrs, String name, int def) {
        TypedArray a = attr(attrs, name);
        if (a == null) {
            return def;
        }
        try {
            return a.getDimensionPixelSize(0, def);
        } finally {
            a.recycle();
        }
    }

    private boolean readBoolean(AttributeSet attrs, String name, boolean def) {
        TypedArray a = attr(attrs, name);
        if (a == null) {
            return def;
        }
        try {
            return a.getBoolean(0, def);
        } finally {
            a.recycle();
        }
    }

    private Drawable readDrawable(AttributeSet attrs, String name) {
        TypedArray a = attr(attrs, name);
        if (a == null) {
            return null;
        }
        try {
            return a.getDrawable(0);
        } finally {
            a.recycle();
        }
    }

    private void buildStars() {
        removeAllViews();
        for (int i = 0; i < numStars; i++) {
            ImageView star = new ImageView(getContext());
            LayoutParams params = new LayoutParams(starWidth > 0 ? starWidth : LayoutParams.WRAP_CONTENT,
                    starHeight > 0 ? starHeight : LayoutParams.WRAP_CONTENT);
            star.setPadding(starPadding, starPadding, starPadding, starPadding);
            star.setScaleType(ImageView.ScaleType.FIT_CENTER);
            addView(star, params);
        }
    }

    /**
     * Redraws every star for the current rating.
     */
    protected void showRating(float value) {
        for (int i = 0; i < getChildCount(); i++) {
            ImageView star = (ImageView) getChildAt(i);
            float fill = Math.max(0f, Math.min(1f, value - i));
            star.setImageDrawable(starDrawable(fill));
        }
    }

    private Drawable starDrawable(float fill) {
        if (fill >= 1f) {
            return copy(filledDrawable);
        }
        if (fill <= 0f || filledDrawable == null) {
            return copy(emptyDrawable);
        }
        ClipDrawable part = new ClipDrawable(copy(filledDrawable), Gravity.START, ClipDrawable.HORIZONTAL);
        part.setLevel(Math.round(fill * 10000));
        if (emptyDrawable == null) {
            return part;
        }
        return new LayerDrawable(new Drawable[]{copy(emptyDrawable), part});
    }

    private static Drawable copy(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        Drawable.ConstantState state = drawable.getConstantState();
        return state == null ? drawable : state.newDrawable().mutate();
    }

    public void setRating(float value) {
        float newRating = Math.max(minimumStars, Math.min(numStars, value));
        // snap to the step
        newRating = Math.round(newRating / stepSize) * stepSize;
        newRating = Math.max(minimumStars, Math.min(numStars, newRating));
        boolean changed = newRating != rating;
        rating = newRating;
        showRating(rating);
        if (changed && listener != null) {
            listener.onRatingChange(this, rating);
        }
    }

    public float getRating() {
        return rating;
    }

    public void setNumStars(int numStars) {
        if (numStars <= 0) {
            return;
        }
        this.numStars = numStars;
        buildStars();
        setRating(rating);
    }

    public int getNumStars() {
        return numStars;
    }

    public void setStepSize(float stepSize) {
        if (stepSize > 0) {
            this.stepSize = stepSize;
        }
    }

    public float getStepSize() {
        return stepSize;
    }

    public void setMinimumStars(float minimumStars) {
        this.minimumStars = Math.max(0f, Math.min(numStars, minimumStars));
        if (rating < this.minimumStars) {
            setRating(this.minimumStars);
        }
    }

    public void setFilledDrawable(Drawable drawable) {
        filledDrawable = drawable;
        showRating(rating);
    }

    public void setFilledDrawableRes(int resId) {
        setFilledDrawable(ContextCompat.getDrawable(getContext(), resId));
    }

    public void setEmptyDrawable(Drawable drawable) {
        emptyDrawable = drawable;
        showRating(rating);
    }

    public void setEmptyDrawableRes(int resId) {
        setEmptyDrawable(ContextCompat.getDrawable(getContext(), resId));
    }

    public void setIsIndicator(boolean indicator) {
        isIndicator = indicator;
    }

    public boolean isIndicator() {
        return isIndicator;
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public void setClearRatingEnabled(boolean enabled) {
        clearRatingEnabled = enabled;
    }

    @Override
    public void setClickable(boolean clickable) {
        this.clickable = clickable;
        super.setClickable(clickable);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isIndicator) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = x;
                startY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (scrollable) {
                    setRating(ratingAt(x));
                }
                return true;
            case MotionEvent.ACTION_UP:
                boolean tap = Math.abs(x - startX) < 10 && Math.abs(event.getY() - startY) < 10;
                if (tap && clickable) {
                    float tapped = ratingAt(x);
                    if (clearRatingEnabled && tapped == rating) {
                        setRating(minimumStars);
                    } else {
                        setRating(tapped);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * The rating a touch at x stands for: the star under it, filled up to the touch in steps.
     */
    private float ratingAt(float x) {
        for (int i = 0; i < getChildCount(); i++) {
            android.view.View star = getChildAt(i);
            if (x < star.getRight() || i == getChildCount() - 1) {
                float width = Math.max(1, star.getWidth());
                float within = Math.max(0f, Math.min(1f, (x - star.getLeft()) / width));
                float steps = (float) Math.ceil(within / stepSize) * stepSize;
                return i + Math.max(stepSize, Math.min(1f, steps));
            }
        }
        return rating;
    }
}
