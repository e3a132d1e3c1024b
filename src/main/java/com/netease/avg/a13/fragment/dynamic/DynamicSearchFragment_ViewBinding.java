/*
 * Binds the views of DynamicSearchFragment's layout into its fields and routes clicks on the back,
 * clear and go-search views to onViewClicked, each through a debouncing listener. The constructor
 * needs an already inflated layout, because each lookup requires its view to exist. unbind
 * reverses every binding and listener and may be called only once.
 */
package com.netease.avg.a13.fragment.dynamic;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;

public class DynamicSearchFragment_ViewBinding implements Unbinder {
  private DynamicSearchFragment target;

  private View icBackView;
  private View clearEditTextView;
  private View goSearchView;

  public DynamicSearchFragment_ViewBinding(final DynamicSearchFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "field 'mIcBack' and method 'onViewClicked'");
    target.mIcBack = Utils.castView(view, com.netease.a13.R.id.ic_back, "field 'mIcBack'", ImageView.class);
    icBackView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession before forwarding to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_edit_text, "field 'mIcClearEditText' and method 'onViewClicked'");
    target.mIcClearEditText = Utils.castView(view, R.id.clear_edit_text, "field 'mIcClearEditText'", ImageView.class);
    clearEditTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.search_text_edit, "field 'mEditText'", EditText.class);
    target.mViewLayout = Utils.findRequiredViewAsType(source, R.id.view_layout, "field 'mViewLayout'", FrameLayout.class);
    // go_search has no field on the fragment; only its click is wired.
    view = Utils.findRequiredView(source, R.id.go_search, "method 'onViewClicked'");
    goSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    DynamicSearchFragment target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcBack = null;
    target.mIcClearEditText = null;
    target.mEditText = null;
    target.mViewLayout = null;

    icBackView.setOnClickListener(null);
    icBackView = null;
    clearEditTextView.setOnClickListener(null);
    clearEditTextView = null;
    goSearchView.setOnClickListener(null);
    goSearchView = null;
  }
}
