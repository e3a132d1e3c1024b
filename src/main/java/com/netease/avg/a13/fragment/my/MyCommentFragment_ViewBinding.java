/*
 * Binds MyCommentFragment's pager and tab indicator fields, and routes clicks on the back icon to
 * the fragment's click method. unbind clears those fields and detaches the listener.
 */
package com.netease.avg.a13.fragment.my;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.A13SimpleViewpagerIndicator;

public class MyCommentFragment_ViewBinding implements Unbinder {
    private MyCommentFragment target;

    private View viewIcBack;

    public MyCommentFragment_ViewBinding(final MyCommentFragment target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", A13SimpleViewpagerIndicator.class);
        // The back icon's ID comes from a different R class than the other views, and the lookup
        // throws if the layout does not contain it.
        viewIcBack = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so click runs at
        // most once per burst.
        viewIcBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MyCommentFragment target = this.target;
        // A second unbind is an error, because the target reference is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mTabs = null;

        // Detaching the listener stops the view from holding a reference to the fragment after
        // unbinding.
        viewIcBack.setOnClickListener(null);
        viewIcBack = null;
    }
}
