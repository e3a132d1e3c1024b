/*
 * Binds a rank fragment's pager, tab indicator and title to its fields, and sends taps on the back
 * and more icons to its click method. The constructor does every lookup and wires the listeners.
 * unbind undoes that work and may run only once.
 */
package com.netease.avg.a13.fragment.rank;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.A13SimpleViewpagerIndicator;

public class RoleRankFragment_ViewBinding implements Unbinder {
    private RoleRankFragment target;

    private View view7f08044e;
    private View view7f080465;

    public RoleRankFragment_ViewBinding(final RoleRankFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the layout lacks the id, so a missing view fails at bind
        // time instead of later as a null field.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", A13SimpleViewpagerIndicator.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitle'", TextView.class);
        // The back icon id is read from com.netease.a13.R, not from this module's R.
        view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
        view7f08044e = view;
        // The debouncing listener drops quick repeat taps before it passes the tapped view to
        // click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ic_more, "method 'click'");
        view7f080465 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RoleRankFragment target = this.target;
        // Because target is nulled just below, a second unbind call fails here instead of clearing
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mTabs = null;
        target.mTitle = null;

        view7f08044e.setOnClickListener(null);
        view7f08044e = null;
        view7f080465.setOnClickListener(null);
        view7f080465 = null;
    }
}
