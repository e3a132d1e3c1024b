/*
 * Binds MyStarEdgeFragment's header, empty-state and swipe-refresh views, and sends taps on the
 * back button and the rules icon to its click method. unbind drops those references and listeners
 * before the base class unbinds.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class MyStarEdgeFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private MyStarEdgeFragment target;

  private View backView;

  private View cardTipsView;

  @UiThread
  public MyStarEdgeFragment_ViewBinding(final MyStarEdgeFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws if the layout lacks the id, so a layout change fails here rather
    // than later in the fragment.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mStaBars = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'mStaBars'");
    target.mHeaderLayout = Utils.findRequiredView(source, R.id.header_layout, "field 'mHeaderLayout'");
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", LinearLayout.class);
    target.mTextEmptyTip = Utils.findRequiredViewAsType(source, R.id.text_empty_tip, "field 'mTextEmptyTip'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
    backView = view;
    // The debouncing listener drops taps that arrive in quick succession before forwarding them to
    // click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_tips, "method 'click'");
    cardTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyStarEdgeFragment target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mStaBars = null;
    target.mHeaderLayout = null;
    target.mEmptyLayout = null;
    target.mTextEmptyTip = null;

    // Removing the listeners releases the fragment they capture.
    backView.setOnClickListener(null);
    backView = null;
    cardTipsView.setOnClickListener(null);
    cardTipsView = null;

    super.unbind();
  }
}
