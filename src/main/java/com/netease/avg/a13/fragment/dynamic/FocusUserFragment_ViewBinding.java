/*
 * Connects only the back view of FocusUserFragment, sending its clicks to click through a
 * debouncing listener, and unbind removes that listener before the base binding clears its own.
 */
package com.netease.avg.a13.fragment.dynamic;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class FocusUserFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private FocusUserFragment target;

  private View icBackView;

  public FocusUserFragment_ViewBinding(final FocusUserFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The back id comes from com.netease.a13.R, the R class imported by this file.
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    icBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    FocusUserFragment target = this.target;
    // Calling unbind again throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    icBackView.setOnClickListener(null);
    icBackView = null;

    super.unbind();
  }
}
