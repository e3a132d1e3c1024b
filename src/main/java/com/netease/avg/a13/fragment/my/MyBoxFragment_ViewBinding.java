/*
 * Binds MyBoxFragment's pager, tab indicator and header view from the inflated layout at
 * construction, and clears them on unbind. Each lookup is required, so a missing view id makes
 * binding fail.
 */
package com.netease.avg.a13.fragment.my;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.A13SimpleViewpagerIndicator;

public class MyBoxFragment_ViewBinding implements Unbinder {
    private MyBoxFragment target;

    public MyBoxFragment_ViewBinding(MyBoxFragment target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", A13SimpleViewpagerIndicator.class);
        target.mTitleHeaderView = Utils.findRequiredView(source, R.id.header_layout, "field 'mTitleHeaderView'");
    }

    @Override
    public void unbind() {
        MyBoxFragment target = this.target;
        // A second unbind throws, because target is set to null after the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mTabs = null;
        target.mTitleHeaderView = null;
    }
}
