/*
 * Binds MyCardFragment's three view fields and routes taps on the back and tips views to its click
 * method through debouncing listeners. Binding fails if any required view is absent from the
 * layout. unbind clears the fields and listeners before calling the base class's unbind.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class MyCardFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private MyCardFragment target;

  private View viewIcBack;

  private View viewCardTips;

  public MyCardFragment_ViewBinding(final MyCardFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mStaBars = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'mStaBars'");
    target.mHeaderLayout = Utils.findRequiredView(source, R.id.header_layout, "field 'mHeaderLayout'");
    view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
    viewIcBack = view;
    // DebouncingOnClickListener drops rapid repeated taps before they reach click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_tips, "method 'click'");
    viewCardTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyCardFragment target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mStaBars = null;
    target.mHeaderLayout = null;

    viewIcBack.setOnClickListener(null);
    viewIcBack = null;
    viewCardTips.setOnClickListener(null);
    viewCardTips = null;

    super.unbind();
  }
}
