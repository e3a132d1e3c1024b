/*
 * Binds the fan-rank fragment's views from its inflated layout. The constructor looks up the
 * recycler view and four tappable views (three TextViews and one ImageView) and stores them in the
 * fragment's fields. Taps on all four go through debouncing listeners to the fragment's single
 * click(View) method, which must tell them apart by id. The bare View references are kept here so
 * unbind can detach their listeners, then clear the fragment fields and hand off to the parent
 * binding; unbind may run only once per binding.
 */
package com.netease.avg.a13.fragment.role;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class RoleFansRankFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  /**
   * Set to null by unbind; the null check there is what rejects a second unbind.
   */
  private RoleFansRankFragment target;

  /**
   * Held only so unbind can remove this view's click listener; the next three fields follow the
   * same pattern.
   */
  private View weekTopView;

  private View monthTopView;

  private View allTopView;

  private View rankRuleView;

  public RoleFansRankFragment_ViewBinding(final RoleFansRankFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws with the quoted field description when the id is absent, so the
    // layout must contain all five ids.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.week_top, "field 'mWeekTop' and method 'click'");
    target.mWeekTop = Utils.castView(view, R.id.week_top, "field 'mWeekTop'", TextView.class);
    weekTopView = view;
    // DebouncingOnClickListener drops a tap that follows another before its reset has been posted
    // to the main thread, so rapid repeats reach click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.month_top, "field 'mMonthTop' and method 'click'");
    target.mMonthTop = Utils.castView(view, R.id.month_top, "field 'mMonthTop'", TextView.class);
    monthTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_top, "field 'mAllTop' and method 'click'");
    target.mAllTop = Utils.castView(view, R.id.all_top, "field 'mAllTop'", TextView.class);
    allTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rank_rule, "field 'mRankRule' and method 'click'");
    target.mRankRule = Utils.castView(view, R.id.rank_rule, "field 'mRankRule'", ImageView.class);
    rankRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RoleFansRankFragment target = this.target;
    // target is nulled right below, so a second unbind lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mWeekTop = null;
    target.mMonthTop = null;
    target.mAllTop = null;
    target.mRankRule = null;

    // Listeners are removed before the references are dropped so the views stop holding callbacks
    // into the fragment.
    weekTopView.setOnClickListener(null);
    weekTopView = null;
    monthTopView.setOnClickListener(null);
    monthTopView = null;
    allTopView.setOnClickListener(null);
    allTopView = null;
    rankRuleView.setOnClickListener(null);
    rankRuleView = null;

    // Parent unbinding runs last, after this subclass has cleared its own fields.
    super.unbind();
  }
}
