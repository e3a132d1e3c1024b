/*
 * Builds a user's profile page. It fetches the profile over HTTP, binds the header (avatar, name,
 * counts, follow button, bio, IP location, gender, level badge) and hosts six child list fragments
 * in a pager. Control runs from onViewCreated to loadPersonInfo, then through a 300 ms post to
 * bindHeaderView, which calls initViewPager, then changeStatus, then tabClick; that last step
 * shows only the tabs whose counts are positive, highlights one and asks its child to load.
 * Following the user fetches up to ten recommended users into a horizontal strip, and the ids of
 * strip items that scroll into view are reported for logging. mFragments is filled once in
 * initHeaderView, and every tab method relies on its index order (0 collections, 1 dynamics, 2 and
 * 3 speech lists, 4 joined games, 5 card box); mCurrentPos carries the chosen tab across
 * refreshes.
 */
package com.netease.avg.a13.fragment.person;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.FoucsRecomUserBean;
import com.netease.avg.a13.bean.GameBoxBean;
import com.netease.avg.a13.bean.PersonInfoBean;
import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.hvp.HeaderScrollHelper;
import com.netease.avg.a13.common.hvp.HeaderViewPager;
import com.netease.avg.a13.common.pull.PullRefreshRecyclerView;
import com.netease.avg.a13.common.pull.PullToRefreshBase;
import com.netease.avg.a13.common.view.BottomPopView;
import com.netease.avg.a13.common.view.ExpandTextView;
import com.netease.avg.a13.common.view.LineTextView1;
import com.netease.avg.a13.common.view.NoScrollViewPager;
import com.netease.avg.a13.common.view.SuperMuteDialog;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.common.view.VerticalSwipeRefreshLayout;
import com.netease.avg.a13.event.CreateCollectionEvent;
import com.netease.avg.a13.event.VoiceLineNotifyEvent;
import com.netease.avg.a13.fragment.MyLevelFragment;
import com.netease.avg.a13.fragment.ReportFragment;
import com.netease.avg.a13.fragment.dynamic.AllRecommandUserFragment;
import com.netease.avg.a13.fragment.dynamic.CommonCollectionListFragment;
import com.netease.avg.a13.fragment.dynamic.CommonDynamicListFragment;
import com.netease.avg.a13.fragment.dynamic.detail.MainDynamicDetailFragment;
import com.netease.avg.a13.fragment.game.Utils;
import com.netease.avg.a13.fragment.usercenter.UserInfoFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ScreenUtils;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements SwipeRefreshLayout.OnRefreshListener so that a pull on the outer swipe layout reloads
 * the profile header and refreshes every child list whose tab is currently visible.
 */
