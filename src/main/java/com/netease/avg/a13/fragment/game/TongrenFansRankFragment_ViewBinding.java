/*
 * Connects the ranking fragment's fields and click handler to views found under a layout root, and
 * releases them again. The constructor looks up the pager, the tab strip and the two tab TextViews
 * as required views. It also attaches debouncing click listeners to the total, week, back and more
 * views, and each listener forwards to target.click. unbind nulls the fragment's view fields and
 * detaches every listener. It can run once; a second call throws IllegalStateException.
 */
package com.netease.avg.a13.fragment.game;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;

public class TongrenFansRankFragment_ViewBinding implements Unbinder {
  private TongrenFansRankFragment target;

  /**
   * Kept so that unbind can remove the listener from the same view it was set on.
   */
  private View viewTotal;

  private View viewWeek;

  private View viewBack;

  private View viewMore;

  @UiThread
  public TongrenFansRankFragment_ViewBinding(final TongrenFansRankFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    View view;
    // One lookup serves both the mTotal field and the click method. castView checks that the view
    // is a TextView before assigning it.
    view = Utils.findRequiredView(source, com.netease.avg.vivo.R.id.total, "field 'mTotal' and method 'click'");
    target.mTotal = Utils.castView(view, com.netease.avg.vivo.R.id.total, "field 'mTotal'", TextView.class);
    viewTotal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, com.netease.avg.a13.R.id.week, "field 'mWeek' and method 'click'");
    target.mWeek = Utils.castView(view, com.netease.avg.a13.R.id.week, "field 'mWeek'", TextView.class);
    viewWeek = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The back and more views only send clicks, so the fragment has no field for them.
    view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_more, "method 'click'");
    viewMore = view;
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
    TongrenFansRankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind hit the null check above.
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
    target.mTotal = null;
    target.mWeek = null;

    viewTotal.setOnClickListener(null);
    viewTotal = null;
    viewWeek.setOnClickListener(null);
    viewWeek = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
  }
}
