/*
 * Butter Knife binding for NovelReadListFragment, built on BaseRecyclerViewFragment_ViewBinding;
 * the base constructor runs first and the base unbind runs last. The constructor finds each
 * required view in the inflated source and writes it to the matching fragment field. The eight
 * clickable views are also kept here and get a debouncing listener that forwards to the fragment's
 * click method. If the layout lacks an id, findRequiredView throws at bind time instead of leaving
 * a field null. unbind clears every field and listener; it nulls target first, so a second call
 * throws.
 */
package com.netease.avg.a13.novel.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;
import com.netease.avg.a13.novel.views.NovelRichView;

public class NovelReadListFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private NovelReadListFragment target;

  /**
   * One field for each click target, held only so unbind can detach its listener; views bound
   * without a click handler need no field here.
   */
  private View titleTextView;

  private View fontSizeSubView;

  private View fontSizeAddView;

  private View settingLightView;

  private View settingDarkView;

  private View darkLightView;

  private View icBackView;

  private View icBack2View;

  @UiThread
  public NovelReadListFragment_ViewBinding(final NovelReadListFragment target, View source) {
    // The base binding runs first against the same source view, before this class sets any of its
    // own fields.
    super(target, source);

    this.target = target;

    // mRecyclerView is set here and cleared again in this class's unbind, before super.unbind
    // runs.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    // The description string is used only in the exception message when the id is missing. This
    // view is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, com.netease.a13.R.id.title_text, "field 'mTitle' and method 'click'");
    // castView throws if the found view is not a TextView, and the message names the field.
    target.mTitle = Utils.castView(view, com.netease.a13.R.id.title_text, "field 'mTitle'", TextView.class);
    titleTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mRlBookmark = Utils.findRequiredViewAsType(source, R.id.ll_book_mark, "field 'mRlBookmark'", RelativeLayout.class);
    target.mIvBookMark = Utils.findRequiredViewAsType(source, R.id.iv_book_mark, "field 'mIvBookMark'", ImageView.class);
    target.mMenuTop = Utils.findRequiredViewAsType(source, R.id.menu_status_top, "field 'mMenuTop'", LinearLayout.class);
    // com.netease.avg.a13.R is the imported R, so these fully qualified ids come from the same
    // class; only the com.netease.a13.R ids come from a separate class.
    target.mMenuBottom = Utils.findRequiredViewAsType(source, com.netease.avg.a13.R.id.menu_status_bottom, "field 'mMenuBottom'", LinearLayout.class);
    target.mMenuOpen = Utils.findRequiredViewAsType(source, com.netease.avg.a13.R.id.mune_open, "field 'mMenuOpen'", LinearLayout.class);
    target.mSetting = Utils.findRequiredViewAsType(source, com.netease.avg.a13.R.id.read_setting, "field 'mSetting'", LinearLayout.class);
    target.mMenuReset = Utils.findRequiredViewAsType(source, com.netease.avg.a13.R.id.menu_reset, "field 'mMenuReset'", LinearLayout.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.novel_read_container, "field 'mContainer'", RelativeLayout.class);
    // mUnPayReadView has the same NovelRichView type that NovelReadFragment uses for chapter text.
    target.mUnPayReadView = Utils.findRequiredViewAsType(source, R.id.unpay_chapter, "field 'mUnPayReadView'", NovelRichView.class);
    target.mMenuTitle = Utils.findRequiredViewAsType(source, R.id.menu_title, "field 'mMenuTitle'", TextView.class);
    target.mReadHeader = Utils.findRequiredViewAsType(source, R.id.chat_header_layout, "field 'mReadHeader'", RelativeLayout.class);
    target.mSettingPanel = Utils.findRequiredViewAsType(source, R.id.setting_panel, "field 'mSettingPanel'", LinearLayout.class);
    target.mCurFontSize = Utils.findRequiredViewAsType(source, R.id.cur_font_size, "field 'mCurFontSize'", TextView.class);
    target.mFontTitle = Utils.findRequiredViewAsType(source, R.id.setting_panel_font_title, "field 'mFontTitle'", TextView.class);
    // Each click target below takes the same four steps: find the view, cast it into the field,
    // keep it for unbind, and attach a listener that calls target.click.
    view = Utils.findRequiredView(source, R.id.font_size_sub, "field 'mFontSub' and method 'click'");
    target.mFontSub = Utils.castView(view, R.id.font_size_sub, "field 'mFontSub'", TextView.class);
    fontSizeSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.font_size_add, "field 'mFontAdd' and method 'click'");
    target.mFontAdd = Utils.castView(view, R.id.font_size_add, "field 'mFontAdd'", TextView.class);
    fontSizeAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mBgTitle = Utils.findRequiredViewAsType(source, R.id.setting_panel_bg_title, "field 'mBgTitle'", TextView.class);
    // The light and dark options are bound as ImageViews, and each one both fills a field and
    // triggers click.
    view = Utils.findRequiredView(source, R.id.setting_light, "field 'mSettingLight' and method 'click'");
    target.mSettingLight = Utils.castView(view, R.id.setting_light, "field 'mSettingLight'", ImageView.class);
    settingLightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_dark, "field 'mSettingDark' and method 'click'");
    target.mSettingDark = Utils.castView(view, R.id.setting_dark, "field 'mSettingDark'", ImageView.class);
    settingDarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mIvReadIcon = Utils.findRequiredViewAsType(source, com.netease.avg.a13.R.id.iv_read_setting_icon, "field 'mIvReadIcon'", ImageView.class);
    target.mTvReadText = Utils.findRequiredViewAsType(source, com.netease.avg.a13.R.id.tv_read_setting_text, "field 'mTvReadText'", TextView.class);
    target.mMenuOpenIcon = Utils.findRequiredViewAsType(source, com.netease.avg.a13.R.id.menu_open_icon, "field 'mMenuOpenIcon'", ImageView.class);
    target.mMenuOpenText = Utils.findRequiredViewAsType(source, com.netease.avg.a13.R.id.menu_open_text, "field 'mMenuOpenText'", TextView.class);
    target.mMenuResetIcon = Utils.findRequiredViewAsType(source, com.netease.avg.a13.R.id.menu_reset_icon, "field 'mMenuResetIcon'", ImageView.class);
    target.mMenuResetText = Utils.findRequiredViewAsType(source, com.netease.avg.a13.R.id.menu_reset_text, "field 'mMenuResetText'", TextView.class);
    // mDarkLight is a LinearLayout, so taps anywhere inside it, including on its icon and text
    // children, reach the same click call.
    view = Utils.findRequiredView(source, com.netease.avg.a13.R.id.dark_light, "field 'mDarkLight' and method 'click'");
    target.mDarkLight = Utils.castView(view, com.netease.avg.a13.R.id.dark_light, "field 'mDarkLight'", LinearLayout.class);
    darkLightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mDarkLightIcon = Utils.findRequiredViewAsType(source, com.netease.avg.a13.R.id.dark_light_icon, "field 'mDarkLightIcon'", ImageView.class);
    target.mDarkLightText = Utils.findRequiredViewAsType(source, com.netease.avg.a13.R.id.dark_light_text, "field 'mDarkLightText'", TextView.class);
    target.mBottomAdRl = Utils.findRequiredViewAsType(source, R.id.bottom_ad_rl, "field 'mBottomAdRl'", FrameLayout.class);
    target.mBottomAdContainer = Utils.findRequiredViewAsType(source, R.id.bottom_ad_container, "field 'mBottomAdContainer'", FrameLayout.class);
    target.mBottomBgPanel = Utils.findRequiredViewAsType(source, R.id.bottom_bg_panel, "field 'mBottomBgPanel'", RelativeLayout.class);
    target.mFeedbackBtn = Utils.findRequiredViewAsType(source, R.id.feedback_ad_btn, "field 'mFeedbackBtn'", TextView.class);
    target.mBottomCloseBannerAd = Utils.findRequiredViewAsType(source, R.id.bottom_close_banner_ad, "field 'mBottomCloseBannerAd'", RelativeLayout.class);
    target.mBottomCloseAdClose = Utils.findRequiredViewAsType(source, R.id.bottom_close_ad_close, "field 'mBottomCloseAdClose'", ImageView.class);
    target.mBottomCloseAdText = Utils.findRequiredViewAsType(source, R.id.bottom_close_ad_close_text, "field 'mBottomCloseAdText'", TextView.class);
    // findRequiredView is used here without a cast, so mAdCustomClose can be any View type in the
    // layout.
    target.mAdCustomClose = Utils.findRequiredView(source, R.id.bottom_ad_custom_close, "field 'mAdCustomClose'");
    target.mBottomVideoRewrad = Utils.findRequiredViewAsType(source, R.id.bottom_close_video_reward, "field 'mBottomVideoRewrad'", LinearLayout.class);
    // ic_back and ic_back_2 have no fragment field; only this binding holds them, so they can be
    // cleared in unbind.
    view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
    icBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // ic_back_2 comes from the imported R, while ic_back above comes from com.netease.a13.R.
    view = Utils.findRequiredView(source, R.id.ic_back_2, "method 'click'");
    icBack2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  /**
   * The fields are cleared first, then the listeners, and super.unbind runs last, so the base
   * binding clears its state after this subclass.
   */
  @Override
  public void unbind() {
    NovelReadListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before anything else, so a repeat call fails at the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.mTitle = null;
    target.mRlBookmark = null;
    target.mIvBookMark = null;
    target.mMenuTop = null;
    target.mMenuBottom = null;
    target.mMenuOpen = null;
    target.mSetting = null;
    target.mMenuReset = null;
    target.mContainer = null;
    target.mUnPayReadView = null;
    target.mMenuTitle = null;
    target.mReadHeader = null;
    target.mSettingPanel = null;
    target.mCurFontSize = null;
    target.mFontTitle = null;
    target.mFontSub = null;
    target.mFontAdd = null;
    target.mBgTitle = null;
    target.mSettingLight = null;
    target.mSettingDark = null;
    target.mIvReadIcon = null;
    target.mTvReadText = null;
    target.mMenuOpenIcon = null;
    target.mMenuOpenText = null;
    target.mMenuResetIcon = null;
    target.mMenuResetText = null;
    target.mDarkLight = null;
    target.mDarkLightIcon = null;
    target.mDarkLightText = null;
    target.mBottomAdRl = null;
    target.mBottomAdContainer = null;
    target.mBottomBgPanel = null;
    target.mFeedbackBtn = null;
    target.mBottomCloseBannerAd = null;
    target.mBottomCloseAdClose = null;
    target.mBottomCloseAdText = null;
    target.mAdCustomClose = null;
    target.mBottomVideoRewrad = null;

    // Each anonymous listener captures target, so removing it stops the view from keeping the
    // fragment reachable.
    titleTextView.setOnClickListener(null);
    titleTextView = null;
    fontSizeSubView.setOnClickListener(null);
    fontSizeSubView = null;
    fontSizeAddView.setOnClickListener(null);
    fontSizeAddView = null;
    settingLightView.setOnClickListener(null);
    settingLightView = null;
    settingDarkView.setOnClickListener(null);
    settingDarkView = null;
    darkLightView.setOnClickListener(null);
    darkLightView = null;
    icBackView.setOnClickListener(null);
    icBackView = null;
    icBack2View.setOnClickListener(null);
    icBack2View = null;

    // The base class must still clear its own bindings; leaving this call out would leave them
    // set.
    super.unbind();
  }
}
