/*
 * Wires MyCoinFragment to its inflated layout. The constructor looks up the pager, tab indicator,
 * balance text and header image and stores them in the fragment's fields. It also sets click
 * listeners on the back and recharge views, and both forward to the fragment's click method.
 * unbind clears the fields and listeners again and may be called only once.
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

public class MyCoinFragment_ViewBinding implements Unbinder {
  private MyCoinFragment target;

  private View viewIcBack;

  private View viewRecharge;

  public MyCoinFragment_ViewBinding(final MyCoinFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has a different
    // type, so layout changes must keep these ids and types.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", SimpleViewPagerIndicator.class);
    target.mBiNum = Utils.findRequiredViewAsType(source, R.id.bi_num, "field 'mBiNum'", TextView.class);
    target.mHeaderBg = Utils.findRequiredViewAsType(source, R.id.header_bg, "field 'mHeaderBg'", ImageView.class);
    view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
    viewIcBack = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap forwards only one click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge, "method 'click'");
    viewRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyCoinFragment target = this.target;
    // The target is cleared first, so a second call fails here instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabs = null;
    target.mBiNum = null;
    target.mHeaderBg = null;

    viewIcBack.setOnClickListener(null);
    viewIcBack = null;
    viewRecharge.setOnClickListener(null);
    viewRecharge = null;
  }
}
