/*
 * WebView subclass whose shown overrides add no behaviour: touch dispatch and child drawing both
 * return the superclass result. Both usual view constructors are provided, so it can be created
 * from code or inflated from XML.
 */
package com.netease.avg.sdk.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

public class X5WebView extends WebView {

    boolean canBack;
    float x1, x2, y1, y2;

    @SuppressLint("SetJavaScriptEnabled")
    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View view, long l) {
        boolean childDrawn = super.drawChild(canvas, view, l);
        // The paired save and restore cancel out, so the canvas state after drawChild is as the
        // superclass left it.
        canvas.save();
        canvas.restore();
        return childDrawn;
    }

    public X5WebView(Context context) {
        super(context);
    }
}
