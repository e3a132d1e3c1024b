package com.netease.avg.a13.common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The app's base text view (the expandable texts build on it): a TextView that never throws on a
 * text its spans can't lay out, and shows nothing for a null text.
 */
public class A13TextView extends AppCompatTextView {

    public A13TextView(Context context) {
        super(context);
    }

    public A13TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public A13TextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        try {
            super.setText(text == null ? "" : text, type);
        } catch (Exception e) {
            super.setText(text == null ? "" : text.toString(), type);
        }
    }
}
