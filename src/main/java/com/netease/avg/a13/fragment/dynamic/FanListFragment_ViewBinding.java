/*
 * Connects FanListFragment's back button to its click method. The constructor looks up the
 * required ic_back view and routes debounced clicks to target.click. unbind clears that listener
 * and the stored references before calling the base unbind.
 */
package com.netease.avg.a13.fragment.dynamic;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class FanListFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private FanListFragment target;

  private View icBackView;

  public FanListFragment_ViewBinding(final FanListFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    icBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A null target marks bindings that were already cleared, so calling unbind a second time
    // throws.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    this.icBackView.setOnClickListener(null);
    this.icBackView = null;

    super.unbind();
  }
}
