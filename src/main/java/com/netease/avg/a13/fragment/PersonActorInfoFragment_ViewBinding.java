/*
 * Binds the actor info fragment's two layouts and two text views to its fields, and sends
 * back-icon clicks to its click method. The constructor fills these fields after the base binding
 * has run. Unbind releases them once and then hands off to the base class.
 */
package com.netease.avg.a13.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class PersonActorInfoFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private PersonActorInfoFragment target;

  private View viewIcBack;

  @UiThread
  public PersonActorInfoFragment_ViewBinding(final PersonActorInfoFragment target, View source) {
    // The base binding fills the inherited recycler fields before this class adds its own.
    super(target, source);

    this.target = target;

    target.mRealHumanLayout = Utils.findRequiredViewAsType(source, R.id.real_human_layout, "field 'mRealHumanLayout'", LinearLayout.class);
    target.mCustomActorLayout = Utils.findRequiredViewAsType(source, R.id.custom_actor_layout, "field 'mCustomActorLayout'", LinearLayout.class);
    target.mRealHuman = Utils.findRequiredViewAsType(source, R.id.real_human, "field 'mRealHuman'", TextView.class);
    target.mCustomActor = Utils.findRequiredViewAsType(source, R.id.custom_actor, "field 'mCustomActor'", TextView.class);
    // The back icon id comes from the com.netease.a13 R class rather than this package's R.
    View view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
    viewIcBack = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so rapid taps call
    // click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    PersonActorInfoFragment target = this.target;
    // A second unbind throws here, because the first call nulls target before it clears anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRealHumanLayout = null;
    target.mCustomActorLayout = null;
    target.mRealHuman = null;
    target.mCustomActor = null;

    viewIcBack.setOnClickListener(null);
    viewIcBack = null;

    super.unbind();
  }
}
