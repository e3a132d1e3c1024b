/*
 * Extends the base recycler-view binding for MyLevelFragment. It adds the status bar fix, header,
 * titles, swipe refresh layout and a back icon whose taps go to the fragment's click method.
 * unbind clears these and then hands over to the base class.
 */
package com.netease.avg.a13.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class MyLevelFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private MyLevelFragment target;

  private View viewIcBack;

  /**
   * super runs first, so the base binding fills its own fields before this class adds its own.
   * Note that the back icon's id comes from com.netease.a13.R, not this package's R.
   */
  public MyLevelFragment_ViewBinding(final MyLevelFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mStaBars = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'mStaBars'");
    target.mHeaderLayout = Utils.findRequiredView(source, R.id.header_layout, "field 'mHeaderLayout'");
    // The back icon is fetched untyped, so one view gets the listener and is also cast to
    // ImageView. A view of another type fails the cast.
    view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "field 'mIcBack' and method 'click'");
    target.mIcBack = Utils.castView(view, com.netease.a13.R.id.ic_back, "field 'mIcBack'", ImageView.class);
    viewIcBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitle'", TextView.class);
    target.mTitle1 = Utils.findRequiredViewAsType(source, R.id.title_text_1, "field 'mTitle1'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  /**
   * A second call throws before anything is cleared, so the base unbind is never reached twice
   * through this class.
   */
  @Override
  public void unbind() {
    MyLevelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStaBars = null;
    target.mHeaderLayout = null;
    target.mIcBack = null;
    target.mTitle = null;
    target.mTitle1 = null;
    target.mSwipeRefreshLayout = null;

    viewIcBack.setOnClickListener(null);
    viewIcBack = null;

    // The base unbind runs last, after this class's own fields and the back icon's listener are
    // cleared.
    super.unbind();
  }
}
