/*
 * Binds this fragment's own views on top of the base recycler-view binding, which the constructor
 * runs first through super. The add view is stored as mRemove and also handles clicks. ic_back and
 * cancel are only wired to click and get no field. unbind nulls mRemove, detaches the three
 * listeners and then hands off to the base unbind. A second call fails on the cleared target
 * before anything else runs.
 */
package com.netease.avg.a13.fragment.dynamic;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class CollectionRemoveFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private CollectionRemoveFragment target;

  private View addView;

  private View icBackView;

  private View cancelView;

  public CollectionRemoveFragment_ViewBinding(final CollectionRemoveFragment target,
      View source) {
    // The base views are bound before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.add, "field 'mRemove' and method 'click'");
    target.mRemove = Utils.castView(view, R.id.add, "field 'mRemove'", TextView.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The description names only the method because no field holds this view.
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    icBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'click'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    CollectionRemoveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRemove = null;

    addView.setOnClickListener(null);
    addView = null;
    icBackView.setOnClickListener(null);
    icBackView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;

    // The base bindings are cleared last, after this class's own cleanup.
    super.unbind();
  }
}
