/*
 * Binds NovelPramEditTextFragment's views after its layout is inflated and releases them again
 * under the ButterKnife Unbinder contract. The constructor looks up each required view in source
 * and stores it in the fragment's fields. Taps on five views go through debouncing listeners into
 * the fragment's single click(View) method. Those five views are also kept here so unbind can
 * detach their listeners.
 */
package com.netease.avg.a13.novel.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;

public class NovelPramEditTextFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private NovelPramEditTextFragment target;

  private View addPicClickView;
  private View icBackClickView;
  private View scrollClickView;
  private View publishClickView;
  private View saveEditClickView;

  public NovelPramEditTextFragment_ViewBinding(final NovelPramEditTextFragment target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the quoted field, if the id is absent from source, so the
    // layout must contain every id used here.
    target.mTitleEdit = Utils.findRequiredViewAsType(source, R.id.title_edit, "field 'mTitleEdit'", EditText.class);
    target.mRichTextEditor = Utils.findRequiredViewAsType(source, R.id.rich_text, "field 'mRichTextEditor'", EditText.class);
    target.mBottomPublishLayout = Utils.findRequiredView(source, R.id.bottom_publish_layout, "field 'mBottomPublishLayout'");
    target.mTextNum = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'mTextNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_pic, "field 'mAddPic' and method 'click'");
    target.mAddPic = Utils.castView(view, R.id.add_pic, "field 'mAddPic'", ImageView.class);
    addPicClickView = view;
    // The debouncing listener suppresses repeated taps in quick succession, so a double tap
    // reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mBottomView = Utils.findRequiredView(source, R.id.bottom_layout, "field 'mBottomView'");
    // This id comes from the com.netease.a13 resource class rather than the app's own R.
    view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "field 'mIcBack' and method 'click'");
    target.mIcBack = view;
    icBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.content_view1, "field 'mScrollView' and method 'click'");
    target.mScrollView = view;
    scrollClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mSaveWord = Utils.findRequiredViewAsType(source, R.id.saved_word, "field 'mSaveWord'", TextView.class);
    // Publish and save are bound for clicks only, with no fragment field, so click must tell all
    // five apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.publish, "method 'click'");
    publishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.novel_edit_save, "method 'click'");
    saveEditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NovelPramEditTextFragment target = this.target;
    // A second call finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleEdit = null;
    target.mRichTextEditor = null;
    target.mBottomPublishLayout = null;
    target.mTextNum = null;
    target.mAddPic = null;
    target.mBottomView = null;
    target.mIcBack = null;
    target.mScrollView = null;
    target.mSaveWord = null;

    // Removing the listeners drops their captured reference to the fragment.
    addPicClickView.setOnClickListener(null);
    addPicClickView = null;
    icBackClickView.setOnClickListener(null);
    icBackClickView = null;
    scrollClickView.setOnClickListener(null);
    scrollClickView = null;
    publishClickView.setOnClickListener(null);
    publishClickView = null;
    saveEditClickView.setOnClickListener(null);
    saveEditClickView = null;
  }
}
