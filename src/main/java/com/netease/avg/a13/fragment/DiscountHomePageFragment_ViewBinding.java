/*
 * Binds DiscountHomePageFragment's views by id when constructed and undoes the binding in unbind.
 * The constructor runs the base binding first, then sets four view fields and two debounced click
 * listeners. unbind clears those fields and listeners before it calls the base unbind, so this
 * class's state is released before the base binding releases its own.
 */
package com.netease.avg.a13.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

/**
 * Wires DiscountHomePageFragment's refresh layout and header (the list itself is bound by the base binding). The
 * ic_back and order_list ids both call the one click method.
 */
public class DiscountHomePageFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private DiscountHomePageFragment target;

  private View viewIcBack;

  /**
   * Kept only so unbind can remove its listener; the fragment holds no field for this view.
   */
  private View viewOrderList;

  public DiscountHomePageFragment_ViewBinding(final DiscountHomePageFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ic_back, "field 'mIvBack' and method 'click'");
    target.mIvBack = Utils.castView(view, R.id.ic_back, "field 'mIvBack'", ImageView.class);
    viewIcBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mHeaderLayout = Utils.findRequiredView(source, R.id.header_layout, "field 'mHeaderLayout'");
    target.mStaBars = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'mStaBars'");
    view = Utils.findRequiredView(source, R.id.order_list, "method 'click'");
    viewOrderList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    DiscountHomePageFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mIvBack = null;
    target.mHeaderLayout = null;
    target.mStaBars = null;

    // Removing the listeners drops the anonymous classes' hold on the fragment.
    viewIcBack.setOnClickListener(null);
    viewIcBack = null;
    viewOrderList.setOnClickListener(null);
    viewOrderList = null;

    super.unbind();
  }
}
