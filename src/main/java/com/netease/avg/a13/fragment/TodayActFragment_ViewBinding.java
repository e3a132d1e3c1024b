/*
 * Binds TodayActFragment's views after the base binding has run. It fills the status bar fix,
 * header, back icon, both titles and the swipe refresh layout. Clicks on the back icon and on the
 * second title both go to the fragment's single click method, which tells them apart by the view
 * passed in. Those two views are kept in fields so unbind can detach their listeners. unbind nulls
 * all six fragment fields and both views before the base unbind, and throws if called twice.
 */
package com.netease.avg.a13.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class TodayActFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private TodayActFragment target;

  private View backClickView;

  private View title2ClickView;

  public TodayActFragment_ViewBinding(final TodayActFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mStaBars = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'mStaBars'");
    target.mHeaderLayout = Utils.findRequiredView(source, R.id.header_layout, "field 'mHeaderLayout'");
    View view;
    // The back icon's id is taken from a different R class than the other views. It is both stored
    // and made clickable.
    view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "field 'mIcBack' and method 'click'");
    target.mIcBack = Utils.castView(view, com.netease.a13.R.id.ic_back, "field 'mIcBack'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitle'", TextView.class);
    // The second title is both a field and a click target, and it shares the same handler as the
    // back icon.
    view = Utils.findRequiredView(source, R.id.title_text_2, "field 'mTitle2' and method 'click'");
    target.mTitle2 = Utils.castView(view, R.id.title_text_2, "field 'mTitle2'", TextView.class);
    title2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Swipe refresh is looked up as a required view, so this layout must contain it.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TodayActFragment target = this.target;
    // Clearing target first makes any later unbind call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStaBars = null;
    target.mHeaderLayout = null;
    target.mIcBack = null;
    target.mTitle = null;
    target.mTitle2 = null;
    target.mSwipeRefreshLayout = null;

    // Listeners are removed so the views no longer point back to the fragment.
    backClickView.setOnClickListener(null);
    backClickView = null;
    title2ClickView.setOnClickListener(null);
    title2ClickView = null;

    super.unbind();
  }
}
