/*
 * Connects AllRecommandUserFragment's status bar and header fields to views in the inflated layout
 * and routes back-button clicks to its click method through a debouncing listener. unbind clears
 * these fields and the listener, then runs the base binding's unbind.
 */
package com.netease.avg.a13.fragment.dynamic;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class AllRecommandUserFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private AllRecommandUserFragment target;

  private View icBackView;

  public AllRecommandUserFragment_ViewBinding(final AllRecommandUserFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'mStatusBar'");
    target.mHeader = Utils.findRequiredView(source, R.id.header_layout, "field 'mHeader'");
    view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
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
    AllRecommandUserFragment target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusBar = null;
    target.mHeader = null;

    icBackView.setOnClickListener(null);
    icBackView = null;

    super.unbind();
  }
}
