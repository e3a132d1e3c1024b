package com.netease.avg.a13.common.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The tab row of the home pages whose selected title grows (setChangeSelectSize): the rank pages'
 * indicator, RankViewpagerIndicator, under the name its layouts use.
 */
public class A13ScaleViewpagerIndicator extends RankViewpagerIndicator {

    public A13ScaleViewpagerIndicator(Context context) {
        super(context);
    }

    public A13ScaleViewpagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public A13ScaleViewpagerIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
