/*
 * Butter Knife binding for RecentlyTopicFragment: the constructor looks up the required views and
 * routes debounced clicks on the back arrow to target.click; unbind clears those fields and the
 * listener.
 */
package com.netease.avg.a13.fragment.community;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class RecentlyTopicFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private RecentlyTopicFragment target;

  private View backView;

  @UiThread
  public RecentlyTopicFragment_ViewBinding(final RecentlyTopicFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mToastInfo = Utils.findRequiredViewAsType(source, R.id.toast_info, "field 'mToastInfo'", TextView.class);
    // The view is kept in backView so unbind can detach its listener.
    View view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
    backView = view;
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
    RecentlyTopicFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mToastInfo = null;

    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
