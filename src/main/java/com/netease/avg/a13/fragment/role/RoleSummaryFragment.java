/*
 * Shows a role's profile summary. onCreateView inflates the layout and caches a name TextView,
 * nine labelled detail TextViews and the scroll container. bindData later stores the popularity
 * flag and brief bean from a role info bean and calls init to fill the views. For each detail, an
 * empty value hides the row. Otherwise the row keeps its layout label, appends the value, and
 * colors the text in two tones chosen by the popularity flag. The scroll container is what
 * HeaderScrollHelper receives as the scrollable view.
 */
package com.netease.avg.a13.fragment.role;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.RoleDetailBean;
import com.netease.avg.a13.common.hvp.HeaderScrollHelper;
import com.netease.avg.a13.util.CommonUtil;

@SuppressLint("ValidFragment")
public class RoleSummaryFragment extends BaseFragment implements HeaderScrollHelper.ScrollableContainer {
  private TextView mTVRoleName;
  private TextView mTVRoleAge;
  private TextView mTVRoleStar;
  private TextView mTVRoleIdentity;
  private TextView mTVRoleCharacter;
  private TextView mTVRoleLike;
  private TextView mTVRoleSummary;
  private TextView mTVRoleWord;
  private TextView mTVRoleResidence;
  private TextView mTVRoleAbility;
  /**
   * Source of every shown value; set only by bindData, so init depends on bindData having run
   * first.
   */
  private RoleDetailBean.DataBean.RoleInfoBean.BriefBean mBriefBean;
  private View mBaseView;
  /**
   * 1 selects the popular color scheme in init; any other value uses the default grey and dark
   * tones.
   */
  private int mIsPopular;
  @SuppressLint("ValidFragment")
  public RoleSummaryFragment() {
  }

  @Override
  public View getScrollableView() {
    return mBaseView;
  }

  @Override
  public void pagePause() {

  }

  @Override
  public void pageResume() {


  }

  /**
   * A null bean is ignored and leaves the previous content in place. Because init writes to the
   * cached views, this must be called after onCreateView.
   */
  public void bindData(RoleDetailBean.DataBean.RoleInfoBean roleInfoBean) {
    if (roleInfoBean != null){
      mIsPopular = roleInfoBean.getIsPopular();
      mBriefBean = roleInfoBean.getBriefBean();
      init();
    }
  }

