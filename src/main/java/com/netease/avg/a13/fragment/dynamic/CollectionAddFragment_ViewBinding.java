/*
 * Binds a CollectionAddFragment on top of the base recycler-view binding. The add view is stored
 * in mAdd and also wired to click, and the back icon and cancel views are wired to click too. Each
 * tap goes to the fragment's click method through a debouncing listener. unbind clears mAdd and
 * all three listeners, then calls the base unbind, and throws if it is called again.
 */
package com.netease.avg.a13.fragment.dynamic;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class CollectionAddFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private CollectionAddFragment target;

  private View viewAdd;

  private View viewIcBack;

  private View viewCancel;

  public CollectionAddFragment_ViewBinding(final CollectionAddFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A single lookup serves both the mAdd field and the click listener.
    view = Utils.findRequiredView(source, R.id.add, "field 'mAdd' and method 'click'");
    target.mAdd = Utils.castView(view, R.id.add, "field 'mAdd'", TextView.class);
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The back icon id comes from the com.netease.a13 R class, unlike the other two ids.
    view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
    viewIcBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'click'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CollectionAddFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mAdd = null;

    viewAdd.setOnClickListener(null);
    viewAdd = null;
    viewIcBack.setOnClickListener(null);
    viewIcBack = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;

    // The base unbind runs last, after this class has released its own views.
    super.unbind();
  }
}
