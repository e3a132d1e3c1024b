/*
 * Wires the views of an already inflated AI image screen layout into fields of AddAiImageFragment,
 * and sends taps on ten clickable views to the fragment's single click(View) method. The
 * constructor has to run on the layout's root view before the fragment reads any bound field.
 * unbind() reverses this: it nulls every fragment field it assigned, then detaches the listeners
 * through the ten view references this class keeps. unbind() can succeed only once, because the
 * cleared target field is what marks the bindings as gone.
 */
package com.netease.avg.a13.fragment.dynamic.add;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.MaxLineFlowLayout;

public class AddAiImageFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() sets it to null first, so a second
   * unbind() call throws instead of clearing twice.
   */
  private AddAiImageFragment target;

  /**
   * Each clickable view is kept here as well as, for six of them, in a fragment field, so unbind()
   * can remove its listener after the fragment fields are nulled. ai_manual, ai_agreement,
   * model_tips and refer_image_tips have no fragment field, so these references are the only ones.
   */
  private View viewIcBack;

  private View viewClearEdit;

  private View viewSaveEdit;

  private View viewReferImage;

  private View viewDeleteReferImage;

  private View viewPublish;

  private View viewAiManual;

  private View viewAiAgreement;

  private View viewModelTips;

  private View viewReferImageTips;

  /**
   * source is the root of the inflated layout. Each lookup is required: a missing id, or a view of
   * the wrong class, throws IllegalStateException with the quoted description (for example "field
   * 'mTitle'") in the message. A failure partway through leaves the fields assigned before it set
   * on the fragment.
   */
  public AddAiImageFragment_ViewBinding(final AddAiImageFragment target, View source) {
    this.target = target;

    View view;
    // ic_back lives in the com.netease.a13 resource namespace
    view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "field 'mIcBack' and method 'click'");
    // mIcBack is typed as a plain View, so findRequiredView's result is stored without a cast.
    target.mIcBack = view;
    viewIcBack = view;
    // ButterKnife's DebouncingOnClickListener drops a repeat click that arrives before its
    // re-enable has been posted back to the main thread, which protects against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every handler in this constructor forwards to the same click(View). The fragment must
        // tell the sources apart by the view it receives, for example by its id.
        target.click(v);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitle'", TextView.class);
    target.mAiLastView = Utils.findRequiredView(source, R.id.ai_list, "field 'mAiLastView'");
    target.mDesTitle = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDesTitle'", TextView.class);
    target.mLastTime = Utils.findRequiredViewAsType(source, R.id.last_times, "field 'mLastTime'", TextView.class);
    target.mDesEdit = Utils.findRequiredViewAsType(source, R.id.des_edit, "field 'mDesEdit'", EditText.class);
    target.mDesEditLayout = Utils.findRequiredView(source, R.id.des_edit_layout, "field 'mDesEditLayout'");
    view = Utils.findRequiredView(source, R.id.clear_edit, "field 'mEditClear' and method 'click'");
    target.mEditClear = view;
    viewClearEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mEditNum = Utils.findRequiredViewAsType(source, R.id.edit_num, "field 'mEditNum'", TextView.class);
    target.mEditNumLayout = Utils.findRequiredView(source, R.id.edit_num_layout, "field 'mEditNumLayout'");
    target.mHotKeyLayout = Utils.findRequiredViewAsType(source, R.id.hot_word_layout, "field 'mHotKeyLayout'", MaxLineFlowLayout.class);
    target.mHotKey = Utils.findRequiredViewAsType(source, R.id.hot_key, "field 'mHotKey'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save_edit, "field 'mSaveEdit' and method 'click'");
    // The untyped view is kept in viewSaveEdit for the listener, while castView supplies the typed
    // TextView for the field. If the id points at a non-TextView, castView throws with the field
    // description.
    target.mSaveEdit = Utils.castView(view, R.id.save_edit, "field 'mSaveEdit'", TextView.class);
    viewSaveEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mModelTitleLayout = Utils.findRequiredView(source, R.id.model_title_layout, "field 'mModelTitleLayout'");
    target.mModelItemLayout = Utils.findRequiredViewAsType(source, R.id.model_item, "field 'mModelItemLayout'", LinearLayout.class);
    target.mModelTitle = Utils.findRequiredViewAsType(source, R.id.model, "field 'mModelTitle'", TextView.class);
    target.mPicSize = Utils.findRequiredViewAsType(source, R.id.pic_size, "field 'mPicSize'", TextView.class);
    target.mPicSizeLayout = Utils.findRequiredViewAsType(source, R.id.pic_size_view, "field 'mPicSizeLayout'", RecyclerView.class);
    target.mPicRatio = Utils.findRequiredViewAsType(source, R.id.pic_ratio, "field 'mPicRatio'", TextView.class);
    target.mPicRatioLayout = Utils.findRequiredViewAsType(source, R.id.pic_ratio_layout, "field 'mPicRatioLayout'", LinearLayout.class);
    target.mPicRatioInfo = Utils.findRequiredViewAsType(source, R.id.pic_ratio_info, "field 'mPicRatioInfo'", TextView.class);
    target.mPicNum = Utils.findRequiredViewAsType(source, R.id.pic_num, "field 'mPicNum'", TextView.class);
    target.mPicCountLayout = Utils.findRequiredViewAsType(source, R.id.pic_num_view, "field 'mPicCountLayout'", RecyclerView.class);
    target.mAllPriceTitle = Utils.findRequiredViewAsType(source, R.id.all_price_title, "field 'mAllPriceTitle'", TextView.class);
    target.mAllPrice = Utils.findRequiredViewAsType(source, R.id.all_price, "field 'mAllPrice'", TextView.class);
    target.mAllPriceLine = Utils.findRequiredView(source, R.id.all_price_line, "field 'mAllPriceLine'");
    target.mNewAllPrice = Utils.findRequiredViewAsType(source, R.id.new_all_price, "field 'mNewAllPrice'", TextView.class);
    target.mAllPriceCoin = Utils.findRequiredView(source, R.id.all_price_coin, "field 'mAllPriceCoin'");
    // Same find-then-cast pattern as save_edit: one lookup serves both the ImageView field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.refer_image, "field 'mReferImage' and method 'click'");
    target.mReferImage = Utils.castView(view, R.id.refer_image, "field 'mReferImage'", ImageView.class);
    viewReferImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mReferImageTitle = Utils.findRequiredViewAsType(source, R.id.refer_image_title, "field 'mReferImageTitle'", TextView.class);
    // The field name differs from the id: the delete_refer_image view is stored in mDeleteTag.
    view = Utils.findRequiredView(source, R.id.delete_refer_image, "field 'mDeleteTag' and method 'click'");
    target.mDeleteTag = Utils.castView(view, R.id.delete_refer_image, "field 'mDeleteTag'", ImageView.class);
    viewDeleteReferImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seek, "field 'mSeekBar'", SeekBar.class);
    target.mSeekNum = Utils.findRequiredViewAsType(source, R.id.seek_num, "field 'mSeekNum'", TextView.class);
    target.mReferDes = Utils.findRequiredViewAsType(source, R.id.refer_size, "field 'mReferDes'", TextView.class);
    target.mReferImgTitleLayout = Utils.findRequiredView(source, R.id.refer_image_title_layout, "field 'mReferImgTitleLayout'");
    target.mReferImgLayout = Utils.findRequiredView(source, R.id.refer_image_layout, "field 'mReferImgLayout'");
    target.mHotWordScroll = Utils.findRequiredViewAsType(source, R.id.hot_word_scroll, "field 'mHotWordScroll'", ScrollView.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.publish, "field 'mPublish' and method 'click'");
    target.mPublish = view;
    viewPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mPublishCoin = Utils.findRequiredViewAsType(source, R.id.publish_coin, "field 'mPublishCoin'", ImageView.class);
    target.mPublishText = Utils.findRequiredViewAsType(source, R.id.publish_text, "field 'mPublishText'", TextView.class);
    target.mBottom = Utils.findRequiredView(source, R.id.bottom, "field 'mBottom'");
    target.mDesLayout = Utils.findRequiredView(source, R.id.description_layout, "field 'mDesLayout'");
    target.mBottomLayout = Utils.findRequiredView(source, R.id.bottom_layout, "field 'mBottomLayout'");
    // The description only mentions "method 'click'" because this view is bound for clicks only
    // and has no fragment field.
    view = Utils.findRequiredView(source, R.id.ai_manual, "method 'click'");
    viewAiManual = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ai_agreement, "method 'click'");
    viewAiAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.model_tips, "method 'click'");
    viewModelTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.refer_image_tips, "method 'click'");
    viewReferImageTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddAiImageFragment target = this.target;
    // Throws on a second call, and on any call after a previous unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block the fragment no longer references the layout's views. Code in the fragment
    // that reads these fields after unbind() sees null.
    target.mIcBack = null;
    target.mTitle = null;
    target.mAiLastView = null;
    target.mDesTitle = null;
    target.mLastTime = null;
    target.mDesEdit = null;
    target.mDesEditLayout = null;
    target.mEditClear = null;
    target.mEditNum = null;
    target.mEditNumLayout = null;
    target.mHotKeyLayout = null;
    target.mHotKey = null;
    target.mSaveEdit = null;
    target.mModelTitleLayout = null;
    target.mModelItemLayout = null;
    target.mModelTitle = null;
    target.mPicSize = null;
    target.mPicSizeLayout = null;
    target.mPicRatio = null;
    target.mPicRatioLayout = null;
    target.mPicRatioInfo = null;
    target.mPicNum = null;
    target.mPicCountLayout = null;
    target.mAllPriceTitle = null;
    target.mAllPrice = null;
    target.mAllPriceLine = null;
    target.mNewAllPrice = null;
    target.mAllPriceCoin = null;
    target.mReferImage = null;
    target.mReferImageTitle = null;
    target.mDeleteTag = null;
    target.mSeekBar = null;
    target.mSeekNum = null;
    target.mReferDes = null;
    target.mReferImgTitleLayout = null;
    target.mReferImgLayout = null;
    target.mHotWordScroll = null;
    target.mContentLayout = null;
    target.mPublish = null;
    target.mPublishCoin = null;
    target.mPublishText = null;
    target.mBottom = null;
    target.mDesLayout = null;
    target.mBottomLayout = null;

    // Clearing each listener drops the anonymous listener and the fragment reference it captured.
    // The click-view fields are then nulled so this binding also releases the views.
    viewIcBack.setOnClickListener(null);
    viewIcBack = null;
    viewClearEdit.setOnClickListener(null);
    viewClearEdit = null;
    viewSaveEdit.setOnClickListener(null);
    viewSaveEdit = null;
    viewReferImage.setOnClickListener(null);
    viewReferImage = null;
    viewDeleteReferImage.setOnClickListener(null);
    viewDeleteReferImage = null;
    viewPublish.setOnClickListener(null);
    viewPublish = null;
    viewAiManual.setOnClickListener(null);
    viewAiManual = null;
    viewAiAgreement.setOnClickListener(null);
    viewAiAgreement = null;
    viewModelTips.setOnClickListener(null);
    viewModelTips = null;
    viewReferImageTips.setOnClickListener(null);
    viewReferImageTips = null;
  }
}
