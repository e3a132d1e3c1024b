/*
 * Connects the fragment's four view fields to views found by id in the inflated layout, and routes
 * clicks on the back icon to the fragment's click method through a debouncing listener. unbind
 * reverses this: it nulls the fields and removes the listener. It can run only once, because the
 * target reference is cleared on the first call.
 */
package com.netease.avg.a13;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.common.view.A13SimpleViewpagerIndicator;
import com.netease.avg.a13.common.view.NoScrollViewPager;

public class TodayActMianFragment_ViewBinding implements Unbinder {
  private TodayActMianFragment target;

  /**
   * Kept so that unbind can remove the click listener after mIcBack on the fragment has already
   * been nulled.
   */
  private View icBackView;

  @UiThread
  public TodayActMianFragment_ViewBinding(final TodayActMianFragment target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", NoScrollViewPager.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", A13SimpleViewpagerIndicator.class);
    target.mTvCartManage = Utils.findRequiredViewAsType(source, com.netease.avg.vivo.R.id.tv_cart_manage, "field 'mTvCartManage'", TextView.class);
    // The back icon is looked up once and used for two things, the mIcBack field and the click
    // binding.
    view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "field 'mIcBack' and method 'click'");
    target.mIcBack = Utils.castView(view, com.netease.a13.R.id.ic_back, "field 'mIcBack'", ImageView.class);
    icBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TodayActMianFragment target = this.target;
    // A second call finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabs = null;
    target.mTvCartManage = null;
    target.mIcBack = null;

    icBackView.setOnClickListener(null);
    icBackView = null;
  }
}
