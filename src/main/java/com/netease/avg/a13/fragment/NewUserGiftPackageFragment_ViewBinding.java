/*
 * ButterKnife view binding for NewUserGiftPackageFragment. The constructor finds
 * base_recycler_view and stores it in mRecyclerView, and wires ic_back to click through a
 * debouncing listener. unbind undoes both before calling the base unbind.
 */
package com.netease.avg.a13.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class NewUserGiftPackageFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private NewUserGiftPackageFragment target;

  private View icBackView;

  @UiThread
  public NewUserGiftPackageFragment_ViewBinding(final NewUserGiftPackageFragment target, View
      source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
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
    NewUserGiftPackageFragment target = this.target;
    // target is set to null on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    icBackView.setOnClickListener(null);
    icBackView = null;

    super.unbind();
  }
}
