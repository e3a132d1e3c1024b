/*
 * Connects NovelCreateNovelFragment to its inflated layout. The constructor looks up each required
 * view by id, casts it to the field's type and stores it in the fragment. It also routes clicks on
 * the confirm button and the back icon to the fragment's click method through debouncing
 * listeners. unbind undoes all of this and may be called only once.
 */
package com.netease.avg.a13.novel.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;

public class NovelCreateNovelFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the bindings were already released.
   */
  private NovelCreateNovelFragment target;

  /**
   * The confirm and back views are kept so unbind can remove their click listeners.
   */
  private View viewCreateConfirm;

  private View viewBack;

  public NovelCreateNovelFragment_ViewBinding(final NovelCreateNovelFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, when the id is missing from the
    // layout or the view has another type.
    target.mTitleInput = Utils.findRequiredViewAsType(source, R.id.novel_title_input, "field 'mTitleInput'", EditText.class);
    target.mDescriptionInput = Utils.findRequiredViewAsType(source, R.id.description_input, "field 'mDescriptionInput'", EditText.class);
    target.mFemale = Utils.findRequiredViewAsType(source, R.id.gender_female, "field 'mFemale'", TextView.class);
    target.mMale = Utils.findRequiredViewAsType(source, R.id.gender_male, "field 'mMale'", TextView.class);
    target.mOriginal = Utils.findRequiredViewAsType(source, R.id.original_type, "field 'mOriginal'", TextView.class);
    target.mImitate = Utils.findRequiredViewAsType(source, R.id.imitate_type, "field 'mImitate'", TextView.class);
    target.mAgree = Utils.findRequiredViewAsType(source, R.id.novel_agree, "field 'mAgree'", LinearLayout.class);
    target.mIvAgree = Utils.findRequiredViewAsType(source, R.id.iv_agree, "field 'mIvAgree'", ImageView.class);
    target.mNovelManual = Utils.findRequiredViewAsType(source, R.id.novel_manual, "field 'mNovelManual'", TextView.class);
    target.mTitleNum = Utils.findRequiredViewAsType(source, R.id.title_num, "field 'mTitleNum'", TextView.class);
    target.mContentNum = Utils.findRequiredViewAsType(source, R.id.content_num, "field 'mContentNum'", TextView.class);
    // The confirm view is looked up once and serves both as the field and as the click source.
    view = Utils.findRequiredView(source, R.id.create_confirm, "field 'mCreateConfirm' and method 'click'");
    target.mCreateConfirm = Utils.castView(view, R.id.create_confirm, "field 'mCreateConfirm'", TextView.class);
    viewCreateConfirm = view;
    // DebouncingOnClickListener ignores a click that follows too soon after one it has just
    // handled, so a fast double tap runs click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Nulls every bound field in the fragment and detaches both click listeners so the views no
   * longer call into the fragment.
   */
  @Override
  public void unbind() {
    NovelCreateNovelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleInput = null;
    target.mDescriptionInput = null;
    target.mFemale = null;
    target.mMale = null;
    target.mOriginal = null;
    target.mImitate = null;
    target.mAgree = null;
    target.mIvAgree = null;
    target.mNovelManual = null;
    target.mTitleNum = null;
    target.mContentNum = null;
    target.mCreateConfirm = null;

    viewCreateConfirm.setOnClickListener(null);
    viewCreateConfirm = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
