/*
 * Binds GameGroupFragment's edit text, bottom delete bar, select-all and delete-all texts, group
 * count and name, and the back and move-all views to the fragment's fields after the base binding
 * binds its own views. Each clickable view gets a debouncing listener that forwards to the
 * fragment's single click(View), which can tell the sources apart only by the view passed in. The
 * clickable views are kept in fields only so that unbind can detach their listeners. unbind clears
 * this class's references and listeners before delegating to the base unbind.
 */
package com.netease.avg.a13.fragment.my;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

/**
 * Wires GameGroupFragment's edit bar, bottom delete bar and group header (the list itself is bound by the base
 * binding). The edit, check_all, delete_all, ic_back and move_all ids all call the one click method.
 */
public class GameGroupFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private GameGroupFragment target;

  private View viewEdit;

  private View viewCheckAll;

  private View viewDeleteAll;

  private View viewIcBack;

  private View viewMoveAll;

  public GameGroupFragment_ViewBinding(final GameGroupFragment target, View source) {
    // The base binding runs first, so its views are already set when these lookups start.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, using the quoted text in its
    // error message.
    view = Utils.findRequiredView(source, R.id.edit, "field 'mEditAll' and method 'click'");
    target.mEditAll = Utils.castView(view, R.id.edit, "field 'mEditAll'", TextView.class);
    viewEdit = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables itself, so a
    // fast double tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Bound as a plain View, so no type is checked against the layout.
    target.mBottomDel = Utils.findRequiredView(source, R.id.bottom_delete, "field 'mBottomDel'");
    view = Utils.findRequiredView(source, R.id.check_all, "field 'mCheckAll' and method 'click'");
    target.mCheckAll = Utils.castView(view, R.id.check_all, "field 'mCheckAll'", TextView.class);
    viewCheckAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_all, "field 'mDelAll' and method 'click'");
    target.mDelAll = Utils.castView(view, R.id.delete_all, "field 'mDelAll'", TextView.class);
    viewDeleteAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mGroupCount = Utils.findRequiredViewAsType(source, R.id.group_count, "field 'mGroupCount'", TextView.class);
    target.mGroupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'mGroupName'", TextView.class);
    // The back id comes from the com.netease.a13 R class, not this package's R.
    view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
    viewIcBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.move_all, "method 'click'");
    viewMoveAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    GameGroupFragment target = this.target;
    // A second unbind throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditAll = null;
    target.mBottomDel = null;
    target.mCheckAll = null;
    target.mDelAll = null;
    target.mGroupCount = null;
    target.mGroupName = null;

    // Removing each listener drops the anonymous listener's reference to the fragment along with
    // the view field.
    viewEdit.setOnClickListener(null);
    viewEdit = null;
    viewCheckAll.setOnClickListener(null);
    viewCheckAll = null;
    viewDeleteAll.setOnClickListener(null);
    viewDeleteAll = null;
    viewIcBack.setOnClickListener(null);
    viewIcBack = null;
    viewMoveAll.setOnClickListener(null);
    viewMoveAll = null;

    // The base binding's fields are cleared last, after this subclass's.
    super.unbind();
  }
}
