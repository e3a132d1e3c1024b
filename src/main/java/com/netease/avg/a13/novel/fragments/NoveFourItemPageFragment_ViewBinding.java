/*
 * Binds the fragment's swipe-refresh layout, status-bar spacer, header, back button and title
 * views from the inflated layout. It also wires the back button to the fragment's click method
 * through a debouncing listener, which ignores rapid repeat taps. unbind undoes all of this.
 */
package com.netease.avg.a13.novel.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class NoveFourItemPageFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private NoveFourItemPageFragment target;

  private View mIcBackView;

  @UiThread
  public NoveFourItemPageFragment_ViewBinding(NoveFourItemPageFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mStaBars = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'mStaBars'");
    target.mHeaderLayout = Utils.findRequiredView(source, R.id.header_layout, "field 'mHeaderLayout'");
    // The back button view is kept in mIcBackView so that unbind can remove its click listener
    // later.
    view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "field 'mIvBack' and method 'click'");
    target.mIvBack = Utils.castView(view, com.netease.a13.R.id.ic_back, "field 'mIvBack'", ImageView.class);
    mIcBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, com.netease.a13.R.id.title_text, "field 'mTitleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    NoveFourItemPageFragment target = this.target;
    // A second unbind throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mStaBars = null;
    target.mHeaderLayout = null;
    target.mIvBack = null;
    target.mTitleTv = null;

    // Removing the listener stops a late tap from calling click on a fragment whose views have
    // been cleared.
    mIcBackView.setOnClickListener(null);
    mIcBackView = null;

    super.unbind();
  }
}
