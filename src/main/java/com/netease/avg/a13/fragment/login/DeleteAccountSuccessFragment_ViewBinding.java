/*
 * Wires the deletion-success screen's back icon and ok button to the fragment's click method,
 * keeping both views so unbind can detach them. Each listener passes the clicked view so click can
 * switch on its id. A second unbind throws.
 */
package com.netease.avg.a13.fragment.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.a13.R;

public class DeleteAccountSuccessFragment_ViewBinding implements Unbinder {
  /**
   * Nulled in unbind, and also serves as the flag that the bindings were cleared.
   */
  private DeleteAccountSuccessFragment target;

  private View icBackView;

  private View okView;


  public DeleteAccountSuccessFragment_ViewBinding(
          final DeleteAccountSuccessFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id, and names the method in the message.
    view = Utils.findRequiredView(source, R.id.ic_back,
        "method 'click'");
    icBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    // ok comes from com.netease.avg.a13.R, while ic_back comes from the imported
    // com.netease.a13.R.
    view = Utils.findRequiredView(source, com.netease.avg.a13.R.id.ok,
            "method 'click'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops their captured reference to the fragment.
    icBackView.setOnClickListener(null);
    icBackView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
