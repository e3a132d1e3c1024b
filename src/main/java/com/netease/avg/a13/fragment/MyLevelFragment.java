/*
 * Shows the signed-in user's level page: a header with avatar, experience progress and an optional
 * banner ad, followed by a list of experience tasks. loadData starts two loads side by side. One
 * is the level data, which is read from a local cache on a worker thread and also requested from
 * the network. The other is the banner for the header. Both write shared fields (mMyLevelDataBean,
 * mBannerBean) that the nested Adapter and view holders read when they bind rows. Scrolling drives
 * the title-bar colour switch and the one-time ad impression log, and pull-to-refresh triggers a
 * delayed reload.
 */
package com.netease.avg.a13.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.netease.a14.AVG;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BannerBean;
import com.netease.avg.a13.bean.MyLevelDataBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.dialog.LevelUpDialog;
import com.netease.avg.a13.common.view.SwipeItemLayout;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyLevelFragment extends BasePageRecyclerViewFragment<MyLevelDataBean.DataBean.MissionBean> implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.status_bar_fix)
    View mStaBars;
    @BindView(R.id.header_layout)
    View mHeaderLayout;
    @BindView(R.id.title_text)
    TextView mTitle;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.title_text_1)
    TextView mTitle1;
    @BindView(com.netease.a13.R.id.ic_back)
    ImageView mIcBack;
    /**
     * Points at the header's ad image once HeaderViewHolder has bound. It stays null before that,
     * so doAdShow does nothing until the header exists.
     */
    ImageView mBaseActivityAd;
    private String mNameString;
    private String mIconString;
    private String mIconAttachmentString;
    private int mIconVip;
    /**
     * Running total of vertical scroll, summed from each onScrolled dy rather than read from the
     * RecyclerView.
     */
    private int mHadScrollY = 0;
    /**
     * Set after the first animated progress fill, so the animation runs at most once per fragment
     * instance.
     */
    private boolean mHadDoAnimation = false;
    /**
     * True while the progress animation is still stepping, so a rebind does not overwrite the bar
     * mid-animation.
     */
    private boolean mInProgress;
    /**
     * Current animated experience value. It starts at 0 and grows toward the user's real
     * experience.
     */
    private float exp = 0;
    private Runnable mProgressRunnable;
    private MyLevelDataBean.DataBean mMyLevelDataBean;
    private BannerBean.DataBean mBannerBean;
    /**
     * Guards against logging the same ad impression more than once. doAdShow(true) clears it.
     */
    private boolean mAdShowed;
    private LayoutInflater mInflater;
    /**
     * Set only by a successful network response, never by the cached copy, so the progress bar is
     * only drawn from fresh data.
     */
    private boolean mLoadData;
    private Runnable mReloadDataRunnable;
    private LevelUpDialog mLevelUpDialog;

    @SuppressLint("ValidFragment")
    public MyLevelFragment() {
        super();
    }

    @SuppressLint("ValidFragment")
    public MyLevelFragment(String nameString, String iconString, String iconAttachmentString, int iconVip) {
        super();
        mNameString = nameString;
        mIconString = iconString;
        mIconAttachmentString = iconAttachmentString;
        mIconVip = iconVip;
    }

    @OnClick(2131231822)
    public void click(View v) {
        // Only the back icon is handled here; clicks on any other id do nothing.
        int id = v.getId();
        if (id == com.netease.a13.R.id.ic_back) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    @Override
    protected String setClassName() {
        return "http://portal.example/me/level";
    }

    @Override
    protected void setSwipeRefreshLayout() {

    }

    @Override
    protected void initRecyclerView() {
        // Sets the base page size to 15, although the adapter reports no footer and no more pages.
        mLimit = 15;
        // Paired with the unregister in onDestroyView, so the fragment is registered only while
        // its view exists.
        EventBus.getDefault().register(this);
        mInflater = LayoutInflater.from(getActivity());
        try {
            // Failures from the status-bar library are swallowed so the page still opens.
            ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        } catch (
                Exception e) {

        }
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        mRecyclerView.setAdapter(mAdapter);

        // Gives the placeholder view the real status-bar height so the custom header starts below
        // the system status bar.
        ViewGroup.LayoutParams layoutParams = mStaBars.getLayoutParams();
        layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
        mStaBars.setLayoutParams(layoutParams);

        setTitle("我的等级", true);
        setEmptyText("什么内容都没有~");
        setEmptyImg(R.drawable.empty_3);

        if (mSwipeRefreshLayout != null) {
            // The spinner travels from 0 to 300px and needs a 300px pull to trigger. This keeps it
            // below the transparent header overlay, and a pull calls this fragment's onRefresh.
            mSwipeRefreshLayout.setProgressViewEndTarget(false, 300);
            mSwipeRefreshLayout.setProgressViewOffset(false, 0, 300);
            mSwipeRefreshLayout.setDistanceToTriggerSync(300);
            mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor("#FF7CC0"));
            mSwipeRefreshLayout.setOnRefreshListener(this);
            setSwipeRefreshLayout(null);
        }

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (getContext() == null) {
                    return;
                }
                if (dy != 0) {
                    // Adds each dy to the total; for example, scrolling 100px down and then 40px
                    // up leaves 60.
                    mHadScrollY += dy;
                }
                // 滚过头部后标题栏切换为白底黑字
                if (mHadScrollY >= CommonUtil.sp2px(getContext(), 164)) {
                    // At 164sp or more of scroll, which is past the header, the bar switches to a
                    // dark back icon, dark title, an opaque status-bar strip and a white
                    // background. It also shows mTitle1, which holds the remaining-experience
                    // text.
                    mIcBack.setImageResource(R.drawable.ic_nav_back1_black);
                    mTitle.setTextColor(Color.parseColor("#333333"));
                    mStaBars.setAlpha(1);
                    mHeaderLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    mTitle1.setVisibility(View.VISIBLE);
                } else {
                    // Below the threshold the bar reverts to white-on-transparent over the header
                    // artwork. Both branches run on every scroll, so the state always matches the
                    // current offset.
                    mIcBack.setImageResource(R.drawable.ic_nav_back_normal_white);
                    mTitle.setTextColor(Color.parseColor("#FFFFFF"));
                    mStaBars.setAlpha(0);
                    mHeaderLayout.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                    mTitle1.setVisibility(View.INVISIBLE);
                }
                // Each scroll rechecks whether the ad has become visible. The mAdShowed flag keeps
                // the log to one entry.
                doAdShow(false);
            }
        });

        // Exceptions from reLoadData are caught so a delayed reload cannot crash the handler
        // thread.
        mReloadDataRunnable = new Runnable() {
            public void run() {
                try {
                    reLoadData();
                } catch (Exception e) {

                }
            }
        };
    }

    private void doReloadData() {
        // Debounces refresh: any pending reload is cancelled before a new one is posted 1000ms
        // out. Three pulls within a second therefore end in a single reLoadData call.
        if (mHandler != null && mReloadDataRunnable != null) {
            mHandler.removeCallbacks(mReloadDataRunnable);
            mHandler.postDelayed(mReloadDataRunnable, 1000);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_level_layout, container, false);
    }

    @Override
    protected void loadData() {
        // The level list and the ad are fetched independently. Whichever finishes later triggers
        // the rebind that shows both.
        loadMyLevel();
        loadAdInfo();
    }

    private void loadAdInfo() {
        // When AVG.sTeenStatus is positive no ad request is made, so mBannerBean stays null and
        // the header hides the ad view.
        if (AVG.sTeenStatus > 0){
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/slideshow/location/17", params, new ResultCallback<BannerBean>() {
            @Override
            public void onResponse(BannerBean response) {
                if (response != null && response.getData() != null && response.getData().size() > 0) {
                    // Only the first banner of the returned list is used. An empty or null list
                    // clears any earlier banner.
                    mBannerBean = response.getData().get(0);
                } else {
                    mBannerBean = null;
                }
                // Rebinding is posted to the handler and checked twice, once here and once when it
                // runs, because the fragment may be detached in between.
                if (mHandler != null && isAdded() && !isDetached()) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!isAdded() || isDetached() || mAdapter == null) {
                                return;
                            }
                            mAdapter.notifyDataSetChanged();
                            // New banner data counts as a fresh impression, so the shown flag is
                            // reset before the visibility check.
                            doAdShow(true);
                        }
                    });
                }
            }

            @Override
            public void onFailure(final String errorInfo) {

            }
        });
    }

    public void doAdShow(boolean isInit) {
        // true is passed from onResume and after the ad data arrives, so each of those may log one
        // new impression. Scroll calls pass false.
        if (isInit) {
            mAdShowed = false;
        }
        if (mBaseActivityAd != null && !mAdShowed && mBannerBean != null) {
            int[] location = new int[2];
            mBaseActivityAd.getLocationInWindow(location);
            // The ad counts as seen when its bottom edge is at least 66sp down the window. For
            // example, an ad at y=400 that is 200px tall has its bottom at 600, which passes.
            if (location[1] + mBaseActivityAd.getHeight() >= CommonUtil.sp2px(getActivity(), 66)) {
                mAdShowed = true;

                if (mBannerBean != null) {
                    // Copies the page params so ad-specific fields do not change the shared
                    // mPageParamBean.
                    PageParamBean p = CommonUtil.copyPageParamBean(mPageParamBean);
                    p.setPageDetailLocationName(mBannerBean.getBoardName());
                    p.setFromAdName(mBannerBean.getPhotoName());
                    p.setPhotoName(mBannerBean.getPhotoName());
                    p.setIsAdPage(1);
                    List<BannerBean.DataBean> list = new ArrayList<>();
                    list.add(mBannerBean);
                    A13LogManager.getInstance().doAdsShowNew(p, list);
                }
            }
        }
    }

    private void loadMyLevel() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The cached copy on a worker thread lets the list show quickly. It sets
                // mMyLevelDataBean but not mLoadData, so the progress bar waits for the network
                // result.
                MyLevelDataBean netUrlData = CommonUtil.getNetUrlData(MyLevelDataBean.class , CommonUtil.checkUrl("http://portal.example/avg-portal-api/user/level/my"), getActivity(), true);
                if (netUrlData != null && netUrlData.getData() != null) {
                    mReloadData = true;
                    mMyLevelDataBean = netUrlData.getData();
                    dataArrived(mMyLevelDataBean.getMission());
                }
            }
        }).start();
        HashMap<String, String> params = new HashMap<>();
        // This network request runs at the same time as the cache read. Whichever completes last
        // leaves its data in mMyLevelDataBean.
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/user/level/my", params, new ResultCallback<MyLevelDataBean>() {
            @Override
            public void onResponse(MyLevelDataBean response) {
                if (response != null && response.getData() != null) {
                    mReloadData = true;
                    mLoadData = true;
                    mMyLevelDataBean = response.getData();

                    // Missions go to the base class, which fills mAdapterData. The header row
                    // appears because hasHeader now sees a non-null mMyLevelDataBean.
                    dataArrived(mMyLevelDataBean.getMission());
                    if (mMyLevelDataBean.getLevelUp() == 1) { // 1表示升级
                        if (mHandler != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // Built inside the posted runnable so the dialog is
                                        // created on the handler's thread. Failures, such as a
                                        // missing activity, are swallowed.
                                        mLevelUpDialog = new LevelUpDialog(getActivity() , mMyLevelDataBean.getLv() , mMyLevelDataBean.getPercentageRank());
                                        mLevelUpDialog.show();
                                    } catch (Exception e) {

                                    }
                                }
                            });
                        }
                    } else {
                        // Without a level-up, unread gains are shown as a toast; for example, exp
                        // 250 with prevExp 200 shows "+50 经验值".
                        if (mMyLevelDataBean.getIsRead() == 0){
                            ToastUtil.getInstance().toast("+" + (mMyLevelDataBean.getExp() - mMyLevelDataBean.getPrevExp()) + " 经验值");
                        }
                    }
                    // Only a usable response is cached, under the same checked URL that the worker
                    // thread reads from.
                    CommonUtil.saveNetUrlData(response , CommonUtil.checkUrl("http://portal.example/avg-portal-api/user/level/my"));
                } else {
                    // A response without data still finishes the load, with an empty mission list.
                    dataArrived(new ArrayList<MyLevelDataBean.DataBean.MissionBean>());
                }
            }

            @Override
            public void onFailure(final String errorInfo) {
                loadDataFail();
            }
        });
    }

    @Override
    protected RelativeLayout getEmptyView() {
        // The empty view has its own back button because the header with the normal back icon is a
        // list row and is absent when there is no data.
        RelativeLayout relativeLayout = (RelativeLayout) mInflater.inflate(
                R.layout.empty_view_with_back_layout, mLoadContainerView, false);
        relativeLayout.findViewById(R.id.ic_back_empty).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                A13FragmentManager.getInstance().popTopFragment(getActivity());
            }
        });
        return relativeLayout;
    }

    @Override
    public void setPageParamInfo() {
        // Base values are set first and then overridden with this page's name, path and type for
        // logging.
        super.setPageParamInfo();
        mPageParamBean.setPageName("我的等级");
        mPageParamBean.setPageUrl("/me/level");
        mPageParamBean.setPageDetailType("me_level");
        mPageParamBean.setPageType("WEBSITE");
    }

    @Override
    public void onRefresh() {
        doReloadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        doAdShow(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Releases the status-bar setup made in initRecyclerView; any exception is ignored.
            ImmersionBar.destroy(this);
        } catch (Exception e) {

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Drops a pending debounced reload so it cannot run after the view is gone.
        if (mHandler != null && mReloadDataRunnable != null) {
            mHandler.removeCallbacks(mReloadDataRunnable);
        }
    }

    /**
     * One optional header row comes first, then one row per mission. There is no footer and no
     * paging.
     */
    class Adapter extends BasePageRecyclerViewAdapter<MyLevelDataBean.DataBean.MissionBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasFooter() {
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
        public boolean hasHeader() {
            // The header exists only once level data has arrived, from the cache or the network.
            return mMyLevelDataBean != null;
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseRecyclerViewHolder holder = null;
            // 0: 头部, 2: 加载更多, 其他: 任务项
            switch (viewType) {
                case TYPE_LOADING_MORE: {
                    View itemView = mInflater.inflate(
                            R.layout.bottom_loading_more_layout, parent, false);
                    holder = new LoadMoreViewHolder(itemView);
                    break;
                }
                case TYPE_HEADER: {
                    View itemView = mInflater.inflate(
                            R.layout.user_level_header_layout, parent, false);
                    holder = new HeaderViewHolder(itemView);
                    break;
                }
                case TYPE_ITEM:
                default: {
                    View itemView = mInflater.inflate(
                            R.layout.user_level_task_item, parent, false);
                    holder = new ItemViewHolder(itemView);
                    break;
                }
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                // The header takes position 0, so row p shows mission p-1; for example, position 1
                // binds the first mission. This offset holds because the header is present
                // whenever missions were delivered through loadMyLevel.
                MyLevelDataBean.DataBean.MissionBean item = mAdapterData.get(position - 1);
                ((ItemViewHolder) holder).bindView(item, position);
            } else if (holder instanceof HeaderViewHolder) {
                ((HeaderViewHolder) holder).bindView(mMyLevelDataBean);
            } else if (holder instanceof LoadMoreViewHolder) {
                // Never reached in practice, since hasFooter is false and loadMore is empty.
                loadMore();
            }
        }

        @Override
        public void deleteOneItem(int position) {
            super.deleteOneItem(position);
        }

    }

    /**
     * Binds one task row: its name, its progress or a finished state, a boost badge, a type icon
     * and, on the last row, the FAQ text.
     */
    class ItemViewHolder extends BaseRecyclerViewHolder {

        ImageView mTaskIcon;
        TextView mTaskName;
        TextView mTaskNum;
        TextView mGet;
        View mLine;
        TextView mBottom;
        ImageView mBoostImg;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mTaskIcon = (ImageView) itemView.findViewById(R.id.task_icon);
            mTaskName = (TextView) itemView.findViewById(R.id.task_name);
            mTaskNum = (TextView) itemView.findViewById(R.id.task_num);
            mGet = (TextView) itemView.findViewById(R.id.get_key);
            mLine = itemView.findViewById(R.id.line);
            mBottom = (TextView) itemView.findViewById(R.id.list_bottom);
            mBoostImg = (ImageView) itemView.findViewById(R.id.boost_img);
        }

        public void bindView(MyLevelDataBean.DataBean.MissionBean item, int position) {
            // Skips binding if the fragment is gone or the level data is missing, since the
            // last-row FAQ text comes from mMyLevelDataBean.
            if (item == null || mTaskIcon == null || !isAdded() || mAdapter == null || mMyLevelDataBean == null) {
                return;
            }
            if (mSwipeRefreshLayout != null) {
                // Binding any row means data is on screen, so the refresh spinner is stopped and
                // the list is made visible.
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            }
            if (item.getNeedSlipLine() == 1) {
                // Visibility is set in both branches because holders are recycled and could keep
                // an earlier row's state.
                mLine.setVisibility(View.VISIBLE);
            } else {
                mLine.setVisibility(View.GONE);
            }
             if (item.getBoost() == 3) {
                 mBoostImg.setImageResource(R.drawable.boost_3);
             } else if (item.getBoost() == 2) {
                 mBoostImg.setImageResource(R.drawable.boost_2);
             } else {
                 // Boost levels other than 2 or 3 clear the image so a recycled holder does not
                 // show a stale badge.
                 mBoostImg.setImageDrawable(null);
             }
            // The last adapter position shows the FAQ footer text and always shows the divider,
            // whatever getNeedSlipLine says.
            if (position == mAdapter.getItemCount() - 1) {
                mBottom.setVisibility(View.VISIBLE);
                mLine.setVisibility(View.VISIBLE);
                mBottom.setText(mMyLevelDataBean.getFaq());
            } else {
                mBottom.setVisibility(View.GONE);
            }
            mTaskName.setText(item.getName());
            mTaskNum.setText(item.getDescription());
            // A task counts as done once its exp reaches or passes its max. Otherwise it shows a
            // count such as "30/50", with each number formatted by buildNum.
            if (item.getExp() >= item.getMaxExp()) {
                mGet.setText("已完成");
                mGet.setTextColor(Color.parseColor("#CCCCCC"));
                mGet.setBackgroundResource(R.drawable.today_ac_status_bg_1);
                CommonUtil.setStrokeBackground(mGet, getActivity(), 14, "#CCCCCC");
            } else {
                mGet.setText(CommonUtil.buildNum(item.getExp()) + "/" + CommonUtil.buildNum(item.getMaxExp()));
                mGet.setTextColor(Color.parseColor("#FF7CC0"));
                mGet.setBackgroundResource(R.drawable.play_online_color_bg);
                CommonUtil.setStrokeBackground(mGet, getActivity(), 14, "#FF7CC0");
            }
            // Ids not listed, including 2, keep the login icon as the default. Several ids share
            // an icon; for example, 7 and 8 both use the reply icon.
            int resource = R.drawable.ic_task_login;
            switch (item.getId()) {
                case 1:
                    resource = R.drawable.ic_task_5min;
                    break;
                case 3:
                    resource = R.drawable.ic_task_share1;
                    break;
                case 4:
                    resource = R.drawable.ic_task_like;
                    break;
                case 5:
                    resource = R.drawable.ic_task_like_person;
                    break;
                case 6:
                case 10:
                    resource = R.drawable.ic_task_publish;
                    break;
                case 7:
                case 8:
                    resource = R.drawable.ic_task_reply;
                    break;
                case 9:
                    resource = R.drawable.ic_task_add_bulletin;
                    break;
                case 11:
                case 12:
                    resource = R.drawable.ic_task_discuss;
                    break;
                case 13:
                    resource = R.drawable.ic_task_get_icon;
                    break;
                case 14:
                case 15:
                case 16:
                case 17:
                    resource = R.drawable.ic_task_get_card;
                    break;
                case 18:
                    resource = R.drawable.ic_task_get_badge;
                    break;
                case 19:
                    resource = R.drawable.ic_task_consumption;
                    break;
                case 20:
                    resource = R.drawable.ic_task_consumption_ticket;
                    break;
            }
             mTaskIcon.setImageResource(resource);
        }
    }

    /**
     * Binds the header: the user's name and avatar, the experience texts and progress bar, the
     * banner ad, and the link to extra rewards.
     */
    class HeaderViewHolder extends BaseRecyclerViewHolder {

        UserIconView mPersonIcon;
        TextView mUserName;
        TextView mUserExperience;
        ProgressBar mProgressBar;
        TextView mProgressInfo;
        TextView mCurrentLv;
        TextView mNextLv;
        View mListTitleLayout;
        TextView mListTitle;
        View mGiftMore;
        TextView mGiftMoreText;
        ImageView mActivityAd;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            mPersonIcon = (UserIconView) itemView.findViewById(R.id.user_icon);
            mUserName = (TextView) itemView.findViewById(R.id.user_name);
            mUserExperience = (TextView) itemView.findViewById(R.id.user_experience);
            mProgressBar = (ProgressBar) itemView.findViewById(R.id.progress);
            mProgressInfo = (TextView) itemView.findViewById(R.id.progress_info);
            mCurrentLv = (TextView) itemView.findViewById(R.id.current_lv);
            mNextLv = (TextView) itemView.findViewById(R.id.next_lv);
            mListTitleLayout = itemView.findViewById(R.id.list_title_layout);
            mListTitle = (TextView) itemView.findViewById(R.id.list_title);
            mGiftMore = itemView.findViewById(R.id.gift_more);
            mGiftMoreText = (TextView) itemView.findViewById(R.id.gift_more_text);
            mActivityAd = (ImageView) itemView.findViewById(R.id.activity_ad);
        }

        public void bindView(final MyLevelDataBean.DataBean item) {
            // Returns early when the fragment is no longer attached, since later steps need
            // getActivity() for styling, image loading and click handlers.
            if (item == null || getActivity() == null || !isAdded()) {
                return;
            }
            CommonUtil.boldText(mListTitle);
            CommonUtil.boldText(mUserName);
            mUserName.setText(mNameString);
            // A next-level requirement of 0 is treated as top level: the next target becomes the
            // current exp and level. The bar then reads full, the remaining-experience texts show
            // 0, and the next label repeats the current level.
            if (item.getNextLvExp() == 0) {
                item.setNextLvExp(item.getExp());
                item.setNextLv(item.getLv());
            }
            if (TextUtils.isEmpty(item.getActivityTips())) {
                mGiftMoreText.setText("额外奖励待领取");
            } else {
                mGiftMoreText.setText(item.getActivityTips());
            }
            mPersonIcon.bindView(mIconString, mIconAttachmentString, mIconVip);

            // The first bind after network data starts the animation. Later binds set the bar
            // directly, unless the animation is still running.
            if (!mHadDoAnimation && mLoadData) {
                mInProgress = true;
                // 进度条动画：每 7ms 增加总经验的 1/60，直到达到当前经验
                mProgressRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (!isAdded() || isDetached() || mProgressBar == null) {
                            return;
                        }
                        // Each 7ms step adds a sixtieth of the user's exp. With exp 600 and
                        // nextLvExp 1000, exp rises by 10 per step, reaches 600 after 60 steps,
                        // and the bar ends at 60.
                        if (exp <= item.getExp() - item.getExp() / 60f) {
                            exp += (item.getExp() / 60f);
                            if (mProgressRunnable != null && mHandler != null) {
                                mHandler.postDelayed(mProgressRunnable, 7);
                            }
                            mProgressBar.setProgress((int) (exp / item.getNextLvExp() * 100f));
                        } else {
                            mInProgress = false;
                            // The final step sets the exact ratio, so the bar is not left short by
                            // float rounding of the step sum.
                            mProgressBar.setProgress((int) ((float) item.getExp() / item.getNextLvExp() * 100f));
                        }
                    }
                };
                // Assumes mHandler is non-null here, unlike the null-checked posts elsewhere.
                mHandler.post(mProgressRunnable);
                mHadDoAnimation = true;
            } else if (mLoadData && !mInProgress) {
                mProgressBar.setProgress((int) ((float) item.getExp() / item.getNextLvExp() * 100f));
            }
            mUserExperience.setText(new StringBuilder("我的经验值：").append(item.getExp()).append("        升级还需：").append((item.getNextLvExp() - item.getExp())));
            // Fills the collapsed title-bar text that appears after scrolling past the header.
            mTitle1.setText(new StringBuilder("升级还需：").append((item.getNextLvExp() - item.getExp())));
            mProgressInfo.setText(new StringBuilder().append(item.getExp()).append("/").append(item.getNextLvExp()));
            mCurrentLv.setText(new StringBuilder("Lv").append(item.getLv()));
            mNextLv.setText(new StringBuilder("Lv").append(item.getNextLv()));
            CommonUtil.setTopGradientBackground(mListTitleLayout, getActivity(), 12, "#FFFFFF");

            // Exposes this header's ad view to doAdShow, which measures its on-screen position.
            mBaseActivityAd = mActivityAd;
            if (mBannerBean != null && !TextUtils.isEmpty(mBannerBean.getPhoto())) {
                mActivityAd.setVisibility(View.VISIBLE);
                ImageLoadManager.getInstance().loadOriBigImg(getActivity(), mBannerBean.getPhoto(), mActivityAd);
                mActivityAd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click handler reads mBannerBean when tapped, not when bound, so it
                        // uses whatever banner is current at that moment.
                        PageParamBean p = CommonUtil.copyPageParamBean(mPageParamBean);
                        p.setPageDetailLocationName(mBannerBean.getBoardName());
                        p.setFromAdName(mBannerBean.getPhotoName());
                        p.setIsAdPage(1);
                        CommonUtil.openUrl(getActivity(), mBannerBean.getUrl(),mBannerBean.getUrlType(), p);
                    }
                });
            } else {
                mActivityAd.setVisibility(View.GONE);
            }
            mGiftMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            BaseFragment fragment = new TodayActFragment();
                            fragment.setFromPageParamInfo(mPageParamBean);
                            A13FragmentManager.getInstance().startShareActivity(getActivity(), fragment);
                        }
                    };
                    // Logged-in users go straight to the rewards page. Otherwise the same runnable
                    // is passed to LoginManager.loginIn.
                    if (AppTokenUtil.hasLogin()) {
                        runnable.run();
                    } else {
                        LoginManager.getInstance().loginIn(getActivity(), runnable);
                    }
                }
            });
        }
    }

}
