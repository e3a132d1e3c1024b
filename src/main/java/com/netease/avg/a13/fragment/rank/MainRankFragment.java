/*
 * Shows a pager of rank lists whose tabs come from a JSON rank config fetched over HTTP, with a
 * copy kept in preferences as a fallback. The flow is onViewCreated, initData, loadRankConfig,
 * parseRank (posted through mHandler), bindList, and then mBindDataRunnable, which fills the
 * adapter, builds the tab row and selects the starting page with changeToPos. The starting page
 * comes from mRankType, a number derived from a URL or name by getType and matched against the
 * rank types in the config. When mIsNormalPage is false the fragment is embedded: it hides its own
 * header and waits for EventBus events before loading and switching pages.
 */
package com.netease.avg.a13.fragment.rank;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.a13.util.CommomUtil;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.RankConfigBean;
import com.netease.avg.a13.bean.RankConfigBean1;
import com.netease.avg.a13.bean.RankConfigTopBean;
import com.netease.avg.a13.common.view.HomeScrollViewPager;
import com.netease.avg.a13.event.GoCommunityEvent;
import com.netease.avg.a13.event.HomePageTabChangeEvent;
import com.netease.avg.a13.event.RankDataLoadedEvent;
import com.netease.avg.a13.event.RankFragmentPosEvent;
import com.netease.avg.a13.event.RankPosEvent;
import com.netease.avg.a13.fragment.home.MainHomePageFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.sdk.bean.PageParamBean;
import com.netease.avg.sdk.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

public class MainRankFragment extends BaseFragment {

    @BindView(R.id.title_text)
    TextView mTitle;

    @BindView(R.id.content)
    View mContent;

    @BindView(R.id.viewpager)
    HomeScrollViewPager mViewPager;

    @BindView(R.id.top_title_layout)
    LinearLayout mTopTitleLayout;

    @BindView(R.id.act_content)
    LinearLayout mActContent;

    private Adapter mAdapter;

    /**
     * Pages currently shown by the adapter; Adapter reads this list directly for its count and
     * items.
     */
    private List<BaseFragment> mViewList = new ArrayList<>();
    /**
     * Pages built by bindList before binding; mBindDataRunnable copies them into mViewList on the
     * main thread.
     */
    private List<BaseFragment> mViewListTemp = new ArrayList<>();

    /**
     * Tab headers accepted by parseRank, in config order; index i here is pager position i.
     */
    private List<RankConfigTopBean> mRankList = new ArrayList<>();


    /**
     * True for a standalone page. False hides the status bar and header, delays initData until
     * MainHomePageFragment.mNeedPagePreload reaches 2, and stops pageResume/pagePause from
     * reaching the base class.
     */
    public boolean mIsNormalPage = true;

    @Override
    public int getCurrentPos() {
        return 1;
    }

    /**
     * Longest accepted header name, written into every tab item's name_hide view.
     */
    private String mMaxLengthTitle = "";

    /**
     * Rank to open first. A value of 0 or less opens page 0, and -1 means unresolved, which
     * bindList may replace using mRankTypeName.
     */
    private int mRankType;
    private String mRankTypeName;


    @Override
    protected String setClassName() {
        return "http://games.example/rankList";
    }

    @SuppressLint("ValidFragment")
    public MainRankFragment(boolean isNormalPage, int rankType) {
        super();
        this.mRankType = rankType;
        this.mIsNormalPage = isNormalPage;
    }

    /**
     * A name such as "x.com/rankList#pay" gives mRankTypeName "/rankList#pay", because the
     * substring starts three characters after "com/" and keeps the slash, and it gives mRankType 1
     * through getType. An empty or null name leaves the type at -1.
     */
    @SuppressLint("ValidFragment")
    public MainRankFragment(boolean isNormalPage, String rankName) {
        super();
        mRankType = -1;
        if (!TextUtils.isEmpty(rankName)) {
            if (rankName.contains("com/")) {
                mRankTypeName = rankName.substring(rankName.indexOf("com/") + 3);
            }
            mRankType = getType(rankName);
        }
        this.mIsNormalPage = isNormalPage;
    }

    /**
     * Leaves mRankType at 0 and mIsNormalPage true, so changeToPos opens page 0.
     */
    @SuppressLint("ValidFragment")
    public MainRankFragment() {
        super();
    }

    private PageParamBean mLastPageParamBean;

