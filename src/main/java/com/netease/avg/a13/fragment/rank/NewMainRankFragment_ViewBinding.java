/*
 * Binds NewMainRankFragment's content views, pager, title, title bar, tag row and tag list to its
 * fields, and sends the back view's clicks to the fragment's click method. Unlike the other
 * bindings here, it implements Unbinder directly, so it binds every view itself and unbind has no
 * base class to delegate to.
 */
package com.netease.avg.a13.fragment.rank;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.HomeScrollViewPager;

/**
 * Wires NewMainRankFragment's one-class tabs, tag row, second-level list and pager, and its back click.
 */
public class NewMainRankFragment_ViewBinding implements Unbinder {
  private NewMainRankFragment target;

  private View viewIcBack;

  public NewMainRankFragment_ViewBinding(final NewMainRankFragment target, View source) {
    this.target = target;

    View view;
    target.mActContent = Utils.findRequiredViewAsType(source, R.id.act_content, "field 'mActContent'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", HomeScrollViewPager.class);
    // The title id comes from the com.netease.a13 R class, while every other id here uses this
    // package's R.
    target.mTitle = Utils.findRequiredViewAsType(source, com.netease.a13.R.id.title_text, "field 'mTitle'", TextView.class);
    target.mTopTitleLayout = Utils.findRequiredViewAsType(source, R.id.top_title_layout, "field 'mTopTitleLayout'", LinearLayout.class);
    target.mRankTagsLayout = Utils.findRequiredViewAsType(source, R.id.rank_tag_layout, "field 'mRankTagsLayout'", LinearLayout.class);
    target.mTagMapRanks = Utils.findRequiredViewAsType(source, R.id.tag_map_ranks, "field 'mTagMapRanks'", RecyclerView.class);
    target.mContent = Utils.findRequiredView(source, R.id.content, "field 'mContent'");
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    viewIcBack = view;
    // Debounced, so a second rapid tap on back, arriving before the listener re-enables itself,
    // does not call click again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    NewMainRankFragment target = this.target;
    // Throws on a second unbind, since the first clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActContent = null;
    target.mViewPager = null;
    target.mTitle = null;
    target.mTopTitleLayout = null;
    target.mRankTagsLayout = null;
    target.mTagMapRanks = null;
    target.mContent = null;

    // Detaching the listener drops its reference to the fragment along with the view field.
    viewIcBack.setOnClickListener(null);
    viewIcBack = null;
  }
}
