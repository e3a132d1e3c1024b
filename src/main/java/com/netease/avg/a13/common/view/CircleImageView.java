package com.netease.avg.a13.common.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The round avatar and icon view of the message and dynamic items: CircularImageView under the
 * name their layouts use.
 */
public class CircleImageView extends CircularImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
