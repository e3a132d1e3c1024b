/*
 * A WebView that watches touches for a leftward swipe and posts a SlideLeftEvent on the default
 * EventBus, while still passing every event on. A swipe counts only if the finger moves more than
 * 150 pixels left before it drifts more than 150 pixels vertically, and it posts at most once per
 * touch.
 */
package com.netease.avg.a13.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.netease.avg.a13.event.SlideLeftEvent;

import org.greenrobot.eventbus.EventBus;

public class X5WebView extends WebView {
    /**
     * True from ACTION_DOWN until the swipe fires or drifts too far vertically; this guards
     * against posting more than once.
     */
    boolean canBack;
    float x1;
    float x2;
    float y1;
    float y2;

    @SuppressLint({"SetJavaScriptEnabled"})
    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public X5WebView(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            x1 = ev.getX();
            y1 = ev.getY();
            canBack = true;
        }
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            x2 = ev.getX();
            y2 = ev.getY();
            // Vertical drift beyond 150 pixels from the down point cancels the swipe for the rest
            // of the gesture.
            if (Math.abs(y2 - y1) > 150) {
                canBack = false;
            }
            // Example: down at (400, 300), then a move to (200, 320): dx is 200 > 150 and dy is
            // 20, so the event posts once and canBack turns false.
            if (x1 - x2 > 150) {
                if (canBack) {
                    EventBus.getDefault().post(new SlideLeftEvent());
                }
                canBack = false;
            }
        }
        // Every event is passed on, so page scrolling and taps still work during a swipe.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        canvas.save();
        canvas.restore();
        return result;
    }
}
