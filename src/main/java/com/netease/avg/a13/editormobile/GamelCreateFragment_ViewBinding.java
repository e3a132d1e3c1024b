/*
 * Binds GamelCreateFragment's view fields through ButterKnife. The constructor finds each required
 * view by id under the source view, casts it to the field's type and assigns it to the target. It
 * also attaches debounced click listeners that forward create_confirm and ic_back clicks to
 * target.click. unbind must be called once, when the views go away: it clears those fields and
 * listeners, and a second call throws.
 */
package com.netease.avg.a13.editormobile;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.RoundImageView;

public class GamelCreateFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind. Null marks the bindings as already cleared.
   */
  private GamelCreateFragment target;

  /**
   * Kept only so that unbind can detach the ic_back listener; the view is not stored on the
   * fragment.
   */
  private View icBackView;

  private View createConfirmView;

  /**
   * Each lookup throws if the id is missing from source or the view has the wrong type. The quoted
   * field text is used only in that error message.
   */
  @UiThread
  public GamelCreateFragment_ViewBinding(final GamelCreateFragment target, View source) {
    this.target = target;

    View view;
    target.mGameNameInput = Utils.findRequiredViewAsType(source, R.id.game_name_input, "field 'mGameNameInput'", EditText.class);
    target.mOriginalBtn = Utils.findRequiredViewAsType(source, R.id.original_btn, "field 'mOriginalBtn'", TextView.class);
    target.mDoujinBtn = Utils.findRequiredViewAsType(source, R.id.doujin_btn, "field 'mDoujinBtn'", TextView.class);
    target.mGameNameNum = Utils.findRequiredViewAsType(source, R.id.game_name_num, "field 'mGameNameNum'", TextView.class);
    // create_confirm is both a field and a click target, so it is found once as a plain View, cast
    // for the field, and kept in createConfirmView for unbinding.
    view = Utils.findRequiredView(source, R.id.create_confirm, "field 'mCreateConfirm' and method 'click'");
    target.mCreateConfirm = Utils.castView(view, R.id.create_confirm, "field 'mCreateConfirm'", TextView.class);
    createConfirmView = view;
    // DebouncingOnClickListener ignores further clicks that come right after an accepted one, so a
    // double tap calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.mMatchList = Utils.findRequiredViewAsType(source, R.id.match_list, "field 'mMatchList'", RecyclerView.class);
    target.mNeteaseBtn = Utils.findRequiredViewAsType(source, R.id.netease_btn, "field 'mNeteaseBtn'", TextView.class);
    target.mOtherBtn = Utils.findRequiredViewAsType(source, R.id.other_btn, "field 'mOtherBtn'", TextView.class);
    target.mSize720_1280_layout = Utils.findRequiredViewAsType(source, R.id.size_720_1280_layout, "field 'mSize720_1280_layout'", LinearLayout.class);
    target.mSize720_1280_icon = Utils.findRequiredViewAsType(source, R.id.size_720_1280_icon, "field 'mSize720_1280_icon'", RoundImageView.class);
    target.mSize720_1280_name = Utils.findRequiredViewAsType(source, R.id.size_720_1280_name, "field 'mSize720_1280_name'", TextView.class);
    target.mSize720_1280_num = Utils.findRequiredViewAsType(source, R.id.size_720_1280_num, "field 'mSize720_1280_num'", TextView.class);
    target.mSize1280_720_layout = Utils.findRequiredViewAsType(source, R.id.size_1280_720_layout, "field 'mSize1280_720_layout'", LinearLayout.class);
    target.mSize1280_720_icon = Utils.findRequiredViewAsType(source, R.id.size_1280_720_icon, "field 'mSize1280_720_icon'", RoundImageView.class);
    target.mSize1280_720_name = Utils.findRequiredViewAsType(source, R.id.size_1280_720_name, "field 'mSize1280_720_name'", TextView.class);
    target.mSize1280_720_num = Utils.findRequiredViewAsType(source, R.id.size_1280_720_num, "field 'mSize1280_720_num'", TextView.class);
    // Bound as a plain View with no cast, since the field needs nothing more specific.
    target.mDoujinLine = Utils.findRequiredView(source, R.id.doujin_line, "field 'mDoujinLine'");
    target.mDoujinChooseLayout = Utils.findRequiredViewAsType(source, R.id.doujin_choose_layout, "field 'mDoujinChooseLayout'", LinearLayout.class);
    target.mGameNameTip = Utils.findRequiredViewAsType(source, R.id.game_name_tip, "field 'mGameNameTip'", TextView.class);
    target.mNameLayout = Utils.findRequiredViewAsType(source, R.id.namelayout, "field 'mNameLayout'", LinearLayout.class);
    target.mGameCreateTypeTip = Utils.findRequiredViewAsType(source, R.id.game_create_type_tip, "field 'mGameCreateTypeTip'", TextView.class);
    target.mDoujinIpTip = Utils.findRequiredViewAsType(source, R.id.doujin_ip_tip, "field 'mDoujinIpTip'", TextView.class);
    target.mScreenSizeTip = Utils.findRequiredViewAsType(source, R.id.screen_size_tip, "field 'mScreenSizeTip'", TextView.class);
    target.mMatchTip = Utils.findRequiredViewAsType(source, R.id.match_tip, "field 'mMatchTip'", TextView.class);
    target.mQQTip = Utils.findRequiredViewAsType(source, R.id.QQ_tip, "field 'mQQTip'", TextView.class);
    // The id comes from a different module's R class, and the view is bound only for its click,
    // not to a field.
    view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
    icBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  /**
   * Copies the target into a local before clearing the member, so the fields can still be nulled
   * after the binder is marked cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    GamelCreateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGameNameInput = null;
    target.mOriginalBtn = null;
    target.mDoujinBtn = null;
    target.mGameNameNum = null;
    target.mCreateConfirm = null;
    target.mMatchList = null;
    target.mNeteaseBtn = null;
    target.mOtherBtn = null;
    target.mSize720_1280_layout = null;
    target.mSize720_1280_icon = null;
    target.mSize720_1280_name = null;
    target.mSize720_1280_num = null;
    target.mSize1280_720_layout = null;
    target.mSize1280_720_icon = null;
    target.mSize1280_720_name = null;
    target.mSize1280_720_num = null;
    target.mDoujinLine = null;
    target.mDoujinChooseLayout = null;
    target.mGameNameTip = null;
    target.mNameLayout = null;
    target.mGameCreateTypeTip = null;
    target.mDoujinIpTip = null;
    target.mScreenSizeTip = null;
    target.mMatchTip = null;
    target.mQQTip = null;

    // Listeners are removed so the views no longer point back at the fragment. The saved view
    // references are then dropped too.
    createConfirmView.setOnClickListener(null);
    createConfirmView = null;
    icBackView.setOnClickListener(null);
    icBackView = null;
  }
}
