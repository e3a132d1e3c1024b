/*
 * Binds the ic_back view of DynamicRecommendCollectionFragment to its click method through a
 * debouncing listener. unbind clears that listener and the references, then hands over to the base
 * binding.
 */
package com.netease.avg.a13.fragment.community;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class DynamicRecommendCollectionFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private DynamicRecommendCollectionFragment target;

  private View backView;

  public DynamicRecommendCollectionFragment_ViewBinding(final DynamicRecommendCollectionFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the layout has no ic_back view; the string only labels the method in that error.
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call to unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