  public void init() {
    // Default two-tone scheme: greyColor colors the whole row text, and colorColor overrides it
    // from the span start to the end.
    int greyColor = 0xff999999;
    int colorColor = 0xff151515;
    // With mIsPopular == 1, both tones and the name color come from MainRoleCardFragment's popular
    // constants.
    if (mIsPopular == 1){
      mTVRoleName.setTextColor(MainRoleCardFragment.COLOR_TEXT_NORMAL_POPULAR);
      greyColor = MainRoleCardFragment.COLOR_TEXT_UN_SELECT_POPULAR;
      colorColor = MainRoleCardFragment.COLOR_TEXT_NORMAL_POPULAR;
    }else {
      mTVRoleName.setTextColor(0xff333333);
    }
    mTVRoleName.setText(mBriefBean.getName());
    // An empty or null age hides the row entirely instead of showing the bare label.
    if (TextUtils.isEmpty(mBriefBean.getAge())) {
      mTVRoleAge.setVisibility(View.GONE);
    } else {
      mTVRoleAge.setTextColor(greyColor);
      // The text is the trimmed layout label followed by the value. If the trimmed label were 3
      // characters and the age "18", the string has length 5 and the span below covers indices 3
      // to 5, so only "18" gets colorColor.
      SpannableString spannableString = new SpannableString(mTVRoleAge.getText().toString().trim() + mBriefBean.getAge());
      ForegroundColorSpan colorSpan = new ForegroundColorSpan(colorColor);
      // The span start of 3 is fixed, not measured from the label; characters before it keep
      // greyColor. SPAN_EXCLUSIVE_INCLUSIVE lets text later appended at the end take the value
      // color too.
      spannableString.setSpan(colorSpan, 3, spannableString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
      mTVRoleAge.setText(spannableString);
    }
    // The constellation, position, character, ability, hobby and personal description rows repeat
    // this hide-or-span pattern with start 3.
    if (TextUtils.isEmpty(mBriefBean.getConstellation())) {
      mTVRoleStar.setVisibility(View.GONE);
    } else {
      mTVRoleStar.setTextColor(greyColor);
      SpannableString spannableString = new SpannableString(mTVRoleStar.getText().toString().trim() + mBriefBean.getConstellation());
      ForegroundColorSpan colorSpan = new ForegroundColorSpan(colorColor);
      spannableString.setSpan(colorSpan, 3, spannableString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
      mTVRoleStar.setText(spannableString);
    }
    if (TextUtils.isEmpty(mBriefBean.getPosition())){
      mTVRoleIdentity.setVisibility(View.GONE);
    }else {
      mTVRoleIdentity.setTextColor(greyColor);
      SpannableString spannableString = new SpannableString(mTVRoleIdentity.getText().toString().trim() + mBriefBean.getPosition());
      ForegroundColorSpan colorSpan = new ForegroundColorSpan(colorColor);
      spannableString.setSpan(colorSpan, 3, spannableString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
      mTVRoleIdentity.setText(spannableString);
    }
    if (TextUtils.isEmpty(mBriefBean.getCharacter())){
      mTVRoleCharacter.setVisibility(View.GONE);
    }else {
      mTVRoleCharacter.setTextColor(greyColor);
      SpannableString spannableString = new SpannableString(mTVRoleCharacter.getText().toString().trim() + mBriefBean.getCharacter());
      ForegroundColorSpan colorSpan = new ForegroundColorSpan(colorColor);
      spannableString.setSpan(colorSpan, 3, spannableString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
      mTVRoleCharacter.setText(spannableString);
    }
    if (TextUtils.isEmpty(mBriefBean.getResidence())){
      mTVRoleResidence.setVisibility(View.GONE);
    }else {
      mTVRoleResidence.setTextColor(greyColor);
      SpannableString spannableString = new SpannableString(mTVRoleResidence.getText().toString().trim() + mBriefBean.getResidence());
      ForegroundColorSpan colorSpan = new ForegroundColorSpan(colorColor);
      // Residence uses span start 4 rather than 3, so its first four characters stay grey.
      spannableString.setSpan(colorSpan, 4, spannableString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
      mTVRoleResidence.setText(spannableString);
    }
    if (TextUtils.isEmpty(mBriefBean.getAbility())){
      mTVRoleAbility.setVisibility(View.GONE);
    }else {
      mTVRoleAbility.setTextColor(greyColor);
      SpannableString spannableString = new SpannableString(mTVRoleAbility.getText().toString().trim() + mBriefBean.getAbility());
      ForegroundColorSpan colorSpan = new ForegroundColorSpan(colorColor);
      spannableString.setSpan(colorSpan, 3, spannableString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
      mTVRoleAbility.setText(spannableString);
    }
    if (TextUtils.isEmpty(mBriefBean.getHobby())) {
      mTVRoleLike.setVisibility(View.GONE);
    } else {
      mTVRoleLike.setTextColor(greyColor);
      SpannableString spannableString = new SpannableString(mTVRoleLike.getText().toString().trim() + mBriefBean.getHobby());
      ForegroundColorSpan colorSpan = new ForegroundColorSpan(colorColor);
      spannableString.setSpan(colorSpan, 3, spannableString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
      mTVRoleLike.setText(spannableString);
    }
    if (TextUtils.isEmpty(mBriefBean.getDeclaration())){
      mTVRoleWord.setVisibility(View.GONE);
    }else {
      mTVRoleWord.setTextColor(greyColor);
      SpannableString spannableString = new SpannableString(mTVRoleWord.getText().toString().trim() + mBriefBean.getDeclaration());
      ForegroundColorSpan colorSpan = new ForegroundColorSpan(colorColor);
      // Declaration uses span start 5, leaving its first five characters grey.
      spannableString.setSpan(colorSpan, 5, spannableString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
      mTVRoleWord.setText(spannableString);
    }
    if (TextUtils.isEmpty(mBriefBean.getPersonalDescription())){
      mTVRoleSummary.setVisibility(View.GONE);
    }else {
      mTVRoleSummary.setTextColor(greyColor);
      SpannableString spannableString = new SpannableString(mTVRoleSummary.getText().toString().trim() + mBriefBean.getPersonalDescription());
      ForegroundColorSpan colorSpan = new ForegroundColorSpan(colorColor);
      spannableString.setSpan(colorSpan, 3, spannableString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
      mTVRoleSummary.setText(spannableString);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflated without attaching, since the fragment framework adds the returned view to container
    // itself.
    View rootView = inflater.inflate(R.layout.role_summary_layout, container, false);
    mTVRoleName = (TextView) rootView.findViewById(R.id.role_name);
    mTVRoleAge = (TextView) rootView.findViewById(R.id.role_age);
    mTVRoleStar = (TextView) rootView.findViewById(R.id.role_star);
    mTVRoleIdentity = (TextView) rootView.findViewById(R.id.role_identity);
    mTVRoleCharacter = (TextView) rootView.findViewById(R.id.role_character);
    mTVRoleLike = (TextView) rootView.findViewById(R.id.role_like);
    mTVRoleSummary = (TextView) rootView.findViewById(R.id.role_summary);
    mTVRoleWord = (TextView) rootView.findViewById(R.id.role_word);
    mTVRoleResidence = (TextView) rootView.findViewById(R.id.role_residence);
    mTVRoleAbility = (TextView) rootView.findViewById(R.id.role_ability);
    mBaseView = rootView.findViewById(R.id.sc_summary);
    // Only the name is bolded; the detail rows keep their layout styling.
    CommonUtil.boldText(mTVRoleName);

    return rootView;
  }

  @Override
  protected String setClassName() {
    return "";
  }
}
