package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for SimpleRatingBar's ScaleRatingBar (the library is not served): a BaseRatingBar
 * whose newly filled stars pop (scale up briefly) when the rating changes.
 */
public class ScaleRatingBar extends BaseRatingBar {

    private float shownRating = -1f;

    public ScaleRatingBar(Context context) {
        super(context);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void showRating(float value) {
        super.showRating(value);
        if (shownRating >= 0f && isShown()) {
            for (int i = (int) Math.floor(shownRating); i < Math.ceil(value) && i < getChildCount(); i++) {
                final View star = getChildAt(i);
                star.setScaleX(1.2f);
                star.setScaleY(1.2f);
                star.animate().scaleX(1f).scaleY(1f).setDuration(150).start();
            }
        }
        shownRating = value;
    }
}
