/*
 * Connects CelebrityFragment to its layout. The constructor finds each bound view in source,
 * stores it in the fragment's fields, and routes taps on the UR, SSR, popular and back views to
 * click through debouncing listeners. It keeps those four clickable views so that unbind can
 * detach their listeners. unbind clears every field and can run only once; a second call throws.
 */
package com.netease.avg.a13.fragment.celebrity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.hvp.HeaderViewPager;
import com.netease.avg.a13.common.view.NewFixBugViewpager;

public class CelebrityFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a repeated unbind is detected.
   */
  private CelebrityFragment target;

  /**
   * These views are kept only so unbind can remove their click listeners.
   */
  private View urView;
  private View ssrView;
  private View popularView;
  private View icBackView;

  public CelebrityFragment_ViewBinding(final CelebrityFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired calls fail when a view is missing or of the wrong type; the string names
    // the field in that error.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", NewFixBugViewpager.class);
    target.mTabLayout = Utils.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    // This view is both a field and a click target, so it is found once, cast for the field, then
    // given the listener.
    view = Utils.findRequiredView(source, R.id.ur, "field 'mUr' and method 'click'");
    target.mUr = Utils.castView(view, R.id.ur, "field 'mUr'", TextView.class);
    urView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap does not
    // run click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ssr, "field 'mSsr' and method 'click'");
    target.mSsr = Utils.castView(view, R.id.ssr, "field 'mSsr'", TextView.class);
    ssrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.popular, "field 'mPopular' and method 'click'");
    target.mPopular = Utils.castView(view, R.id.popular, "field 'mPopular'", TextView.class);
    popularView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mHeaderView = Utils.findRequiredView(source, R.id.header_layout_bg, "field 'mHeaderView'");
    target.mHeaderViewLayout = Utils.findRequiredView(source, R.id.header_layout, "field 'mHeaderViewLayout'");
    target.mStatusBarFix = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'mStatusBarFix'");
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
    // The back icon id comes from another R class, matching the fragment's own annotation.
    view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "field 'mIcBack' and method 'click'");
    target.mIcBack = Utils.castView(view, com.netease.a13.R.id.ic_back, "field 'mIcBack'", ImageView.class);
    icBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mHeaderBg = Utils.findRequiredViewAsType(source, R.id.header_bg, "field 'mHeaderBg'", ImageView.class);
    target.mScrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'mScrollableLayout'", HeaderViewPager.class);
  }

  @Override
  public void unbind() {
    CelebrityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the fragment's view references.
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mUr = null;
    target.mSsr = null;
    target.mPopular = null;
    target.mHeaderView = null;
    target.mHeaderViewLayout = null;
    target.mStatusBarFix = null;
    target.mTitleText = null;
    target.mIcBack = null;
    target.mHeaderBg = null;
    target.mScrollableLayout = null;

    // Removing the listeners stops the views from calling back into the fragment after unbind.
    urView.setOnClickListener(null);
    urView = null;
    ssrView.setOnClickListener(null);
    ssrView = null;
    popularView.setOnClickListener(null);
    popularView = null;
    icBackView.setOnClickListener(null);
    icBackView = null;
  }
}
