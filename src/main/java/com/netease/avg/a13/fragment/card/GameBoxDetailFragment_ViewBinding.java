/*
 * Wires the fragment's title bar views and both back buttons to it after its layout is inflated,
 * and clears those links again on unbind. Each back button gets a debouncing listener that passes
 * the tap on to the fragment's click method.
 */
package com.netease.avg.a13.fragment.card;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class GameBoxDetailFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private GameBoxDetailFragment target;

  private View backView1;

  private View backView;

  public GameBoxDetailFragment_ViewBinding(final GameBoxDetailFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, naming the field in its
    // message.
    target.mStaBars = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'mStaBars'");
    target.mHeaderLayout = Utils.findRequiredView(source, R.id.header_layout, "field 'mHeaderLayout'");
    target.mHeaderLayout1 = Utils.findRequiredView(source, R.id.header_layout_1, "field 'mHeaderLayout1'");
    view = Utils.findRequiredView(source, R.id.ic_back_1, "field 'mBack1' and method 'click'");
    target.mBack1 = view;
    backView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // This back button is not kept on the fragment; it is stored here only so unbind can detach
    // its listener.
    view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GameBoxDetailFragment target = this.target;
    // Calling unbind a second time fails, because target is set to null during the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.mStaBars = null;
    target.mHeaderLayout = null;
    target.mHeaderLayout1 = null;
    target.mBack1 = null;

    // Listeners are removed so the views no longer hold a reference to the fragment.
    backView1.setOnClickListener(null);
    backView1 = null;
    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
