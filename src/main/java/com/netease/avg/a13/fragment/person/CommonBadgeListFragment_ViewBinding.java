/*
 * Binds the back button of CommonBadgeListFragment on top of the views bound by the base
 * recycler-view binding, and sends its debounced clicks to target.click.
 */
package com.netease.avg.a13.fragment.person;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class CommonBadgeListFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private CommonBadgeListFragment target;

  private View viewIcBack;

  public CommonBadgeListFragment_ViewBinding(final CommonBadgeListFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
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
    // A second call throws here; otherwise this clears its own target and listener first, and
    // super.unbind then releases the base class's bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewIcBack.setOnClickListener(null);
    viewIcBack = null;

    super.unbind();
  }
}
