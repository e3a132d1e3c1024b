/*
 * Binds the views of the publish settings screen to fields of the fragment and sends taps on the
 * confirm button and the back icon to its click(View) method. Every view is looked up in the
 * constructor, and a missing id or wrong type throws IllegalStateException right away. unbind()
 * undoes all of this exactly once, nulling the fields and detaching both listeners.
 */
package com.netease.avg.a13.editormobile;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;

public class GameEditorPublishFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); a null value here marks the bindings as already released.
   */
  private GameEditorPublishFragment target;

  /**
   * Holds the confirm view for unbind(), because the fragment's mPublishConfirm is nulled before
   * listeners are detached.
   */
  private View publishConfirmView;

  /**
   * No fragment field exists for the back icon, so this reference is the only way to clear its
   * listener.
   */
  private View backView;

  /**
   * Main-thread only, since it reads and modifies views; all ids below must exist under source or
   * the first missing one aborts binding.
   */
  @UiThread
  public GameEditorPublishFragment_ViewBinding(final GameEditorPublishFragment target, View source) {
    this.target = target;

    View view;
    target.mPublishVersionUpdateLayout = Utils.findRequiredViewAsType(source, R.id.publish_version_update_layout, "field 'mPublishVersionUpdateLayout'", LinearLayout.class);
    target.mVersionUpdateInput = Utils.findRequiredViewAsType(source, R.id.version_update_input, "field 'mVersionUpdateInput'", EditText.class);
    target.mVersionUpdateNum = Utils.findRequiredViewAsType(source, R.id.version_update_num, "field 'mVersionUpdateNum'", TextView.class);
    target.mPublishSettingLayout = Utils.findRequiredViewAsType(source, R.id.publish_setting_layout, "field 'mPublishSettingLayout'", LinearLayout.class);
    target.mPublishNowBtn = Utils.findRequiredViewAsType(source, R.id.publish_now_btn, "field 'mPublishNowBtn'", TextView.class);
    target.mPublishFutureBtn = Utils.findRequiredViewAsType(source, R.id.publish_future_btn, "field 'mPublishFutureBtn'", TextView.class);
    // Fetched once, then cast for the field and reused for the listener; the description names
    // both so a failure message covers each use.
    view = Utils.findRequiredView(source, R.id.publish_confirm, "field 'mPublishConfirm' and method 'click'");
    target.mPublishConfirm = Utils.castView(view, R.id.publish_confirm, "field 'mPublishConfirm'", TextView.class);
    publishConfirmView = view;
    // Drops repeat taps until its posted re-enable runs, so the confirm action is not sent twice
    // by a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Shared with the back icon, so click decides what to do from the view's id.
        target.click(clickedView);
      }
    });
    target.mPublishDateLayout = Utils.findRequiredViewAsType(source, R.id.publish_date_layout, "field 'mPublishDateLayout'", RelativeLayout.class);
    // Uncast lookup from a separate resource class, so mLine is typed as plain View.
    target.mLine = Utils.findRequiredView(source, com.solraren.sdk.R.id.line, "field 'mLine'");
    target.mPublishDateText = Utils.findRequiredViewAsType(source, R.id.publish_date_text, "field 'mPublishDateText'", TextView.class);
    target.mGameFinishTypeTip = Utils.findRequiredViewAsType(source, R.id.game_finish_type_tip, "field 'mGameFinishTypeTip'", TextView.class);
    target.mGameUnfinishBtn = Utils.findRequiredViewAsType(source, R.id.unfinish_btn, "field 'mGameUnfinishBtn'", TextView.class);
    target.mGameFinishBtn = Utils.findRequiredViewAsType(source, R.id.finish_btn, "field 'mGameFinishBtn'", TextView.class);
    target.mGameFinishInfoLayout = Utils.findRequiredViewAsType(source, R.id.game_finish_info_layout, "field 'mGameFinishInfoLayout'", RelativeLayout.class);
    target.mAgreeProtocolLayout = Utils.findRequiredViewAsType(source, R.id.agree_protocol_layout, "field 'mAgreeProtocolLayout'", LinearLayout.class);
    target.mAgreeIcon = Utils.findRequiredViewAsType(source, R.id.agree_icon, "field 'mAgreeIcon'", ImageView.class);
    target.mAgreeText = Utils.findRequiredViewAsType(source, R.id.agree_text, "field 'mAgreeText'", TextView.class);
    target.mFutureDescLayout = Utils.findRequiredViewAsType(source, R.id.future_publish_desc_layout, "field 'mFutureDescLayout'", LinearLayout.class);
    target.mFutureDescText = Utils.findRequiredViewAsType(source, R.id.future_desc_text, "field 'mFutureDescText'", TextView.class);
    target.mVersionUpdateTip = Utils.findRequiredViewAsType(source, R.id.version_update_tip, "field 'mVersionUpdateTip'", TextView.class);
    target.mPublishSettingTip = Utils.findRequiredViewAsType(source, R.id.publish_setting_tip, "field 'mPublishSettingTip'", TextView.class);
    // Bound only for the click handler; the id belongs to another resource class.
    view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Checked and cleared first so a repeated unbind() throws before touching any field.
    GameEditorPublishFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment holds no view references, so the views can be freed; reading these
    // fields later gives null.
    target.mPublishVersionUpdateLayout = null;
    target.mVersionUpdateInput = null;
    target.mVersionUpdateNum = null;
    target.mPublishSettingLayout = null;
    target.mPublishNowBtn = null;
    target.mPublishFutureBtn = null;
    target.mPublishConfirm = null;
    target.mPublishDateLayout = null;
    target.mLine = null;
    target.mPublishDateText = null;
    target.mGameFinishTypeTip = null;
    target.mGameUnfinishBtn = null;
    target.mGameFinishBtn = null;
    target.mGameFinishInfoLayout = null;
    target.mAgreeProtocolLayout = null;
    target.mAgreeIcon = null;
    target.mAgreeText = null;
    target.mFutureDescLayout = null;
    target.mFutureDescText = null;
    target.mVersionUpdateTip = null;
    target.mPublishSettingTip = null;

    // The anonymous listeners capture the fragment, so removing them stops the views from keeping
    // it reachable.
    publishConfirmView.setOnClickListener(null);
    publishConfirmView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
