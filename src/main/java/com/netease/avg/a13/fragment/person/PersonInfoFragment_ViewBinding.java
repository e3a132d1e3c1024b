/*
 * Binds a profile screen's layout to a fragment by hand: the constructor looks up each view by
 * resource ID under a root view, casts it where a concrete type is needed, and stores it in a
 * field of the fragment. Fifteen of those views get a debounced click listener, and every one of
 * them forwards to the fragment's single click(View) method. The binder keeps its own references
 * to those fifteen views, including four the fragment never stores, so that unbind can detach them
 * later. The binder must be constructed once after the layout exists and unbound exactly once; a
 * second unbind throws.
 */
package com.netease.avg.a13.fragment.person;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.hvp.HeaderViewPager;
import com.netease.avg.a13.common.pull.PullRefreshRecyclerView;
import com.netease.avg.a13.common.view.ExpandTextView;
import com.netease.avg.a13.common.view.LineTextView1;
import com.netease.avg.a13.common.view.NoScrollViewPager;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.common.view.VerticalSwipeRefreshLayout;

/**
 * Implements ButterKnife's Unbinder, so the fragment can keep the instance and call unbind when
 * its views go away, typically in its view-destruction callback.
 */
public class PersonInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value means the bindings were already
   * released and is the only guard against a double unbind.
   */
  private PersonInfoFragment target;

  /**
   * This and the fields below hold every view that has a click listener, so unbind can remove each
   * listener even for views the fragment does not keep.
   */
  private View ic_back;

  private View top_more;

  private View edit_info;

  private View like_status;

  private View author_lv;

  private View tab_join_layout;

  private View tab_card_layout;

  private View tab_game_comment_layout;

  private View tab_topic_comment_layout;

  private View tab_dynamic_layout;

  private View tab_collection_layout;

  /**
   * The last four of these views have no matching fragment field; this binder is the only holder
   * of a reference to them.
   */
  private View person_icon_click;

  private View fan_layout;

  private View foucs_layout;

  private View close_recommend_layout;

  /**
   * Any ID missing from source makes the lookup throw, and so does a view of the wrong class
   * during a cast. Either way the constructor stops partway, and fields set before the failure
   * stay assigned on the fragment.
   */
  public PersonInfoFragment_ViewBinding(final PersonInfoFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, carrying it through the lookup, the cast, the stored
    // reference and the listener setup.
    View view;
    // The quoted text is used only in the error message if the lookup or cast fails; it names the
    // fragment field so the failing binding can be identified.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", VerticalSwipeRefreshLayout.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.position_layout, "field 'mTabs'", HorizontalScrollView.class);
    target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", HeaderViewPager.class);
    // These lookups have no target class, so the fragment field receives a plain View and no cast
    // is checked.
    target.mTopView = Utils.findRequiredView(source, R.id.pagerHeader, "field 'mTopView'");
    target.mHeaderView = Utils.findRequiredView(source, R.id.header_layout_bg, "field 'mHeaderView'");
    target.mHeaderView1 = Utils.findRequiredView(source, R.id.header_layout, "field 'mHeaderView1'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", NoScrollViewPager.class);
    target.status_bar_fix = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'status_bar_fix'");
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
    // This ID is resolved through a different package's R class than the other lookups, so the
    // layout must contain the view with that package's ID.
    view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "field 'mIcBack' and method 'click'");
    // Casting separately from the lookup lets the same View reference serve as the typed fragment
    // field and as the untyped listener holder.
    target.mIcBack = Utils.castView(view, com.netease.a13.R.id.ic_back, "field 'mIcBack'", ImageView.class);
    ic_back = view;
    // The debouncing listener drops a click that arrives while an earlier click is still pending
    // re-enable, so a quick double tap reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous class captures target, so this view keeps the fragment reachable until
        // unbind removes the listener.
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_top_more, "field 'mTopMore' and method 'click'");
    target.mTopMore = Utils.castView(view, R.id.ic_top_more, "field 'mTopMore'", ImageView.class);
    top_more = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Same pattern as above: lookup, cast to TextView, keep the reference, then route clicks to
    // the shared handler.
    view = Utils.findRequiredView(source, R.id.edit_info, "field 'mEditInfo' and method 'click'");
    target.mEditInfo = Utils.castView(view, R.id.edit_info, "field 'mEditInfo'", TextView.class);
    edit_info = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mLineW = Utils.findRequiredView(source, R.id.line_w, "field 'mLineW'");
    target.mPersonEmpty = Utils.findRequiredView(source, R.id.person_empty, "field 'mPersonEmpty'");
    // The like control is bound both as a typed field and as a click source, so the fragment can
    // update its text and also react to taps on it.
    view = Utils.findRequiredView(source, R.id.like_status, "field 'mLikeStatus' and method 'click'");
    target.mLikeStatus = Utils.castView(view, R.id.like_status, "field 'mLikeStatus'", TextView.class);
    like_status = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // These header views are display-only; they are looked up and typed, but no listener is
    // attached.
    target.mTextInfo = Utils.findRequiredViewAsType(source, R.id.person_info, "field 'mTextInfo'", ExpandTextView.class);
    target.mPersonName = Utils.findRequiredViewAsType(source, R.id.person_name, "field 'mPersonName'", LineTextView1.class);
    target.mPersonName1 = Utils.findRequiredViewAsType(source, R.id.person_name_1, "field 'mPersonName1'", LineTextView1.class);
    target.mGenderImg = Utils.findRequiredViewAsType(source, R.id.gender_img, "field 'mGenderImg'", ImageView.class);
    target.mUserId = Utils.findRequiredViewAsType(source, R.id.user_id, "field 'mUserId'", TextView.class);
    target.mTagText = Utils.findRequiredViewAsType(source, R.id.tag_layout_1, "field 'mTagText'", RelativeLayout.class);
    // The level badge image is also clickable, which is why it follows the find, cast and listen
    // pattern instead of a single typed lookup.
    view = Utils.findRequiredView(source, R.id.author_lv, "field 'mAuthorLv' and method 'click'");
    target.mAuthorLv = Utils.castView(view, R.id.author_lv, "field 'mAuthorLv'", ImageView.class);
    author_lv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mPersonIcon = Utils.findRequiredViewAsType(source, R.id.person_icon, "field 'mPersonIcon'", UserIconView.class);
    target.mHeaderBg = Utils.findRequiredViewAsType(source, R.id.header_bg, "field 'mHeaderBg'", ImageView.class);
    // The six tab containers need no cast because the fragment field is declared as View. Each one
    // is still stored here so that its listener can be cleared.
    view = Utils.findRequiredView(source, R.id.tab_join_layout, "field 'mTabJoinLayout' and method 'click'");
    target.mTabJoinLayout = view;
    tab_join_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six tabs call the same handler as the header buttons, so only the passed view
        // distinguishes a tab switch from any other click.
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_card_layout, "field 'mTabCardLayout' and method 'click'");
    target.mTabCardLayout = view;
    tab_card_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_game_comment_layout, "field 'mTabGameCommentLayout' and method 'click'");
    target.mTabGameCommentLayout = view;
    tab_game_comment_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_topic_comment_layout, "field 'mTabTopicCommentLayout' and method 'click'");
    target.mTabTopicCommentLayout = view;
    tab_topic_comment_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_dynamic_layout, "field 'mTabDynamicLayout' and method 'click'");
    target.mTabDynamicLayout = view;
    tab_dynamic_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_collection_layout, "field 'mTabCollectionLayout' and method 'click'");
    target.mTabCollectionLayout = view;
    tab_collection_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The tab labels, and the underline views after them, are not clickable. They parallel the six
    // tab containers one for one, in the same order.
    target.mTabJoinText = Utils.findRequiredViewAsType(source, R.id.tab_join_text, "field 'mTabJoinText'", TextView.class);
    target.mTabCardText = Utils.findRequiredViewAsType(source, R.id.tab_card_text, "field 'mTabCardText'", TextView.class);
    target.mTabGameCommentText = Utils.findRequiredViewAsType(source, R.id.tab_game_comment_text, "field 'mTabGameCommentText'", TextView.class);
    target.mTabTopicCommentText = Utils.findRequiredViewAsType(source, R.id.tab_topic_comment_text, "field 'mTabTopicCommentText'", TextView.class);
    target.mTabDynamicText = Utils.findRequiredViewAsType(source, R.id.tab_dynamic_text, "field 'mTabDynamicText'", TextView.class);
    target.mTabCollectionText = Utils.findRequiredViewAsType(source, R.id.tab_collection_text, "field 'mTabCollectionText'", TextView.class);
    target.mTabJoinLine = Utils.findRequiredView(source, R.id.tab_join_line, "field 'mTabJoinLine'");
    target.mTabCardLine = Utils.findRequiredView(source, R.id.tab_card_line, "field 'mTabCardLine'");
    target.mTabGameCommentLine = Utils.findRequiredView(source, R.id.tab_game_comment_line, "field 'mTabGameCommentLine'");
    target.mTabTopicCommentLine = Utils.findRequiredView(source, R.id.tab_topic_comment_line, "field 'mTabTopicCommentLine'");
    target.mTabDynamicLine = Utils.findRequiredView(source, R.id.tab_dynamic_line, "field 'mTabDynamicLine'");
    target.mTabCollectionLine = Utils.findRequiredView(source, R.id.tab_collection_line, "field 'mTabCollectionLine'");
    target.mUserTitle = Utils.findRequiredViewAsType(source, R.id.user_title, "field 'mUserTitle'", TextView.class);
    target.mFanNum = Utils.findRequiredViewAsType(source, R.id.fan_num, "field 'mFanNum'", TextView.class);
    target.mFoucsNum = Utils.findRequiredViewAsType(source, R.id.foucs_num, "field 'mFoucsNum'", TextView.class);
    // The recommendation block is bound as a plain container together with its list view, and its
    // close control is wired at the end of the constructor.
    target.mRecommendLayout = Utils.findRequiredView(source, R.id.recommend_layout, "field 'mRecommendLayout'");
    target.mRecommendRecyclerView = Utils.findRequiredViewAsType(source, R.id.recommend_recycler_view, "field 'mRecommendRecyclerView'", PullRefreshRecyclerView.class);
    target.mIpTv = Utils.findRequiredViewAsType(source, R.id.tv_ip, "field 'mIpTv'", TextView.class);
    target.mIpLayout = Utils.findRequiredViewAsType(source, R.id.ip_layout, "field 'mIpLayout'", LinearLayout.class);
    // The description mentions only the method because this view is bound purely for clicks; no
    // fragment field receives it.
    view = Utils.findRequiredView(source, R.id.person_icon_click, "method 'click'");
    person_icon_click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The fan and follow counters are separate from these clickable containers, so a tap anywhere
    // in the container reaches the handler and not only one on the number.
    view = Utils.findRequiredView(source, R.id.fan_layout, "method 'click'");
    fan_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.foucs_layout, "method 'click'");
    foucs_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_recommend_layout, "method 'click'");
    close_recommend_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local before it is cleared, so the rest of the method can still
    // null the fragment's fields.
    PersonInfoFragment target = this.target;
    // Throwing here makes a second unbind fail loudly instead of raising a null pointer error on
    // the cleared view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every fragment field lets the view hierarchy be collected even while the fragment
    // instance lives on. Later code that touches these fields before a new binding will see null.
    target.mSwipeRefreshLayout = null;
    target.mTabs = null;
    target.scrollableLayout = null;
    target.mTopView = null;
    target.mHeaderView = null;
    target.mHeaderView1 = null;
    target.mViewPager = null;
    target.status_bar_fix = null;
    target.mTitleText = null;
    target.mIcBack = null;
    target.mTopMore = null;
    target.mEditInfo = null;
    target.mLineW = null;
    target.mPersonEmpty = null;
    target.mLikeStatus = null;
    target.mTextInfo = null;
    target.mPersonName = null;
    target.mPersonName1 = null;
    target.mGenderImg = null;
    target.mUserId = null;
    target.mTagText = null;
    target.mAuthorLv = null;
    target.mPersonIcon = null;
    target.mHeaderBg = null;
    target.mTabJoinLayout = null;
    target.mTabCardLayout = null;
    target.mTabGameCommentLayout = null;
    target.mTabTopicCommentLayout = null;
    target.mTabDynamicLayout = null;
    target.mTabCollectionLayout = null;
    target.mTabJoinText = null;
    target.mTabCardText = null;
    target.mTabGameCommentText = null;
    target.mTabTopicCommentText = null;
    target.mTabDynamicText = null;
    target.mTabCollectionText = null;
    target.mTabJoinLine = null;
    target.mTabCardLine = null;
    target.mTabGameCommentLine = null;
    target.mTabTopicCommentLine = null;
    target.mTabDynamicLine = null;
    target.mTabCollectionLine = null;
    target.mUserTitle = null;
    target.mFanNum = null;
    target.mFoucsNum = null;
    target.mRecommendLayout = null;
    target.mRecommendRecyclerView = null;
    target.mIpTv = null;
    target.mIpLayout = null;

    // Each listener is removed before the reference is dropped, because the listener captures the
    // fragment; if a view outlived the fragment, a leftover listener could still call click on a
    // fragment whose views were released.
    ic_back.setOnClickListener(null);
    ic_back = null;
    top_more.setOnClickListener(null);
    top_more = null;
    edit_info.setOnClickListener(null);
    edit_info = null;
    like_status.setOnClickListener(null);
    like_status = null;
    author_lv.setOnClickListener(null);
    author_lv = null;
    tab_join_layout.setOnClickListener(null);
    tab_join_layout = null;
    tab_card_layout.setOnClickListener(null);
    tab_card_layout = null;
    tab_game_comment_layout.setOnClickListener(null);
    tab_game_comment_layout = null;
    tab_topic_comment_layout.setOnClickListener(null);
    tab_topic_comment_layout = null;
    tab_dynamic_layout.setOnClickListener(null);
    tab_dynamic_layout = null;
    tab_collection_layout.setOnClickListener(null);
    tab_collection_layout = null;
    // These four views were never stored on the fragment, so this is the only place their
    // listeners get detached.
    person_icon_click.setOnClickListener(null);
    person_icon_click = null;
    fan_layout.setOnClickListener(null);
    fan_layout = null;
    foucs_layout.setOnClickListener(null);
    foucs_layout = null;
    close_recommend_layout.setOnClickListener(null);
    close_recommend_layout = null;
  }
}
