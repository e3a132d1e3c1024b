/*
 * ViewPager whose swiping can be switched off with setNoScroll. While it is off, the pager neither
 * intercepts nor handles touch events, so they pass to other views.
 */
package com.netease.avg.a13.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class HomeScrollViewPager extends ViewPager {

    private boolean noScroll = false;

    public HomeScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (noScroll) {
            return false;
        }
        else {
            // Any exception from the base handler is caught and reported as not intercepted,
            // instead of propagating.
            try {
                return super.onInterceptTouchEvent(ev);
            } catch (Exception e) {
                return false;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (noScroll) {
            return false;
        }
        else {
            try {
                return super.onTouchEvent(ev);
            } catch (Exception e) {
                return false ;
            }
        }
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }
}
