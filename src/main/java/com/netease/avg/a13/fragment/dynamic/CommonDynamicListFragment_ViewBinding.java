/*
 * Attaches CommonDynamicListFragment's skeleton layout field and the back button's click, which
 * calls click, on top of the base recycler binding. unbind clears both and then delegates to the
 * base.
 */
package com.netease.avg.a13.fragment.dynamic;

import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

/**
 * Wires CommonDynamicListFragment's skeleton holder and back click (the list itself is bound by the base binding).
 */
public class CommonDynamicListFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private CommonDynamicListFragment target;

  private View viewIcBack;

  public CommonDynamicListFragment_ViewBinding(final CommonDynamicListFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mSkeletonLayout = Utils.findRequiredViewAsType(source, R.id.skeleton_img_layout, "field 'mSkeletonLayout'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    viewIcBack = view;
    // Clicks go through Butterknife's debouncing listener, which drops repeat taps until its reset
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    CommonDynamicListFragment target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSkeletonLayout = null;

    viewIcBack.setOnClickListener(null);
    viewIcBack = null;

    super.unbind();
  }
}
