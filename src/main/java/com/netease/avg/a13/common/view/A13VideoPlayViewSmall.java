package com.netease.avg.a13.common.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The video player of the small video window on a game's page: the app's player
 * (A13VideoPlayView), placed in the page's own video frame.
 */
public class A13VideoPlayViewSmall extends A13VideoPlayView {

    public A13VideoPlayViewSmall(Context context) {
        super(context);
    }

    public A13VideoPlayViewSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
