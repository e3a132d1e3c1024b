/*
 * Wires the report fragment's input, submit button, counter and form container to their layout
 * views through ButterKnife helpers. Taps on the submit button and the back icon go to the
 * fragment's click method through debouncing listeners. unbind clears the fields and listeners and
 * then the base class bindings.
 */
package com.netease.avg.a13.fragment.aichat;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class AiChatReportFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private AiChatReportFragment target;

  private View reportView;

  private View backView;

  public AiChatReportFragment_ViewBinding(final AiChatReportFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the view is missing from the layout.
    target.mReportEdit = Utils.findRequiredViewAsType(source, R.id.report_edit, "field 'mReportEdit'", EditText.class);
    // The submit view is kept in reportView so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.report, "field 'mReport' and method 'click'");
    target.mReport = Utils.castView(view, R.id.report, "field 'mReport'", TextView.class);
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mTextNum = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'mTextNum'", TextView.class);
    target.mMainView = Utils.findRequiredView(source, R.id.main_view, "field 'mMainView'");
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    AiChatReportFragment target = this.target;
    // A second call to unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReportEdit = null;
    target.mReport = null;
    target.mTextNum = null;
    target.mMainView = null;

    reportView.setOnClickListener(null);
    reportView = null;
    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
