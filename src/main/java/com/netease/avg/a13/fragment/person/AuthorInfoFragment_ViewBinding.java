/*
 * Binds AuthorInfoFragment's views through ButterKnife. The constructor resolves the swipe refresh
 * layout, both header views, the status bar spacer, the title text and the back icon into fragment
 * fields. It also sets a debounced click on the back icon that calls the fragment's click method.
 * unbind clears those fields and that listener, then hands off to the base binding.
 */
package com.netease.avg.a13.fragment.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;
import com.netease.avg.a13.common.view.VerticalSwipeRefreshLayout;

public class AuthorInfoFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private AuthorInfoFragment target;

  private View viewIcBack;

  public AuthorInfoFragment_ViewBinding(final AuthorInfoFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the source view. The quoted text names
    // the field in the error message.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", VerticalSwipeRefreshLayout.class);
    target.mHeaderView = Utils.findRequiredView(source, R.id.header_layout_bg, "field 'mHeaderView'");
    target.mHeaderView1 = Utils.findRequiredView(source, R.id.header_layout, "field 'mHeaderView1'");
    target.status_bar_fix = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'status_bar_fix'");
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
    view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "field 'mIcBack' and method 'click'");
    target.mIcBack = Utils.castView(view, com.netease.a13.R.id.ic_back, "field 'mIcBack'", ImageView.class);
    viewIcBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    AuthorInfoFragment target = this.target;
    // target is nulled before the fields are cleared, so unbinding a second time throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mHeaderView = null;
    target.mHeaderView1 = null;
    target.status_bar_fix = null;
    target.mTitleText = null;
    target.mIcBack = null;

    viewIcBack.setOnClickListener(null);
    viewIcBack = null;

    // The base binding is released only after this class has cleared its own fields and listener.
    super.unbind();
  }
}
