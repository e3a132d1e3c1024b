/*
 * Binds MyCollectionFragment's pager and tab indicator fields to views in the inflated layout, and
 * clears them again on unbind.
 */
package com.netease.avg.a13.fragment.my;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.A13SimpleViewpagerIndicator;

public class MyCollectionFragment_ViewBinding implements Unbinder {
    private MyCollectionFragment target;

    public MyCollectionFragment_ViewBinding(MyCollectionFragment target, View source) {
        this.target = target;

        // The required lookups fail with an exception if the layout lacks either view or the view
        // has the wrong type.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", A13SimpleViewpagerIndicator.class);
    }

    @Override
    public void unbind() {
        MyCollectionFragment target = this.target;
        // Unbinding a second time is an error, because the target reference is cleared on the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mTabs = null;
    }
}
