/*
 * Binds CreateCollectionFragment's view fields and click handlers to a root view, and releases
 * them in unbind. The constructor looks up each required view by id, fills the fragment's fields,
 * and routes both publish and back to the fragment's click method through
 * DebouncingOnClickListener. It keeps both clickable views so unbind can remove their listeners.
 */
package com.netease.avg.a13.fragment.dynamic.add;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;

public class CreateCollectionFragment_ViewBinding implements Unbinder {
  private CreateCollectionFragment target;

  private View publishView;

  private View backView;

  /**
   * Each lookup throws, naming the field, when its id is missing or has the wrong type, so the
   * layout must contain all seven ids used here.
   */
  public CreateCollectionFragment_ViewBinding(final CreateCollectionFragment target, View source) {
    this.target = target;

    View view;
    target.mTitleEdit = Utils.findRequiredViewAsType(source, R.id.title_edit, "field 'mTitleEdit'", EditText.class);
    target.mDetailEdit = Utils.findRequiredViewAsType(source, R.id.detail_edit, "field 'mDetailEdit'", EditText.class);
    target.mEditNum = Utils.findRequiredViewAsType(source, R.id.edit_num, "field 'mEditNum'", TextView.class);
    target.mChoseView = Utils.findRequiredViewAsType(source, R.id.choose_view, "field 'mChoseView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.publish, "field 'mPublish' and method 'click'");
    target.mPublish = Utils.castView(view, R.id.publish, "field 'mPublish'", TextView.class);
    publishView = view;
    // DebouncingOnClickListener ignores a click that follows too soon after an accepted one, so a
    // quick double tap reaches click() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.mContentView = Utils.findRequiredView(source, R.id.content_view, "field 'mContentView'");
    view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  /**
   * A second call throws; clearing target first marks the binding as spent, then fields and
   * listeners are nulled so the fragment and its views are no longer referenced.
   */
  @Override
  public void unbind() {
    CreateCollectionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleEdit = null;
    target.mDetailEdit = null;
    target.mEditNum = null;
    target.mChoseView = null;
    target.mPublish = null;
    target.mContentView = null;

    publishView.setOnClickListener(null);
    publishView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
