/*
 * Wires GamePlayHistoryFragment to its inflated layout. The delete, check_all and delete_all views
 * are stored as TextView fields, and bottom_delete is stored as a plain View with no listener. The
 * three TextViews and the back icon each get a debounced listener that calls target.click with the
 * tapped view. unbind nulls the fields, detaches the four listeners and then calls the base
 * unbind. Calling it again throws IllegalStateException.
 */
package com.netease.avg.a13.fragment.my;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class GamePlayHistoryFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private GamePlayHistoryFragment target;

  /**
   * Each clickable view is kept in its own field so unbind can remove that view's listener.
   */
  private View view7f0802a9;

  private View view7f0801ff;

  private View view7f0802ab;

  private View view7f08044e;

  public GamePlayHistoryFragment_ViewBinding(final GamePlayHistoryFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    View view;
    // findRequiredView fails when the id is missing from the layout, and castView fails when the
    // view is not a TextView. So a layout that lacks these views breaks binding at construction
    // time.
    view = Utils.findRequiredView(source, R.id.delete, "field 'mDelAll' and method 'click'");
    target.mDelAll = Utils.castView(view, R.id.delete, "field 'mDelAll'", TextView.class);
    view7f0802a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Bound as a field only; no click handler is attached.
    target.mBottomDel = Utils.findRequiredView(source, R.id.bottom_delete, "field 'mBottomDel'");
    view = Utils.findRequiredView(source, R.id.check_all, "field 'mCheckAll' and method 'click'");
    target.mCheckAll = Utils.castView(view, R.id.check_all, "field 'mCheckAll'", TextView.class);
    view7f0801ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_all, "field 'mDelMany' and method 'click'");
    target.mDelMany = Utils.castView(view, R.id.delete_all, "field 'mDelMany'", TextView.class);
    view7f0802ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
    view7f08044e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  /**
   * Target fields are cleared first, then each stored view loses its listener and its reference,
   * then the base class unbinds its own views.
   */
  @Override
  public void unbind() {
    GamePlayHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mDelAll = null;
    target.mBottomDel = null;
    target.mCheckAll = null;
    target.mDelMany = null;

    view7f0802a9.setOnClickListener(null);
    view7f0802a9 = null;
    view7f0801ff.setOnClickListener(null);
    view7f0801ff = null;
    view7f0802ab.setOnClickListener(null);
    view7f0802ab = null;
    view7f08044e.setOnClickListener(null);
    view7f08044e = null;

    super.unbind();
  }
}
