/*
 * Connects NotLookTaFragment to its inflated layout with ButterKnife. The constructor looks up the
 * back icon and the recycler view in the source view and stores them in the fragment's fields.
 * unbind undoes that work.
 */
package com.netease.avg.a13.fragment.my;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class NotLookTaFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private NotLookTaFragment target;

  private View viewIcBack;

  public NotLookTaFragment_ViewBinding(final NotLookTaFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ic_back, "field 'mIcBack' and method 'click'");
    target.mIcBack = Utils.castView(view, R.id.ic_back, "field 'mIcBack'", ImageView.class);
    viewIcBack = view;
    // A debounced listener forwards taps on the back icon to the fragment's click method. The view
    // is also kept in viewIcBack so that unbind can detach this listener later.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.netease.avg.a13.R.id.base_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NotLookTaFragment target = this.target;
    // Each binding can be unbound only once. target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcBack = null;
    target.mRecyclerView = null;

    viewIcBack.setOnClickListener(null);
    viewIcBack = null;

    super.unbind();
  }
}
