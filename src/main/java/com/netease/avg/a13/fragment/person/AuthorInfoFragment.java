/*
 * Shows a studio's profile page: a header with the studio's name, description, follower count and
 * follow button, followed by a list of the studio's games. loadData calls loadAuthorInfo, which
 * sends a GET request for mAuthorId. On success it stores the payload in mAuthorInfoBean, sets
 * mHadLoadData so Adapter reports a header row, and passes the game list to dataArrived. The
 * header is bound from the shared mAuthorInfoBean, and the game rows are offset by one position
 * behind it. A scroll listener adds up vertical scroll to switch the top bar between transparent
 * and opaque, and the studio id is kept in the saved instance state so a re-created fragment loads
 * the same studio.
 */
package com.netease.avg.a13.fragment.person;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.AuthorInfoBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.ExpandTextView;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.common.view.SwipeItemLayout;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.common.view.VerticalSwipeRefreshLayout;
import com.netease.avg.a13.fragment.H5PageFragment;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.fragment.game.Utils;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ScreenUtils;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Paged list fragment whose rows are the studio's games. It is also the listener for its own swipe
 * layout, so a pull calls onRefresh.
 */
public class AuthorInfoFragment extends BasePageRecyclerViewFragment<AuthorInfoBean.DataBean.GameListBean> implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Background of the floating top bar. The scroll listener switches its alpha between 0 and 1.
     */
    @BindView(R.id.header_layout_bg)
    View mHeaderView;
    /**
     * Content of the top bar. initRecyclerView gives it a top margin equal to the status bar
     * height so it sits below the status bar.
     */
    @BindView(R.id.header_layout)
    View mHeaderView1;
    /**
     * Filler behind the status bar. initRecyclerView sets its height to the status bar height, and
     * it fades together with mHeaderView.
     */
    @BindView(R.id.status_bar_fix)
    View status_bar_fix;
    /**
     * Top bar title. The header binding fills it with the studio name, and the scroll listener
     * shows or hides it.
     */
    @BindView(R.id.title_text)
    TextView mTitleText;
    @BindView(com.netease.a13.R.id.ic_back)
    ImageView mIcBack;
    @BindView(R.id.swipe_refresh_layout)
    VerticalSwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Running sum of every dy the list has scrolled since the listener was added. It is not reset
     * on reload.
     */
    private int mHadScrollY = 0;
    /**
     * True only from a successful response until the next load starts. Adapter.hasHeader returns
     * it, so the header row exists only once data has arrived.
     */
    private boolean mHadLoadData = false;
    private MemberAdapter mMemberAdapter;
    /**
     * Payload of the latest successful response. The header binding and the follow click both read
     * and change it.
     */
    private AuthorInfoBean.DataBean mAuthorInfoBean;
    /**
     * Studio id used in the request path, the follow call and the page URL. It stays 0 if the
     * no-argument constructor is used and no saved state exists.
     */
    private int mAuthorId;

    @SuppressLint("ValidFragment")
    public AuthorInfoFragment(int authorId) {
        this.mAuthorId = authorId;
    }

    @SuppressLint("ValidFragment")
    public AuthorInfoFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the id is already set when the base class's creation runs.
        // If the key is absent, the constructor value is kept.
        if (savedInstanceState != null) {
            mAuthorId = savedInstanceState.getInt("author_id", mAuthorId);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the id so an instance re-created through the no-argument constructor still knows
        // which studio to show.
        outState.putInt("author_id", mAuthorId);
    }

    @OnClick({com.netease.a13.R.id.ic_back})
    public void click(final View view) {
        switch (view.getId()) {
            case com.netease.a13.R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
        }
    }

    /**
     * Adapter for the main list: a header at position 0 once data has loaded, then one row per
     * game. There is no paging and no footer.
     */
    class Adapter extends BasePageRecyclerViewAdapter<AuthorInfoBean.DataBean.GameListBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public void deleteOneItem(int position) {
            super.deleteOneItem(position);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Any view type not matched here falls through to the game item layout below.
            if (viewType == TYPE_HEADER) {
                View view = mInflater.inflate(R.layout.author_info_header_layout, parent, false);
                return new HeaderViewHolder(view);
            } else if (viewType == TYPE_ITEM) {
                View view = mInflater.inflate(R.layout.author_product_item, parent, false);
                return new ItemViewHolder(view);
            } else if (viewType == TYPE_LOADING_MORE) {
                View view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                return new LoadMoreViewHolder(view);
            }
            View view = mInflater.inflate(R.layout.author_product_item, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Game rows only exist after a successful load. onResponse sets mHadLoadData before
            // passing the games to dataArrived, so the header offset of one holds whenever items
            // are bound.
            if (holder instanceof ItemViewHolder) {
                // position 0 is the header
                AuthorInfoBean.DataBean.GameListBean item = mAdapterData.get(position - 1);
                ((ItemViewHolder) holder).bindView(item, position);
            } else if (holder instanceof HeaderViewHolder) {
                ((HeaderViewHolder) holder).bindView();
            } else if (holder instanceof LoadMoreViewHolder) {
                // A loading row would call loadMore, which does nothing in this adapter.
                loadMore();
            }
        }

        @Override
        public boolean hasMore() {
            // One request returns the whole list, so no further page is ever asked for.
            return false;
        }

        @Override
        public boolean hasHeader() {
            return mHadLoadData;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public void loadMore() {
        }
    }

    /**
     * Adapter for a studio member list. Rows map one-to-one to data, and both view-type branches
     * inflate the same member card layout.
     */
    class MemberAdapter extends BasePageRecyclerViewAdapter<AuthorInfoBean.DataBean.MemberListBean> {

        public MemberAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType != TYPE_ITEM) {
                View view = mInflater.inflate(R.layout.author_info_menber_item, parent, false);
                return new MemberViewHolder(view);
            }
            View view = mInflater.inflate(R.layout.author_info_menber_item, parent, false);
            return new MemberViewHolder(view);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof MemberViewHolder) {
                // This adapter has no header, so the position indexes the data directly.
                AuthorInfoBean.DataBean.MemberListBean item = mAdapterData.get(position);
                ((MemberViewHolder) holder).bindView(item, position);
            } else if (holder instanceof LoadMoreViewHolder) {
                loadMore();
            }
        }

        @Override
        public void deleteOneItem(int position) {
            super.deleteOneItem(position);
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public void loadMore() {
        }
    }

    /**
     * The header row reads the fragment's mAuthorInfoBean, not the adapter data, so any rebind
     * shows the bean's current state, including its follow flag.
     */
    class HeaderViewHolder extends BaseRecyclerViewHolder {

        UserIconView mAuthorIcon;
        TextView mAuthorName;
        ExpandTextView mAuthorInfo;
        TextView mFoucsStatus;
        TextView mGroupText;
        TextView mFanNum;
        ImageView mBgImage;
        RecyclerView mGroupRecyclerView;
        View mMemberLine;
        View mMemberHeader;
        View mGameHeader;
        View mEmptyViewNew;
        TextView mGameText;

        public HeaderViewHolder(View view) {
            super(view);
            mBgImage = (ImageView) view.findViewById(R.id.header_bg);
            mAuthorIcon = (UserIconView) view.findViewById(R.id.person_icon);
            mAuthorName = (TextView) view.findViewById(R.id.person_name);
            mAuthorInfo = (ExpandTextView) view.findViewById(R.id.person_info);
            mFanNum = (TextView) view.findViewById(R.id.fan_num);
            mFoucsStatus = (TextView) view.findViewById(R.id.like_status);
            mGroupText = (TextView) view.findViewById(R.id.group_text);
            mGroupRecyclerView = (RecyclerView) view.findViewById(R.id.group_view);
            mMemberHeader = view.findViewById(R.id.group_header);
            mMemberLine = view.findViewById(R.id.line);
            mGameText = (TextView) view.findViewById(R.id.game_text);
            mGameHeader = view.findViewById(R.id.game_header);
            mEmptyViewNew = view.findViewById(R.id.empty_view_new);
        }

        public void bindView() {
            // Binding is skipped if the fragment is detached, no data has arrived yet, or the
            // layout lacks the group list view.
            if (!isAdded() || getActivity() == null) {
                return;
            }
            if (mAuthorInfoBean == null) {
                return;
            }
            if (mGroupRecyclerView == null) {
                return;
            }
            // The header binds only after a successful load, so binding it is also where the
            // refresh spinner stops and the swipe layout becomes visible.
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            }

            CommonUtil.boldText(mGameText);
            CommonUtil.boldText(mGroupText);
            // Text width is the screen width minus dp_19 on each side. For example, a 1080 px
            // screen with dp_19 = 57 px gives 1080 - 114 = 966 px.
            int width = ScreenUtils.getScreenWidth(getActivity()) - 2 * CommonUtil.getDimens(getContext(), R.dimen.dp_19);
            mAuthorInfo.initWidth(width);
            // The description starts collapsed to a single line.
            mAuthorInfo.setMaxLines(1);
            mAuthorInfo.setCloseText(mAuthorInfoBean.getDescription());
            mFanNum.setText(CommonUtil.buildNum(mAuthorInfoBean.getFollowerCount()));
            mAuthorIcon.bindView(mAuthorInfoBean.getLogo(), mAuthorInfoBean.getStudioLvImg(), 0);
            mAuthorIcon.setBottomTipsClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores rapid repeated taps so the help page is not opened twice.
                    if (CommonUtil.isClickQuickly()) {
                        return;
                    }
                    String url = CommonUtil.checkUrl("http://studio-portal.example/appHelp/studioIntroduce.html");
                    BaseFragment fragment = new H5PageFragment(url, true);
                    fragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startActivity(getActivity(), fragment);
                }
            });
            // The background always uses the default image chosen for -1, not a value from the
            // response.
            String s = CommonUtil.getDefaultPersonBg(-1);
            ImageLoadManager.getInstance().loadVideoCoverImg(getActivity(), s, mBgImage);
            mAuthorName.setText(mAuthorInfoBean.getStudioName());
            // The top bar title gets the studio name here as well. The scroll listener then
            // controls whether it is visible.
            mTitleText.setText(mAuthorInfoBean.getStudioName());
            CommonUtil.boldText(mAuthorName);
            CommonUtil.boldText(mTitleText);
            CommonUtil.boldText(mFanNum);
            changeLikeStatus(mAuthorInfoBean, mFoucsStatus);

            mFoucsStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is read at tap time, and any nonzero value counts as followed. The
                    // request asks for the opposite state.
                    boolean isLike = mAuthorInfoBean.getIsStudioFocus() != 0;
                    UserLikeManager.getInstance().userFoucsStudio(getActivity(), !isLike, mAuthorId, new UserLikeManager.UserLikeManagerListener() {
                        @Override
                        public void success(String msg) {
                            // UI changes are posted to the UI thread and re-check attachment and
                            // fields, since the fragment may have been detached while the request
                            // ran.
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!isAdded()) {
                                            return;
                                        }
                                        if (mFoucsStatus == null) {
                                            return;
                                        }
                                        if (mAuthorInfoBean == null) {
                                            return;
                                        }
                                        // Flips the local flag based on the state captured at tap
                                        // time, then redraws the button from it.
                                        if (!isLike) {
                                            mAuthorInfoBean.setIsStudioFocus(1);
                                        } else {
                                            mAuthorInfoBean.setIsStudioFocus(0);
                                        }
                                        changeLikeStatus(mAuthorInfoBean, mFoucsStatus);
                                    }
                                });
                            }
                        }

                        @Override
                        public void fail(String msg) {
                            // On failure only the message is shown; the flag and the button stay
                            // as they were.
                            ToastUtil.getInstance().toast(msg);
                        }
                    });
                }
            });

            // Member section views are always hidden here, whatever the payload holds.
            mGroupRecyclerView.setVisibility(View.GONE);
            mMemberHeader.setVisibility(View.GONE);
            mMemberLine.setVisibility(View.GONE);

            // The empty view sits inside the header. A null or empty game list still produces a
            // header through dataArrived, so the empty state shows there.
            if (mAuthorInfoBean.getGameList() != null && mAuthorInfoBean.getGameList().size() > 0) {
                mEmptyViewNew.setVisibility(View.GONE);
            } else {
                mEmptyViewNew.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Card for one studio member: avatar, name and optional title. Tapping it opens that user's
     * profile.
     */
    class MemberViewHolder extends BaseRecyclerViewHolder {

        UserIconView mMemberImage;
        TextView mMemberName;
        TextView mMemberInfo;
        private View mView;

        public MemberViewHolder(View view) {
            super(view);
            mMemberImage = (UserIconView) view.findViewById(R.id.member_image);
            mMemberName = (TextView) view.findViewById(R.id.member_name);
            mMemberInfo = (TextView) view.findViewById(R.id.member_do);
            mView = view;
        }

        public void bindView(final AuthorInfoBean.DataBean.MemberListBean bean, int position) {
            // Stops when the fragment is detached, the bean or view is missing, or there is no
            // activity.
            if (!isAdded() || bean == null || mView == null || getActivity() == null) {
                return;
            }
            if (mMemberAdapter == null) {
                return;
            }
            mMemberImage.bindView(bean.getAvatar(), bean.getAvatarAttachmentUrl(), bean.getVip());
            mMemberName.setText(bean.getUserName());
            if (!TextUtils.isEmpty(bean.getUserTitle())) {
                mMemberInfo.setText(bean.getUserTitle());
            } else {
                mMemberInfo.setText("");
            }

            // Cards get a 10 sp left margin and no right margin. The first card gets 12 sp on the
            // left and the last card 12 sp on the right, so a single card gets 12 sp on both
            // sides.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) mView.getLayoutParams();

            if (layoutParams != null) {
                layoutParams.leftMargin = CommonUtil.sp2px(getActivity(), 10);
                layoutParams.rightMargin = 0;
                if (position == 0) {
                    layoutParams.leftMargin = CommonUtil.sp2px(getActivity(), 12);
                }
                if (position == mMemberAdapter.getItemCount() - 1) {
                    layoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 12);
                }
                mView.setLayoutParams(layoutParams);
            }

            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the member's profile and passes this page's parameter info as the
                    // source page.
                    BaseFragment fragment = new PersonInfoFragment(bean.getUserId());
                    fragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startPersonActivity(getActivity(), fragment);
                }
            });
        }
    }

    /**
     * Row for one game: cover, name, status badge, discount tag and first tag. Tapping it opens
     * the game detail page.
     */
    class ItemViewHolder extends BaseRecyclerViewHolder {

        RoundImageView mGameImage;
        TextView mGameName;
        TextView mGameTime;
        TextView mContentTag;
        View mListBottom;
        View mRecommendLayout;
        TextView mRecommendText;
        private View mView;

        public ItemViewHolder(View view) {
            super(view);
            mGameImage = (RoundImageView) view.findViewById(R.id.game_image);
            mRecommendLayout = view.findViewById(R.id.recommend_layout);
            mRecommendText = (TextView) view.findViewById(R.id.recommend_text);
            mContentTag = (TextView) view.findViewById(R.id.content_tag);
            mListBottom = view.findViewById(R.id.list_bottom);
            mGameName = (TextView) view.findViewById(R.id.game_name);
            mGameTime = (TextView) view.findViewById(R.id.time);
            mView = view;
        }

        public void bindView(final AuthorInfoBean.DataBean.GameListBean bean, int position) {
            if (!isAdded() || bean == null) {
                return;
            }
            // Status badge text: the server's status name if present; otherwise a fixed label when
            // isFinish is exactly 1; otherwise the badge is hidden.
            mRecommendLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(bean.getCurrentStatusName())) {
                mRecommendText.setText(bean.getCurrentStatusName());
            } else {
                if (bean.getIsFinish() == 1) {
                    mRecommendText.setText("完结");
                } else {
                    mRecommendText.setText("");
                    mRecommendLayout.setVisibility(View.GONE);
                }
            }

            // The bottom spacer shows only on the last adapter position. Because the header takes
            // position 0, the last game sits at itemCount - 1 when there is no footer.
            if (position == mAdapter.getItemCount() - 1) {
                mListBottom.setVisibility(View.VISIBLE);
            } else {
                mListBottom.setVisibility(View.GONE);
            }
            // The time view is reused as a discount tag. When there is no discount its background
            // is cleared, so a recycled row does not keep the tag style.
            if (!TextUtils.isEmpty(bean.getDiscountName())) {
                mGameTime.setVisibility(View.VISIBLE);
                mGameTime.setBackgroundResource(R.drawable.discount_tag_bg);
                mGameTime.setText(bean.getDiscountName());
            } else {
                mGameTime.setVisibility(View.GONE);
                mGameTime.setBackground(null);
            }
            mGameName.setText(bean.getGameName());
            // The tag is hidden first so recycled rows reset. Then only the first comma-separated
            // tag is shown; for example, "a,b" shows "a".
            mContentTag.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(bean.getTags())) {
                String[] split = bean.getTags().split(",");
                if (split.length > 0) {
                    mContentTag.setVisibility(View.VISIBLE);
                    mContentTag.setText(split[0]);
                    CommonUtil.buildTextColor(mContentTag, getActivity());
                }
            }
            String iconDataUrl = bean.getCover();
            // The animated cover is used only when it is non-empty and the global sUseCoverGif
            // switch is on; otherwise the static cover is used.
            if (!TextUtils.isEmpty(bean.getCoverGif()) && AppConfig.sUseCoverGif) {
                iconDataUrl = bean.getCoverGif();
            }
            ImageLoadManager.getInstance().loadHomeBanner(getActivity(), iconDataUrl, mGameImage);
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseFragment fragment = new GameDetailFragment(bean.getId(), bean.getGameName());
                    fragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startShareActivity(getContext(), fragment);
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_author_info_layout, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Exceptions from releasing ImmersionBar are caught and ignored.
        try {
            ImmersionBar.destroy(this);
        } catch (Exception e) {
        }
    }

    @Override
    protected void initRecyclerView() {
        // Sets the page size to 15, installs the adapter, and prepares a transparent top bar with
        // dark status bar icons.
        mLimit = 15;
        mAdapter = new Adapter(getActivity());
        try {
            ImmersionBar.with(this).statusBarDarkFont(true, .2f).init();
        } catch (Exception e) {
        }
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        setTitle(" ", true);
        setEmptyText("什么内容都没有~");
        mIcBack.setImageResource(R.drawable.ic_nav_back_normal_white);
        // The filler's height is the status bar height, and it starts invisible with the bar
        // background.
        status_bar_fix.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.getStatusHeight(getActivity())));
        status_bar_fix.setAlpha(0);
        mHeaderView.setAlpha(0);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mHeaderView1.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.topMargin = Utils.getStatusHeight(getActivity());
            mHeaderView1.setLayoutParams(layoutParams);
        }
        setEmptyImg(R.drawable.empty_3);
        if (mSwipeRefreshLayout != null) {
            // Pull distance and spinner offsets are all 300 px, and the spinner colour is red.
            mSwipeRefreshLayout.setProgressViewEndTarget(false, 300);
            mSwipeRefreshLayout.setProgressViewOffset(false, 0, 300);
            mSwipeRefreshLayout.setDistanceToTriggerSync(300);// 设置手指在屏幕下拉多少距离会触发下拉刷新
            mSwipeRefreshLayout.setColorSchemeColors(Color.RED);
            mSwipeRefreshLayout.setOnRefreshListener(this);
            setSwipeRefreshLayout(null);
        }
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (getContext() == null) {
                    return;
                }
                // dy is added before the null checks so the total stays accurate even while views
                // are missing. The bar switches at once with no gradual fade: if 165 sp is 495 px
                // at scale 3, a total of 500 px makes the bar opaque and shows the black back
                // icon.
                mHadScrollY = mHadScrollY + dy;
                if (mHeaderView == null || status_bar_fix == null || mTitleText == null) {
                    return;
                }
                if (mHadScrollY >= CommonUtil.sp2px(getActivity(), 165)) {
                    mHeaderView.setAlpha(1);
                    status_bar_fix.setAlpha(1);
                    mTitleText.setAlpha(1);
                    mIcBack.setImageResource(R.drawable.ic_nav_back1_black);
                } else {
                    mHeaderView.setAlpha(0);
                    status_bar_fix.setAlpha(0);
                    mTitleText.setAlpha(0);
                    mIcBack.setImageResource(R.drawable.ic_nav_back_normal_white);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        loadAuthorInfo();
    }

    private void loadAuthorInfo() {
        // Clears the header flag and notifies the adapter, so the header row disappears while the
        // request runs.
        mHadLoadData = false;
        adapterNotifyData();
        Map<String, String> params = new HashMap<String, String>();
        // GET request with no query parameters; the studio id is appended to the path.
        OkHttpManager.getInstance().getAsyn("http://studio-portal.example/avg-portal-api/studio/space/" + mAuthorId, params, new ResultCallback<AuthorInfoBean>() {
            @Override
            public void onFailure(String errorMsg) {
                // Stopping the spinner is posted through mHandler so the view is touched on the
                // handler's thread; loadDataFail then runs.
                if (mHandler != null) {
                    mHandler.post(() -> {
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    });
                }
                loadDataFail();
            }

            @Override
            public void onResponse(AuthorInfoBean bean) {
                // A null response or null data returns without any update.
                if (bean == null) {
                    return;
                }
                if (bean.getData() == null) {
                    return;
                }
                mHadLoadData = true;
                adapterNotifyData();
                mAuthorInfoBean = bean.getData();
                // A null game list is replaced with an empty list, so dataArrived still runs and
                // the header can show its empty view.
                if (mAuthorInfoBean.getGameList() != null) {
                    dataArrived(mAuthorInfoBean.getGameList());
                } else {
                    dataArrived(new ArrayList<>());
                }
            }
        });
    }

    @Override
    protected void setSwipeRefreshLayout() {

    }

    /**
     * Returns an empty class name for the base class.
     */
    @Override
    protected String setClassName() {
        return "";
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh goes through the base class's reLoadData.
        reLoadData();
    }

    /**
     * Updates the follow button and also normalises the flag: only exactly 1 counts as followed,
     * and any other value is written back as 0. For example, a flag of 2 becomes 0, so the nonzero
     * check in the click handler then agrees with the button.
     */
    private void changeLikeStatus(AuthorInfoBean.DataBean bean, TextView textView) {
        if (bean == null) {
            return;
        }
        if (textView == null) {
            return;
        }
        textView.setVisibility(View.VISIBLE);

        if (bean.getIsStudioFocus() == 1) {
            bean.setIsStudioFocus(1);
            textView.setText("已关注");
            textView.setTextColor(Color.parseColor("#CCCCCC"));
            CommonUtil.setGradientBackground(textView, getActivity(), 50, "#F5F5F5");
        } else {
            bean.setIsStudioFocus(0);
            textView.setText(getString(R.string.focus));
            textView.setTextColor(Color.parseColor("#FFFFFF"));
            textView.setBackgroundResource(R.drawable.play_online_color_bg);
        }
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("工作室主页");
        mPageParamBean.setPageUrl("/studio/" + mAuthorId);
        mPageParamBean.setPageDetailType("studio_detail");
        mPageParamBean.setPageType("WEBSITE");
    }

}
