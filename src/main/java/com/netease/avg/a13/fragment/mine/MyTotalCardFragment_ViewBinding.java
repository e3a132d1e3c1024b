/*
 * Wires MyTotalCardFragment's views on top of the base recycler binding. The add_to TextView is
 * stored in mAddLayout. The back, sort and add_layout buttons each forward debounced clicks to
 * target.click, which chooses the action by view id. unbind clears the field and all three
 * listeners before the base unbind. target serves as the bound flag, so a second call throws
 * IllegalStateException.
 */
package com.netease.avg.a13.fragment.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class MyTotalCardFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private MyTotalCardFragment target;

  private View icBackView;

  private View sortTypeView;

  private View addLayoutView;

  public MyTotalCardFragment_ViewBinding(final MyTotalCardFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mAddLayout = Utils.findRequiredViewAsType(source, R.id.add_to, "field 'mAddLayout'", TextView.class);
    view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
    icBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_type, "method 'click'");
    sortTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // add_layout takes the click while add_to is the view whose background the fragment changes;
    // findRequiredView throws if either id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.add_layout, "method 'click'");
    addLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyTotalCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddLayout = null;

    icBackView.setOnClickListener(null);
    icBackView = null;
    sortTypeView.setOnClickListener(null);
    sortTypeView = null;
    addLayoutView.setOnClickListener(null);
    addLayoutView = null;

    super.unbind();
  }
}
