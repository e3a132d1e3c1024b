/*
 * Binds MyBagFragment's views once the base binding has run. The recycler view, the refresh layout
 * and the header view are stored in the fragment's fields. The back button forwards debounced
 * clicks to target.click. unbind clears those fields and the listener, then calls the base unbind.
 */
package com.netease.avg.a13.fragment.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.GaltaRio.GaltaRioLayout;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;
import com.netease.avg.a13.common.view.MyVRecyclerView;

public class MyBagFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private MyBagFragment target;

  private View icBackView;

  public MyBagFragment_ViewBinding(final MyBagFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_recycler_view, "field 'mRecyclerView'", MyVRecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", GaltaRioLayout.class);
    target.mHeaderView = Utils.findRequiredView(source, R.id.header_layout, "field 'mHeaderView'");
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
    MyBagFragment target = this.target;
    // target doubles as the bound flag and is cleared before anything else, so a second unbind
    // throws instead of touching null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mHeaderView = null;

    icBackView.setOnClickListener(null);
    icBackView = null;

    super.unbind();
  }
}
