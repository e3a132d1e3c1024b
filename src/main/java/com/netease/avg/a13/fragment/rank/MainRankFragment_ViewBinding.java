/*
 * Binds MainRankFragment to its layout by looking up each required view inside the source view and
 * storing it in the fragment's fields, and routes back-button clicks to the fragment's click
 * method. The constructor does all lookups at once, so a missing view id fails at bind time, not
 * later at use. unbind reverses this: it nulls those fields and detaches the listener, and it may
 * run only once per binding.
 */
package com.netease.avg.a13.fragment.rank;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.HomeScrollViewPager;

public class MainRankFragment_ViewBinding implements Unbinder {
    private MainRankFragment target;

    /**
     * Kept only so unbind can detach the click listener, since the fragment has no field holding
     * this view.
     */
    private View backView;

    public MainRankFragment_ViewBinding(final MainRankFragment target, View source) {
        this.target = target;

        View view;
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", HomeScrollViewPager.class);
        target.mTopTitleLayout = Utils.findRequiredViewAsType(source, R.id.top_title_layout, "field 'mTopTitleLayout'", LinearLayout.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitle'", TextView.class);
        target.mContent = Utils.findRequiredView(source, R.id.content, "field 'mContent'");
        target.mActContent = Utils.findRequiredViewAsType(source, R.id.act_content, "field 'mActContent'", LinearLayout.class);
        view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
        backView = view;
        // The debouncing listener collapses rapid repeated taps, so a double tap on back triggers
        // target.click once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        MainRankFragment target = this.target;
        // this.target is nulled just below, so a second unbind call fails here instead of touching
        // a detached fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mTopTitleLayout = null;
        target.mTitle = null;
        target.mContent = null;
        target.mActContent = null;

        // Clearing the listener drops its anonymous-class reference to the fragment.
        backView.setOnClickListener(null);
        backView = null;
    }
}
