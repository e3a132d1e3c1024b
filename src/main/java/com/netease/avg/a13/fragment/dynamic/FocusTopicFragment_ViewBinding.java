/*
 * Connects FocusTopicFragment to its layout: the find-more view is stored in mFindMoreTopic, and
 * both the find-more and back views send clicks to click through debouncing listeners. unbind
 * undoes each of these links and then lets the base binding clear its own.
 */
package com.netease.avg.a13.fragment.dynamic;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class FocusTopicFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private FocusTopicFragment target;

  private View findMoreTopicView;

  private View icBackView;

  /**
   * Utils.findRequiredView throws if either id is missing from source, naming the field or method
   * in the message.
   */
  public FocusTopicFragment_ViewBinding(final FocusTopicFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.find_more_topic, "field 'mFindMoreTopic' and method 'click'");
    target.mFindMoreTopic = view;
    findMoreTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
    icBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    FocusTopicFragment target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFindMoreTopic = null;

    findMoreTopicView.setOnClickListener(null);
    findMoreTopicView = null;
    icBackView.setOnClickListener(null);
    icBackView = null;

    super.unbind();
  }
}
