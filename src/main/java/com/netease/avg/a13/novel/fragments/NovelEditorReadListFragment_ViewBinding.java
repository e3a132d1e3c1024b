/*
 * Binds the views of a novel reading-list fragment's layout to the fragment's fields and routes
 * their clicks to its click method, on top of the binding done by the parent binding class. The
 * constructor must run on the UI thread against the inflated root view. It keeps the listened
 * views in fields so that unbind can later detach their listeners, clear the fragment's view
 * fields and finally hand over to the parent's unbind.
 */
package com.netease.avg.a13.novel.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class NovelEditorReadListFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  /**
   * Fragment being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private NovelEditorReadListFragment target;

  private View viewTitleText;

  private View viewBack;

  private View viewBack2;

  @UiThread
  public NovelEditorReadListFragment_ViewBinding(final NovelEditorReadListFragment target,
      View source) {
    // The parent constructor runs before any of this class's own lookups.
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    // The title view is both a field and a click target, so it is looked up once and then cast to
    // TextView.
    view = Utils.findRequiredView(source, com.netease.a13.R.id.title_text, "field 'mTitle' and method 'click'");
    target.mTitle = Utils.castView(view, com.netease.a13.R.id.title_text, "field 'mTitle'", TextView.class);
    viewTitleText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mMenuTop = Utils.findRequiredViewAsType(source, R.id.menu_status_top, "field 'mMenuTop'", LinearLayout.class);
    target.mMenuBottom = Utils.findRequiredViewAsType(source, com.netease.avg.a13.R.id.menu_status_bottom, "field 'mMenuBottom'", LinearLayout.class);
    target.mMenuOpen = Utils.findRequiredViewAsType(source, com.netease.avg.a13.R.id.mune_open, "field 'mMenuOpen'", LinearLayout.class);
    target.mMenuReset = Utils.findRequiredViewAsType(source, com.netease.avg.a13.R.id.menu_reset, "field 'mMenuReset'", LinearLayout.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.novel_read_container, "field 'mContainer'", RelativeLayout.class);
    target.mRlBookMark = Utils.findRequiredViewAsType(source, R.id.ll_book_mark, "field 'mRlBookMark'", RelativeLayout.class);
    // The back views are bound only for their clicks and are not stored on the fragment.
    view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_back_2, "method 'click'");
    viewBack2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    NovelEditorReadListFragment target = this.target;
    // A second unbind on the same binding fails here instead of touching views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTitle = null;
    target.mMenuTop = null;
    target.mMenuBottom = null;
    target.mMenuOpen = null;
    target.mMenuReset = null;
    target.mContainer = null;
    target.mRlBookMark = null;

    // Listeners are removed so the kept views no longer call back into the fragment once the
    // binding is released.
    viewTitleText.setOnClickListener(null);
    viewTitleText = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewBack2.setOnClickListener(null);
    viewBack2 = null;

    // The parent's unbind runs last, after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
