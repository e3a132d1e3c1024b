/*
 * Connects MyWalletFragment to its inflated layout. The constructor looks up four TextViews by id,
 * then gives five tap targets (back, coin, recharge, credit and star) a debouncing listener that
 * forwards the tapped view to the fragment's click method. unbind may run only once; a second call
 * throws IllegalStateException. It nulls the four fields, which makes the fragment's bindData
 * return early, and it detaches all five listeners.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;

public class MyWalletFragment_ViewBinding implements Unbinder {
  private MyWalletFragment target;

  /**
   * Each tapped view is kept only so unbind can remove its listener.
   */
  private View coinLayoutView;

  private View icBackView;

  private View rechargeView;

  private View creditLayoutView;

  private View starLayoutView;

  @UiThread
  public MyWalletFragment_ViewBinding(final MyWalletFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups: a layout missing any of these ids fails here.
    target.mCoinNum = Utils.findRequiredViewAsType(source, R.id.coin_num, "field 'mCoinNum'", TextView.class);
    target.mCreditNum = Utils.findRequiredViewAsType(source, R.id.credit_num, "field 'mCreditNum'", TextView.class);
    target.mCreditInfo = Utils.findRequiredViewAsType(source, R.id.credit_detail, "field 'mCreditInfo'", TextView.class);
    target.mStarNum = Utils.findRequiredViewAsType(source, R.id.star_num, "field 'mStarNum'", TextView.class);
    // The listener order does not matter, because click switches on the tapped view's id.
    view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
    icBackView = view;
    // The debouncing listener drops rapid repeat taps, so one double tap cannot open a screen
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.coin_layout, "method 'click'");
    coinLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge, "method 'click'");
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.credit_layout, "method 'click'");
    creditLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.star_layout, "method 'click'");
    starLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletFragment target = this.target;
    // A null target marks bindings already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoinNum = null;
    target.mCreditNum = null;
    target.mCreditInfo = null;
    target.mStarNum = null;

    // Listeners are detached so the views stop calling into the fragment after unbinding.
    icBackView.setOnClickListener(null);
    icBackView = null;
    coinLayoutView.setOnClickListener(null);
    coinLayoutView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    creditLayoutView.setOnClickListener(null);
    creditLayoutView = null;
    starLayoutView.setOnClickListener(null);
    starLayoutView = null;
  }
}
