/*
 * Binds the card page's recycler view into its fragment and sends taps on the back icon, whose id
 * comes from the com.netease.a13 R class, to the fragment's click method. The base binding runs
 * first on bind and last on unbind, and a second unbind throws.
 */
package com.netease.avg.a13.fragment.person;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class PersonCardFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private PersonCardFragment target;

  private View view7f0802fd;

  public PersonCardFragment_ViewBinding(final PersonCardFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
    // Kept only so unbind can detach this listener before dropping the reference.
    view7f0802fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    view7f0802fd.setOnClickListener(null);
    view7f0802fd = null;

    super.unbind();
  }
}
