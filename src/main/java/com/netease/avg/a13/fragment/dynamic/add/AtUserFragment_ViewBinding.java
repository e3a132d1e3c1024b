/*
 * Binds the mention screen's search box, clear button, list and no-results view on top of the base
 * recycler-view fragment's bindings. Taps on the clear button and back icon go to the fragment's
 * click method. unbind clears this class's fields and listeners before handing over to the base
 * class's unbind.
 */
package com.netease.avg.a13.fragment.dynamic.add;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class AtUserFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private AtUserFragment target;

  private View viewClearEditText;

  private View viewIcBack;

  public AtUserFragment_ViewBinding(final AtUserFragment target, View source) {
    // The base binding runs first, so the base class's views are bound before this class adds its
    // own.
    super(target, source);

    this.target = target;

    View view;
    target.mEdit = Utils.findRequiredViewAsType(source, R.id.search_text_edit, "field 'mEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clear_edit_text, "field 'mClear' and method 'click'");
    target.mClear = view;
    viewClearEditText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSelfEmpty = view = Utils.findRequiredView(source, R.id.self_empty, "field 'mSelfEmpty'");
    // The back icon is bound only for its click and gets no field in the fragment.
    view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
    viewIcBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    AtUserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdit = null;
    target.mClear = null;
    target.mRecyclerView = null;
    target.mSelfEmpty = null;

    viewClearEditText.setOnClickListener(null);
    viewClearEditText = null;
    viewIcBack.setOnClickListener(null);
    viewIcBack = null;

    // Called last, after this class's own state is cleared and its repeated-unbind check has
    // passed.
    super.unbind();
  }
}
