/*
 * Looks up the pager, tab indicator and header view of MyGameFragment in the inflated layout and
 * assigns them to its fields; unbind nulls them. A missing id or wrong view type fails at lookup,
 * and a second unbind throws because the target is cleared the first time.
 */
package com.netease.avg.a13.fragment.my;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.A13SimpleViewpagerIndicator;

public class MyGameFragment_ViewBinding implements Unbinder {
  private MyGameFragment target;

  public MyGameFragment_ViewBinding(MyGameFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", A13SimpleViewpagerIndicator.class);
    target.mTitleHeaderView = Utils.findRequiredView(source, R.id.header_layout, "field 'mTitleHeaderView'");
  }

  @Override
  public void unbind() {
    MyGameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabs = null;
    target.mTitleHeaderView = null;
  }
}
