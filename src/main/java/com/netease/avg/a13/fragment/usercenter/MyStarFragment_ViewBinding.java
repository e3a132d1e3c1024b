/*
 * Connects MyStarFragment to its inflated layout. The constructor looks up five views by id into
 * the fragment's fields, and routes taps on the back icon and bi_tag_layout to the fragment's
 * click method. unbind reverses this by nulling the fields and detaching both listeners. It may
 * run only once; a second call throws IllegalStateException.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.SimpleViewPagerIndicator;

public class MyStarFragment_ViewBinding implements Unbinder {
  private MyStarFragment target;

  /**
   * Held only so unbind can detach its listener.
   */
  private View biTagLayoutView;

  private View icBackView;

  @UiThread
  public MyStarFragment_ViewBinding(final MyStarFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups: a layout lacking any of these ids fails here instead of leaving a null
    // field.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", SimpleViewPagerIndicator.class);
    target.mStarNum = Utils.findRequiredViewAsType(source, R.id.star_num, "field 'mStarNum'", TextView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTextView'", TextView.class);
    target.mHeaderBg = Utils.findRequiredViewAsType(source, R.id.header_bg, "field 'mHeaderBg'", ImageView.class);
    view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
    icBackView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not pop two fragments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bi_tag_layout, "method 'click'");
    biTagLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyStarFragment target = this.target;
    // A null target marks bindings already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabs = null;
    target.mStarNum = null;
    target.mTextView = null;
    target.mHeaderBg = null;

    icBackView.setOnClickListener(null);
    icBackView = null;
    biTagLayoutView.setOnClickListener(null);
    biTagLayoutView = null;
  }
}
