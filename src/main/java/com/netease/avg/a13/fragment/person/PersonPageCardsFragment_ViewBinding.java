/*
 * Binds PersonPageCardsFragment after the base binding: mRecyclerView comes from
 * base_recycler_view and ic_back clicks go to click through a debouncing listener. unbind clears
 * these in turn before calling the base unbind.
 */
package com.netease.avg.a13.fragment.person;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class PersonPageCardsFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private PersonPageCardsFragment target;

  private View icBackView;

  public PersonPageCardsFragment_ViewBinding(final PersonPageCardsFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails with a message naming the field if the view is absent or of the
    // wrong type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
    icBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonPageCardsFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    icBackView.setOnClickListener(null);
    icBackView = null;

    super.unbind();
  }
}
