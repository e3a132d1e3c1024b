/*
 * Wires NovelLoTargetFragment's pager, tab strip and title fields to views and routes taps on the
 * back and confirm views to its click method. Unbind clears those fields and detaches both
 * listeners so the views no longer reach the fragment.
 */
package com.netease.avg.a13.novel.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.A13SimpleViewpagerIndicator;

public class NovelLoTargetFragment_ViewBinding implements Unbinder {
    private NovelLoTargetFragment target;

    private View viewIcBack;

    private View viewConfirm;

    public NovelLoTargetFragment_ViewBinding(final NovelLoTargetFragment target, View source) {
        this.target = target;

        target.mViewPager =
                Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.mTabs =
                Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", A13SimpleViewpagerIndicator.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitle'", TextView.class);
        View view;
        // The back view's id comes from com.netease.a13.R, not the app's own R used for the other
        // lookups.
        view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
        viewIcBack = view;
        // DebouncingOnClickListener ignores repeat taps until it re-enables itself on the next
        // main-thread pass, so a quick double tap runs click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm, "method 'click'");
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        NovelLoTargetFragment target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mTabs = null;
        target.mTitle = null;

        // Listeners are removed because the anonymous listeners hold the fragment through target.
        viewIcBack.setOnClickListener(null);
        viewIcBack = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
    }
}
