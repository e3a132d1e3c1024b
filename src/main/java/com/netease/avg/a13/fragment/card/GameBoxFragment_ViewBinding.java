/*
 * Binds GameBoxFragment's mFuDaiLayout and sends clicks on the back and help views to its click
 * method through debouncing listeners. Both views are kept so that unbind can detach their
 * listeners. unbind also clears the fragment field and drops the target, so a second call throws.
 */
package com.netease.avg.a13.fragment.card;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;

public class GameBoxFragment_ViewBinding implements Unbinder {
  private GameBoxFragment target;

  /**
   * Held only so unbind can remove the listener; the fragment has no field for this view.
   */
  private View viewIcBack;

  private View viewGameBoxTips;

  @UiThread
  public GameBoxFragment_ViewBinding(final GameBoxFragment target, View source) {
    this.target = target;

    target.mFuDaiLayout = Utils.findRequiredViewAsType(source, R.id.fudai_layout, "field 'mFuDaiLayout'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
    viewIcBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.game_box_tips, "method 'click'");
    viewGameBoxTips = view;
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
    GameBoxFragment target = this.target;
    // Guard against a second unbind, since target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFuDaiLayout = null;

    viewIcBack.setOnClickListener(null);
    viewIcBack = null;
    viewGameBoxTips.setOnClickListener(null);
    viewGameBoxTips = null;
  }
}
