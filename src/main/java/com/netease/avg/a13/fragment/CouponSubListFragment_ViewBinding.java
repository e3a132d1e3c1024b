/*
 * Binds CouponSubListFragment's own views on top of the base list bindings. The superclass
 * constructor runs first; then the recycler view is found by id, and the back icon gets a listener
 * that calls the fragment's click. unbind clears these and then calls super.unbind, so the base
 * bindings are released last.
 */
package com.netease.avg.a13.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class CouponSubListFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private CouponSubListFragment target;

  private View viewIcBack;

  @UiThread
  public CouponSubListFragment_ViewBinding(final CouponSubListFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Required lookup: the layout must contain base_recycler_view as a RecyclerView, or binding
    // throws an exception that names the field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
    // Kept so that unbind can detach the listener.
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
  public void unbind() {
    CouponSubListFragment target = this.target;
    // unbind may run only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    viewIcBack.setOnClickListener(null);
    viewIcBack = null;

    // The base bindings are released after this class's own.
    super.unbind();
  }
}
