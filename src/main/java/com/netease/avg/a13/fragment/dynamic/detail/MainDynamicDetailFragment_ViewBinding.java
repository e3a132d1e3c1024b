/*
 * Binds MainDynamicDetailFragment's views in the Butter Knife manner. The constructor looks up
 * four required views in source, assigns them to the fragment's fields, and wires the back icon to
 * the fragment's click method through a debouncing listener. unbind() undoes all of this exactly
 * once; calling it a second time throws IllegalStateException.
 */
package com.netease.avg.a13.fragment.dynamic.detail;

import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.A13VerticalViewPager;

public class MainDynamicDetailFragment_ViewBinding implements Unbinder {
  private MainDynamicDetailFragment target;

  private View icBackView;

  public MainDynamicDetailFragment_ViewBinding(final MainDynamicDetailFragment target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", A13VerticalViewPager.class);
    target.mHeader = Utils.findRequiredView(source, R.id.header_layout, "field 'mHeader'");
    target.mSkeletonLayout = Utils.findRequiredViewAsType(source, R.id.skeleton_img_layout, "field 'mSkeletonLayout'", ViewGroup.class);
    View view;
    // The back icon id comes from com.netease.a13.R rather than the module R used above;
    // findRequiredView throws if source lacks that view.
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
    MainDynamicDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mViewPager = null;
    target.mHeader = null;
    target.mSkeletonLayout = null;

    // Removing the listener stops later taps from calling click on a fragment whose fields are
    // already null.
    icBackView.setOnClickListener(null);
    icBackView = null;
  }
}
