package com.netease.avg.a13.common.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

/**
 * The tab row of the pagers (page types 3, 4, 5 and 10 among others): the indicator of the rank
 * pages, RankViewpagerIndicator, which it is, plus the HYDaSongJ title face.
 */
public class A13SimpleViewpagerIndicator extends RankViewpagerIndicator {

    public A13SimpleViewpagerIndicator(Context context) {
        super(context);
    }

    public A13SimpleViewpagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public A13SimpleViewpagerIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Titles in the HYDaSongJ face (a serif face when that font is not bundled); false goes back to
     * the default face.
     */
    public void setFontHYDaSongJ(boolean use) {
        Typeface typeface = null;
        if (use) {
            try {
                typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/HYDaSongJ.ttf");
            } catch (Exception e) {
                typeface = Typeface.SERIF;
            }
        }
        setTabTypeface(typeface);
        setSelectedTabTypeface(typeface);
    }
}
