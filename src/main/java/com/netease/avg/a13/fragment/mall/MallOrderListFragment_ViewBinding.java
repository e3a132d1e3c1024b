/*
 * Connects the order-list fragment's back button and edit-info view to its click method, adding to
 * the bindings of the recycler-view base binding. The constructor needs a view tree that holds
 * both ids. unbind undoes the wiring and then hands over to the parent binding.
 */
package com.netease.avg.a13.fragment.mall;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class MallOrderListFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private MallOrderListFragment target;

  private View viewIcBack;

  private View viewEditInfo;

  public MallOrderListFragment_ViewBinding(final MallOrderListFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and its error names the method given here.
    // Both views forward to the same click method, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    viewIcBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.netease.avg.a13.R.id.edit_info, "method 'click'");
    viewEditInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind fails fast, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewIcBack.setOnClickListener(null);
    viewIcBack = null;
    viewEditInfo.setOnClickListener(null);
    viewEditInfo = null;

    super.unbind();
  }
}
