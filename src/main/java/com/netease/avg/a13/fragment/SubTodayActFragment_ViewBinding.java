/*
 * Wires the today-activity fragment's status-bar spacer, header, back icon, two titles and
 * swipe-refresh layout to its fields. The back icon and the second title both get debounced
 * listeners that call the same click method. Unbind clears the fields and both listeners, then
 * lets the base binding release its own.
 */
package com.netease.avg.a13.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class SubTodayActFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private SubTodayActFragment target;

  private View viewIcBack;

  private View viewTitle2;

  @UiThread
  public SubTodayActFragment_ViewBinding(final SubTodayActFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mStaBars = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'mStaBars'");
    target.mHeaderLayout = Utils.findRequiredView(source, R.id.header_layout, "field 'mHeaderLayout'");
    // The view is looked up once and used for both the mIcBack field and its listener; castView
    // fails if the view is not an ImageView.
    view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "field 'mIcBack' and method 'click'");
    target.mIcBack = Utils.castView(view, com.netease.a13.R.id.ic_back, "field 'mIcBack'", ImageView.class);
    viewIcBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, com.netease.a13.R.id.title_text, "field 'mTitle'", TextView.class);
    // Like the back icon, this title calls target.click and passes the tapped view as the
    // argument.
    view = Utils.findRequiredView(source, R.id.title_text_2, "field 'mTitle2' and method 'click'");
    target.mTitle2 = Utils.castView(view, R.id.title_text_2, "field 'mTitle2'", TextView.class);
    viewTitle2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SubTodayActFragment target = this.target;
    // Guards against a repeated unbind; target is nulled before the fields, so a second call fails
    // at this point.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStaBars = null;
    target.mHeaderLayout = null;
    target.mIcBack = null;
    target.mTitle = null;
    target.mTitle2 = null;
    target.mSwipeRefreshLayout = null;

    // Listeners are removed through the stored view references, so these views no longer reach the
    // fragment through the anonymous classes.
    viewIcBack.setOnClickListener(null);
    viewIcBack = null;
    viewTitle2.setOnClickListener(null);
    viewTitle2 = null;

    super.unbind();
  }
}
