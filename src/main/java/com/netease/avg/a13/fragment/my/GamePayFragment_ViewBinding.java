/*
 * Wires GamePayFragment to its inflated layout. The constructor looks up the required swipe
 * refresh layout and gives the back icon a debounced listener that calls target.click. unbind
 * clears the field, detaches that listener and then calls the base unbind. A second unbind throws
 * IllegalStateException because target is already null.
 */
package com.netease.avg.a13.fragment.my;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class GamePayFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private GamePayFragment target;

  /**
   * Holds the back icon view so unbind can detach its listener.
   */
  private View view7f08044e;

  public GamePayFragment_ViewBinding(final GamePayFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
    view7f08044e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    GamePayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;

    view7f08044e.setOnClickListener(null);
    view7f08044e = null;

    super.unbind();
  }
}
