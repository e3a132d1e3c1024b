/*
 * Connects the character editing screen's inputs, counters, tips and layouts to fields of the role
 * info fragment, and sends taps on the finish button and the back icon to its click(View) method.
 * The constructor resolves every view at once, so a layout lacking any listed id, or holding one
 * with the wrong type, throws IllegalStateException before the fragment can use it. unbind()
 * reverses the binding once; a second call throws because target is already null.
 */
package com.netease.avg.a13.editormobile;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.RoundImageView;

public class GameEditorRoleInfoFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind(), which is what the guard there tests.
   */
  private GameEditorRoleInfoFragment target;

  /**
   * Lets unbind() reach the finish view's listener after mEditFinish on the fragment has already
   * been nulled.
   */
  private View editFinishView;

  /**
   * The back icon is never stored on the fragment, so only this field allows its listener to be
   * removed.
   */
  private View backView;

  /**
   * Must be called on the main thread with the root that contains every id below; the quoted text
   * is only used to build the error message when a lookup fails.
   */
  @UiThread
  public GameEditorRoleInfoFragment_ViewBinding(final GameEditorRoleInfoFragment target,
      View source) {
    this.target = target;

    View view;
    target.mRoleNameInput = Utils.findRequiredViewAsType(source, R.id.role_name_input, "field 'mRoleNameInput'", EditText.class);
    target.mPersonDescInput = Utils.findRequiredViewAsType(source, R.id.person_desc_input, "field 'mPersonDescInput'", EditText.class);
    target.mSelectRoleCover = Utils.findRequiredViewAsType(source, R.id.select_role_cover, "field 'mSelectRoleCover'", RoundImageView.class);
    target.mAgeInput = Utils.findRequiredViewAsType(source, R.id.age_input, "field 'mAgeInput'", EditText.class);
    target.mAgeNum = Utils.findRequiredViewAsType(source, R.id.age_num, "field 'mAgeNum'", TextView.class);
    target.mStarInput = Utils.findRequiredViewAsType(source, R.id.star_input, "field 'mStarInput'", EditText.class);
    target.mStarNum = Utils.findRequiredViewAsType(source, R.id.star_num, "field 'mStarNum'", TextView.class);
    target.mLocationInput = Utils.findRequiredViewAsType(source, R.id.location_input, "field 'mLocationInput'", EditText.class);
    target.mLocationNum = Utils.findRequiredViewAsType(source, R.id.location_num, "field 'mLocationNum'", TextView.class);
    target.mIdentityInput = Utils.findRequiredViewAsType(source, R.id.identity_input, "field 'mIdentityInput'", EditText.class);
    target.mIdentityNum = Utils.findRequiredViewAsType(source, R.id.identity_num, "field 'mIdentityNum'", TextView.class);
    target.mRoleCharacterInput = Utils.findRequiredViewAsType(source, R.id.role_character_input, "field 'mRoleCharacterInput'", EditText.class);
    target.mRoleCharacterNum = Utils.findRequiredViewAsType(source, R.id.role_character_num, "field 'mRoleCharacterNum'", TextView.class);
    target.mRoleHobbyInput = Utils.findRequiredViewAsType(source, R.id.role_hobby_input, "field 'mRoleHobbyInput'", EditText.class);
    target.mRoleHobbyNum = Utils.findRequiredViewAsType(source, R.id.role_hobby_num, "field 'mRoleHobbyNum'", TextView.class);
    target.mRoleSkillInput = Utils.findRequiredViewAsType(source, R.id.role_skill_input, "field 'mRoleSkillInput'", EditText.class);
    target.mRoleSkillNum = Utils.findRequiredViewAsType(source, R.id.role_skill_num, "field 'mRoleSkillNum'", TextView.class);
    target.mRoleDeclarationInput = Utils.findRequiredViewAsType(source, R.id.role_declaration_input, "field 'mRoleDeclarationInput'", EditText.class);
    target.mRoleDeclarationNum = Utils.findRequiredViewAsType(source, R.id.role_declaration_num, "field 'mRoleDeclarationNum'", TextView.class);
    // A single lookup feeds both the field and the listener, and the description mentions both so
    // an error reports both.
    view = Utils.findRequiredView(source, R.id.edit_finish, "field 'mEditFinish' and method 'click'");
    target.mEditFinish = Utils.castView(view, R.id.edit_finish, "field 'mEditFinish'", TextView.class);
    editFinishView = view;
    // Ignores a second tap until its posted re-enable runs, so one quick double tap on finish is
    // delivered once. Because the listener captures target, unbind() detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The same click method handles the back icon, so it has to branch on the view's id.
        target.click(clickedView);
      }
    });
    target.mRoleNameTip = Utils.findRequiredViewAsType(source, R.id.role_name_tip, "field 'mRoleNameTip'", TextView.class);
    target.mRoleDescTip = Utils.findRequiredViewAsType(source, R.id.role_desc_tip, "field 'mRoleDescTip'", TextView.class);
    target.mRoleCoverTip = Utils.findRequiredViewAsType(source, R.id.role_cover_tip, "field 'mRoleCoverTip'", TextView.class);
    target.mRoleNameNum = Utils.findRequiredViewAsType(source, R.id.role_name_num, "field 'mRoleNameNum'", TextView.class);
    target.mPersonDescNum = Utils.findRequiredViewAsType(source, R.id.person_desc_num, "field 'mPersonDescNum'", TextView.class);
    target.mRoleNameLayout = Utils.findRequiredViewAsType(source, R.id.role_name_layout, "field 'mRoleNameLayout'", LinearLayout.class);
    // Fully qualified, but it is the same R class already imported, so this behaves like the other
    // lookups.
    target.mRoleDescLayout = Utils.findRequiredViewAsType(source, com.netease.avg.a13.R.id.role_desc_layout, "field 'mRoleDescLayout'", LinearLayout.class);
    target.mRoleCoverLayout = Utils.findRequiredViewAsType(source, R.id.role_cover_layout, "field 'mRoleCoverLayout'", RelativeLayout.class);
    // Id from another resource class; bound for its listener only, with no field on the fragment.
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
    // Reading target into a local and clearing the field first ensures any later unbind() fails at
    // the null check.
    GameEditorRoleInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With these cleared, the fragment no longer holds its views, so they can be collected; code
    // that reads a field afterwards gets null.
    target.mRoleNameInput = null;
    target.mPersonDescInput = null;
    target.mSelectRoleCover = null;
    target.mAgeInput = null;
    target.mAgeNum = null;
    target.mStarInput = null;
    target.mStarNum = null;
    target.mLocationInput = null;
    target.mLocationNum = null;
    target.mIdentityInput = null;
    target.mIdentityNum = null;
    target.mRoleCharacterInput = null;
    target.mRoleCharacterNum = null;
    target.mRoleHobbyInput = null;
    target.mRoleHobbyNum = null;
    target.mRoleSkillInput = null;
    target.mRoleSkillNum = null;
    target.mRoleDeclarationInput = null;
    target.mRoleDeclarationNum = null;
    target.mEditFinish = null;
    target.mRoleNameTip = null;
    target.mRoleDescTip = null;
    target.mRoleCoverTip = null;
    target.mRoleNameNum = null;
    target.mPersonDescNum = null;
    target.mRoleNameLayout = null;
    target.mRoleDescLayout = null;
    target.mRoleCoverLayout = null;

    // Removing the listeners breaks their hold on the fragment, so the views no longer keep it
    // reachable.
    editFinishView.setOnClickListener(null);
    editFinishView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
