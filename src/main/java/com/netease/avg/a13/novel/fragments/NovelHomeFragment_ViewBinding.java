/*
 * Binds NovelHomeFragment's pager, tab indicator, title, create button and income row from the
 * inflated layout, and routes clicks on the create button, income row and back button to the
 * fragment's click method. The listened views are kept in fields so unbind can detach their
 * listeners after clearing the fragment's view fields.
 */
package com.netease.avg.a13.novel.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.A13SimpleViewpagerIndicator;

public class NovelHomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a repeated unbind is caught by the null check.
   */
  private NovelHomeFragment target;

  private View viewNovelIncome;

  private View viewCreateNovel;

  private View viewBack;

  @UiThread
  public NovelHomeFragment_ViewBinding(final NovelHomeFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", A13SimpleViewpagerIndicator.class);
    target.mTitle = Utils.findRequiredViewAsType(source, com.netease.a13.R.id.title_text, "field 'mTitle'", TextView.class);
    View view;
    // The create button and the income row are each both a field and a click target, so each is
    // found once and then cast.
    view = Utils.findRequiredView(source, R.id.create_novel, "field 'mCreateButton' and method 'click'");
    target.mCreateButton = Utils.castView(view, R.id.create_novel, "field 'mCreateButton'", RelativeLayout.class);
    viewCreateNovel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.novel_income, "field 'mInComeLl' and method 'click'");
    target.mInComeLl = Utils.castView(view, R.id.novel_income, "field 'mInComeLl'", LinearLayout.class);
    viewNovelIncome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The back view is only a click target and is not stored on the fragment.
    view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NovelHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabs = null;
    target.mTitle = null;
    target.mCreateButton = null;
    target.mInComeLl = null;

    // Listeners are detached so these views no longer reach the fragment after unbinding.
    viewCreateNovel.setOnClickListener(null);
    viewCreateNovel = null;
    viewNovelIncome.setOnClickListener(null);
    viewNovelIncome = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
