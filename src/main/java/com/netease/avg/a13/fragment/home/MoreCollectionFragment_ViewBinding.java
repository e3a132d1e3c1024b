/*
 * Butter Knife binding for MoreCollectionFragment. The base binding handles the shared list views,
 * while this one wires the back icon to the fragment's click method. On unbind it removes that
 * listener before running the base unbind.
 */
package com.netease.avg.a13.fragment.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class MoreCollectionFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private MoreCollectionFragment target;

  private View icBackView;

  public MoreCollectionFragment_ViewBinding(final MoreCollectionFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    icBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws here, before the base unbind is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    icBackView.setOnClickListener(null);
    icBackView = null;

    super.unbind();
  }
}
