/*
 * Binds a TeenCloseFragment layout by putting the title, next button and password view into the
 * fragment's fields. Taps on next, the back icon and next_1 are routed to
 * TeenCloseFragment.click(View), whose switch on view id picks the action. The clickable views are
 * also held here, because unbind() must remove their listeners after the fragment fields are
 * nulled. unbind() can run only once.
 */
package com.netease.avg.a13.fragment.teen;

import android.view.View;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.sdk.view.PassWordView;

public class TeenCloseFragment_ViewBinding implements Unbinder {
  private TeenCloseFragment target;

  private View viewNext;

  private View viewBack;

  private View viewNext1;

  public TeenCloseFragment_ViewBinding(final TeenCloseFragment target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // A single lookup serves as both the mNext field and the click target, so the id is resolved
    // once.
    view = Utils.findRequiredView(source, com.netease.avg.a13.R.id.next, "field 'mNext' and method 'click'");
    target.mNext = Utils.castView(view, com.netease.avg.a13.R.id.next, "field 'mNext'", TextView.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mPassWord = Utils.findRequiredViewAsType(source, com.netease.avg.a13.R.id.pass_word, "field 'mPassWord'", PassWordView.class);
    view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // next_1 has no field in the fragment. Its tap opens TeenFindPwFragment through click.
    view = Utils.findRequiredView(source, com.netease.avg.a13.R.id.next_1, "method 'click'");
    viewNext1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    TeenCloseFragment target = this.target;
    // Guards against a double unbind. After the first call, target is null and this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mNext = null;
    target.mPassWord = null;

    // Removing the listeners stops later taps from calling into a fragment whose views are gone.
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewNext1.setOnClickListener(null);
    viewNext1 = null;
  }
}
