/*
 * Connects FansRankFragment's pager, tab strip and two tab labels to views in the inflated layout.
 * It sends clicks on the total, week, back and more views to the fragment's click method through
 * debouncing listeners. References to the four clickable views are kept only so unbind can detach
 * their listeners. unbind works once; calling it again throws IllegalStateException.
 */
package com.netease.avg.a13.fragment.game;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;

public class FansRankFragment_ViewBinding implements Unbinder {
    private FansRankFragment target;

    private View viewTotal;
    private View viewWeek;
    private View viewIcBack;
    private View viewIcMore;

    public FansRankFragment_ViewBinding(final FansRankFragment target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        // The tab strip is bound as a plain View because the fragment only sets its background.
        target.mTabLayout = Utils.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
        // total and week are both fields and click targets, so one lookup serves both the cast and
        // the listener. findRequiredView fails if either id is missing from source.
        View totalView = Utils.findRequiredView(source, R.id.total, "field 'mTotal' and method 'click'");
        target.mTotal = Utils.castView(totalView, R.id.total, "field 'mTotal'", TextView.class);
        viewTotal = totalView;
        totalView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        View weekView = Utils.findRequiredView(source, R.id.week, "field 'mWeek' and method 'click'");
        target.mWeek = Utils.castView(weekView, R.id.week, "field 'mWeek'", TextView.class);
        viewWeek = weekView;
        weekView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // Back and more are click targets only and have no matching field on the fragment.
        View backView = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
        viewIcBack = backView;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        View moreView = Utils.findRequiredView(source, R.id.ic_more, "method 'click'");
        viewIcMore = moreView;
        moreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        FansRankFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call fail fast instead of clearing the
        // fields twice.
        this.target = null;

        target.mViewPager = null;
        target.mTabLayout = null;
        target.mTotal = null;
        target.mWeek = null;

        // Detaching each listener removes the views' references to the fragment, which the
        // listeners hold through target.
        viewTotal.setOnClickListener(null);
        viewTotal = null;
        viewWeek.setOnClickListener(null);
        viewWeek = null;
        viewIcBack.setOnClickListener(null);
        viewIcBack = null;
        viewIcMore.setOnClickListener(null);
        viewIcMore = null;
    }
}
