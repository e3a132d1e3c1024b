/*
 * Wires a MainLikeFragment's views to its fields and sends taps on four views to the fragment's
 * click method, then undoes all of it on unbind. The constructor fills the fields from the
 * inflated layout. Each click listener is a debouncing one that calls target.click with the tapped
 * view. unbind clears the fields and detaches the listeners, and may be called only once.
 */
package com.netease.avg.a13.fragment.message;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;

public class MainLikeFragment_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can clear the fragment's fields; set to null on unbind, which also marks
   * the bindings as cleared.
   */
  private MainLikeFragment target;

  /**
   * The clickable views are kept here because three of them have no field on the fragment, and
   * unbind needs all four to detach their listeners.
   */
  private View viewReadAll;

  private View viewBack;

  private View viewGameLayout;

  private View viewTopicLayout;

  public MainLikeFragment_ViewBinding(final MainLikeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView* throws with the quoted description if the id is absent from the layout or
    // the view has the wrong type, so a layout change fails here rather than later.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.read_all, "field 'mReadAll' and method 'click'");
    target.mReadAll = Utils.castView(view, R.id.read_all, "field 'mReadAll'", TextView.class);
    viewReadAll = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so a double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitle'", TextView.class);
    target.mLikeText = Utils.findRequiredViewAsType(source, R.id.game_text, "field 'mLikeText'", TextView.class);
    target.mLikeTextLine = Utils.findRequiredView(source, R.id.game_text_line, "field 'mLikeTextLine'");
    target.mLikeNumLayout = Utils.findRequiredView(source, R.id.game_num_layout, "field 'mLikeNumLayout'");
    target.mLikeNum = Utils.findRequiredViewAsType(source, R.id.game_num_text, "field 'mLikeNum'", TextView.class);
    target.mFoucsText = Utils.findRequiredViewAsType(source, R.id.topic_text, "field 'mFoucsText'", TextView.class);
    target.mFoucsTextLine = Utils.findRequiredView(source, R.id.topic_text_line, "field 'mFoucsTextLine'");
    target.mFoucsNumLayout = Utils.findRequiredView(source, R.id.topic_num_layout, "field 'mFoucsNumLayout'");
    target.mFoucsNum = Utils.findRequiredViewAsType(source, R.id.topic_num_text, "field 'mFoucsNum'", TextView.class);
    // This id comes from another R class and binds no field; only the click is routed.
    view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.topic_layout, "method 'click'");
    viewTopicLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.game_layout, "method 'click'");
    viewGameLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MainLikeFragment target = this.target;
    // A second unbind call fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mReadAll = null;
    target.mTitle = null;
    target.mLikeText = null;
    target.mLikeTextLine = null;
    target.mLikeNumLayout = null;
    target.mLikeNum = null;
    target.mFoucsText = null;
    target.mFoucsTextLine = null;
    target.mFoucsNumLayout = null;
    target.mFoucsNum = null;

    // Listeners are removed so the views stop holding anonymous classes that reference the
    // fragment.
    viewReadAll.setOnClickListener(null);
    viewReadAll = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewTopicLayout.setOnClickListener(null);
    viewTopicLayout = null;
    viewGameLayout.setOnClickListener(null);
    viewGameLayout = null;
  }
}
