/*
 * Connects DismantlingStickerFragment to its layout. Each required view is looked up in source,
 * cast to its field type and stored on the target. The four clickable views get debounced
 * listeners that all call target.click. unbind reverses this by nulling the fields and detaching
 * the listeners, and it may run only once.
 */
package com.netease.avg.a13.fragment.person;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;

/**
 * Implements Unbinder directly, with no base binding, so it binds and clears every field itself.
 */
public class DismantlingStickerFragment_ViewBinding implements Unbinder {
  private DismantlingStickerFragment target;

  private View viewNormalSelect;

  private View viewShiningSelect;

  private View viewDismantling;

  private View viewIcBack;

  public DismantlingStickerFragment_ViewBinding(final DismantlingStickerFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when an id is missing from the layout, so removing any of these ids
    // breaks construction.
    view = Utils.findRequiredView(source, R.id.normal_select, "field 'mNormalSelect' and method 'click'");
    target.mNormalSelect = Utils.castView(view, R.id.normal_select, "field 'mNormalSelect'", TextView.class);
    viewNormalSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.shining_select, "field 'mShiningSelect' and method 'click'");
    target.mShiningSelect = Utils.castView(view, R.id.shining_select, "field 'mShiningSelect'", TextView.class);
    viewShiningSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    // Views with no click handling are found and cast in one step.
    target.mStickerNum = Utils.findRequiredViewAsType(source, R.id.sticker_num, "field 'mStickerNum'", TextView.class);
    target.mStarNum = Utils.findRequiredViewAsType(source, R.id.star_num, "field 'mStarNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dismantling, "field 'mDismantling' and method 'click'");
    target.mDismantling = Utils.castView(view, R.id.dismantling, "field 'mDismantling'", TextView.class);
    viewDismantling = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // Back is wired only to click and has no field, so unbind only has to detach its listener.
    view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
    viewIcBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target into a local before clearing it so the fields can still be nulled; a second
    // call throws because this.target is already null.
    DismantlingStickerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNormalSelect = null;
    target.mShiningSelect = null;
    target.mStickerNum = null;
    target.mStarNum = null;
    target.mDismantling = null;
    target.mRecyclerView = null;

    // Each anonymous listener holds the fragment, so removing the listeners drops those references
    // from the views.
    viewNormalSelect.setOnClickListener(null);
    viewNormalSelect = null;
    viewShiningSelect.setOnClickListener(null);
    viewShiningSelect = null;
    viewDismantling.setOnClickListener(null);
    viewDismantling = null;
    viewIcBack.setOnClickListener(null);
    viewIcBack = null;
  }
}
