/*
 * Binds PersonSpeechFragment's mRecyclerView to base_recycler_view after the base binding, and
 * clears it on unbind before calling the base unbind.
 */
package com.netease.avg.a13.fragment.person;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class PersonSpeechFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private PersonSpeechFragment target;

  public PersonSpeechFragment_ViewBinding(PersonSpeechFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PersonSpeechFragment target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