public class PersonInfoFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Outer pull-to-refresh container. It stays invisible until the first successful bind, and the
     * header scroll listener enables it only while the header is scrolled fully to the top.
     */
    @BindView(R.id.swipe_refresh_layout)
    VerticalSwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Scrolls the profile header away before handing scrolling to the current child's scrollable
     * container; the container is swapped whenever the pager page changes.
     */
    @BindView(R.id.scrollableLayout)
    HeaderViewPager scrollableLayout;

    @BindView(R.id.header_bg)
    ImageView mHeaderBg;


    /**
     * Toolbar row holding back, more, edit and title; initHeaderView pushes it down by the status
     * bar height.
     */
    @BindView(R.id.header_layout)
    View mHeaderView1;
    /**
     * Toolbar background whose alpha is switched between 0 and 1 by the header scroll listener.
     */
    @BindView(R.id.header_layout_bg)
    View mHeaderView;
    protected PagerAdapter mPagerAdapter;
    /**
     * Holds the six child fragments; an offscreen limit of 5 keeps all of them alive at once.
     */
    @BindView(R.id.viewPager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.pagerHeader)
    View mTopView;
    @BindView(com.netease.a13.R.id.ic_back)
    ImageView mIcBack;

    @BindView(R.id.ic_top_more)
    ImageView mTopMore;
    @BindView(R.id.like_status)
    TextView mLikeStatus;
    @BindView(R.id.edit_info)
    TextView mEditInfo;
    /**
     * Spacer sized to the status bar height; it turns opaque together with the toolbar background
     * once the header is scrolled far enough.
     */
    @BindView(R.id.status_bar_fix)
    View status_bar_fix;

    @BindView(R.id.title_text)
    TextView mTitleText;
    /**
     * Shown instead of the pager when every content count in the profile adds up to zero.
     */
    @BindView(R.id.person_empty)
    View mPersonEmpty;

    /**
     * Last profile response that bindHeaderView accepted; it stays null until the first bind, and
     * initViewPager and changeStatus do nothing while it is null.
     */
    private PersonInfoBean mPersonInfoBean;

    @BindView(R.id.tab_join_layout)
    View mTabJoinLayout;
    @BindView(R.id.tab_join_line)
    View mTabJoinLine;
    @BindView(R.id.tab_card_layout)
    View mTabCardLayout;
    @BindView(R.id.tab_card_line)
    View mTabCardLine;

    @BindView(R.id.tab_game_comment_layout)
    View mTabGameCommentLayout;
    @BindView(R.id.tab_topic_comment_layout)
    View mTabTopicCommentLayout;
    @BindView(R.id.tab_dynamic_layout)
    View mTabDynamicLayout;
    @BindView(R.id.tab_collection_layout)
    View mTabCollectionLayout;

    @BindView(R.id.tab_game_comment_line)
    View mTabGameCommentLine;
    @BindView(R.id.tab_topic_comment_line)
    View mTabTopicCommentLine;
    @BindView(R.id.tab_dynamic_line)
    View mTabDynamicLine;
    @BindView(R.id.tab_collection_line)
    View mTabCollectionLine;


    @BindView(R.id.tab_join_text)
    TextView mTabJoinText;
    @BindView(R.id.tab_card_text)
    TextView mTabCardText;

    @BindView(R.id.tab_game_comment_text)
    TextView mTabGameCommentText;
    @BindView(R.id.tab_topic_comment_text)
    TextView mTabTopicCommentText;
    @BindView(R.id.tab_dynamic_text)
    TextView mTabDynamicText;
    @BindView(R.id.tab_collection_text)
    TextView mTabCollectionText;

    /**
     * Horizontal tab strip; tabClick scrolls it so that the selected tab stays at least 54 sp away
     * from either screen edge.
     */
    @BindView(R.id.position_layout)
    HorizontalScrollView mTabs;
    /**
     * Divider under the tab strip, hidden together with the pager when the profile has no content.
     */
    @BindView(R.id.line_w)
    View mLineW;
    /**
     * Tag container placed either to the right of the name or below it by a runnable posted 50 ms
     * after binding.
     */
    @BindView(R.id.tag_layout_1)
    RelativeLayout mTagText;
    /**
     * Index of the first recommended user whose display has not been logged yet; each report moves
     * it to one past the last visible item, so a user id is reported at most once per scroll
     * sequence.
     */
    private int mShowPosition = 0;

    @BindView(R.id.gender_img)
    ImageView mGenderImg;
    @BindView(R.id.user_id)
    TextView mUserId;
    @BindView(R.id.tv_ip)
    TextView mIpTv;
    @BindView(R.id.ip_layout)
    LinearLayout mIpLayout;

    @BindView(R.id.person_icon)
    UserIconView mPersonIcon;

    /**
     * Shows the user's name; its measured text widths decide where the tag layout goes.
     */
    @BindView(R.id.person_name)
    LineTextView1 mPersonName;
    /**
     * Holds a single sample character in the same size as the name, so its rendered height can
     * size the tag when the tag sits beside the name.
     */
    @BindView(R.id.person_name_1)
    LineTextView1 mPersonName1;
    /**
     * Name kept for the report screen opened from the more menu.
     */
    private String mPersonNameString;
    @BindView(R.id.user_title)
    TextView mUserTitle;

    @BindView(R.id.foucs_num)
    TextView mFoucsNum;
    @BindView(R.id.fan_num)
    TextView mFanNum;

    @BindView(R.id.person_info)
    ExpandTextView mTextInfo;

    /**
     * Id of the profile owner, taken from the constructor or from the "personId" argument. It is
     * used in the request URLs, the page logging, the child fragments, and in comparisons with the
     * logged-in user to detect the user's own profile.
     */
    private int mPersonId;

    @BindView(R.id.recommend_layout)
    View mRecommendLayout;
    @BindView(R.id.recommend_recycler_view)
    PullRefreshRecyclerView mRecommendRecyclerView;

    private LinearLayoutManager mLinearLayoutManager;
    @BindView(R.id.author_lv)
    ImageView mAuthorLv;

    /**
     * No-argument constructor for framework recreation; mPersonId is then restored from the
     * arguments in onCreate.
     */
    @SuppressLint("ValidFragment")
    public PersonInfoFragment() {
    }

    @SuppressLint("ValidFragment")
    public PersonInfoFragment(int personId) {
        // The id is stored both in the field and in the arguments bundle, so a fragment recreated
        // through the empty constructor still knows which user to show; mLogGameId receives the
        // same id for logging.
        mPersonId = personId;
        mLogGameId = mPersonId;
        Bundle args = new Bundle();
        args.putInt("personId", personId);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The argument is read before super.onCreate, so the id is already in place when
        // base-class creation runs.
        if (getArguments() != null) {
            mPersonId = getArguments().getInt("personId");
            mLogGameId = mPersonId;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.person_info_fragment_layout, container, false);
    }


    @Override
    public void onDestroyView() {
        // Undoes onViewCreated: unregisters from EventBus and removes the pending bind runnables,
        // so a delayed bindHeaderView or recommend bind cannot run against views that no longer
        // exist.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (mHandler != null && mBindViewRunnable != null) {
            mHandler.removeCallbacks(mBindViewRunnable);
        }
        if (mHandler != null && mBindRecommendDataRunnable != null) {
            mHandler.removeCallbacks(mBindRecommendDataRunnable);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Registers for CreateCollectionEvent and keeps the content invisible until the first
        // profile arrives. The immersion bar call sets a dark status bar font, and any exception
        // it throws is ignored.
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        mSwipeRefreshLayout.setVisibility(View.INVISIBLE);
        try {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true, 0.2f)
                    .init();
        } catch (Exception e) {

        }
        // Retry action for the empty view: it hides the content, shows the loading view and runs
        // the same path as a pull-to-refresh.
        setEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSwipeRefreshLayout == null) {
                    return;
                }
                mSwipeRefreshLayout.setVisibility(View.GONE);
                showEmptyView(false);
                showLoadingView1();
                onRefresh();
            }
        });
        // loadPersonInfo starts before initHeaderView fills mFragments. This works because the
        // response is bound only through a delayed post, and bindHeaderView and initViewPager both
        // index into mFragments.
        showLoadingView1();
        loadPersonInfo();
        initHeaderView();
    }

    @Override
    public void setPageParamInfo() {
        // Page logging data: page name, a URL path built from the user id, the detail type and the
        // page type.
        super.setPageParamInfo();
        mPageParamBean.setPageName("用户主页");
        mPageParamBean.setPageUrl("/user/" + mPersonId);
        mPageParamBean.setPageDetailType("user_detail");
        mPageParamBean.setPageType("WEBSITE");
    }

    /**
     * Chooses between the empty view and the pager, then hands tab selection to changeStatus. It
     * returns without doing anything until both a profile and the views are available.
     */
    private void initViewPager() {
        if (mPersonInfoBean == null || mPersonInfoBean.getData() == null || mViewPager == null || mFragments == null || mTabGameCommentLayout == null) {
            return;
        }
        // All tabs are hidden first; changeStatus shows again only those that have content.
        mTabGameCommentLayout.setVisibility(View.GONE);
        mTabTopicCommentLayout.setVisibility(View.GONE);
        mTabJoinLayout.setVisibility(View.GONE);
        mTabCardLayout.setVisibility(View.GONE);
        mTabDynamicLayout.setVisibility(View.GONE);
        mTabCollectionLayout.setVisibility(View.GONE);
        mLineW.setVisibility(View.VISIBLE);

        // Sums avatar attachments, game comments, role cards, cards, topics, joined games and
        // collections. For example, a user with 0 of everything except 2 joined games gives 2, so
        // the pager is shown; only an all-zero sum shows the empty view.
        if ((mPersonInfoBean.getData().getAvatarAttachments() != null ? mPersonInfoBean.getData().getAvatarAttachments().size() : 0) + mPersonInfoBean.getData().getGameCommentSize() + mPersonInfoBean.getData().getGameRoleCardSize() + mPersonInfoBean.getData().getCardSize() + mPersonInfoBean.getData().getTopicCount() +
                mPersonInfoBean.getData().getParticipateGameCount() + mPersonInfoBean.getData().getTopicCollectionCount() == 0) {
            mLineW.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
            mPersonEmpty.setVisibility(View.VISIBLE);
            // The first child's scrollable view is hidden or shown together with the pager,
            // because it is the header's initial scroll container.
            if (mFragments.size() > 0 && mFragments.get(0) != null && mFragments.get(0).getScrollableView() != null) {
                mFragments.get(0).getScrollableView().setVisibility(View.GONE);
            }
        } else {
            if (mFragments.size() > 0 && mFragments.get(0) != null && mFragments.get(0).getScrollableView() != null) {
                mFragments.get(0).getScrollableView().setVisibility(View.VISIBLE);
            }
            mLineW.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.VISIBLE);
            mPersonEmpty.setVisibility(View.GONE);
        }
        changeStatus();

    }

    /**
     * Tab index passed to the previous tabClick call; a different index posts a
     * VoiceLineNotifyEvent.
     */
    private int mLastPos = 0;

    /**
     * Shows each tab whose count is positive and picks the tab to select. The checks run from
     * index 5 down to 0 and each later match overwrites pos, so pos ends as the lowest visible
     * index. For example, with 3 topics, 2 joined games and no collections, pos goes 4 then 1, and
     * tab 1 becomes the default.
     */
    private void changeStatus() {
        if (!isAdded() || mPersonInfoBean == null || mPersonInfoBean.getData() == null || mViewPager == null || mFragments == null || mTabJoinLayout == null) {
            return;
        }
        mTabJoinLayout.setVisibility(View.GONE);
        mTabDynamicLayout.setVisibility(View.GONE);

        mTabGameCommentLayout.setVisibility(View.GONE);
        mTabTopicCommentLayout.setVisibility(View.GONE);
        mTabCardLayout.setVisibility(View.GONE);
        mTabCollectionLayout.setVisibility(View.GONE);

        int pos = 0;

        // The card tab counts avatar attachments, role cards, cards and badges.
        if ((mPersonInfoBean.getData().getAvatarAttachments() != null ? mPersonInfoBean.getData().getAvatarAttachments().size() : 0) + mPersonInfoBean.getData().getGameRoleCardSize() + mPersonInfoBean.getData().getCardSize() + mPersonInfoBean.getData().getBadgeCount() > 0) {
            mTabCardLayout.setVisibility(View.VISIBLE);
            pos = 5;
        }

        if (mPersonInfoBean.getData().getParticipateGameCount() > 0) {
            mTabJoinLayout.setVisibility(View.VISIBLE);
            pos = 4;
        }

        // Nothing in this method makes tab 3 visible, so a remembered position of 3 falls back to
        // the default.
        if (mCurrentPos == 3) {
            mCurrentPos = 0;
        }
        if (mPersonInfoBean.getData().getGameCommentSize() > 0) {
            mTabGameCommentLayout.setVisibility(View.VISIBLE);
            pos = 2;
        } else {
            // A remembered tab whose content is now empty is cleared, so the default choice takes
            // over.
            if (mCurrentPos == 2) {
                mCurrentPos = 0;
            }
        }
        if (mPersonInfoBean.getData().getTopicCount() > 0) {
            mTabDynamicLayout.setVisibility(View.VISIBLE);
            pos = 1;
        } else {
            if (mCurrentPos == 1) {
                mCurrentPos = 0;
            }
        }
        if (mPersonInfoBean.getData().getTopicCollectionCount() > 0) {
            mTabCollectionLayout.setVisibility(View.VISIBLE);
            pos = 0;
        }

        // mCurrentPos of 0 means no explicit choice, so it takes the computed default; any other
        // remembered tab is kept.
        if (mCurrentPos == 0) {
            mCurrentPos = pos;
        }
        // tabClick also moves the pager to this tab and asks its child to load.
        tabClick(mCurrentPos);
    }

    /**
     * One-time setup of the header, the child fragments, the pager, the scroll listeners and the
     * recommended-user strip; it runs from onViewCreated right after the first request starts.
     */
    private void initHeaderView() {
        if (null != mSwipeRefreshLayout) {
            // The refresh spinner travels to 300 px, and a 300 px drag triggers the refresh.
            mSwipeRefreshLayout.setProgressViewEndTarget(false, 300);
            mSwipeRefreshLayout.setProgressViewOffset(false, 0, 300);
            mSwipeRefreshLayout.setDistanceToTriggerSync(300);
            mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.refresh_color));
            mSwipeRefreshLayout.setOnRefreshListener(this);
            setSwipeRefreshLayout(null);
        }

        // The layout is drawn under the status bar, so this spacer and the toolbar margin both use
        // the status bar height to keep the toolbar content below it.
        status_bar_fix.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.getStatusHeight(getActivity())));
        status_bar_fix.setAlpha(0f);

        mHeaderView.setAlpha(0f);

        FrameLayout.LayoutParams lt = (FrameLayout.LayoutParams) mHeaderView1.getLayoutParams();
        if (lt != null) {
            lt.topMargin = Utils.getStatusHeight(getActivity());
            mHeaderView1.setLayoutParams(lt);
        }


        // Cleared first so that a recreated view does not append a second set of six fragments to
        // the list that lives with the fragment instance.
        mFragments.clear();

        // The order of the add calls below fixes each child's index, and click, tabClick,
        // changeStatus, onRefresh and bindHeaderView all cast mFragments.get(i) to the type
        // expected at that index.
        CommonCollectionListFragment listFragment1 = new CommonCollectionListFragment(mPersonId, 2);
        listFragment1.setParentPageParamInfo(mPageParamBean);


        CommonDynamicListFragment listFragment2 = new CommonDynamicListFragment(mPersonId, 0, 4);
        listFragment2.setParentPageParamInfo(mPageParamBean);

        // Two instances of the same speech list are created with different second arguments; they
        // back tabs 2 and 3.
        PersonSpeechFragment listFragment3 = new PersonSpeechFragment(mPersonId, 0);
        listFragment3.setParentPageParamInfo(mPageParamBean);

        PersonSpeechFragment listFragment4 = new PersonSpeechFragment(mPersonId, 1);
        listFragment4.setParentPageParamInfo(mPageParamBean);

        PersonJoinedGamesFragment listFragment5 = new PersonJoinedGamesFragment(mPersonId);
        listFragment5.setParentPageParamInfo(mPageParamBean);

        // The card box child also receives the outer swipe layout.
        PersonCardBoxFragment listFragment6 = new PersonCardBoxFragment(mPersonId, mSwipeRefreshLayout);
        listFragment6.setParentPageParamInfo(mPageParamBean);

        mFragments.add(listFragment1);
        mFragments.add(listFragment2);
        mFragments.add(listFragment3);
        mFragments.add(listFragment4);
        mFragments.add(listFragment5);
        mFragments.add(listFragment6);

        // Uses the child fragment manager so the pages are nested in this fragment; a limit of 5
        // keeps all six pages created.
        mPagerAdapter = new PagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setOffscreenPageLimit(5);

        mTitleText.setAlpha(0f);
        mIcBack.setImageResource(R.drawable.ic_nav_back_normal_white);

        // The cast requires each child to implement HeaderScrollHelper.ScrollableContainer. The
        // collection list starts as the scroll target, and the page listener swaps the target on
        // every page change.
        scrollableLayout.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) mFragments.get(0));
        // The top offset is the status bar height plus 36dp plus the action bar height.
        scrollableLayout.setTopOffset(CommonUtil.getStatusBarHeight(getActivity()) + CommonUtil.getDimens
                (getActivity(), R.dimen.dp_36) + CommonUtil.getDimens
                (getActivity(), R.dimen.action_bar_height));

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                HeaderScrollHelper.ScrollableContainer scrollableView = (HeaderScrollHelper.ScrollableContainer) mFragments.get(position);
                scrollableLayout.setCurrentScrollableContainer(scrollableView);
            }
        });
        // Pull-to-refresh is enabled only when currentY is 0, so dragging down inside scrolled
        // content does not start a refresh. Past 173 sp of scroll the toolbar background, spacer
        // and title turn fully opaque and the icons switch to dark variants; below that everything
        // reverts to transparent with white icons. This is a switch, not a gradual fade.
        scrollableLayout.setOnScrollListener(new HeaderViewPager.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                if (mHeaderView == null || status_bar_fix == null || mTitleText == null) {
                    return;
                }
                mSwipeRefreshLayout.setEnabled(currentY == 0);
                if (currentY >= CommonUtil.sp2px(PersonInfoFragment.this.getActivity(), 173)) {
                    mHeaderView.setAlpha(1f);
                    status_bar_fix.setAlpha(1f);
                    mTitleText.setAlpha(1f);
                    mIcBack.setImageResource(R.drawable.ic_nav_back1_black);
                    mTopMore.setImageResource(R.drawable.ic_nav_more_normal_2x_black_new);
                    mEditInfo.setTextColor(getResources().getColor(R.color.color_33));
                } else {
                    mHeaderView.setAlpha(0f);
                    status_bar_fix.setAlpha(0f);
                    mTitleText.setAlpha(0f);
                    mIcBack.setImageResource(R.drawable.ic_nav_back_normal_white);
                    mTopMore.setImageResource(R.drawable.ic_nav_more_normal_2x);
                    mEditInfo.setTextColor(getResources().getColor(R.color.color_white_ffffff));
                }
            }
        });


        // The strip starts hidden with an empty adapter; it becomes visible only after
        // recommendDataArrive binds fetched users.
        mRecommendLayout.setVisibility(View.GONE);
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecommentAdapter = new RecommentAdapter(getContext());
        mRecommendRecyclerView.setAdapter(mRecommentAdapter);
        showRecommendLayout(false);

        // Pulling the strip opens the full recommended-user page after 200 ms; onRefreshComplete
        // runs first so the strip springs back. Exceptions are ignored.
        mRecommendRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(final PullToRefreshBase<RecyclerView> refreshView) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            refreshView.onRefreshComplete();
                            BaseFragment fragment = new AllRecommandUserFragment(0);
                            fragment.setFromPageParamInfo(mPageParamBean);
                            A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                        } catch (Exception e) {

                        }
                    }
                }, 200);
            }
        });

        // Both callbacks report users who have become visible since the last report, one when
        // scrolling settles and one on every scroll step.
        mRecommendRecyclerView.getRefreshableView().setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                try {
                    if (mRecommentAdapter != null) {
                        // The last visible position comes from the strip's layout manager, which
                        // must be a LinearLayoutManager for this cast.
                        int lastPosition = ((LinearLayoutManager) mRecommendRecyclerView
                                .getRefreshableView().getLayoutManager()).findLastVisibleItemPosition();
                        List<FoucsRecomUserBean.DataBean.ListBean> historyAdapterList = mRecommentAdapter.getData();
                        // report the users that became visible since the last report
                        if (mShowPosition <= lastPosition && historyAdapterList != null) {
                            List<Integer> contentList = new ArrayList<>();
                            for (int i = mShowPosition; i < lastPosition; i++) {
                                if (historyAdapterList.size() >= lastPosition
                                        && historyAdapterList.get(i) != null) {
                                    int id = historyAdapterList.get(i).getId();
                                    contentList.add(id);
                                }
                            }
                            A13LogManager.getInstance().recommendUserShow(mPageParamBean, contentList);
                            // Example: the first report with items 0 to 2 visible sends ids 0 and
                            // 1 from this loop and sets mShowPosition to 3; later reports start at
                            // 3.
                            mShowPosition = lastPosition + 1;
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                try {
                    int lastPosition = ((LinearLayoutManager) mRecommendRecyclerView.getRefreshableView()
                            .getLayoutManager()).findLastVisibleItemPosition();
                    List<FoucsRecomUserBean.DataBean.ListBean> historyAdapterList = mRecommentAdapter
                            .getData();
                    if (mShowPosition <= lastPosition && historyAdapterList != null) {
                        List<Integer> contentList = new ArrayList<>();
                        // Example: with mShowPosition 3 and lastPosition 4 on a list of 10, ids at
                        // 3 and 4 are sent and mShowPosition becomes 5; when lastPosition is still
                        // 4 on the next call, 5 > 4 and nothing is sent.
                        for (int i = mShowPosition; i <= lastPosition; i++) {
                            if (historyAdapterList.size() > lastPosition && historyAdapterList.get(i)
                                    != null) {
                                int id = historyAdapterList.get(i).getId();
                                contentList.add(id);
                            }
                        }
                        A13LogManager.getInstance().recommendUserShow(mPageParamBean, contentList);
                        mShowPosition = lastPosition + 1;
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * More-menu popup, built on the first tap of the more icon and reused afterwards.
     */
    private PopupWindow mPopView;

    /**
     * Every view bound by this annotation routes here, and the switch dispatches on the tapped
     * view's id.
     */
    @OnClick({2131231822, 2131233086, 2131233081, 2131233091, 2131232506, 2131233067, 2131231526, 2131231570,
            2131232075, 2131231274, 2131230947, 2131233070, 2131231854, 2131231464, 2131233104})
    public void click(View view) {
        switch (view.getId()) {
            // Opens the level page of the logged-in user (AppConfig.sUserBean), not of the profile
            // owner. Without a login the same runnable is handed to the login flow to run once
            // login finishes.
            case R.id.author_lv:
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (AppConfig.sUserBean == null) {
                            return;
                        }
                        BaseFragment fragment = new MyLevelFragment(AppConfig.sUserBean.getUserName(), AppConfig.sUserBean.getAvatar(), AppConfig.sUserBean.getAvatarAttachmentUrl(), AppConfig.sUserBean.getVip());
                        fragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startShareActivity(getContext(), fragment);
                    }
                };
                if (AppTokenUtil.hasLogin() && AppConfig.sUserBean != null) {
                    runnable.run();
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), runnable);
                }
                break;
            case R.id.close_recommend_layout:
                showRecommendLayout(false);
                break;

            // The edit button is visible only on the user's own profile, as set in bindHeaderView.
            case R.id.edit_info:
                if (AppConfig.sUserBean != null) {
                    BaseFragment fragment = new UserInfoFragment(AppConfig.sUserBean);
                    fragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                }

                break;

            // Opens this user's focus list.
            case R.id.foucs_layout:
                BaseFragment fragment = new PersonFocusFragment(1, mPersonId);
                fragment.setFromPageParamInfo(mPageParamBean);
                A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                break;
            case R.id.person_icon_click:
                // Needs a bound profile; it opens the avatar screen with the owner's id, avatar,
                // attachment and VIP data.
                if (mUserInfoBean != null) {
                    BaseFragment fragment2 = new PersonIconFragment(mUserInfoBean.getId(), mUserInfoBean.getAvatar(), mUserInfoBean.getAvatarAttachmentUrl(), mUserInfoBean.getVip(), mUserInfoBean.getAvatarAttachmentId());
                    fragment2.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startShareActivity(getActivity(), fragment2);
                }
                break;
            case R.id.like_status:
                // Tapping follow does nothing before the first bind or on the user's own profile.
                // Otherwise it requests the opposite of the current focus flag; on success it
                // updates the button on the UI thread and shows recommended users only after a new
                // follow.
                if (mUserInfoBean == null) {
                    return;
                }
                if (AppConfig.sUserBean != null && AppConfig.sUserBean.getId() == mPersonId) {
                    return;
                }
                boolean isLike = mUserInfoBean.getIsFocus() == 0 ? false : true;
                UserLikeManager.getInstance().userFoucs(getActivity(), !isLike, mUserInfoBean.getId(), new UserLikeManager.UserLikeManagerListener() {
                    @Override
                    public void success(String msg) {
                        if (getActivity() == null) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The fragment may have been removed while the request was in
                                // flight, so views and data are checked again before touching
                                // them.
                                if (!isAdded() || mLikeStatus == null || mUserInfoBean == null) {
                                    return;
                                }
                                changeLikeStatus(!isLike);
                                if (!isLike) {
                                    showRecommendLayout(true);
                                }
                            }
                        });

                    }

                    @Override
                    public void fail(String msg) {
                        ToastUtil.getInstance().toast(msg);
                    }
                });
                break;
            // The report entry reuses the popup's mSavePic view with a new label. The moderation
            // entries pick their action by comparing the tapped view's current text: a match opens
            // a dialog or applies the action, and any other label reverses it directly.
            case R.id.ic_top_more:
                if (mPopView == null) {
                    BottomPopView bottomPopView = new BottomPopView(getActivity(), mPersonId, new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            int i = v.getId();
                            if (i == R.id.save_pic) {
                                A13FragmentManager.getInstance().startActivity(getContext(), new ReportFragment(ReportFragment.PERSON, mPersonId, mPersonNameString));
                                mPopView.dismiss();
                            } else if (i == R.id.supper_1) {
                                if (v instanceof TextView && ((TextView) v).getText().equals("禁言")) {
                                    SuperMuteDialog superMuteDialog = new SuperMuteDialog(getActivity(), mPersonId, 0);
                                    superMuteDialog.show();
                                } else {
                                    UserLikeManager.getInstance().userMute(0, mPersonId, false, 0, null);
                                }
                                mPopView.dismiss();
                            } else if (i == R.id.supper_2) {
                                if (v instanceof TextView && ((TextView) v).getText().equals("封号")) {
                                    UserLikeManager.getInstance().userBan(mPersonId, true, null);
                                } else {
                                    UserLikeManager.getInstance().userBan(mPersonId, false, null);
                                }
                                mPopView.dismiss();
                            } else if (i == R.id.supper_3) {

                                if (v instanceof TextView && ((TextView) v).getText().equals("全部作品屏蔽TA")) {
                                    SuperMuteDialog superMuteDialog = new SuperMuteDialog(getActivity(), mPersonId, 0, "屏蔽");
                                    superMuteDialog.show();
                                } else {
                                    UserLikeManager.getInstance().userBlock(mPersonId, 0, 0, false, null);
                                }
                                mPopView.dismiss();
                            } else if (i == R.id.supper_4) {
                                // The three reset entries pass reset types 1, 2 and 3, and each
                                // reloads the profile on success so the header shows the reset
                                // data.
                                UserLikeManager.getInstance().userReset(mPersonId, 1, new UserLikeManager.UserLikeManagerListener() {
                                    @Override
                                    public void success(String msg) {
                                        loadPersonInfo();
                                    }

                                    @Override
                                    public void fail(String msg) {

                                    }
                                });
                                mPopView.dismiss();
                            } else if (i == R.id.supper_5) {
                                UserLikeManager.getInstance().userReset(mPersonId, 2, new UserLikeManager.UserLikeManagerListener() {
                                    @Override
                                    public void success(String msg) {
                                        loadPersonInfo();
                                    }

                                    @Override
                                    public void fail(String msg) {

                                    }
                                });
                                mPopView.dismiss();
                            } else if (i == R.id.supper_6) {
                                UserLikeManager.getInstance().userReset(mPersonId, 3, new UserLikeManager.UserLikeManagerListener() {
                                    @Override
                                    public void success(String msg) {
                                        loadPersonInfo();
                                    }

                                    @Override
                                    public void fail(String msg) {

                                    }
                                });
                                mPopView.dismiss();
                            } else if (i == R.id.not_look_ta) {
                                // The not-look toggle needs a login; if the user is not logged in,
                                // the runnable runs after the login flow completes.
                                Runnable runnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        if (v instanceof TextView && ((TextView) v).getText().equals("不看TA")) {
                                            UserLikeManager.getInstance().putNotLook(getActivity(), mPersonId, null);
                                        } else {
                                            UserLikeManager.getInstance().delNotLook(mPersonId, null);
                                        }
                                    }
                                };
                                if (AppTokenUtil.hasLogin()) {
                                    runnable.run();
                                } else {
                                    LoginManager.getInstance().loginIn(getActivity(), runnable);
                                }
                                mPopView.dismiss();

                            } else if (i == R.id.cancel) {
                                mPopView.dismiss();

                            }
                        }
                    });
                    bottomPopView.mSavePic.setText("举报TA");
                    mPopView = CommonUtil.getSharePopupView(getActivity(), bottomPopView);
                }
                // Dims the window to 30% before showing the popup at the bottom center.
                if (mPopView != null) {
                    CommonUtil.setBackgroundAlpha(getActivity(), 0.3f);
                    mPopView.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
            case com.netease.a13.R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            // Each tab tap selects the tab, records it in mCurrentPos so refreshes keep it, and
            // scrolls that child back to its top.
            case R.id.tab_join_layout:
                tabClick(4);
                mViewPager.setCurrentItem(4);
                mCurrentPos = 4;
                PersonJoinedGamesFragment fragment1 = (PersonJoinedGamesFragment) mFragments.get(4);
                fragment1.scrollToTop();
                break;

            case R.id.tab_card_layout:
                tabClick(5);
                mViewPager.setCurrentItem(5);
                mCurrentPos = 5;
                PersonCardBoxFragment fragment2 = (PersonCardBoxFragment) mFragments.get(5);
                fragment2.scrollToTop();
                break;

            case R.id.tab_game_comment_layout:
                tabClick(2);
                mViewPager.setCurrentItem(2);
                mCurrentPos = 2;
                PersonSpeechFragment fragment3 = (PersonSpeechFragment) mFragments.get(2);
                fragment3.scrollToTop();
                break;

            case R.id.tab_topic_comment_layout:
                tabClick(3);
                mViewPager.setCurrentItem(3);
                mCurrentPos = 3;
                PersonSpeechFragment fragment4 = (PersonSpeechFragment) mFragments.get(3);
                fragment4.scrollToTop();
                break;

            case R.id.tab_dynamic_layout:
                tabClick(1);
                mViewPager.setCurrentItem(1);
                mCurrentPos = 1;
                CommonDynamicListFragment fragment5 = (CommonDynamicListFragment) mFragments.get(1);
                fragment5.scrollToTop();
                break;

            case R.id.tab_collection_layout:
                tabClick(0);
                mViewPager.setCurrentItem(0);
                mCurrentPos = 0;
                CommonCollectionListFragment fragment6 = (CommonCollectionListFragment) mFragments.get(0);
                fragment6.scrollToTop();
                break;
            default:
                break;
        }

    }

    /**
     * Updates both the button and mUserInfoBean's focus flag, so the next tap requests the
     * opposite state. For example, after a successful follow the flag becomes 1, and the next tap
     * sends an unfollow.
     */
    private void changeLikeStatus(boolean isLike) {
        if (mLikeStatus == null || mUserInfoBean == null) {
            return;
        }
        if (isLike) {
            mUserInfoBean.setIsFocus(1);
            mLikeStatus.setText("已关注");
            mLikeStatus.setTextColor(Color.parseColor("#CCCCCC"));
            CommonUtil.setGradientBackground(mLikeStatus, getActivity(), 50, "#F5F5F5");
        } else {
            mUserInfoBean.setIsFocus(0);
            SpannableString spannableString = new SpannableString("+ 关注");
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(16, true);
            // The span covers only character 0, the plus sign, at 16 dip (the true argument), so
            // the sign is drawn at its own size apart from the rest of the label.
            spannableString.setSpan(absoluteSizeSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mLikeStatus.setText(spannableString);
            mLikeStatus.setTextColor(Color.parseColor("#FFFFFF"));
            mLikeStatus.setBackgroundResource(R.drawable.play_online_color_bg);
        }
    }

    /**
     * Resets all six tabs to the grey text color and the boldText1 style, then highlights pos,
     * asks that child to load its data and moves the pager to it.
     */
    private void tabClick(int pos) {
        if (mTabJoinLine == null || mTabCardLine == null || mTabGameCommentLine == null || mTabDynamicLine == null || isDetached()) {
            return;
        }
        // The event is posted only when the selected index actually changes, not when the same tab
        // is re-selected.
        if (mLastPos != pos) {
            VoiceLineNotifyEvent event = new VoiceLineNotifyEvent();
            EventBus.getDefault().post(event);
        }
        mLastPos = pos;
        mTabJoinLine.setVisibility(View.GONE);
        mTabCardLine.setVisibility(View.GONE);

        mTabGameCommentLine.setVisibility(View.GONE);
        mTabTopicCommentLine.setVisibility(View.GONE);
        mTabDynamicLine.setVisibility(View.GONE);
        mTabCollectionLine.setVisibility(View.GONE);

        mTabJoinText.setTextColor(getResources().getColor(R.color.text_color_99));
        mTabCardText.setTextColor(getResources().getColor(R.color.text_color_99));

        mTabGameCommentText.setTextColor(getResources().getColor(R.color.text_color_99));
        mTabTopicCommentText.setTextColor(getResources().getColor(R.color.text_color_99));
        mTabDynamicText.setTextColor(getResources().getColor(R.color.text_color_99));
        mTabCollectionText.setTextColor(getResources().getColor(R.color.text_color_99));

        CommonUtil.boldText1(mTabJoinText);
        CommonUtil.boldText1(mTabCardText);

        CommonUtil.boldText1(mTabGameCommentText);
        CommonUtil.boldText1(mTabTopicCommentText);
        CommonUtil.boldText1(mTabDynamicText);
        CommonUtil.boldText1(mTabCollectionText);

        // needLoadData is called for the selected child only, so a page's data is requested once
        // its tab is chosen.
        TextView textView = null;
        switch (pos) {
            case 0:
                CommonCollectionListFragment commonCollectionListFragment = (CommonCollectionListFragment) mFragments.get(0);
                commonCollectionListFragment.needLoadData();
                CommonUtil.boldText(mTabCollectionText);
                mTabCollectionText.setTextColor(getResources().getColor(R.color.text_color_33));
                mTabCollectionLine.setVisibility(View.VISIBLE);
                textView = mTabCollectionText;
                break;
            case 1:
                CommonDynamicListFragment commonDynamicListFragment = (CommonDynamicListFragment) mFragments.get(1);
                commonDynamicListFragment.needLoadData();
                CommonUtil.boldText(mTabDynamicText);
                mTabDynamicText.setTextColor(getResources().getColor(R.color.text_color_33));
                mTabDynamicLine.setVisibility(View.VISIBLE);
                textView = mTabDynamicText;
                break;
            case 2:
                PersonSpeechFragment personSpeechFragment = (PersonSpeechFragment) mFragments.get(2);
                personSpeechFragment.needLoadData();
                CommonUtil.boldText(mTabGameCommentText);
                mTabGameCommentText.setTextColor(getResources().getColor(R.color.text_color_33));
                mTabGameCommentLine.setVisibility(View.VISIBLE);
                textView = mTabGameCommentText;
                break;
            case 3:
                PersonSpeechFragment personTopicCommentFragment = (PersonSpeechFragment) mFragments.get(3);
                personTopicCommentFragment.needLoadData();
                CommonUtil.boldText(mTabTopicCommentText);
                mTabTopicCommentText.setTextColor(getResources().getColor(R.color.text_color_33));
                mTabTopicCommentLine.setVisibility(View.VISIBLE);
                textView = mTabTopicCommentText;
                break;

            case 4:
                PersonJoinedGamesFragment personJoinedGamesFragment = (PersonJoinedGamesFragment) mFragments.get(4);
                personJoinedGamesFragment.needLoadData();
                CommonUtil.boldText(mTabJoinText);
                mTabJoinText.setTextColor(getResources().getColor(R.color.text_color_33));
                mTabJoinLine.setVisibility(View.VISIBLE);
                textView = mTabJoinText;
                break;
            case 5:
                PersonCardBoxFragment personCardBoxFragment = (PersonCardBoxFragment) mFragments.get(5);
                personCardBoxFragment.needLoadData();
                CommonUtil.boldText(mTabCardText);
                mTabCardText.setTextColor(getResources().getColor(R.color.text_color_33));
                mTabCardLine.setVisibility(View.VISIBLE);
                textView = mTabCardText;
                break;
            default:
                break;
        }
        // Keeps the selected tab inside a 54 sp margin on each side. For example, if sp2px gives
        // 162 px and the tab's left x is 100, dx is -62 and the strip scrolls left; with a screen
        // width of 1080 and a tab right edge of 1000, dx is 1000 - 918 = 82 and it scrolls right.
        // The right-side case applies only once A13LogManager.mWidth is positive.
        if (textView != null) {
            int[] location = new int[2];
            int width = textView.getWidth();
            textView.getLocationInWindow(location); //获取在当前窗口内的绝对坐标
            int x = location[0];
            int right = x + width;
            if (x < CommonUtil.sp2px(getActivity(), 54)) {
                int dx = x - CommonUtil.sp2px(getActivity(), 54);
                mTabs.smoothScrollBy(dx, 0);
            } else if (right > A13LogManager.mWidth - CommonUtil.sp2px(getActivity(), 54)) {

                if (A13LogManager.mWidth > 0) {
                    int dx = right - (A13LogManager.mWidth - CommonUtil.sp2px(getActivity(), 54));
                    mTabs.smoothScrollBy(dx, 0);
                }

            }
        }
        mViewPager.setCurrentItem(pos);
    }

    /**
     * Most recently posted profile bind; onDestroyView removes it if it has not run yet.
     */
    private Runnable mBindViewRunnable;

    /**
     * Binds a profile response. The refresh spinner stops and the loading view goes away even if a
     * later check returns early. The response is stored only after the views are confirmed
     * present, and initViewPager runs last because it reads the stored response.
     */
    private void bindHeaderView(final PersonInfoBean response) {
        if (!isAdded() || isDetached() || response == null || response.getData() == null) {
            return;
        }
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        }
        dismissLoadingView();
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        }
        if (getContext() == null) {
            return;
        }
        if (response.getData() == null || response.getData().getUserInfo() == null) {
            return;
        }
        if (mPersonIcon == null || mPersonName == null) {
            return;
        }
        mPersonInfoBean = response;
        mPersonNameString = response.getData().getUserInfo().getUserName();
        mUserInfoBean = response.getData().getUserInfo();

        // On the user's own profile the follow button becomes INVISIBLE, so it keeps its space,
        // the more menu is removed, and edit is shown.
        if (AppConfig.sUserBean != null && AppConfig.sUserBean.getId() == mPersonId) {
            mLikeStatus.setVisibility(View.INVISIBLE);
            mTopMore.setVisibility(View.GONE);
            mEditInfo.setVisibility(View.VISIBLE);
        } else {
            mTopMore.setVisibility(View.VISIBLE);
            mEditInfo.setVisibility(View.GONE);
            mLikeStatus.setVisibility(View.VISIBLE);
            if (mUserInfoBean.getIsFocus() == 1) {
                changeLikeStatus(true);
            } else {
                changeLikeStatus(false);
            }
        }

        // Passes the collection count to the collection child.
        CommonCollectionListFragment commonCollectionListFragment = (CommonCollectionListFragment) mFragments.get(0);
        commonCollectionListFragment.setCollectionNum(response.getData().getTopicCollectionCount());

        mPersonIcon.bindView(response.getData().getUserInfo().getAvatar(), response.getData().getUserInfo().getAvatarAttachmentUrl(),
                response.getData().getUserInfo().getVip());

        // The header background is a default image picked from the user's id.
        ImageLoadManager.getInstance().loadVideoCoverImg(getActivity(), CommonUtil.getDefaultPersonBg(response.getData().getUserInfo().getId()), mHeaderBg);
        if (TextUtils.isEmpty(response.getData().getUserInfo().getAuthorIntroduction())) {
            mTextInfo.setVisibility(View.GONE);
        } else {
            mTextInfo.setVisibility(View.VISIBLE);
            // The collapsed bio spans the screen minus 19 sp on each side. For example, with a
            // 1080 px screen and 57 px per 19 sp, it gets 1080 - 114 = 966 px at one line.
            int screenWidth = ScreenUtils.getScreenWidth(getActivity());
            int width = screenWidth - CommonUtil.sp2px(getContext(), 19) * 2;
            mTextInfo.initWidth(width);
            mTextInfo.setMaxLines(1);
            mTextInfo.setCloseText(response.getData().getUserInfo().getAuthorIntroduction());
        }

        String name = response.getData().getUserInfo().getUserName();
        // A missing name becomes an empty string, so the title and the name views get an empty
        // string instead of null.
        if (TextUtils.isEmpty(name)) {
            name = "";
        }
        mTitleText.setText(name);

        CommonUtil.boldText(mFanNum);
        CommonUtil.boldText(mFoucsNum);
        CommonUtil.boldText(mPersonName);
        mFanNum.setText(CommonUtil.buildNum(response.getData().getUserInfo().getFollowerCount()));
        // The following count shown adds followed users and followed topic themes.
        mFoucsNum.setText(CommonUtil.buildNum(response.getData().getUserInfo().getFollowingCount() + response.getData().getFocusTopicThemeCount()));
        if (!TextUtils.isEmpty(response.getData().getUserInfo().getLoginIpLocation())) {
            mIpLayout.setVisibility(View.VISIBLE);
            mIpTv.setText("IP属地" + response.getData().getUserInfo().getLoginIpLocation());
        } else {
            mIpLayout.setVisibility(View.GONE);
        }
        // Gender 1 and 2 show their icons, 0 and -1 hide it; any other value leaves the icon as it
        // was.
        switch (response.getData().getUserInfo().getGender()) {
            case 0:
            case -1:
                mGenderImg.setVisibility(View.GONE);
                break;
            case 1:
                mGenderImg.setVisibility(View.VISIBLE);
                mGenderImg.setImageResource(R.drawable.ic_gender_boy_normal);
                break;
            case 2:
                mGenderImg.setVisibility(View.VISIBLE);
                mGenderImg.setImageResource(R.drawable.ic_gender_girl_normal);
                break;
        }


        mUserId.setText("UID：" + response.getData().getUserInfo().getId());
        // The UID line is hidden for deleted accounts.
        if (response.getData().getUserInfo().getIsDelete() == 1) {
            mUserId.setVisibility(View.GONE);
        } else {
            mUserId.setVisibility(View.VISIBLE);
        }

        mPersonName.setText(name);
        CommonUtil.boldText(mPersonName);
        CommonUtil.boldText(mPersonName1);
        mPersonName1.setLineSpacingDP(3);
        mPersonName.setLineSpacingDP(3);
        mPersonName.setMText(name);
        mPersonName.setTextSize(16);
        mPersonName.setTextColor(Color.parseColor("#000000"));
        mPersonName.invalidate();
        // Holds one sample character at the same size and weight as the name, so its height can
        // serve as the line height for the tag.
        mPersonName1.setMText("大");
        mPersonName1.setTextSize(16);
        mPersonName1.setTextColor(Color.parseColor("#000000"));
        mPersonName1.invalidate();
        // Both widths are measured by LineTextView1 from the name; the runnable below compares the
        // tag width with widthHave and uses width as the left margin.
        final int width = mPersonName.getTextWidth(name);
        final int widthHave = mPersonName.getTextWidthHave(name);

        CommonUtil.bindAuthorLv(mAuthorLv, response.getData().getUserInfo().getLv());

        // place the tag next to the name if it fits, otherwise below it
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The 50 ms delay gives mTagText a layout pass after being made visible, so
                // getWidth is no longer 0. For example, a 200 px tag plus 18 px of spacing against
                // a widthHave of 150 goes below the name with no left margin; otherwise it sits at
                // the name's width plus 6 sp, bottom-aligned and 2 sp shorter than one line.
                try {
                    mTagText.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mTagText.getLayoutParams();
                    if (lp != null) {
                        if (mTagText.getWidth() + CommonUtil.sp2px(getActivity(), 6) > widthHave) {
                            lp.leftMargin = 0;
                            lp.addRule(RelativeLayout.BELOW, mPersonName.getId());
                        } else {
                            lp.height = mPersonName1.getHeight() - CommonUtil.sp2px(getActivity(), 2);
                            lp.leftMargin = width + CommonUtil.sp2px(getActivity(), 6);
                            lp.addRule(RelativeLayout.ALIGN_BOTTOM, mPersonName.getId());
                        }
                        mTagText.setLayoutParams(lp);
                    }
                } catch (Exception e) {

                }

            }
        }, 50);

        if (!TextUtils.isEmpty(response.getData().getUserInfo().getUserTitle())) {
            mUserTitle.setText(response.getData().getUserInfo().getUserTitle());
            mUserTitle.setVisibility(View.VISIBLE);
        } else {
            mUserTitle.setVisibility(View.GONE);
        }

        // Runs last, after mPersonInfoBean has been set, because it reads the counts from it.
        initViewPager();
    }

    /**
     * Created with the fragment instance; initHeaderView clears and refills it with the six
     * children in fixed index order.
     */
    private List<BaseFragment> mFragments = new ArrayList<>();
    /**
     * Selected tab index. A value of 0 also means no explicit choice, so changeStatus replaces it
     * with the default tab.
     */
    private int mCurrentPos = 0;

    @Override
    public void onRefresh() {
        // The header reload is asynchronous. The current pager page is saved first, so the
        // changeStatus call after the new bind restores it. Children are refreshed only if all six
        // exist and their tab is currently visible.
        loadPersonInfo();
        mCurrentPos = mViewPager.getCurrentItem();
        if (!isAdded() || mTabJoinLayout == null || mFragments == null || mFragments.size() != 6) {
            return;
        }
        if (mTabCollectionLayout.getVisibility() == View.VISIBLE) {
            CommonCollectionListFragment fragment = (CommonCollectionListFragment) mFragments.get(0);
            fragment.onRefresh();
        }
        if (mTabDynamicLayout.getVisibility() == View.VISIBLE) {
            CommonDynamicListFragment fragment = (CommonDynamicListFragment) mFragments.get(1);
            fragment.onRefresh();
        }
        if (mTabGameCommentLayout.getVisibility() == View.VISIBLE) {
            PersonSpeechFragment fragment = (PersonSpeechFragment) mFragments.get(2);
            fragment.onRefresh();
        }
        if (mTabTopicCommentLayout.getVisibility() == View.VISIBLE) {
            PersonSpeechFragment fragment = (PersonSpeechFragment) mFragments.get(3);
            fragment.onRefresh();
        }
        if (mTabJoinLayout.getVisibility() == View.VISIBLE) {
            PersonJoinedGamesFragment fragment = (PersonJoinedGamesFragment) mFragments.get(4);
            fragment.onRefresh();
        }
        if (mTabCardLayout.getVisibility() == View.VISIBLE) {
            PersonCardBoxFragment fragment = (PersonCardBoxFragment) mFragments.get(5);
            fragment.onRefresh();
        }
    }

    @Override
    protected String setClassName() {
        return "http://app.example/user/";
    }

    /**
     * Serves mFragments directly by position. As a FragmentPagerAdapter, it keeps each fragment
     * instance in the child manager when a page is destroyed and detaches only its view.
     */
    class PagerAdapter extends FragmentPagerAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {

            return mFragments.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }

    /**
     * Fetches the profile with no query parameters. Failure or a response without data calls
     * loadDataFail. Success posts the bind 300 ms later through mHandler and records the runnable
     * for cancellation; if mHandler is null the response is never bound.
     */
    private void loadPersonInfo() {
        String url = "http://app.example/avg-portal-api/space/" + mPersonId;
        HashMap<String, String> map = new HashMap<>();
        OkHttpManager.getInstance().getAsyn(url,
                map, new ResultCallback<PersonInfoBean>() {
                    @Override
                    public void onFailure(String msg) {
                        loadDataFail();
                    }

                    @Override
                    public void onResponse(final PersonInfoBean response) {
                        if (response == null || response.getData() == null) {
                            loadDataFail();
                        } else {
                            mBindViewRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    bindHeaderView(response);
                                }
                            };
                            if (mHandler != null) {
                                mHandler.postDelayed(mBindViewRunnable, 300);
                            }

                        }
                    }
                });
    }

    private RecommentAdapter mRecommentAdapter;

    private void loadRecommend() {
        // Asks for at most 10 recommended users.
        StringBuilder networkUrl = new StringBuilder("http://app.example/avg-portal-api/user/focus/recommend");

        HashMap<String, String> settings = new HashMap<>();
        settings.put("limit", String.valueOf(10));

        OkHttpManager.getInstance().getAsyn(networkUrl.toString(),
                settings, new ResultCallback<FoucsRecomUserBean>() {
                    @Override
                    public void onFailure(String msg) {
                        // A failed recommendation request goes through the same loadDataFail path
                        // as a failed profile request.
                        loadDataFail();
                    }

                    @Override
                    public void onResponse(final FoucsRecomUserBean response) {
                        // An empty or missing list is ignored, so the strip stays hidden.
                        if (response == null || response.getData() == null || response.getData().getList() == null ||
                                response.getData().getList().size() <= 0) {

                        } else {
                            recommendDataArrive(response.getData().getList());
                        }
                    }
                });
    }

    /**
     * Converts a profile card into a box card bean with a JSON round trip, so fields with matching
     * names are copied; any conversion error returns null.
     */
    private GameBoxBean.DataBean.BoxesBean.CardsBean parseToBean(PersonInfoBean.DataBean.UserInfoBean.CardsBean bean) {
        Gson gson = new Gson();
        GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean = null;
        try {
            cardsBean = gson.fromJson(gson.toJson(bean), GameBoxBean.DataBean.BoxesBean.CardsBean.class);
        } catch (Exception e) {

        }
        return cardsBean;
    }

    private Runnable mBindRecommendDataRunnable;

    /**
     * Each arrival builds a new adapter that replaces the strip's contents rather than appending
     * to them. The bind is posted through mHandler and stored so onDestroyView can cancel it;
     * without a handler the list is dropped.
     */
    private void recommendDataArrive(final List<FoucsRecomUserBean.DataBean.ListBean> list) {
        if (mHandler != null) {
            mBindRecommendDataRunnable = new Runnable() {
                @Override
                public void run() {
                    if (mRecommendRecyclerView != null) {
                        mRecommentAdapter = new RecommentAdapter(getActivity());
                        mRecommentAdapter.addData(list);
                        mRecommendRecyclerView.setAdapter(mRecommentAdapter);
                    }
                    if (mRecommendLayout != null) {
                        mRecommendLayout.setVisibility(View.VISIBLE);
                    }
                }
            };
            mHandler.post(mBindRecommendDataRunnable);
        }
    }

    /**
     * Delivered on the main thread; a new collection triggers a full refresh so counts and visible
     * tabs update.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CreateCollectionEvent event) {
        if (event != null) {
            onRefresh();
        }
    }

    /**
     * Showing the strip starts a fetch, and the strip becomes visible only when the data arrives;
     * hiding takes effect at once. Both do nothing when the fragment is not added.
     */
    private void showRecommendLayout(boolean isShow) {
        if (!isAdded() || mRecommendLayout == null) {
            return;
        }
        if (isShow) {
            loadRecommend();
        } else {
            mRecommendLayout.setVisibility(View.GONE);
        }
    }

    /**
     * User section of the last bound profile; the follow toggle flips its focus flag locally.
     */
    private PersonInfoBean.DataBean.UserInfoBean mUserInfoBean;

    /**
     * Single-page adapter for the recommended strip: no header, footer or paging, so loadMore does
     * nothing.
     */
    class RecommentAdapter extends BasePageRecyclerViewAdapter<FoucsRecomUserBean.DataBean.ListBean> {


        public RecommentAdapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public void loadMore() {
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            switch (viewType) {
                case TYPE_ITEM: {
                    view = mInflater.inflate(R.layout.person_info_recomment_item_layout, parent, false);
                    return new RecommentItemViewHolder(view);
                }
                case TYPE_LOADING_MORE: {
                    view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(view);
                }
                default: {
                    view = mInflater.inflate(R.layout.person_info_recomment_item_layout, parent, false);
                    return new RecommentItemViewHolder(view);
                }
            }
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Binding errors are swallowed, so a bad item leaves its row unbound instead of
            // crashing the list.
            try {
                if (holder instanceof RecommentItemViewHolder) {
                    FoucsRecomUserBean.DataBean.ListBean item = mAdapterData.get(position);
                    RecommentItemViewHolder viewHolder = (RecommentItemViewHolder) holder;
                    viewHolder.bindView(item, position);
                }
                if (holder instanceof LoadMoreViewHolder) {
                    loadMore();
                }
            } catch (Exception e) {

            }

        }

        @Override
        public void deleteOneItem(int id) {
            super.deleteOneItem(id);
            FoucsRecomUserBean.DataBean.ListBean listBean = null;
            int pos = 0;
            for (FoucsRecomUserBean.DataBean.ListBean item : mAdapterData) {
                if (item != null && item.getId() == id) {
                    listBean = item;
                    break;
                }
                pos++;
            }
            if (listBean != null) {
                if (mAdapterData.contains(listBean) && mAdapterData.size() > pos) {
                    mAdapterData.remove(listBean);
                    notifyItemRemoved(pos);
                }
            }
        }
    }

    /**
     * Row for one recommended user: avatar, close button, name, info line and follow button.
     */
    class RecommentItemViewHolder extends BaseRecyclerViewHolder {
        View mView;
        UserIconView icon;
        ImageView close;
        TextView name;
        TextView info;
        TextView status;

        public RecommentItemViewHolder(View view) {
            super(view);
            mView = view;
            icon = mView.findViewById(R.id.icon);
            close = mView.findViewById(R.id.close);
            name = mView.findViewById(R.id.name);
            info = mView.findViewById(R.id.info);
            status = mView.findViewById(R.id.like_status);
        }

        /**
         * Styles a row's follow button like the header button, but takes the unfollowed label from
         * a string resource and leaves the item data unchanged.
         */
        private void changeLikeStatus(boolean isLike, TextView mLikeStatus) {
            if (mLikeStatus == null) {
                return;
            }
            if (isLike) {
                mLikeStatus.setText("已关注");
                mLikeStatus.setTextColor(Color.parseColor("#CCCCCC"));
                CommonUtil.setGradientBackground(mLikeStatus, getActivity(), 50, "#F5F5F5");
            } else {
                mLikeStatus.setText(getString(R.string.focus));
                mLikeStatus.setTextColor(Color.parseColor("#FFFFFF"));
                mLikeStatus.setBackgroundResource(R.drawable.play_online_color_bg);
            }
        }

        /**
         * Binds one recommended user and wires its close, avatar and follow actions. It does
         * nothing once the fragment is detached or before the adapter exists.
         */
        public void bindView(final FoucsRecomUserBean.DataBean.ListBean item, int position) {
            if (!isAdded() || mView == null || mRecommentAdapter == null || getActivity() == null) {
                return;
            }
            name.setText(item.getUserName());
            CommonUtil.boldText(name);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing the last remaining card hides the whole strip instead of leaving it
                    // empty.
                    if (mRecommentAdapter.getItemCount() == 1) {
                        showRecommendLayout(false);
                    } else {
                        mRecommentAdapter.deleteOneItem(item.getId());
                    }
                }
            });
            // Shows the user's introduction if present. Otherwise a generic line is shown unless
            // the user has at least 20 followers and 10 topics, in which case their counts are
            // shown. For example, 25 followers and 12 topics show the counts; 25 followers and 5
            // topics show the generic line.
            if (TextUtils.isEmpty(item.getAuthorIntroduction())) {
                if (item.getFollowerCount() < 20 || item.getTopicCount() < 10) {
                    info.setText("你可能感兴趣");
                } else {
                    StringBuilder infoText = new StringBuilder();
                    infoText.append(CommonUtil.buildNum(item.getTopicCount())).append("动态").append(" · ");
                    infoText.append(CommonUtil.buildNum(item.getFollowerCount())).append("粉丝");
                    info.setText(infoText);
                }
            } else {
                info.setText(item.getAuthorIntroduction());
            }

            if (item.getIsFocus() == 1) {
                changeLikeStatus(true, status);
            } else {
                changeLikeStatus(false, status);
            }

            icon.bindView(item.getAvatar(), item.getAvatarAttachmentUrl(), item
                    .getVip());
            // Tapping the avatar opens that user's profile as a new PersonInfoFragment.
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BaseFragment fragment = new PersonInfoFragment(item.getId());
                    fragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startPersonActivity(getContext(), fragment);
                }
            });
            status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each tap requests the opposite of the item's current focus flag. On success
                    // the flag is flipped on the UI thread, and the whole adapter redraws, which
                    // restyles the button.
                    final boolean isLike = item.getIsFocus() == 0 ? false : true;
                    UserLikeManager.getInstance().userFoucs(getActivity(), !isLike,
                            item.getId(), new UserLikeManager.UserLikeManagerListener() {
                                @Override
                                public void success(String msg) {
                                    if (getActivity() == null) {
                                        return;
                                    }
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (!isAdded() || RecommentItemViewHolder.this.status == null || mRecommentAdapter == null) {
                                                return;
                                            }
                                            if (!isLike) {
                                                item.setIsFocus(1);
                                            } else {
                                                item.setIsFocus(0);
                                            }
                                            mRecommentAdapter.notifyDataSetChanged();
                                        }
                                    });

                                }

                                @Override
                                public void fail(String msg) {
                                    ToastUtil.getInstance().toast(msg);
                                }
                            });
                }
            });
            // The first row gets a 19 sp left inset. Later rows overlap the previous one by 0.5
            // sp, and the last row gets a 19 sp right inset, so the strip has equal padding at
            // both ends.
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) mView.getLayoutParams();
            if (lp != null) {
                if (position == 0) {
                    lp.leftMargin = CommonUtil.sp2px(getContext(), 19);
                    lp.rightMargin = 0;
                } else {
                    lp.leftMargin = -CommonUtil.sp2px(getContext(), 0.5f);

                    if (position == mRecommentAdapter.getItemCount() - 1) {
                        lp.rightMargin = CommonUtil.sp2px(getContext(), 19);
                    } else {
                        lp.rightMargin = 0;
                    }
                }
                mView.setLayoutParams(lp);
            }
        }
    }

    /**
     * Holder for the loading-more row; it binds nothing.
     */
    class LoadMoreViewHolder extends BaseRecyclerViewHolder {

        public LoadMoreViewHolder(View itemView) {
            super(itemView);

        }

    }

    class MyUserInfo {
        int userId;

        public MyUserInfo(int id) {
            userId = id;
        }
    }

    @Override
    public void onResume() {
        // Writes static logging state on every resume. It records this profile's id in
        // MainDynamicDetailFragment. The page types are set to community when a topic session id
        // exists and to website otherwise.
        super.onResume();
        MainDynamicDetailFragment.mPersonId = mPersonId;
        A13LogManager.sPageDetailType = "user_detail";
        A13LogManager.sFromPageDetailType = "topic_detail";
        if (TextUtils.isEmpty(A13LogManager.TOPIC_SESSION_ID)) {
            A13LogManager.sPageType = "WEBSITE";
            A13LogManager.sFromPageType = "WEBSITE";
        } else {
            A13LogManager.sPageType = "COMMUNITY";
            A13LogManager.sFromPageType = "COMMUNITY";
        }
    }

    @Override
    public void onDestroy() {
        // Releases the immersion bar set up in onViewCreated; any exception it throws is ignored.
        super.onDestroy();
        try {
            ImmersionBar
                    .destroy(this);
        } catch (Exception e) {

        }
    }
}
