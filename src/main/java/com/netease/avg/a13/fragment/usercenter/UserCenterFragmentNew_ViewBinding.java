/*
 * Connects a fragment to the views of its user-center layout and routes taps on fourteen of those
 * views to the fragment's single click(View) handler. The constructor searches the given root view
 * by resource id, writes each typed view into a fragment field, and keeps its own reference to
 * every clickable view. unbind() undoes this by clearing the fragment fields, detaching the
 * listeners and dropping the stored references. The binding must be built once and unbound at most
 * once, because a second unbind throws.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.A13RichView;
import com.netease.avg.a13.common.view.BannerLayout;
import com.netease.avg.a13.common.view.MyGridView;
import com.netease.avg.a13.common.view.MyScrollView;
import com.netease.avg.a13.common.view.UserIconView;

public class UserCenterFragmentNew_ViewBinding implements Unbinder {
  /**
   * Also serves as the bound flag: unbind() sets it to null, and a later unbind() call sees null
   * and throws.
   */
  private UserCenterFragmentNew target;

  /**
   * These fields hold every view that got a click listener, so unbind() can detach it later; some
   * of these views have no matching fragment field, so this is the only reference to them.
   */
  private View searchLayoutView;

  private View userIdView;

  private View authorLvView;

  private View messageLayoutView;

  private View messageIconView;

  private View customerServiceView;

  private View settingView;

  private View userHeaderView;

  private View followNumLayoutView;

  private View fanNumLayoutView;

  private View coinLayoutView;

  private View creditLayoutView;

  private View sandStarLayoutView;

  private View messageMoreLayoutView;

  /**
   * Each lookup searches inside source. The quoted description is used only to build the error
   * message if the id is missing or the view has the wrong type, so binding stops at the first bad
   * view.
   */
  public UserCenterFragmentNew_ViewBinding(final UserCenterFragmentNew target, View source) {
    this.target = target;

    View view;
    // Besides finding the view, the typed lookup checks that it is a SwipeRefreshLayout; a view
    // with this id but of another class fails here rather than later in the fragment.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", MyScrollView.class);
    // The view is fetched untyped first because the same reference is needed three times: for the
    // fragment field, for the stored field, and for attaching the listener.
    view = Utils.findRequiredView(source, R.id.search_layout, "field 'mSearchLayout' and method 'click'");
    target.mSearchLayout = view;
    searchLayoutView = view;
    // The debouncing listener drops a repeat tap that arrives before it re-enables itself, so a
    // fast double tap on this view normally reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every bound view calls this same handler, so the fragment has to tell them apart by the
        // id of v; adding a clickable view here means adding a matching case in click.
        target.click(v);
      }
    });
    target.mHotSearch = Utils.findRequiredViewAsType(source, R.id.hot_search, "field 'mHotSearch'", TextView.class);
    target.mUserIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'mUserIcon'", UserIconView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mLoginOutText = Utils.findRequiredViewAsType(source, R.id.login_out_text, "field 'mLoginOutText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_id, "field 'mUserId' and method 'click'");
    // The view found above is cast to TextView only for the fragment field; the stored reference
    // and the listener keep using the untyped view.
    target.mUserId = Utils.castView(view, R.id.user_id, "field 'mUserId'", TextView.class);
    userIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The author level icon is clickable as well, so it follows the same find, cast, store and
    // listen steps as the user id above.
    view = Utils.findRequiredView(source, R.id.author_lv, "field 'mAuthorLv' and method 'click'");
    target.mAuthorLv = Utils.castView(view, R.id.author_lv, "field 'mAuthorLv'", ImageView.class);
    authorLvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mUserTitle = Utils.findRequiredViewAsType(source, R.id.user_title, "field 'mUserTitle'", TextView.class);
    target.mFollowNum = Utils.findRequiredViewAsType(source, R.id.follow_num, "field 'mFollowNum'", TextView.class);
    target.mFunNum = Utils.findRequiredViewAsType(source, R.id.fan_num, "field 'mFunNum'", TextView.class);
    target.mPraisedNum = Utils.findRequiredViewAsType(source, R.id.praised_num, "field 'mPraisedNum'", TextView.class);
    target.mRechargeHeader = Utils.findRequiredViewAsType(source, R.id.recharge_header, "field 'mRechargeHeader'", TextView.class);
    target.mRechargeAd = Utils.findRequiredViewAsType(source, R.id.recharge_ad, "field 'mRechargeAd'", ImageView.class);
    target.mCoinNum = Utils.findRequiredViewAsType(source, R.id.coin_num, "field 'mCoinNum'", TextView.class);
    target.mCreditNum = Utils.findRequiredViewAsType(source, R.id.credit_num, "field 'mCreditNum'", TextView.class);
    target.mSandStarNum = Utils.findRequiredViewAsType(source, R.id.sand_star_num, "field 'mSandStarNum'", TextView.class);
    target.mRechargeGridView = Utils.findRequiredViewAsType(source, R.id.recharge_grid_view, "field 'mRechargeGridView'", MyGridView.class);
    // A few targets, such as this header layout, the message point and the two money views, are
    // kept as plain View with no type check, so the fragment may only use View methods on them
    // without casting.
    target.mMessageHeaderLayout = Utils.findRequiredView(source, R.id.message_header_layout, "field 'mMessageHeaderLayout'");
    target.mMessageHeader = Utils.findRequiredViewAsType(source, R.id.message_header, "field 'mMessageHeader'", TextView.class);
    view = Utils.findRequiredView(source, R.id.message_layout, "field 'mMessageLayout' and method 'click'");
    target.mMessageLayout = view;
    messageLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mMessageAuthorIcon = Utils.findRequiredViewAsType(source, R.id.message_author_icon, "field 'mMessageAuthorIcon'", ImageView.class);
    target.mMessageAuthorName = Utils.findRequiredViewAsType(source, R.id.message_author_name, "field 'mMessageAuthorName'", TextView.class);
    target.mMessageTime = Utils.findRequiredViewAsType(source, R.id.message_time, "field 'mMessageTime'", TextView.class);
    target.mMessagePoint = Utils.findRequiredView(source, R.id.message_point, "field 'mMessagePoint'");
    target.mMessageTitle = Utils.findRequiredViewAsType(source, R.id.message_title, "field 'mMessageTitle'", TextView.class);
    target.mMessageInfo = Utils.findRequiredViewAsType(source, R.id.message_info, "field 'mMessageInfo'", A13RichView.class);
    target.mMessageTopNumLayout = Utils.findRequiredViewAsType(source, R.id.message_num_top_layout, "field 'mMessageTopNumLayout'", LinearLayout.class);
    // The layout id is message_icon but the fragment field is mMessageTopIcon; the description
    // string uses the field name so that errors point at the fragment side.
    view = Utils.findRequiredView(source, R.id.message_icon, "field 'mMessageTopIcon' and method 'click'");
    target.mMessageTopIcon = view;
    messageIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mMoney1 = Utils.findRequiredView(source, R.id.money_1, "field 'mMoney1'");
    target.mMoney2 = Utils.findRequiredView(source, R.id.money_2, "field 'mMoney2'");
    target.mBoxHeader = Utils.findRequiredViewAsType(source, R.id.box_header, "field 'mBoxHeader'", TextView.class);
    target.mBoxGridView = Utils.findRequiredViewAsType(source, R.id.box_grid_view, "field 'mBoxGridView'", MyGridView.class);
    target.mUserCenterAd = Utils.findRequiredViewAsType(source, R.id.user_center_ad, "field 'mUserCenterAd'", BannerLayout.class);
    // From here on, the views only receive a listener and are not copied into the fragment, so the
    // fragment cannot reach them through a field.
    view = Utils.findRequiredView(source, R.id.customer_service, "method 'click'");
    customerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting, "method 'click'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The header container, like the follow, fan, coin, credit and sand-star layouts below, makes
    // a whole row tappable, while the numbers inside it were bound as plain text fields above.
    view = Utils.findRequiredView(source, R.id.user_header, "method 'click'");
    userHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.follow_num_layout, "method 'click'");
    followNumLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fan_num_layout, "method 'click'");
    fanNumLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.coin_layout, "method 'click'");
    coinLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.credit_layout, "method 'click'");
    creditLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sand_star_layout, "method 'click'");
    sandStarLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // This is the last clickable view. If one is added, it needs a field, a listener here and a
    // matching cleanup pair in unbind() to keep the two lists in step.
    view = Utils.findRequiredView(source, R.id.message_more_layout, "method 'click'");
    messageMoreLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  /**
   * Teardown for the bindings made by the constructor, meant to run once the fragment's view is
   * gone.
   */
  @Override
  public void unbind() {
    // target is copied to a local and the field is cleared before any other work, so a call that
    // throws partway through still counts as unbound.
    UserCenterFragmentNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every fragment field set by the constructor is nulled, so the fragment no longer holds views
    // from a layout it has finished with.
    target.mSwipeRefreshLayout = null;
    target.mScrollView = null;
    target.mSearchLayout = null;
    target.mHotSearch = null;
    target.mUserIcon = null;
    target.mUserName = null;
    target.mLoginOutText = null;
    target.mUserId = null;
    target.mAuthorLv = null;
    target.mUserTitle = null;
    target.mFollowNum = null;
    target.mFunNum = null;
    target.mPraisedNum = null;
    target.mRechargeHeader = null;
    target.mRechargeAd = null;
    target.mCoinNum = null;
    target.mCreditNum = null;
    target.mSandStarNum = null;
    target.mRechargeGridView = null;
    target.mMessageHeaderLayout = null;
    target.mMessageHeader = null;
    target.mMessageLayout = null;
    target.mMessageAuthorIcon = null;
    target.mMessageAuthorName = null;
    target.mMessageTime = null;
    target.mMessagePoint = null;
    target.mMessageTitle = null;
    target.mMessageInfo = null;
    target.mMessageTopNumLayout = null;
    target.mMessageTopIcon = null;
    target.mMoney1 = null;
    target.mMoney2 = null;
    target.mBoxHeader = null;
    target.mBoxGridView = null;
    target.mUserCenterAd = null;

    // Each anonymous listener captures target, so the listener is removed before the reference is
    // dropped; otherwise the views would still reach the fragment after unbinding.
    searchLayoutView.setOnClickListener(null);
    searchLayoutView = null;
    userIdView.setOnClickListener(null);
    userIdView = null;
    authorLvView.setOnClickListener(null);
    authorLvView = null;
    messageLayoutView.setOnClickListener(null);
    messageLayoutView = null;
    messageIconView.setOnClickListener(null);
    messageIconView = null;
    // The customer-service, setting and row views have no fragment field, so this listener cleanup
    // is the only teardown they get.
    customerServiceView.setOnClickListener(null);
    customerServiceView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    userHeaderView.setOnClickListener(null);
    userHeaderView = null;
    followNumLayoutView.setOnClickListener(null);
    followNumLayoutView = null;
    fanNumLayoutView.setOnClickListener(null);
    fanNumLayoutView = null;
    coinLayoutView.setOnClickListener(null);
    coinLayoutView = null;
    creditLayoutView.setOnClickListener(null);
    creditLayoutView = null;
    sandStarLayoutView.setOnClickListener(null);
    sandStarLayoutView = null;
    // The last listener removal, after which this binding holds no views and no fragment.
    messageMoreLayoutView.setOnClickListener(null);
    messageMoreLayoutView = null;
  }
}
