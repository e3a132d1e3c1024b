/*
 * Wires a FeedbackFragment's view fields and its two clickable controls to the inflated layout,
 * and undoes that wiring on unbind. The constructor looks up each id in the source view, writes
 * the results straight into the fragment's fields and routes clicks on the publish button and the
 * back icon to the fragment's click(View). unbind clears all of it and works only once.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.MyGridView;

public class FeedbackFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, so a second unbind call is detected.
   */
  private FeedbackFragment target;

  /**
   * Kept only so unbind can detach the click listener registered on it.
   */
  private View publishView;

  /**
   * Back icon, found by an id from a different R class; held for the same reason as publishView.
   */
  private View backView;

  public FeedbackFragment_ViewBinding(final FeedbackFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id makes construction fail instead of leaving a null
    // field; the typed lookups also check the view's class.
    target.mQuestionLayout = Utils.findRequiredView(source, R.id.question_layout_title, "field 'mQuestionLayout'");
    target.mQuestionView = Utils.findRequiredViewAsType(source, R.id.question_view, "field 'mQuestionView'", MyGridView.class);
    target.mDetailEdit = Utils.findRequiredViewAsType(source, R.id.detail_edit, "field 'mDetailEdit'", EditText.class);
    target.mEditNum = Utils.findRequiredViewAsType(source, R.id.edit_num, "field 'mEditNum'", TextView.class);
    target.mChoseView = Utils.findRequiredViewAsType(source, R.id.choose_view, "field 'mChoseView'", RecyclerView.class);
    target.mPhoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'mPhoneEdit'", EditText.class);
    target.mBgView = Utils.findRequiredView(source, R.id.bg_view, "field 'mBgView'");
    target.mContentView = Utils.findRequiredView(source, R.id.content_view, "field 'mContentView'");
    publishView = Utils.findRequiredView(source, R.id.publish, "method 'click'");
    // Debouncing listener, so taps that arrive before the previous one is handled are dropped
    // instead of reaching click again.
    publishView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    backView = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackFragment target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQuestionLayout = null;
    target.mQuestionView = null;
    target.mDetailEdit = null;
    target.mEditNum = null;
    target.mChoseView = null;
    target.mPhoneEdit = null;
    target.mBgView = null;
    target.mContentView = null;

    // Listeners are detached because each anonymous listener holds the fragment.
    publishView.setOnClickListener(null);
    publishView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
