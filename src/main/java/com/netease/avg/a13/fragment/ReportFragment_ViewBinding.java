/*
 * Binds ReportFragment's views after the base binding has run. The edit field, submit view,
 * counter and main view go into the fragment's fields, and clicks on the submit view and on the
 * back icon both go to the fragment's click method. Butter Knife's required lookups throw if an id
 * is absent from the layout. The two click views are kept so unbind can clear their listeners.
 * unbind nulls everything and then calls the base unbind; a second call throws.
 */
package com.netease.avg.a13.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class ReportFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private ReportFragment target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View reportClickView;

  private View backClickView;

  public ReportFragment_ViewBinding(final ReportFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mReportEdit = Utils.findRequiredViewAsType(source, R.id.report_edit, "field 'mReportEdit'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.report, "field 'mReport' and method 'click'");
    target.mReport = Utils.castView(view, R.id.report, "field 'mReport'", TextView.class);
    reportClickView = view;
    // Butter Knife's debouncing listener drops repeat clicks that come in before the first one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mTextNum = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'mTextNum'", TextView.class);
    target.mMainView = Utils.findRequiredView(source, R.id.main_view, "field 'mMainView'");
    // The back icon's id comes from a different R class than the other views.
    view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReportFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReportEdit = null;
    target.mReport = null;
    target.mTextNum = null;
    target.mMainView = null;

    reportClickView.setOnClickListener(null);
    reportClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;

    super.unbind();
  }
}
