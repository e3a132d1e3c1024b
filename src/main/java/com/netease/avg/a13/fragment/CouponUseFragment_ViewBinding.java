/*
 * Binds CouponUseFragment's views on top of the base list bindings. After the superclass
 * constructor, the recycler view, the history-coupon text and the empty-list view are found by id.
 * The back icon's click is forwarded to the fragment's click method. unbind nulls these fields,
 * detaches the listener and then delegates to the base unbind.
 */
package com.netease.avg.a13.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class CouponUseFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private CouponUseFragment target;

  private View viewIcBack;

  @UiThread
  public CouponUseFragment_ViewBinding(final CouponUseFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Required lookups: a missing id, or a view of the wrong type, makes binding throw an
    // exception that names the field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mHistoryCoupon = Utils.findRequiredViewAsType(source, R.id.history_coupon, "field 'mHistoryCoupon'", TextView.class);
    // Bound as a plain View, so a view of any type with this id is accepted.
    target.mListEmpty = Utils.findRequiredView(source, R.id.list_empty, "field 'mListEmpty'");
    view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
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
    CouponUseFragment target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mHistoryCoupon = null;
    target.mListEmpty = null;

    // Detaching the listener drops the view's reference to the fragment, which the listener holds
    // through target.
    viewIcBack.setOnClickListener(null);
    viewIcBack = null;

    // The base bindings are released after this class's own.
    super.unbind();
  }
}
