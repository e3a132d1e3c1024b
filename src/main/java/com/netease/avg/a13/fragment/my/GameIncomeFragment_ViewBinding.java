/*
 * Binds GameIncomeFragment's fields after the base binding binds its own views, and nulls them on
 * unbind. No click listeners are set, so unbind only clears fields before delegating to the base.
 */
package com.netease.avg.a13.fragment.my;

import android.view.View;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;
import com.netease.avg.a13.common.view.BannerLayout;
import com.netease.avg.a13.common.view.MyNestedScrollView;

/**
 * Wires GameIncomeFragment's banner, income list, scroll and refresh views (the list itself is bound by the base binding).
 */
public class GameIncomeFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private GameIncomeFragment target;

  public GameIncomeFragment_ViewBinding(final GameIncomeFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws when the id is absent or, for typed lookups, when the view is not of the
    // given class.
    target.mListLayout = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListLayout'", LinearLayout.class);
    target.mAdLayout = Utils.findRequiredViewAsType(source, R.id.ad_layout, "field 'mAdLayout'", BannerLayout.class);
    // Kept as a plain View, so no type is checked.
    target.mTopMore = Utils.findRequiredView(source, R.id.top_more, "field 'mTopMore'");
    target.mScrollLayout = Utils.findRequiredViewAsType(source, R.id.scroll_layout, "field 'mScrollLayout'", MyNestedScrollView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GameIncomeFragment target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListLayout = null;
    target.mAdLayout = null;
    target.mTopMore = null;
    target.mScrollLayout = null;
    target.mSwipeRefreshLayout = null;

    super.unbind();
  }
}
