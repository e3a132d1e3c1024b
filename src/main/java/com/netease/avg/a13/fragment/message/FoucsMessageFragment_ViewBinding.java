/*
 * Wires the back button of the likes-received fragment to its click method, adding to the
 * recycler-view base bindings. unbind clears that listener and reference, then calls the parent
 * unbind.
 */
package com.netease.avg.a13.fragment.message;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class FoucsMessageFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private FoucsMessageFragment target;

  private View viewIcBack;

  public FoucsMessageFragment_ViewBinding(final FoucsMessageFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the layout has no ic_back view; clicks go through a debouncing listener before
    // reaching click.
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    viewIcBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewIcBack.setOnClickListener(null);
    viewIcBack = null;

    super.unbind();
  }
}