    public PageParamBean getPageParamBean() {
        return mPageParamBean;
    }

    public PageParamBean getLastPageParamBean() {
        return mLastPageParamBean;
    }

    public void setLastPageParamBean(PageParamBean pageParamBean) {
        mLastPageParamBean = pageParamBean;
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
    }


    private Runnable mBindDataRunnable;

    /**
     * Only updates the type. It does not move the pager, so it matters only before data is bound;
     * an empty url keeps the current type.
     */
    public void setUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            mRankType = getType(url);
        }
    }

    /**
     * Forwards the report to the visible page, but only when that page is a NormalRankFragment and
     * its index is within mViewList.
     */
    public void doReport() {
        if (mViewPager != null && mViewList != null) {
            int pos = mViewPager.getCurrentItem();
            if (mViewList.size() > pos && mViewList.get(pos) != null && mViewList.get(pos) instanceof NormalRankFragment) {
                ((NormalRankFragment) mViewList.get(pos)).doReport();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_main_rank_layout, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so events reach this fragment only
        // while its view exists.
        EventBus.getDefault().register(this);

        initData();
        // A gray flag of 1 grays the tab row here and is also passed to the first page in
        // bindList.
        if (mViewPageGray == 1) {
            CommomUtil.viewGray(mTopTitleLayout, 0);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Removes a bind that is still waiting, so it cannot touch views after they are destroyed.
        if (mHandler != null && mBindDataRunnable != null) {
            mHandler.removeCallbacks(mBindDataRunnable);
        }
    }

    /**
     * Another component signals that rank data has loaded, and the spinner closes after 200 ms.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void onEventMainThread(RankDataLoadedEvent event) {
        if (event != null) {
            dismissLoadingViewDelay(200);
        }
    }


    /**
     * Can run more than once: once from onViewCreated and again on each HomePageTabChangeEvent
     * while embedded. Any exception is swallowed, so a failure leaves the loading view as it is.
     */
    private void initData() {
        try {
            // An embedded page stays empty until the home page allows preloading, which means
            // mNeedPagePreload is at least 2.
            if (!mIsNormalPage && MainHomePageFragment.mNeedPagePreload < 2) {
                return;
            }
            PreferenceUtil.init(getActivity());

            // Content stays hidden behind the loading view until mBindDataRunnable makes it
            // visible.
            mContent.setVisibility(View.GONE);
            CommonUtil.setGradientBackground(mTopTitleLayout, getActivity(), 14, "#F7F7F7");

            showLoadingView(0);

            // The request is asynchronous and its result is parsed through mHandler. bindList
            // posts mBindDataRunnable only if it is non-null, so the runnable assigned below must
            // exist by the time the config is parsed.
            loadRankConfig();

            if (mStatusBar != null) {
                ViewGroup.LayoutParams params = mStatusBar.getLayoutParams();
                params.height = CommonUtil.getStatusBarHeight(getActivity());

                mStatusBar.setLayoutParams(params);
                // On API 21 and lower, the status bar strip gets a solid gray color.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                    mStatusBar.setBackgroundColor(getResources().getColor(R.color.text_color_cc));
                }
            }

            // Embedded mode hides its own status bar and header, and pushes content down by the
            // home page's top margin instead.
            if (!mIsNormalPage) {
                if (mStatusBar != null) {
                    mStatusBar.setVisibility(View.GONE);
                }
                if (mHeaderLayout != null) {
                    mHeaderLayout.setVisibility(View.GONE);
                }
                int topHeight = CommonUtil.getDimens(getActivity(), R.dimen.home_normal_page_top_margin);
                mContent.setPadding(mContent.getPaddingLeft(), topHeight, mContent.getPaddingRight(), mContent.getPaddingBottom());
            }

            // The activity view is shown only on a standalone page whose ad config exists and has
            // isShow equal to 1; in every other case the container is hidden.
            if (mIsNormalPage && AppConfig.sEventAdvLocationsBean != null && AppConfig.sEventAdvLocationsBean.getRankRightAdvConfig() != null && AppConfig.sEventAdvLocationsBean.getRankRightAdvConfig().getIsShow() == 1) {
                CommonUtil.buildActivityView(mActContent, AppConfig.sEventAdvLocationsBean.getRankRightAdvConfig(), mPageParamBean, getActivity());
            } else {
                mActContent.setVisibility(View.GONE);
            }
            // Click logging stays off from here until 500 ms after the pages are bound.
            mCanLogClick = false;

            CommonUtil.boldText(mTitle);

            mViewPager.setOffscreenPageLimit(1);
            // Runs on the main thread after bindList has filled mViewListTemp. It returns early if
            // the fragment is no longer added or any needed view or list is null.
            mBindDataRunnable = new Runnable() {
                @Override
                public void run() {

                    if (isDetached() || !isAdded()) {
                        return;
                    }

                    if (mViewPager == null || mContent == null || mTopTitleLayout == null || mInflater == null || mViewList == null || mViewListTemp == null) {
                        return;
                    }

                    // A new adapter on the child fragment manager each time, so rebinding replaces
                    // the page set.
                    mAdapter = new Adapter(getChildFragmentManager());

                    mContent.setVisibility(View.VISIBLE);
                    mViewPager.setAdapter(mAdapter);
                    // The adapter is notified once with the emptied list and again after the new
                    // pages are added, so it sees the count drop before it rises.
                    mViewList.clear();
                    mAdapter.notifyDataSetChanged();
                    mViewList.addAll(mViewListTemp);
                    mAdapter.notifyDataSetChanged();

                    // One header or none needs no tab row. With two or more headers, the row is
                    // rebuilt from scratch with one clickable item per header.
                    if (mRankList.size() <= 1) {
                        mTopTitleLayout.setVisibility(View.GONE);
                    } else {
                        mTopTitleLayout.removeAllViews();
                        mTopTitleLayout.setVisibility(View.VISIBLE);
                        for (int i = 0; i < mRankList.size(); i++) {
                            RankConfigTopBean rankConfigTopBean = mRankList.get(i);
                            if (rankConfigTopBean != null) {
                                View view = mInflater.inflate(R.layout.rank_top_title_layout_item, mTopTitleLayout, false);
                                TextView name = (TextView) view.findViewById(R.id.name);
                                TextView hideName = (TextView) view.findViewById(R.id.name_hide);
                                name.setText(rankConfigTopBean.getRankHeaderName());
                                hideName.setText(mMaxLengthTitle);
                                // Copied into a final local so each click listener keeps its own
                                // index; clicking tab 2 calls setCurrentItem(2).
                                final int pos = i;
                                view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mViewPager.setCurrentItem(pos);
                                    }
                                });
                                mTopTitleLayout.addView(view);
                            }
                        }
                    }

                    // Picks the page that holds mRankType and styles the tabs to match.
                    changeToPos();

                    if (mHandler != null) {
                        // Runs 500 ms later, after the pager has settled. It broadcasts the
                        // current position and then either posts position -2, when there is no
                        // source page, or logs a page click with that source.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isAdded() || isDetached()) {
                                    return;
                                }
                                if (mViewPager != null) {
                                    setParentPageParamBean(mViewPager.getCurrentItem());
                                    if (mPageParamBean == null || mPageParamBean.getFromPage() == null) {
                                        EventBus.getDefault().post(new RankFragmentPosEvent(-2));
                                    } else {
                                        A13LogManager.getInstance().logPageClick(mPageParamBean, mPageParamBean.getFromPage());
                                    }
                                    mCanLogClick = true;
                                }
                            }
                        }, 500);
                    }

                    // The first rank page opened in the process keeps its loader for 1000 ms;
                    // later ones keep it for 400 ms. The static flag is then cleared for every
                    // later instance.
                    if (AppConfig.sFirstOpenRank) {
                        dismissLoadingViewDelay(1000);
                    } else {
                        dismissLoadingViewDelay(400);
                    }
                    AppConfig.sFirstOpenRank = false;
                }
            };

            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                // A swipe or tab click reports the new page and restyles the tabs.
                @Override
                public void onPageSelected(int position) {
                    doReport();
                    changeTopTitlePos(position);

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            mViewPager.setCurrentItem(0);

        } catch (Exception e) {

        }

    }

    /**
     * Finds the header index whose content holds mRankType, either as a rank type or as a sub-rank
     * type, and defaults to 0. For example, if header 1 lists rank type 7, then mRankType 7
     * selects page 1.
     */
    private void changeToPos() {
        if (mRankType <= 0) {
            mViewPager.setCurrentItem(0);
            changeTopTitlePos(0);
            return;
        }

        int position = 0;
        boolean isFind = false;
        if (mRankList != null) {
            for (int i = 0; i < mRankList.size(); i++) {
                RankConfigTopBean rankConfigTopBean = mRankList.get(i);
                if (rankConfigTopBean != null && rankConfigTopBean.getContent() != null) {
                    for (int j = 0; j < rankConfigTopBean.getContent().size(); j++) {
                        RankConfigBean1 rankConfigBean1 = rankConfigTopBean.getContent().get(j);
                        if (rankConfigBean1 != null) {
                            // A direct match leaves only the j loop, so a later header that also
                            // holds the type can replace position. A sub-rank match sets isFind,
                            // which stops the j loop but not the i loop.
                            if (mRankType == rankConfigBean1.getRankType()) {
                                position = i;
                                break;
                            }
                            if (rankConfigBean1.getSubRankObj() != null) {
                                for (int k = 0; k < rankConfigBean1.getSubRankObj().size(); k++) {
                                    RankConfigBean1.SubRankObjBean subRankObjBean = rankConfigBean1.getSubRankObj().get(k);
                                    if (subRankObjBean != null && subRankObjBean.getSubRankType() == mRankType) {
                                        position = i;
                                        isFind = true;
                                        break;
                                    }
                                }
                            }
                            if (isFind) {
                                break;
                            }
                        }
                    }
                }
            }
        }
        mViewPager.setCurrentItem(position);
        changeTopTitlePos(position);
    }

    /**
     * Highlights the tab at position with a background drawable and dark bold text, and gives the
     * others a transparent background and gray text. Styling is skipped when the row is hidden or
     * has no child at that index, but the position is still broadcast.
     */
    private void changeTopTitlePos(int position) {
        if (mTopTitleLayout != null && mTopTitleLayout.getVisibility() == View.VISIBLE && mTopTitleLayout.getChildCount() > position) {
            for (int i = 0; i < mTopTitleLayout.getChildCount(); i++) {
                View view = mTopTitleLayout.getChildAt(i);
                TextView name = (TextView) view.findViewById(R.id.name);
                if (i == position) {
                    view.setBackgroundResource(R.drawable.rank_top_title_layout_bg);
                    name.setTextColor(Color.parseColor("#333333"));
                    CommonUtil.boldText(name);
                } else {
                    CommonUtil.setGradientBackground(view, getActivity(), 14, "#00000000");
                    name.setTextColor(Color.parseColor("#999999"));
                    CommonUtil.boldText1(name);
                }
            }
        }
        setParentPageParamBean(position);
    }


    /**
     * Posts a RankFragmentPosEvent only for an index that exists in mViewList; out-of-range
     * positions are dropped silently.
     */
    public void setParentPageParamBean(int position) {
        if (mViewList == null || mViewList.size() <= position) {
            return;
        }
        EventBus.getDefault().post(new RankFragmentPosEvent(position));
    }

    /**
     * Builds one RankFragment per non-null header, then posts the bind. When the type is still -1
     * and a name is known, it first tries to resolve the type from the config.
     */
    private void bindList() {
        if (mRankList != null && mRankList.size() > 0) {
            mViewListTemp.clear();
            if (mRankList != null) {
                for (int i = 0; i < mRankList.size(); i++) {
                    RankConfigTopBean rankConfigTopBean = mRankList.get(i);
                    if (rankConfigTopBean != null) {
                        // Matching is by substring: mRankTypeName must contain the config's
                        // rankTypeName or subRankTypeName. The first rank match ends the j loop,
                        // and later headers are skipped once mRankType is no longer -1.
                        if (mRankType == -1 && !TextUtils.isEmpty(mRankTypeName) && rankConfigTopBean.getContent() != null) {
                            for (int j = 0; j < rankConfigTopBean.getContent().size(); j++) {
                                RankConfigBean1 rankConfigBean1 = rankConfigTopBean.getContent().get(j);
                                if (rankConfigBean1 != null && mRankType == -1) {
                                    if (!TextUtils.isEmpty(rankConfigBean1.getRankTypeName()) && mRankTypeName.contains(rankConfigBean1.getRankTypeName())) {
                                        mRankType = rankConfigBean1.getRankType();
                                        break;
                                    } else if (rankConfigBean1.getSubRankObj() != null) {
                                        for (int k = 0; k < rankConfigBean1.getSubRankObj().size(); k++) {
                                            RankConfigBean1.SubRankObjBean subRankObjBean = rankConfigBean1.getSubRankObj().get(k);
                                            if (subRankObjBean != null && !TextUtils.isEmpty(subRankObjBean.getSubRankTypeName()) && mRankTypeName.contains(subRankObjBean.getSubRankTypeName())) {
                                                mRankType = subRankObjBean.getSubRankType();
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            int position = 0;
            if (mRankList != null) {
                for (RankConfigTopBean rankConfigTopBean : mRankList) {
                    if (rankConfigTopBean != null) {
                        // Each page gets its header, the resolved rank type, this parent, and its
                        // index, which counts only non-null headers.
                        mViewListTemp.add(new RankFragment(rankConfigTopBean, mRankType, this, position));
                        if (position == 0 && mViewPageGray == 1) {
                            mViewListTemp.get(0).setViewPageGray(mViewPageGray);
                        }
                        position++;
                    }
                }
            }

        }

        // Posts even when no pages were built, so the bind still runs and reveals the content.
        if (mBindDataRunnable != null && mHandler != null) {
            mHandler.post(mBindDataRunnable);
        }
    }

    /**
     * A response with a non-empty config is cached in preferences and then parsed. A failure, or
     * an empty response, goes to loadDataFail, which may parse the cached copy instead.
     */
    private void loadRankConfig() {
        String url = "http://games.example/avg-portal-api/game/rank/list/config/v4";
        HashMap<String, String> params = new HashMap<String, String>();

        OkHttpManager manager = OkHttpManager.getInstance();

        manager.getAsyn(url, params, new ResultCallback<RankConfigBean>() {
            @Override
            public void onFailure(String errorMsg) {
                loadDataFail();
            }

            @Override
            public void onResponse(RankConfigBean response) {
                if (response != null && response.getData() != null && !TextUtils.isEmpty(response.getData().getConfig())) {
                    PreferenceUtil.setRankConfig(response.getData().getConfig());
                    // parsed on the main thread: it builds the page fragments and shows views
                    if (mHandler != null) mHandler.post(() -> parseRank(response.getData().getConfig()));
                } else {
                    loadDataFail();
                }
            }
        });
    }

    /**
     * Keeps only headers whose rankHeaderType is from 1 to 3; for example, types 0 and 4 are
     * skipped. It tracks the longest name along the way. Any parse error is swallowed, leaving the
     * page in its current state.
     */
    private void parseRank(String rankConfig) {
        try {
            JSONArray array = new JSONArray(rankConfig);
            if (array.length() > 0) {
                // The list is replaced only when the array has entries. An empty array keeps the
                // previous list, which is then checked for size.
                mRankList = new ArrayList<>();
                Gson gson = new Gson();
                for (int i = 0; i < array.length(); i++) {
                    RankConfigTopBean rankConfigTopBean = gson.fromJson(array.get(i).toString(), RankConfigTopBean.class);

                    if (rankConfigTopBean != null) {
                        if (rankConfigTopBean.getRankHeaderType() > 3 || rankConfigTopBean.getRankHeaderType() < 1) {
                            continue;
                        }
                        if (rankConfigTopBean.getRankHeaderName().length() > mMaxLengthTitle.length()) {
                            mMaxLengthTitle = rankConfigTopBean.getRankHeaderName();
                        }
                        mRankList.add(rankConfigTopBean);
                    }
                }
            }
            // If no header is accepted, the empty view of kind 1 is shown instead of binding.
            if (mRankList.size() <= 0) {
                showEmptyView(true, 1);
            } else {
                bindList();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Titles are empty because tabs are drawn in mTopTitleLayout, not by the pager.
     */
    class Adapter extends FragmentPagerAdapter {

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }

        @Override
        public Fragment getItem(int position) {
            return mViewList.get(position);
        }

    }

    /**
     * Prefers the cached config from an earlier successful load. With no cache, it shows empty
     * view 2 when there is no network and 1 otherwise, and the runnable that does this is created
     * once and reused.
     */
    @Override
    protected void loadDataFail() {
        if (!TextUtils.isEmpty(PreferenceUtil.getRankConfig())) {
            if (mHandler != null) mHandler.post(() -> parseRank(PreferenceUtil.getRankConfig()));

        } else {
            if (mShowEmptyRunnable == null) {
                mShowEmptyRunnable = new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingView();
                        if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils
                                .NetWorkType.NONE) {
                            showEmptyView(true, 2);
                        } else {
                            showEmptyView(true, 1);
                        }
                    }
                };
            }
            if (mHandler != null) {
                mHandler.post(mShowEmptyRunnable);
            }
        }
    }

    @OnClick(R.id.ic_back)
    public void click(View view) {
        if (view.getId() == com.netease.a13.R.id.ic_back) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    /**
     * Lifecycle reporting is forwarded only for a standalone page; when embedded, these calls do
     * nothing.
     */
    @Override
    public void pageResume() {
        if (mIsNormalPage) {
            super.pageResume();
        }
    }

    @Override
    public void pagePause() {
        if (mIsNormalPage) {
            super.pagePause();
        }
    }


    /**
     * Public flag that initData clears and the delayed post-bind runnable sets.
     */
    public boolean mCanLogClick;

    /**
     * Returns the selected page, or null if the views are gone or the selected index is past the
     * list.
     */
    @Override
    public Fragment getCurrentVisibleFragment() {
        if (mViewList != null && mViewPager != null) {
            int position = mViewPager.getCurrentItem();
            if (mViewList.size() > position) {
                return mViewList.get(position);
            }
        }
        return null;
    }

    /**
     * The checks run in order and the first match wins, so the order matters. "match-sameOne" is
     * tested before "match", and any name containing "new" returns 4 before the later checks are
     * reached. A suffix "#1" selects the multi-select variant, for example "...match#1" gives 8
     * and "...match" gives 7. No match gives -1.
     */
    private int getType(String name) {
        if (name.contains("popularity")) {
            //人气
            return 3;
        }
        if (name.contains("new")) {
            //新作
            return 4;
        }
        if (name.contains("pay")) {
            //付费
            return 1;
        }
        if (name.contains("potential")) {
            //潜力
            return 2;
        }
        if (name.contains("match-sameOne")) {
            //心动匹配
            if (name.contains("#1")) {
                //多选
                return 30;
            }
            //单选
            return 29;
        }
        if (name.contains("match")) {
            //心动匹配
            if (name.contains("#1")) {
                //多选
                return 8;
            }
            //单选
            return 7;
        }
        if (name.contains("character")) {
            //人设匹配
            if (name.contains("#1")) {
                //多选
                return 6;
            }
            //单选
            return 5;
        }
        if (name.contains("fans")) {
            //话题达人
            return 9;
        }
        if (name.contains("sameOne-rank")) {
            //心动匹配双人组排行 总榜
            return 24;
        }
        if (name.contains("leisure-rank")) {
            //双人都爱休闲排行 总榜
            return 23;
        }
        if (name.contains("collection-hot")) {
            //收藏排行 总榜
            return 32;
        }
        if (name.contains("collection-like")) {
            //收藏排行 总榜
            return 31;
        }


        if (name.contains("/rankList#finish")) {
            //免费完结
            return 33;
        }
        if (name.contains("rankList#story")) {
            //单机游戏
            return 34;
        }
        if (name.contains("rankList#interactive")) {
            //互动影游
            return 35;
        }
        if (name.contains("rankList#acg")) {
            return 36;
        }

        // For reverse names, "#1" gives 12, "#0" gives 13, and anything else gives 14.
        if (name.contains("reverse")) {
            //逆转狗血
            if (name.contains("#1")) {
                //单选+多选
                return 12;
            }
            if (name.contains("#0")) {
                //单选
                return 13;
            }
            return 14;
        }
        return -1;
    }

    /**
     * Embedded only: an event with type -1 jumps to the rank named by its url and rebroadcasts the
     * resolved type, which may be -1 and then opens page 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void onEventMainThread(GoCommunityEvent event) {
        if (event != null && mViewPager != null && !mIsNormalPage) {
            if (event.type == -1) {
                mRankType = getType(event.url);
                changeToPos();
                EventBus.getDefault().post(new RankPosEvent(mRankType));
            }
        }
    }

    /**
     * Embedded pages load lazily: when the home tab changes and preloading is allowed, initData
     * runs again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void onEventMainThread(HomePageTabChangeEvent event) {
        if (event != null && !mIsNormalPage && MainHomePageFragment.mNeedPagePreload >= 2) {
            initData();
        }
    }
}
