/*
 * Binds CollectionRankFragment's pager, tab indicator and title views from its root view, and
 * sends back-button clicks to its click method through a debouncing listener. Unbind clears the
 * fields and detaches the listener.
 */
package com.netease.avg.a13.fragment.rank;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.A13SimpleViewpagerIndicator;

public class CollectionRankFragment_ViewBinding implements Unbinder {
  private CollectionRankFragment target;

  /**
   * Kept so unbind can remove the click listener from the back button.
   */
  private View icBackView;

  public CollectionRankFragment_ViewBinding(final CollectionRankFragment target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", A13SimpleViewpagerIndicator.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
    icBackView = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a fast double tap
    // does not trigger click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CollectionRankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabs = null;
    target.mTitle = null;

    // Removing the listener drops the view's reference to the fragment captured in the listener,
    // so no click reaches it after unbinding.
    icBackView.setOnClickListener(null);
    icBackView = null;
  }
}
