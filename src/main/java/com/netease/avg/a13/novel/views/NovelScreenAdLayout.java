/*
 * A RelativeLayout that holds two public fields for an inline full-screen ad: the view to click to
 * load the ad, and a flag for whether it has been shown. It changes neither layout nor drawing.
 */
package com.netease.avg.a13.novel.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 正文中插入的整屏广告位。mLoadBtn 是加载广告的按钮，滚动停下时若此广告位可见且还没展示过
 * （mHasShowed 为 false），阅读页会代为点击它一次。
 */
public class NovelScreenAdLayout extends RelativeLayout {
    public View mLoadBtn;
    /**
     * Defaults to false, and this class never changes it; the code that shows the ad has to set
     * it.
     */
    public boolean mHasShowed;

    public NovelScreenAdLayout(Context context) {
        super(context);
    }

    public NovelScreenAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NovelScreenAdLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
