/*
 * Looks up NovelEditTextFragment's views in the given root, stores them in the fragment's fields,
 * and gives each clickable one a debounced listener that forwards to the fragment's click method,
 * which tells them apart by the view passed in. Each view given a listener is also kept in a field
 * of this binder so that unbind can remove the listener later. unbind must run once, after the
 * fragment's view is done: it nulls the fragment's fields, then removes every listener and drops
 * the binder's own references; a second call throws.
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
import com.netease.avg.a13.novel.views.NovelRichTextEditor;

/**
 * Wires NovelEditTextFragment's title, rich text editor, tool bar and bottom bars. The add_pic, add_novel_ol,
 * add_novel_pram, rich_text, ic_back, content_view1 and the four novel_* menu ids all call the one click method;
 * publish is not among them.
 */
public class NovelEditTextFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect that it already ran.
   */
  private NovelEditTextFragment target;

  /**
   * Kept only so unbind can remove this view's listener; views that only fill a field need no such
   * reference.
   */
  private View viewRichText;

  private View viewIcBack;

  private View viewContentView1;

  private View viewAddPic;

  private View viewAddNovelOl;

  private View viewAddNovelPram;

  private View viewNovelEditSave;

  private View viewNovelOutline;

  private View viewNovelOpenDraft;

  private View viewNovelRead;

  public NovelEditTextFragment_ViewBinding(final NovelEditTextFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in source, so a layout lacking any of these views
    // fails here; the string names the field in that error.
    target.mTitleEdit = Utils.findRequiredViewAsType(source, R.id.title_edit, "field 'mTitleEdit'", EditText.class);
    // One view serves both as the editor field and as a click source; castView checks that it
    // really is a NovelRichTextEditor.
    view = Utils.findRequiredView(source, R.id.rich_text, "field 'mRichTextEditor' and method 'click'");
    target.mRichTextEditor = Utils.castView(view, R.id.rich_text, "field 'mRichTextEditor'", NovelRichTextEditor.class);
    viewRichText = view;
    // The debouncing listener drops a click that follows another too quickly, so a fast double tap
    // reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // This id comes from the com.netease.a13 module's R class, not from this app's.
    view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "field 'mIcBack' and method 'click'");
    target.mIcBack = view;
    viewIcBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mPublish = Utils.findRequiredViewAsType(source, R.id.publish, "field 'mPublish'", TextView.class);
    view = Utils.findRequiredView(source, R.id.content_view1, "field 'mScrollView' and method 'click'");
    target.mScrollView = view;
    viewContentView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Both bottom bars are looked up as plain views with no type check.
    target.mBottomView = Utils.findRequiredView(source, R.id.bottom_layout, "field 'mBottomView'");
    target.mBottomPublishLayout = Utils.findRequiredView(source, R.id.bottom_publish_layout, "field 'mBottomPublishLayout'");
    view = Utils.findRequiredView(source, R.id.add_pic, "field 'mAddPic' and method 'click'");
    target.mAddPic = Utils.castView(view, R.id.add_pic, "field 'mAddPic'", ImageView.class);
    viewAddPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_novel_ol, "field 'mAddNovelOl' and method 'click'");
    target.mAddNovelOl = Utils.castView(view, R.id.add_novel_ol, "field 'mAddNovelOl'", LinearLayout.class);
    viewAddNovelOl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_novel_pram, "field 'mAddNovelPram' and method 'click'");
    target.mAddNovelPram = Utils.castView(view, R.id.add_novel_pram, "field 'mAddNovelPram'", LinearLayout.class);
    viewAddNovelPram = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mTextNum = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'mTextNum'", TextView.class);
    target.mSaveWord = Utils.findRequiredViewAsType(source, R.id.saved_word, "field 'mSaveWord'", TextView.class);
    // These four menu views have no field in the fragment; the binder's own reference is the only
    // one kept, for unbind.
    view = Utils.findRequiredView(source, R.id.novel_edit_save, "method 'click'");
    viewNovelEditSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.novel_outline, "method 'click'");
    viewNovelOutline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.novel_open_draft, "method 'click'");
    viewNovelOpenDraft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.novel_read, "method 'click'");
    viewNovelRead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    NovelEditTextFragment target = this.target;
    // A second unbind fails loudly instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleEdit = null;
    target.mRichTextEditor = null;
    target.mIcBack = null;
    target.mPublish = null;
    target.mScrollView = null;
    target.mBottomView = null;
    target.mBottomPublishLayout = null;
    target.mAddPic = null;
    target.mAddNovelOl = null;
    target.mAddNovelPram = null;
    target.mTextNum = null;
    target.mSaveWord = null;

    // Removing the listeners stops views that outlive the binding from still holding the fragment
    // through the listeners.
    viewRichText.setOnClickListener(null);
    viewRichText = null;
    viewIcBack.setOnClickListener(null);
    viewIcBack = null;
    viewContentView1.setOnClickListener(null);
    viewContentView1 = null;
    viewAddPic.setOnClickListener(null);
    viewAddPic = null;
    viewAddNovelOl.setOnClickListener(null);
    viewAddNovelOl = null;
    viewAddNovelPram.setOnClickListener(null);
    viewAddNovelPram = null;
    viewNovelEditSave.setOnClickListener(null);
    viewNovelEditSave = null;
    viewNovelOutline.setOnClickListener(null);
    viewNovelOutline = null;
    viewNovelOpenDraft.setOnClickListener(null);
    viewNovelOpenDraft = null;
    viewNovelRead.setOnClickListener(null);
    viewNovelRead = null;
  }
}
