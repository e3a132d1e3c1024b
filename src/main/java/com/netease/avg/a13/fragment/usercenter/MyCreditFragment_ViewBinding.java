/*
 * Binds MyCreditFragment's layout. The constructor looks up the pager, tab indicator, total text,
 * expiry note and header image and stores them in the fragment's fields. It also attaches click
 * listeners on the back button and the info layout, and both forward to the fragment's click
 * method. unbind nulls those fields and removes the listeners, and a second call throws.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.SimpleViewPagerIndicator;

public class MyCreditFragment_ViewBinding implements Unbinder {
  private MyCreditFragment target;

  private View viewIcBack;

  private View viewBiTagLayout;

  public MyCreditFragment_ViewBinding(final MyCreditFragment target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", SimpleViewPagerIndicator.class);
    target.mBiNum = Utils.findRequiredViewAsType(source, R.id.bi_num, "field 'mBiNum'", TextView.class);
    // The fragment uses this view only to show the expiry note text; no click listener is attached
    // to it here.
    target.mRecharge = Utils.findRequiredViewAsType(source, R.id.recharge, "field 'mRecharge'", TextView.class);
    target.mHeaderBg = Utils.findRequiredViewAsType(source, R.id.header_bg, "field 'mHeaderBg'", ImageView.class);
    view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
    viewIcBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Taps on the info area go through the same click method as the back button, where the view id
    // picks the branch.
    view = Utils.findRequiredView(source, R.id.bi_tag_layout, "method 'click'");
    viewBiTagLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyCreditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call throw instead of touching the released
    // listeners.
    this.target = null;

    target.mViewPager = null;
    target.mTabs = null;
    target.mBiNum = null;
    target.mRecharge = null;
    target.mHeaderBg = null;

    viewIcBack.setOnClickListener(null);
    viewIcBack = null;
    viewBiTagLayout.setOnClickListener(null);
    viewBiTagLayout = null;
  }
}
