/*
 * Copies the swipe-refresh layout and the add text view from the inflated layout into the
 * fragment's fields, and routes clicks on the top_more view to the fragment's click method. unbind
 * reverses all of this in one pass.
 */
package com.netease.avg.a13.fragment.my;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class CollectionListFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private CollectionListFragment target;

  private View topMoreView;

  public CollectionListFragment_ViewBinding(final CollectionListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mPublish = Utils.findRequiredViewAsType(source, R.id.add, "field 'mPublish'", TextView.class);
    // The quoted description only labels the exception thrown when the layout has no view with
    // this id.
    topMoreView = Utils.findRequiredView(source, R.id.top_more, "method 'click'");
    // The debouncing listener drops a repeated click that arrives straight after another, so click
    // runs once per burst of taps.
    topMoreView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
  }

  @Override
  public void unbind() {
    CollectionListFragment target = this.target;
    // target is nulled before the fields are cleared, so a second unbind fails here instead of
    // clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mPublish = null;

    // Removing the listener drops the anonymous class's reference to the fragment along with the
    // view.
    topMoreView.setOnClickListener(null);
    topMoreView = null;

    super.unbind();
  }
}
