/*
 * Binds RankFragment's views from an inflated layout. The constructor looks up the pager and tab
 * indicator by id, cast to their types, and gives the back icon a debounced click listener that
 * forwards to click. unbind clears those fields and the listener; a second call throws
 * IllegalStateException because target was nulled by the first.
 */
package com.netease.avg.a13.fragment.rank;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.HomeScrollViewPager;
import com.netease.avg.a13.common.view.RankViewpagerIndicator;

public class RankFragment_ViewBinding implements Unbinder {
  private RankFragment target;

  private View icBackView;

  public RankFragment_ViewBinding(final RankFragment target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", HomeScrollViewPager.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", RankViewpagerIndicator.class);
    view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
    // The back view is kept so unbind can detach its listener.
    icBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabs = null;

    icBackView.setOnClickListener(null);
    icBackView = null;
  }
}
