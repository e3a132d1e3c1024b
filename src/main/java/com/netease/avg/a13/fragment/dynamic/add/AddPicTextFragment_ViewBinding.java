/*
 * Binds AddPicTextFragment's views as a ButterKnife Unbinder. The constructor resolves every
 * required view in source and writes it into the fragment's fields, casting where a concrete type
 * is needed. It then attaches a DebouncingOnClickListener to each clickable view, so all of them
 * land in the single target.click method, which must tell them apart by id. unbind nulls every
 * field it set, detaches each listener it attached, and throws if called a second time.
 */
package com.netease.avg.a13.fragment.dynamic.add;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.A13EmojiInputView;
import com.netease.avg.a13.common.view.CollectionEntryView;
import com.netease.avg.a13.common.xrichtext.RichTextEditor;

public class AddPicTextFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is non-null until unbind and null afterwards.
   */
  private AddPicTextFragment target;

  /**
   * Each of these ViewSAM fields keeps one clickable view so unbind can detach its listener
   * independently of the fragment's fields.
   */
  private View publishViewSAM;

  private View saveEditViewSAM;

  private View faceViewSAM;

  private View addPicViewSAM;

  private View addAtViewSAM;

  private View addUrlViewSAM;

  private View saveDraftViewSAM;

  private View icBackViewSAM;

  private View contentViewSAM;

  /**
   * Each lookup is required, so a layout missing any of these ids fails here, at bind time, rather
   * than later with a null field.
   */
  public AddPicTextFragment_ViewBinding(final AddPicTextFragment target, View source) {
    this.target = target;

    View view;
    target.mTitleEdit = Utils.findRequiredViewAsType(source, R.id.title_edit, "field 'mTitleEdit'", EditText.class);
    // The rich text field must be a RichTextEditor, or the checked cast throws.
    target.mRichTextEditor = Utils.findRequiredViewAsType(source, R.id.rich_text, "field 'mRichTextEditor'", RichTextEditor.class);
    // publish gets both a field and a click listener, so a single lookup serves both.
    view = Utils.findRequiredView(source, R.id.publish, "field 'mPublish' and method 'click'");
    target.mPublish = Utils.castView(view, R.id.publish, "field 'mPublish'", TextView.class);
    publishViewSAM = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_edit, "field 'mSaveEdit' and method 'click'");
    target.mSaveEdit = Utils.castView(view, R.id.save_edit, "field 'mSaveEdit'", TextView.class);
    saveEditViewSAM = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The bottom publish layout is stored as a plain View with no cast, so any view type is
    // accepted for this id.
    target.mBottomPublishLayout = Utils.findRequiredView(source, R.id.bottom_publish_layout, "field 'mBottomPublishLayout'");
    target.mTextNum = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'mTextNum'", TextView.class);
    target.mTextNum1 = Utils.findRequiredViewAsType(source, R.id.text_num1, "field 'mTextNum1'", TextView.class);
    // The emoji panel is bound only as a field. Its clicks are not routed to target.click.
    target.mA13EmojiView = Utils.findRequiredViewAsType(source, R.id.a13_emoji, "field 'mA13EmojiView'", A13EmojiInputView.class);
    view = Utils.findRequiredView(source, R.id.face, "field 'mFace' and method 'click'");
    target.mFace = Utils.castView(view, R.id.face, "field 'mFace'", ImageView.class);
    faceViewSAM = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_pic, "field 'mAddPic' and method 'click'");
    target.mAddPic = Utils.castView(view, R.id.add_pic, "field 'mAddPic'", ImageView.class);
    addPicViewSAM = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_at, "field 'mAddAt' and method 'click'");
    target.mAddAt = Utils.castView(view, R.id.add_at, "field 'mAddAt'", ImageView.class);
    addAtViewSAM = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_url, "field 'mAddUrl' and method 'click'");
    target.mAddUrl = Utils.castView(view, R.id.add_url, "field 'mAddUrl'", ImageView.class);
    addUrlViewSAM = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // title_text is stored as mTitle and has no click listener.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save_draft, "field 'mSaveDraft' and method 'click'");
    target.mSaveDraft = Utils.castView(view, R.id.save_draft, "field 'mSaveDraft'", ImageView.class);
    saveDraftViewSAM = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The collection entry view and bottom_layout are fields only, with no listeners.
    target.mCollectionEntryView = Utils.findRequiredViewAsType(source, R.id.collect_entry_view, "field 'mCollectionEntryView'", CollectionEntryView.class);
    target.mBottomView = Utils.findRequiredView(source, R.id.bottom_layout, "field 'mBottomView'");
    // ic_back comes from a different R class. Here it is stored both as the mIcBack field and as a
    // click source.
    view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "field 'mIcBack' and method 'click'");
    target.mIcBack = view;
    icBackViewSAM = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // content_view1 is stored as a plain View under the field name mScrollView, and it also
    // forwards its clicks to target.click.
    view = Utils.findRequiredView(source, R.id.content_view1, "field 'mScrollView' and method 'click'");
    target.mScrollView = view;
    contentViewSAM = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddPicTextFragment target = this.target;
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the fragment drops its references to the view hierarchy once it is
    // unbound.
    target.mTitleEdit = null;
    target.mRichTextEditor = null;
    target.mPublish = null;
    target.mSaveEdit = null;
    target.mBottomPublishLayout = null;
    target.mTextNum = null;
    target.mTextNum1 = null;
    target.mA13EmojiView = null;
    target.mFace = null;
    target.mAddPic = null;
    target.mAddAt = null;
    target.mAddUrl = null;
    target.mTitle = null;
    target.mSaveDraft = null;
    target.mCollectionEntryView = null;
    target.mBottomView = null;
    target.mIcBack = null;
    target.mScrollView = null;

    // The listeners are detached so the captured target can no longer receive clicks after its
    // fields have been cleared.
    publishViewSAM.setOnClickListener(null);
    publishViewSAM = null;
    saveEditViewSAM.setOnClickListener(null);
    saveEditViewSAM = null;
    faceViewSAM.setOnClickListener(null);
    faceViewSAM = null;
    addPicViewSAM.setOnClickListener(null);
    addPicViewSAM = null;
    addAtViewSAM.setOnClickListener(null);
    addAtViewSAM = null;
    addUrlViewSAM.setOnClickListener(null);
    addUrlViewSAM = null;
    saveDraftViewSAM.setOnClickListener(null);
    saveDraftViewSAM = null;
    icBackViewSAM.setOnClickListener(null);
    icBackViewSAM = null;
    contentViewSAM.setOnClickListener(null);
    contentViewSAM = null;
  }
}
