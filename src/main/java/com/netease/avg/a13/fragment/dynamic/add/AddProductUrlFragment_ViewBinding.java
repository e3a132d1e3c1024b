/*
 * Binds the fragment's views by resource id, and each lookup fails with its field or method
 * description if the view is missing. Clicks on the clear and back views are routed to the
 * fragment's click through debouncing listeners. unbind nulls the fragment's view fields and
 * removes both listeners before calling the base unbind.
 */
package com.netease.avg.a13.fragment.dynamic.add;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class AddProductUrlFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  /**
   * Held only until unbind. A null value here means the bindings were already cleared.
   */
  private AddProductUrlFragment target;

  private View clearEditTextView;

  private View backView;

  public AddProductUrlFragment_ViewBinding(final AddProductUrlFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mEdit = Utils.findRequiredViewAsType(source, R.id.search_text_edit, "field 'mEdit'", EditText.class);
    // The clear view is both a field and a click target, so its reference is also kept to remove
    // the listener in unbind.
    view = Utils.findRequiredView(source, R.id.clear_edit_text, "field 'mClear' and method 'click'");
    target.mClear = view;
    clearEditTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSelfEmpty = Utils.findRequiredView(source, R.id.self_empty, "field 'mSelfEmpty'");
    view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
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
    AddProductUrlFragment target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdit = null;
    target.mClear = null;
    target.mRecyclerView = null;
    target.mSelfEmpty = null;

    // Removing the listeners stops these views from holding references back to the fragment.
    clearEditTextView.setOnClickListener(null);
    clearEditTextView = null;
    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
