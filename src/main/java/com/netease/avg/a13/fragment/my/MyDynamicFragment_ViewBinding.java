/*
 * Binds MyDynamicFragment's pager, tab strip and draft label from the inflated view and routes the
 * back button's clicks to click. unbind clears those fields and the listener.
 */
package com.netease.avg.a13.fragment.my;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.A13SimpleViewpagerIndicator;

public class MyDynamicFragment_ViewBinding implements Unbinder {
  private MyDynamicFragment target;

  private View icBackView;

  public MyDynamicFragment_ViewBinding(final MyDynamicFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", A13SimpleViewpagerIndicator.class);
    target.mDraftNum = Utils.findRequiredViewAsType(source, R.id.draftNum, "field 'mDraftNum'", TextView.class);
    View view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
    icBackView = view;
    // The debouncing listener drops rapid repeat clicks before they reach target.click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyDynamicFragment target = this.target;
    // A second unbind throws; clearing the fields and the listener lets the view tree be released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabs = null;
    target.mDraftNum = null;

    icBackView.setOnClickListener(null);
    icBackView = null;
  }
}
