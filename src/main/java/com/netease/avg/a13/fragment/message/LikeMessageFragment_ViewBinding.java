package com.netease.avg.a13.fragment.message;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

/**
 * Wires the ic_back view to target.click and releases it again in unbind.
 */
public class LikeMessageFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private LikeMessageFragment target;

  private View icBackView;

  public LikeMessageFragment_ViewBinding(final LikeMessageFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    icBackView = view;
    // DebouncingOnClickListener drops a click that arrives too soon after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Unbinding twice throws. Clearing the listener keeps the view from holding the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    icBackView.setOnClickListener(null);
    icBackView = null;

    super.unbind();
  }
}
