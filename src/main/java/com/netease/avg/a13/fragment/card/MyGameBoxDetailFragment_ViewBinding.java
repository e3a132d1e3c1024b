/*
 * Extends the base recycler-fragment binding: super binds the base class's views first, then nine
 * MyGameBoxDetailFragment fields and three click sources are added. Clicks on both back buttons
 * and on the play view all go to the fragment's click method through debouncing listeners. unbind
 * reverses this, clearing this class's fields and listeners before calling super.unbind last, and
 * throws if it is called twice.
 */
package com.netease.avg.a13.fragment.card;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class MyGameBoxDetailFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  /**
   * Typed as the subclass so its own fields can be set; this is separate from whatever reference
   * the superclass keeps.
   */
  private MyGameBoxDetailFragment target;

  private View viewIcBack1;

  private View viewIcBack;

  private View viewPlay;

  @UiThread
  public MyGameBoxDetailFragment_ViewBinding(final MyGameBoxDetailFragment target, View source) {
    // The base bindings must exist before this subclass adds its own.
    super(target, source);

    this.target = target;

    target.mStaBars = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'mStaBars'");
    target.mHeaderLayout = Utils.findRequiredView(source, R.id.header_layout, "field 'mHeaderLayout'");
    target.mHeaderLayout1 = Utils.findRequiredView(source, R.id.header_layout_1, "field 'mHeaderLayout1'");
    View view;
    // ic_back_1 is both the mBack1 field and a click source.
    view = Utils.findRequiredView(source, R.id.ic_back_1, "field 'mBack1' and method 'click'");
    target.mBack1 = view;
    viewIcBack1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mGameName = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'mGameName'", TextView.class);
    target.mGameName2 = Utils.findRequiredViewAsType(source, R.id.game_name2, "field 'mGameName2'", TextView.class);
    target.mGameName1 = Utils.findRequiredViewAsType(source, R.id.game_name1, "field 'mGameName1'", TextView.class);
    target.mPlayTime = Utils.findRequiredViewAsType(source, R.id.game_time, "field 'mPlayTime'", TextView.class);
    target.mBottomView = Utils.findRequiredView(source, R.id.bottom_view, "field 'mBottomView'");
    // This back button is not stored on the fragment; it is kept here only so its listener can be
    // removed.
    view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
    viewIcBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The play view likewise goes to click and has no fragment field.
    view = Utils.findRequiredView(source, R.id.play, "method 'click'");
    viewPlay = view;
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
    MyGameBoxDetailFragment target = this.target;
    // Guard against a second unbind; target is nulled immediately after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStaBars = null;
    target.mHeaderLayout = null;
    target.mHeaderLayout1 = null;
    target.mBack1 = null;
    target.mGameName = null;
    target.mGameName2 = null;
    target.mGameName1 = null;
    target.mPlayTime = null;
    target.mBottomView = null;

    viewIcBack1.setOnClickListener(null);
    viewIcBack1 = null;
    viewIcBack.setOnClickListener(null);
    viewIcBack = null;
    viewPlay.setOnClickListener(null);
    viewPlay = null;

    // Called after this class's cleanup so the base bindings are released last; @CallSuper
    // requires overrides to call it as well.
    super.unbind();
  }
}
