/*
 * Finds nine views in source in the constructor and assigns each to a WelfareWithdrawFragment
 * field. unbind nulls those same nine fields and the stored target. No click listeners are
 * attached, so all interaction on these views is left to the fragment. The constructor must run
 * after the layout has been inflated into source, and unbind may be called only once.
 */
package com.netease.avg.a13.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.avg.a13.common.view.MyGridView;
import com.netease.avg.a13.common.view.MyScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;

/**
 * Wires WelfareWithdrawFragment's header, coin text, the two exchange grids and their tips.
 */
public class WelfareWithdrawFragment_ViewBinding implements Unbinder {
  private WelfareWithdrawFragment target;

  public WelfareWithdrawFragment_ViewBinding(final WelfareWithdrawFragment target, View source) {
    this.target = target;

    // Bound with findRequiredView and no cast, so mStaBars receives a plain View.
    target.mStaBars = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'mStaBars'");
    // The back icon id is read from the other R class, written out by its full name, not from this
    // module's imported R.
    target.mIcBack = Utils.findRequiredViewAsType(source, com.netease.a13.R.id.ic_back, "field 'mIcBack'", ImageView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", MyScrollView.class);
    target.mCoinText = Utils.findRequiredViewAsType(source, R.id.withdraw_coin_text, "field 'mCoinText'", TextView.class);
    target.mAdcoinGridView = Utils.findRequiredViewAsType(source, R.id.adcoin_grid_view, "field 'mAdcoinGridView'", MyGridView.class);
    target.mAlipayGridView = Utils.findRequiredViewAsType(source, R.id.alipay_grid_view, "field 'mAlipayGridView'", MyGridView.class);
    // Bound to R.id.whitdraw_info as a plain View.
    target.mWithdrawInfo = Utils.findRequiredView(source, R.id.whitdraw_info, "field 'mWithdrawInfo'");
    // mAdCoinTip is bound to the id swap_coin_title.
    target.mAdCoinTip = Utils.findRequiredViewAsType(source, R.id.swap_coin_title, "field 'mAdCoinTip'", TextView.class);
    target.mAlipayTip = Utils.findRequiredViewAsType(source, R.id.alipay_tip, "field 'mAlipayTip'", TextView.class);
  }

  @Override
  public void unbind() {
    WelfareWithdrawFragment target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind throws at the guard instead of running again.
    this.target = null;

    target.mStaBars = null;
    target.mIcBack = null;
    target.mScrollView = null;
    target.mCoinText = null;
    target.mAdcoinGridView = null;
    target.mAlipayGridView = null;
    target.mWithdrawInfo = null;
    target.mAdCoinTip = null;
    target.mAlipayTip = null;
  }
}
