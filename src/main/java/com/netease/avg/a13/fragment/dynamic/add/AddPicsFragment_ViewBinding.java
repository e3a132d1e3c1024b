/*
 * Binds AddPicsFragment's views as a ButterKnife Unbinder. The constructor resolves each required
 * view from source, casts it where a type is needed, and stores it in the fragment. Clickable
 * views get a DebouncingOnClickListener that forwards to the single target.click, so that method
 * must switch on view id. The clickable views include the title editor and the info editor, plus a
 * layout that has no field at all. unbind clears every field and listener the constructor set, and
 * it throws on a second call.
 */
package com.netease.avg.a13.fragment.dynamic.add;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.A13EmojiInputView;
import com.netease.avg.a13.common.view.CollectionEntryView;
import com.netease.avg.a13.common.xrichtext.RichTextEditor;

public class AddPicsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is non-null until unbind and null afterwards.
   */
  private AddPicsFragment target;

  /**
   * Each of these ViewSAM fields keeps one clickable view so unbind can detach its listener after
   * the fragment's fields are nulled.
   */
  private View titleEditViewSAM;

  private View publishViewSAM;

  private View saveEditViewSAM;

  private View infoEditViewSAM;

  private View faceViewSAM;

  private View addAtViewSAM;

  private View addUrlViewSAM;

  private View saveDraftViewSAM;

  private View icBackViewSAM;

  private View infoEditLayoutViewSAM;

  /**
   * Each lookup is required, so a layout missing any of these ids, or holding a view of the wrong
   * type, fails here at bind time.
   */
  public AddPicsFragment_ViewBinding(final AddPicsFragment target, View source) {
    this.target = target;

    View view;
    // Here the title EditText is both a field and a click source, so taps on it reach
    // target.click.
    view = Utils.findRequiredView(source, R.id.title_edit, "field 'mTitleEdit' and method 'click'");
    target.mTitleEdit = Utils.castView(view, R.id.title_edit, "field 'mTitleEdit'", EditText.class);
    titleEditViewSAM = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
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
    target.mBottomPublishLayout = Utils.findRequiredView(source, R.id.bottom_publish_layout, "field 'mBottomPublishLayout'");
    // choose_view must be a RecyclerView. It is bound as a field only.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.choose_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.info_edit, "field 'mInfoEdit' and method 'click'");
    // info_edit must be a RichTextEditor. It is also clickable, routing to target.click.
    target.mInfoEdit = Utils.castView(view, R.id.info_edit, "field 'mInfoEdit'", RichTextEditor.class);
    infoEditViewSAM = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The text counter and the emoji panel are fields only, with no listeners.
    target.mTextNum1 = Utils.findRequiredViewAsType(source, R.id.text_num1, "field 'mTextNum1'", TextView.class);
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
    view = Utils.findRequiredView(source, R.id.save_draft, "field 'mSaveDraft' and method 'click'");
    target.mSaveDraft = Utils.castView(view, R.id.save_draft, "field 'mSaveDraft'", ImageView.class);
    saveDraftViewSAM = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Here content_view1 must be a ScrollView, because the checked cast throws for any other type.
    // It is bound as a field only, with no click listener.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.content_view1, "field 'mScrollView'", ScrollView.class);
    target.mCollectionEntryView = Utils.findRequiredViewAsType(source, R.id.collect_entry_view, "field 'mCollectionEntryView'", CollectionEntryView.class);
    target.mBottomView = Utils.findRequiredView(source, R.id.bottom_layout, "field 'mBottomView'");
    // ic_back comes from a different R class and is stored both as mIcBack and as a click source.
    view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "field 'mIcBack' and method 'click'");
    target.mIcBack = view;
    icBackViewSAM = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // title_text is stored as mTitle with no listener. The order of lookups does not matter,
    // because each one is independent.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitle'", TextView.class);
    // info_edit_layout is bound only for its click and has no field in the fragment. It is the one
    // view here that unbind reaches solely through infoEditLayoutViewSAM.
    view = Utils.findRequiredView(source, R.id.info_edit_layout, "method 'click'");
    infoEditLayoutViewSAM = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddPicsFragment target = this.target;
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is nulled so the fragment drops its references to the view
    // hierarchy.
    target.mTitleEdit = null;
    target.mPublish = null;
    target.mSaveEdit = null;
    target.mBottomPublishLayout = null;
    target.mRecyclerView = null;
    target.mInfoEdit = null;
    target.mTextNum1 = null;
    target.mA13EmojiView = null;
    target.mFace = null;
    target.mAddAt = null;
    target.mAddUrl = null;
    target.mSaveDraft = null;
    target.mScrollView = null;
    target.mCollectionEntryView = null;
    target.mBottomView = null;
    target.mIcBack = null;
    target.mTitle = null;

    // The listeners are detached so the captured target can no longer receive clicks once its
    // fields are null.
    titleEditViewSAM.setOnClickListener(null);
    titleEditViewSAM = null;
    publishViewSAM.setOnClickListener(null);
    publishViewSAM = null;
    saveEditViewSAM.setOnClickListener(null);
    saveEditViewSAM = null;
    infoEditViewSAM.setOnClickListener(null);
    infoEditViewSAM = null;
    faceViewSAM.setOnClickListener(null);
    faceViewSAM = null;
    addAtViewSAM.setOnClickListener(null);
    addAtViewSAM = null;
    addUrlViewSAM.setOnClickListener(null);
    addUrlViewSAM = null;
    saveDraftViewSAM.setOnClickListener(null);
    saveDraftViewSAM = null;
    icBackViewSAM.setOnClickListener(null);
    icBackViewSAM = null;
    infoEditLayoutViewSAM.setOnClickListener(null);
    infoEditLayoutViewSAM = null;
  }
}
