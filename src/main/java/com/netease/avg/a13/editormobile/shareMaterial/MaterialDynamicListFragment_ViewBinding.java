/*
 * Attaches a MaterialDynamicListFragment to its inflated view. The constructor stores the refresh
 * layout into the fragment and sends back-icon taps to its click method through a debouncing
 * listener. unbind reverses this in order: its own references first, then the base's.
 */
package com.netease.avg.a13.editormobile.shareMaterial;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

/**
 * Wires MaterialDynamicListFragment's refresh layout and back click (the list itself is bound by the base binding).
 */
public class MaterialDynamicListFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private MaterialDynamicListFragment target;

  private View viewIcBack;

  /**
   * The base constructor runs first; a missing swipe_refresh_layout or ic_back id in source makes
   * the lookup throw.
   */
  public MaterialDynamicListFragment_ViewBinding(final MaterialDynamicListFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    viewIcBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    MaterialDynamicListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target marks the binding as spent, so a repeated unbind fails fast.
    this.target = null;

    target.mSwipeRefreshLayout = null;

    viewIcBack.setOnClickListener(null);
    viewIcBack = null;

    super.unbind();
  }
}
