package com.netease.avg.a13.common.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A text view for dialog messages that breaks its text (setMText) at any character, so mixed
 * Chinese and Latin text fills every line; the same drawing as LineTextView1.
 */
public class MTextView extends LineTextView1 {

    public MTextView(Context context) {
        super(context);
    }

    public MTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
