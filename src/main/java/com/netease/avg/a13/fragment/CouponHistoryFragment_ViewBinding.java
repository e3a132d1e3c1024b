/*
 * Connects CouponHistoryFragment to its inflated view. The constructor finds the pager, tab strip,
 * cart-manage text and back icon by id and stores them in the fragment's fields. It then puts a
 * click listener on the back icon that calls the fragment's click method. unbind reverses this
 * once, nulling every field and detaching the listener.
 */
package com.netease.avg.a13.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.A13SimpleViewpagerIndicator;

public class CouponHistoryFragment_ViewBinding implements Unbinder {
  private CouponHistoryFragment target;

  private View viewIcBack;

  @UiThread
  public CouponHistoryFragment_ViewBinding(final CouponHistoryFragment target, View source) {
    this.target = target;

    View view;
    // These lookups are required: a missing id, or a view of the wrong type, makes construction
    // throw an exception that names the field.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", A13SimpleViewpagerIndicator.class);
    target.mTvCartManage = Utils.findRequiredViewAsType(source, com.netease.avg.vivo.R.id.tv_cart_manage, "field 'mTvCartManage'", TextView.class);
    view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "field 'mIcBack' and method 'click'");
    target.mIcBack = Utils.castView(view, com.netease.a13.R.id.ic_back, "field 'mIcBack'", ImageView.class);
    // Kept so that unbind can remove the listener afterwards.
    viewIcBack = view;
    // Debounced, so rapid repeated taps reach click as a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponHistoryFragment target = this.target;
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabs = null;
    target.mTvCartManage = null;
    target.mIcBack = null;

    // Detaching the listener drops the view's reference to the fragment, which the listener holds
    // through target.
    viewIcBack.setOnClickListener(null);
    viewIcBack = null;
  }
}
