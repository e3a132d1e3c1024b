/*
 * Butter Knife binding for NovelReadFragment. The constructor finds the rich text view and the two
 * click targets in the inflated tree, stores the text view in the fragment, and points both
 * targets at its click method. unbind reverses all of this and can run only once; it clears target
 * first, so a second call throws IllegalStateException.
 */
package com.netease.avg.a13.novel.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.novel.views.NovelRichView;

public class NovelReadFragment_ViewBinding implements Unbinder {
  private NovelReadFragment target;

  /**
   * Each click view is kept only so that unbind can remove its listener.
   */
  private View icBackView;

  private View aiLevelTipsView;

  @UiThread
  public NovelReadFragment_ViewBinding(final NovelReadFragment target, View source) {
    this.target = target;

    target.mRichText = Utils.findRequiredViewAsType(source, R.id.novel_read_text, "field 'mRichText'", NovelRichView.class);
    View view;
    view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
    icBackView = view;
    // DebouncingOnClickListener ignores a click that comes right after another one, so a fast
    // double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ai_level_tips, "method 'click'");
    aiLevelTipsView = view;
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
    NovelReadFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the views so that a repeat call fails at the check above.
    this.target = null;

    // Clearing the field drops the fragment's reference to a view from the destroyed layout.
    target.mRichText = null;

    icBackView.setOnClickListener(null);
    icBackView = null;
    aiLevelTipsView.setOnClickListener(null);
    aiLevelTipsView = null;
  }
}
