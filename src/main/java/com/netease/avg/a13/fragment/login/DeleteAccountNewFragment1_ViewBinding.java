/*
 * ButterKnife view binding for DeleteAccountNewFragment1: it finds the two title and notice
 * TextViews and sends clicks from the back, OK and cancel views to the fragment's click method.
 */
package com.netease.avg.a13.fragment.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;

public class DeleteAccountNewFragment1_ViewBinding implements Unbinder {
  private DeleteAccountNewFragment1 target;

  private View viewIcBack;

  private View viewOk;

  private View viewCancel;

  /**
   * Each view is required, so a layout without one of these ids fails here. The debouncing
   * listeners drop rapid repeated taps before they reach target.click.
   */
  public DeleteAccountNewFragment1_ViewBinding(final DeleteAccountNewFragment1 target, View source) {
    this.target = target;

    View view;
    target.mInfoTitle = Utils.findRequiredViewAsType(source, R.id.info_title, "field 'mInfoTitle'", TextView.class);
    target.mInfo = Utils.findRequiredViewAsType(source, R.id.info, "field 'mInfo'", TextView.class);
    view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
    viewIcBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok, "method 'click'");
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'click'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  /**
   * Can run only once, because a second call finds target null and throws. It clears the
   * fragment's view fields and removes all three click listeners.
   */
  @Override
  public void unbind() {
    DeleteAccountNewFragment1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInfoTitle = null;
    target.mInfo = null;

    viewIcBack.setOnClickListener(null);
    viewIcBack = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
