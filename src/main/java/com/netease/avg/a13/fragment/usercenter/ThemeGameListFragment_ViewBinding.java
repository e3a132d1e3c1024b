/*
 * Connects ThemeGameListFragment to its layout. It assigns the delete view to mSrot and sends
 * clicks on that view and on ic_back to click through debouncing listeners. unbind detaches those
 * listeners and clears the references.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class ThemeGameListFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private ThemeGameListFragment target;

  /**
   * The bound views are kept here so that unbind can remove their click listeners.
   */
  private View view7f0802a9;

  private View view7f08044e;

  public ThemeGameListFragment_ViewBinding(final ThemeGameListFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.delete, "field 'mSrot' and method 'click'");
    target.mSrot = Utils.castView(view, R.id.delete, "field 'mSrot'", TextView.class);
    view7f0802a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
    view7f08044e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    ThemeGameListFragment target = this.target;
    // A second unbind call throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSrot = null;

    view7f0802a9.setOnClickListener(null);
    view7f0802a9 = null;
    view7f08044e.setOnClickListener(null);
    view7f08044e = null;

    // The parent binding is released last, after this class has cleared its own references.
    super.unbind();
  }
}
