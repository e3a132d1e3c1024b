/*
 * Finds each view of the game info editing screen under a given root and stores it in a
 * package-visible field of the fragment. It also sends taps on the next-step button and the back
 * icon to the fragment's click(View) method. The constructor does every lookup at once and throws
 * IllegalStateException if any id is missing or has the wrong view type. unbind() may run only
 * once: afterwards every bound fragment field is null and both click listeners are removed.
 */
package com.netease.avg.a13.editormobile;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.RoundImageView;

public class GameEditorInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), so a second unbind() call hits the null check and throws instead of
   * repeating the cleanup.
   */
  private GameEditorInfoFragment target;

  /**
   * Kept only so unbind() can detach the listener; the fragment's own mNextStep field is cleared
   * before the listener is removed.
   */
  private View nextStepView;

  /**
   * The back icon has no fragment field, so this is the only reference unbind() has for clearing
   * its listener.
   */
  private View backView;

  /**
   * Touches views, so it must run on the main thread, and source must be the root whose subtree
   * holds every id below. The quoted strings only feed the failure message: for example, a layout
   * without game_name_input fails with a message naming field 'mGameNameInput'.
   */
  @UiThread
  public GameEditorInfoFragment_ViewBinding(final GameEditorInfoFragment target, View source) {
    this.target = target;

    View view;
    target.mGameNameInput = Utils.findRequiredViewAsType(source, R.id.game_name_input, "field 'mGameNameInput'", EditText.class);
    target.mGameNameTip = Utils.findRequiredViewAsType(source, R.id.game_name_tip, "field 'mGameNameTip'", TextView.class);
    target.mGameNameNum = Utils.findRequiredViewAsType(source, R.id.game_name_num, "field 'mGameNameNum'", TextView.class);
    target.mGameDescInput = Utils.findRequiredViewAsType(source, R.id.game_desc_input, "field 'mGameDescInput'", EditText.class);
    target.mGameDescTip = Utils.findRequiredViewAsType(source, R.id.game_desc_tip, "field 'mGameDescTip'", TextView.class);
    target.mGameDescNum = Utils.findRequiredViewAsType(source, R.id.game_desc_num, "field 'mGameDescNum'", TextView.class);
    target.mOriginalBtn = Utils.findRequiredViewAsType(source, R.id.original_btn, "field 'mOriginalBtn'", TextView.class);
    target.mDoujinBtn = Utils.findRequiredViewAsType(source, R.id.doujin_btn, "field 'mDoujinBtn'", TextView.class);
    // Looked up without a cast, so mLine is a plain View; its id comes from a separate resource
    // class.
    target.mLine = Utils.findRequiredView(source, com.solraren.sdk.R.id.line, "field 'mLine'");
    target.mDoujinIpLayout = Utils.findRequiredViewAsType(source, R.id.doujin_ip_layout, "field 'mDoujinIpLayout'", LinearLayout.class);
    // One lookup serves both the field and the listener, so the description names both and a
    // failure reports both.
    view = Utils.findRequiredView(source, R.id.next_step, "field 'mNextStep' and method 'click'");
    target.mNextStep = Utils.castView(view, R.id.next_step, "field 'mNextStep'", TextView.class);
    nextStepView = view;
    // The debouncing listener ignores a second tap that arrives before its posted re-enable runs,
    // so a fast double tap calls click once. The anonymous class captures target, which is why
    // unbind() has to remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Both bound views share this handler, so click must tell them apart by the tapped view's
        // id.
        target.click(clickedView);
      }
    });
    target.mMatchList = Utils.findRequiredViewAsType(source, R.id.match_list, "field 'mMatchList'", RecyclerView.class);
    target.mNeteaseBtn = Utils.findRequiredViewAsType(source, R.id.netease_btn, "field 'mNeteaseBtn'", TextView.class);
    target.mOtherBtn = Utils.findRequiredViewAsType(source, R.id.other_btn, "field 'mOtherBtn'", TextView.class);
    target.mSelectCover = Utils.findRequiredViewAsType(source, R.id.select_cover, "field 'mSelectCover'", RoundImageView.class);
    target.mSelectVerticalCover = Utils.findRequiredViewAsType(source, R.id.select_verital_cover, "field 'mSelectVerticalCover'", RoundImageView.class);
    target.mTagsLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'mTagsLayout'", LinearLayout.class);
    target.mQQInput = Utils.findRequiredViewAsType(source, R.id.qq_input, "field 'mQQInput'", EditText.class);
    target.mGameCreateTypeTip = Utils.findRequiredViewAsType(source, R.id.game_create_type_tip, "field 'mGameCreateTypeTip'", TextView.class);
    target.mDoujinIpTip = Utils.findRequiredViewAsType(source, R.id.doujin_ip_tip, "field 'mDoujinIpTip'", TextView.class);
    target.mGameTagTip = Utils.findRequiredViewAsType(source, R.id.game_tag_tip, "field 'mGameTagTip'", TextView.class);
    target.mGameCoverTip = Utils.findRequiredViewAsType(source, R.id.game_cover_tip, "field 'mGameCoverTip'", TextView.class);
    target.mGameVeritalCoverTip = Utils.findRequiredViewAsType(source, R.id.game_verital_cover_tip, "field 'mGameVeritalCoverTip'", TextView.class);
    target.mQQTip = Utils.findRequiredViewAsType(source, R.id.qq_tip, "field 'mQQTip'", TextView.class);
    target.mMatchTip = Utils.findRequiredViewAsType(source, R.id.match_tip, "field 'mMatchTip'", TextView.class);
    target.mVerticalLayout = Utils.findRequiredViewAsType(source, R.id.vertical_layout, "field 'mVerticalLayout'", RelativeLayout.class);
    target.mGameNameLayout = Utils.findRequiredViewAsType(source, R.id.game_name_layout, "field 'mGameNameLayout'", LinearLayout.class);
    target.mGameDescLayout = Utils.findRequiredViewAsType(source, R.id.game_desc_layout, "field 'mGameDescLayout'", LinearLayout.class);
    target.mGameTagLayout = Utils.findRequiredViewAsType(source, R.id.game_tag_layout, "field 'mGameTagLayout'", RelativeLayout.class);
    target.mGameCoverLayout = Utils.findRequiredViewAsType(source, R.id.game_cover_layout, "field 'mGameCoverLayout'", RelativeLayout.class);
    target.mGameQQLayout = Utils.findRequiredViewAsType(source, R.id.game_qq_layout, "field 'mGameQQLayout'", LinearLayout.class);
    // Id from another resource class; this view is bound only for its listener and gets no
    // fragment field.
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
    // Copied to a local so the field can be cleared before the rest runs; any later unbind() then
    // fails at the check.
    GameEditorInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields lets the view tree be collected while the fragment object stays alive;
    // using a field after this throws NullPointerException.
    target.mGameNameInput = null;
    target.mGameNameTip = null;
    target.mGameNameNum = null;
    target.mGameDescInput = null;
    target.mGameDescTip = null;
    target.mGameDescNum = null;
    target.mOriginalBtn = null;
    target.mDoujinBtn = null;
    target.mLine = null;
    target.mDoujinIpLayout = null;
    target.mNextStep = null;
    target.mMatchList = null;
    target.mNeteaseBtn = null;
    target.mOtherBtn = null;
    target.mSelectCover = null;
    target.mSelectVerticalCover = null;
    target.mTagsLayout = null;
    target.mQQInput = null;
    target.mGameCreateTypeTip = null;
    target.mDoujinIpTip = null;
    target.mGameTagTip = null;
    target.mGameCoverTip = null;
    target.mGameVeritalCoverTip = null;
    target.mQQTip = null;
    target.mMatchTip = null;
    target.mVerticalLayout = null;
    target.mGameNameLayout = null;
    target.mGameDescLayout = null;
    target.mGameTagLayout = null;
    target.mGameCoverLayout = null;
    target.mGameQQLayout = null;

    // Removing each listener drops its captured fragment reference, so the views no longer keep
    // the fragment reachable.
    nextStepView.setOnClickListener(null);
    nextStepView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
