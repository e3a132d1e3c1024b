/*
 * Connects a role confession list fragment to its inflated layout. It looks up the two required
 * tab TextViews and a back button, stores the tabs in the fragment's fields, and sends clicks on
 * all three views through debouncing listeners to the fragment's single click method. The unbind
 * method undoes this and may run only once per binding.
 */
package com.netease.avg.a13.fragment.role;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class RoleConfessionListFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private RoleConfessionListFragment target;

  private View tabNewView;

  private View tabHotView;

  private View backView;

  public RoleConfessionListFragment_ViewBinding(final RoleConfessionListFragment target,
      View source) {
    // The base binding runs first, so any views it binds are in place before this class adds the
    // tab and back bindings.
    super(target, source);

    this.target = target;

    View view;
    // The lookup fails at once if the layout lacks this id; the description string is used in that
    // failure message.
    view = Utils.findRequiredView(source, R.id.tab_new, "field 'mTabNew' and method 'click'");
    target.mTabNew = Utils.castView(view, R.id.tab_new, "field 'mTabNew'", TextView.class);
    tabNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_hot, "field 'mTabHot' and method 'click'");
    target.mTabHot = Utils.castView(view, R.id.tab_hot, "field 'mTabHot'", TextView.class);
    tabHotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The back button's id comes from a different R class than the tabs. No field is assigned for
    // it; only its click is routed.
    view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    RoleConfessionListFragment target = this.target;
    // A null target marks a binding that was already cleared, so a second unbind fails instead of
    // dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabNew = null;
    target.mTabHot = null;

    tabNewView.setOnClickListener(null);
    tabNewView = null;
    tabHotView.setOnClickListener(null);
    tabHotView = null;
    backView.setOnClickListener(null);
    backView = null;

    // The base unbind runs last, after this class has dropped its own fields and listeners.
    super.unbind();
  }
}
