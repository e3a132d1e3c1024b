/*
 * Binds a MoreInfoFragment to its inflated view. The constructor first lets the base binding run,
 * then stores two required views into the target's fields and puts a debounced click listener on
 * the back view that forwards to target.click. unbind reverses these steps in the same order and
 * then calls the base unbind last.
 */
package com.netease.avg.a13.fragment.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class MoreInfoFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private MoreInfoFragment target;

  private View view7f08044e;

  public MoreInfoFragment_ViewBinding(final MoreInfoFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mStaBars = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'mStaBars'");
    target.mHeaderLayoutBg = Utils.findRequiredView(source, R.id.header_layout_bg, "field 'mHeaderLayoutBg'");
    view7f08044e = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
    view7f08044e.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MoreInfoFragment target = this.target;
    // The target is set to null below, so a second unbind call throws here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStaBars = null;
    target.mHeaderLayoutBg = null;

    view7f08044e.setOnClickListener(null);
    view7f08044e = null;

    super.unbind();
  }
}
