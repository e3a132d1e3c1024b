/*
 * Generated ButterKnife binding that fills the fragment's header views after the base list views
 * are bound, and routes back-icon taps to click through a debouncing listener. The back icon's id
 * comes from the com.netease.a13 R class rather than the fragment's own R. unbind must run once:
 * it clears the fields and the listener, and a second call throws IllegalStateException.
 */
package com.netease.avg.a13.fragment.dynamic;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class TopicListFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private TopicListFragment target;

  private View icBackView;

  public TopicListFragment_ViewBinding(final TopicListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'mStatusBar'");
    target.mHeader = Utils.findRequiredView(source, R.id.header_layout, "field 'mHeader'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
    icBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TopicListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusBar = null;
    target.mHeader = null;
    target.mTitle = null;

    // The listener is removed because the view is kept in icBackView, and the listener captures
    // the target fragment.
    icBackView.setOnClickListener(null);
    icBackView = null;

    super.unbind();
  }
}
