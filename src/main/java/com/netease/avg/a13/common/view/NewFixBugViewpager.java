/*
 * Wraps ViewPager's two touch entry points so that an IllegalArgumentException thrown inside
 * either is swallowed.
 */
package com.netease.avg.a13.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that survives the "pointerIndex out of range" crash of multi-touch gestures.
 */
public class NewFixBugViewpager extends ViewPager {

    public NewFixBugViewpager(Context context) {
        super(context);
    }

    public NewFixBugViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // The event is then reported as not handled and later events of the gesture still
            // arrive.
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false leaves the event to the children instead of starting a page drag.
            return false;
        }
    }
}
