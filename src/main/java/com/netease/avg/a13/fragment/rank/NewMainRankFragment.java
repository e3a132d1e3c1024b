/*
 * Shows rank lists grouped into first-level categories, with one tab and one
 * NewMatchRankListFragment page per category in a ViewPager, plus a side list of second-level
 * entries. initData parses the rank configuration cached in preferences and posts
 * mBindDataRunnable, which builds the tabs and pages, fills mViewList and selects page 0. Each
 * page change runs changeTopTitlePos, which builds a filter-tag row or uses a default tag, and
 * then filters the category's children against emptyRankMap. loadEmptyRankConfig fills that map
 * asynchronously, so it only affects filtering that runs after the response arrives.
 * selectTwoClass marks one entry and updateSubRankData hands it and the current tag to the page at
 * mCurrentFragmentIndex.
 */
package com.netease.avg.a13.fragment.rank;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.EmptyRankConfigBean;
import com.netease.avg.a13.bean.NewRankConfigBean;
import com.netease.avg.a13.common.view.HomeScrollViewPager;
import com.netease.avg.a13.event.GameRankTabClickEvent;
import com.netease.avg.a13.event.GoCommunityEvent;
import com.netease.avg.a13.event.HomePageTabChangeEvent;
import com.netease.avg.a13.event.RankDataLoadedEvent;
import com.netease.avg.a13.fragment.celebrity.CelebrityFragment;
import com.netease.avg.a13.fragment.home.MainHomePageFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.bean.PageParamBean;
import com.netease.avg.sdk.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 排行榜主页，按一级分类分页展示
 */

public class NewMainRankFragment extends BaseFragment {
    @BindView(R.id.act_content)
    LinearLayout mActContent;
    @BindView(R.id.viewpager)
    HomeScrollViewPager mViewPager;
    @BindView(com.netease.a13.R.id.title_text)
    TextView mTitle;
    @BindView(R.id.top_title_layout)
    LinearLayout mTopTitleLayout;
    @BindView(R.id.rank_tag_layout)
    LinearLayout mRankTagsLayout;
    @BindView(R.id.tag_map_ranks)
    RecyclerView mTagMapRanks;
    private LinearLayoutManager mMapTagLayoutManager;
    private TagMapAdapter mTagMapAdapter;
    @BindView(R.id.content)
    View mContent;
    /**
     * Pages served by Adapter; mViewListTemp is the build buffer that the bind runnable copies
     * into this list after creating every page.
     */
    private List<BaseFragment> mViewList = new ArrayList<>();
    private List<BaseFragment> mViewListTemp = new ArrayList<>();
    private Adapter mAdapter;
    /**
     * Incremented by each Adapter construction so every adapter gets its own generation number for
     * getItemId.
     */
    private int mAdapterGeneration;
    /**
     * Reset to false each time initData runs.
     */
    public boolean mCanLogClick;
    /**
     * True for a standalone page; false when embedded, which hides the header, gates initData on
     * the home preload counter and stops pageResume/pagePause from being forwarded.
     */
    public boolean mIsNormalPage = true;
    /**
     * Index of the selected pager page, updated in onPageSelected; selectTwoClass and
     * updateSubRankData use it to pick the page fragment to update.
     */
    private int mCurrentFragmentIndex;
    private NewRankConfigBean mNewRankConfigBean;
    /**
     * Second-level entries visible for the current category and tag; rebuilt by changeTopTitlePos
     * or changeFilterTag and handed to mTagMapAdapter.
     */
    private List<NewRankConfigBean.RankTwoClass> mfilterTwoRanks = new ArrayList<>();
    /**
     * Kept across category and tag changes so an entry with the same name can be selected again
     * after refiltering.
     */
    private NewRankConfigBean.RankTwoClass mCurrentTwoClass;
    /**
     * Its code is the tag key used in emptyRankMap lookups and is passed with the entry to the
     * page's refreshData.
     */
    private NewRankConfigBean.RankTag mCurrentTag;
    /**
     * When 10002, changeFilterTag falls back to the entry named "潜力榜" instead of the first entry.
     */
    private int mFromType = 0;
    /**
     * Index into the config data of the category on screen; set by changeTopTitlePos and read by
     * changeFilterTag.
     */
    private int mCurrentOneClassIndex;
    private PageParamBean mLastPageParamBean;
    // 排行榜编码 -> 该榜单无数据的标签编码
    private Map<String, List<String>> emptyRankMap = new HashMap<>();

    /**
     * Used when the framework recreates the fragment; fields then keep their defaults, so it
     * behaves as a normal page with from type 0.
     */
    @SuppressLint("ValidFragment")
    public NewMainRankFragment() {
    }

    @SuppressLint("ValidFragment")
    public NewMainRankFragment(boolean isNormalPage, String url) {
        mIsNormalPage = isNormalPage;
    }

    /**
     * Lets a caller choose embedded or standalone mode and the from type that steers the default
     * second-level selection.
     */
    @SuppressLint("ValidFragment")
    public NewMainRankFragment(boolean isNormalPage, int fromType) {
        mIsNormalPage = isNormalPage;
        mFromType = fromType;
    }

    public void setUrl(String id) {
        if (TextUtils.isEmpty(id)) {

        }
    }

    @Override
    protected void loadDataFail() {

    }

    @Override
    protected String setClassName() {
        return "http://rank-portal.example/rankList";
    }

    /**
     * The back button pops the top fragment off the app's own fragment stack.
     */
    @OnClick({R.id.ic_back})
    public void click(View view) {
        if (view.getId() == com.netease.a13.R.id.ic_back) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    /**
     * Lists mfilterTwoRanks in the side column with a single row type and no header, footer or
     * paging, so loadMore has nothing to do.
     */
    class TagMapAdapter extends BasePageRecyclerViewAdapter<NewRankConfigBean.RankTwoClass> {

        public TagMapAdapter(Context context) {
            super(context);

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
        public boolean hasMore() {
            return false;
        }

        @Override
        public void loadMore() {

        }

        @Override
        public int getItemCount() {
            // With no header or footer, the row count is exactly the number of entries.
            return mAdapterData.size();
        }

        @Override
        public void onViewAttachedToWindow(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewAttachedToWindow(holder);
        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            viewRecycled(mTagMapRanks);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Any exception while binding is swallowed, so that row keeps whatever it showed
            // before.
            try {
                if (holder instanceof TagMapItemViewHolder) {
                    NewRankConfigBean.RankTwoClass rtc = mAdapterData.get(position);
                    ((TagMapItemViewHolder) holder).bindView(rtc, position);
                }
            } catch (Exception e) {

            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every view type, known or not, falls through to the single item row.
            switch (viewType) {
                default:
                case TYPE_ITEM:
                    View itemView = mInflater.inflate(R.layout.map_tag_item_layout, parent, false);
                    return new TagMapItemViewHolder(itemView);
            }
        }

        @Override
        public int getItemViewType(int position) {
            return TYPE_ITEM;
        }
    }

    /**
     * Row for one second-level entry; its look and click action depend on the entry's select flag
     * and type.
     */
    class TagMapItemViewHolder extends BaseRecyclerViewHolder {
        private View baseView;
        private TextView mName;
        private View mSelectIcon;

        public TagMapItemViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            baseView = itemView.findViewById(com.netease.avg.a13.R.id.base_view);
            mName = (TextView) itemView.findViewById(R.id.name);
            mSelectIcon = itemView.findViewById(R.id.select_icon);
        }

        /**
         * A null entry leaves the row untouched, including any click listener from an earlier
         * binding.
         */
        public void bindView(final NewRankConfigBean.RankTwoClass dataBean, int position) {
            if (dataBean == null) {
                return;
            }
            mName.setText(dataBean.getName());
            baseView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Link entries open another screen chosen by their url path, and a link whose
                    // url matches neither path does nothing on click; rank and group entries
                    // become the selected entry instead.
                    if (dataBean.getType().equals("link")) {
                        if (dataBean.getUrl().equals("/character/famous")) {
                            CelebrityFragment roleRanksFragment = new CelebrityFragment();
                            A13FragmentManager.getInstance().startShareActivity(getActivity(), roleRanksFragment);
                        } else if (dataBean.getUrl().equals("/rankList#character")) {
                            RoleRankFragment roleRanksFragment = new RoleRankFragment(0);
                            // The new role rank screen gets this fragment's page parameters as its
                            // source page info.
                            roleRanksFragment.setFromPageParamInfo(mPageParamBean);
                            A13FragmentManager.getInstance().startActivity(getContext(), roleRanksFragment);
                        }
                    } else {
                        selectTwoClass(dataBean);
                    }
                }
            });

            // The select flag is set by selectTwoClass, which then calls notifyDataSetChanged so
            // each row rebinds with the highlighted or muted colours.
            if (dataBean.select) {
                mSelectIcon.setVisibility(View.VISIBLE);
                baseView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                mName.setTextColor(Color.parseColor("#000000"));
            } else {
                mSelectIcon.setVisibility(View.GONE);
                baseView.setBackgroundColor(Color.parseColor("#F6F7F9"));
                mName.setTextColor(Color.parseColor("#999999"));
            }
        }
    }

    /**
     * Posted by initData and removed in onDestroyView, so a pending bind cannot run against a
     * destroyed view.
     */
    private Runnable mBindDataRunnable;

    private void initData() {
        try {
            // An embedded page waits until the home preload counter reaches 2;
            // HomePageTabChangeEvent calls initData again once it has.
            if (!mIsNormalPage && MainHomePageFragment.mNeedPagePreload < 2) {
                return;
            }
            PreferenceUtil.init(getActivity());
            // Content stays hidden behind the loading view until the bind runnable makes it
            // visible.
            mContent.setVisibility(View.GONE);
            showLoadingView(0);
            // The empty-rank request starts before the cached config is parsed; its result lands
            // in emptyRankMap whenever the response comes back.
            loadEmptyRankConfig();
            String data = PreferenceUtil.getRankConfig();
            Gson gson = new Gson();
            // With nothing cached, Gson returns null and the bind runnable returns early, leaving
            // the content hidden.
            mNewRankConfigBean = gson.fromJson(data, NewRankConfigBean.class);

            if (mStatusBar != null) {
                ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
                layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
                mStatusBar.setLayoutParams(layoutParams);
                // On API 21 and below the status bar spacer gets a solid colour.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                    mStatusBar.setBackgroundColor(getResources().getColor(R.color.text_color_cc));
                }
            }

            // An embedded page drops the status bar spacer and header and instead pads the content
            // down by a dimension resource.
            if (!mIsNormalPage) {
                if (mStatusBar != null) {
                    mStatusBar.setVisibility(View.GONE);
                }
                if (mHeaderLayout != null) {
                    mHeaderLayout.setVisibility(View.GONE);
                }
                int top = CommonUtil.getDimens(getActivity(), R.dimen.home_normal_page_top_margin);
                mContent.setPadding(mContent.getPaddingLeft(), top, mContent.getPaddingRight(), mContent.getPaddingBottom());
            }
            // The side activity view is built only on a normal page and only when the rank-right
            // config exists with isShow equal to 1; otherwise it is hidden.
            if (mIsNormalPage && AppConfig.sEventAdvLocationsBean != null && AppConfig.sEventAdvLocationsBean.getRankRightAdvConfig() != null && AppConfig.sEventAdvLocationsBean.getRankRightAdvConfig().getIsShow() == 1) {
                CommonUtil.buildActivityView(mActContent, AppConfig.sEventAdvLocationsBean.getRankRightAdvConfig(), mPageParamBean, getActivity());
            } else {
                mActContent.setVisibility(View.GONE);
            }
            mCanLogClick = false;
            CommonUtil.boldText(mTitle);
            // Keeps up to three pages on each side of the current one alive, so their fragments
            // keep their loaded data while the user swipes.
            mViewPager.setOffscreenPageLimit(3);
            mBindDataRunnable = new Runnable() {
                @Override
                public void run() {
                    // The runnable runs after a handler hop, so it first checks that the fragment
                    // is still attached and every view and list it touches still exists.
                    if (isDetached() || !isAdded() || mViewPager == null || mContent == null || mTopTitleLayout == null || mInflater == null || mViewList == null || mViewListTemp == null || mNewRankConfigBean == null) {
                        return;
                    }
                    // A fresh Adapter has a new generation, so its item ids differ from any
                    // earlier adapter and the pager attaches the new page fragments instead of
                    // reusing old ones.
                    mAdapter = new Adapter(getChildFragmentManager());
                    mContent.setVisibility(View.VISIBLE);
                    mViewPager.setAdapter(mAdapter);
                    mViewList.clear();

                    // With no categories the tab row is hidden and mViewList stays empty, so the
                    // pager shows no pages.
                    if (mNewRankConfigBean.getData().size() <= 0) {
                        mTopTitleLayout.setVisibility(View.GONE);
                    } else {

                        mTopTitleLayout.removeAllViews();
                        mTopTitleLayout.setVisibility(View.VISIBLE);
                        mViewListTemp.clear();
                        // Null categories are skipped; each other one gets a tab whose click moves
                        // the pager to its config index i, and a page built from that category.
                        for (int i = 0; i < mNewRankConfigBean.getData().size(); i++) {
                            final NewRankConfigBean.RankOneCLass rankInfoBean = mNewRankConfigBean.getData().get(i);
                            if (rankInfoBean != null) {
                                View tabView = mInflater.inflate(R.layout.new_rank_oneclass_title_layout_item, mTopTitleLayout, false);
                                TextView tabText = (TextView) tabView.findViewById(R.id.name);
                                tabText.setText(rankInfoBean.getName());
                                final int pos = i;
                                tabView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mViewPager.setCurrentItem(pos);
                                    }
                                });
                                mTopTitleLayout.addView(tabView);
                                mViewListTemp.add(new NewMatchRankListFragment(rankInfoBean));
                            }
                        }
                        // The adapter is notified once before and once after the new pages are
                        // copied into mViewList.
                        mAdapter.notifyDataSetChanged();
                        mViewList.addAll(mViewListTemp);
                        mAdapter.notifyDataSetChanged();
                    }
                    // Selecting page 0 also applies its filter and picks its second-level entry.
                    changeToPos();
                    // The loading view lingers for 1000 ms on the first rank open and 400 ms
                    // otherwise; RankDataLoadedEvent can dismiss it sooner.
                    if (AppConfig.sFirstOpenRank) {
                        dismissLoadingViewDelay(1000);
                    } else {
                        dismissLoadingViewDelay(400);
                    }

                }
            };

            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                // Records the page before changeTopTitlePos, because the selection it triggers
                // updates the fragment at mCurrentFragmentIndex.
                @Override
                public void onPageSelected(int position) {
                    mCurrentFragmentIndex = position;
                    changeTopTitlePos(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            mViewPager.setCurrentItem(0);
            mCurrentFragmentIndex = 0;
        } catch (Exception e) {

        }
        // Set up after the try so the side list has its adapter even if an exception cut the setup
        // short.
        mMapTagLayoutManager = new LinearLayoutManager(getContext());
        mTagMapAdapter = new TagMapAdapter(getContext());
        mTagMapRanks.setLayoutManager(mMapTagLayoutManager);
        mTagMapRanks.setAdapter(mTagMapAdapter);
        // The bind runs on a later handler turn, after this call returns.
        mHandler.post(mBindDataRunnable);
    }

    private void changeToPos() {
        mViewPager.setCurrentItem(0);
        changeTopTitlePos(0);
    }

    /**
     * Highlights tab position, then rebuilds the second-level list for that category, either
     * through the filter-tag row or with a default tag when the category has no filter tags.
     */
    private void changeTopTitlePos(int position) {
        mCurrentOneClassIndex = position;
        // The highlighting is skipped when the row is hidden or has too few children for position.
        if (mTopTitleLayout != null && mTopTitleLayout.getVisibility() == View.VISIBLE && mTopTitleLayout.getChildCount() > position) {
            for (int i = 0; i < mTopTitleLayout.getChildCount(); i++) {
                View tabView = mTopTitleLayout.getChildAt(i);
                TextView tabText = (TextView) tabView.findViewById(R.id.name);
                View selectView = tabView.findViewById(R.id.select_icon);
                if (i == position) {
                    tabText.setTextColor(Color.parseColor("#333333"));
                    tabText.setTextSize(18f);
                    selectView.setVisibility(View.VISIBLE);
                    CommonUtil.boldText(tabText);
                } else {
                    tabText.setTextColor(Color.parseColor("#999999"));
                    tabText.setTextSize(16f);
                    selectView.setVisibility(View.GONE);
                }
            }
        }
        // A position past the config data, for example 0 with an empty list, stops before any
        // filtering.
        if(position >= mNewRankConfigBean.getData().size()){
            return;
        }
        final NewRankConfigBean.RankOneCLass rankInfoBean = mNewRankConfigBean.getData().get(position);
        // With filter tags, one chip is built per tag and the first one is applied via
        // changeFilterTag(0), which does the filtering.
        if (rankInfoBean.getFilterTags() != null && rankInfoBean.getFilterTags().size() > 0) {
            mRankTagsLayout.removeAllViews();
            mRankTagsLayout.setVisibility(View.VISIBLE);
            List<NewRankConfigBean.RankTag> tagList = rankInfoBean.getFilterTags();
            for (int i = 0; i < tagList.size(); i++) {
                NewRankConfigBean.RankTag rankTag = tagList.get(i);
                View tabView = mInflater.inflate(R.layout.new_rank_filter_tag_layout_item, mRankTagsLayout, false);
                TextView tabText = (TextView) tabView.findViewById(R.id.name);
                tabText.setText(rankTag.getName());
                final int index = i;
                tabView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeFilterTag(index);
                    }
                });
                mRankTagsLayout.addView(tabView);
            }
            mCurrentTag = tagList.get(0);
            changeFilterTag(0);
        } else {
            mRankTagsLayout.setVisibility(View.GONE);
            mfilterTwoRanks.clear();
            // Without filter tags a default tag with code 10 is used, so emptyRankMap is looked up
            // with tag key "10".
            mCurrentTag = new NewRankConfigBean.RankTag();
            mCurrentTag.setCode(10);
            mCurrentTag.setName("默认");
            for (int i = 0; i < rankInfoBean.getChildren().size(); i++) {
                NewRankConfigBean.RankTwoClass twoClass = rankInfoBean.getChildren().get(i);
                if (twoClass != null) {
                    // Example: if emptyRankMap maps "101" to ["10"], a rank child with code 101 is
                    // dropped here, while a child with code 102 and no map entry is kept.
                    if (twoClass.getType().equals("rank")) {
                        boolean hasData = true;
                        if(emptyRankMap.get(""+twoClass.getCode()) != null){
                            if ( emptyRankMap.get(""+twoClass.getCode()).contains(""+mCurrentTag.getCode())){
                                hasData = false;
                            }
                        }
                        if(hasData){
                            mfilterTwoRanks.add(twoClass);
                        }
                    } else if (twoClass.getType().equals("group")) {
                        boolean allEmpty = true;
                        for (NewRankConfigBean.RankTwoClass subTwo : twoClass.getChildren()) {
                            boolean hasData = true;
                            if(emptyRankMap.get(""+subTwo.getCode()) != null){
                                if ( emptyRankMap.get(""+subTwo.getCode()).contains(""+mCurrentTag.getCode())){
                                    hasData = false;
                                }
                            }
                            if(hasData){
                                allEmpty = false;
                            }
                        }
                        // Link entries are not added in this branch; only rank and group entries
                        // reach the list.
                        if(!allEmpty){
                            mfilterTwoRanks.add(twoClass);
                        }
                    }
                }
            }


            mTagMapAdapter.clearData();
            mTagMapAdapter.addData(mfilterTwoRanks);
            mTagMapAdapter.notifyDataSetChanged();
            // Prefers the entry whose name matches the previous selection, else the first; an
            // empty list leaves the selection and the page unchanged.
            if (mfilterTwoRanks.size() > 0) {
                NewRankConfigBean.RankTwoClass selectTwo = null;
                for (NewRankConfigBean.RankTwoClass rankTwoClass : mfilterTwoRanks) {
                    if (mCurrentTwoClass != null && mCurrentTwoClass.getName().equals(rankTwoClass.getName())) {
                        mCurrentTwoClass = rankTwoClass;
                        selectTwo = rankTwoClass;
                        break;
                    }
                }
                if (selectTwo == null && mfilterTwoRanks.size() > 0) {
                    selectTwo = mfilterTwoRanks.get(0);
                }
                selectTwoClass(selectTwo);
            }
        }

    }

    /**
     * Highlights chip index, then keeps the current category's children whose tags include that
     * chip's name, drops rank and group entries that are empty for its code, and keeps link
     * entries.
     */
    private void changeFilterTag(int index) {
        if (mRankTagsLayout != null && mRankTagsLayout.getChildCount() > index) {
            for (int i = 0; i < mRankTagsLayout.getChildCount(); i++) {
                View tabView = mRankTagsLayout.getChildAt(i);

                TextView tabText = (TextView) tabView.findViewById(R.id.name);
                if (i == index) {
                    tabText.setTextColor(Color.parseColor("#FF7CC0"));
                    tabText.setBackgroundResource(R.drawable.bg_rank_tag_select_100);
                } else {
                    tabText.setTextColor(Color.parseColor("#999999"));
                    tabText.setBackgroundResource(R.drawable.bg_rank_tag_unselect_100);
                }
            }
        }
        // Reads the category through mCurrentOneClassIndex, so changeTopTitlePos must have set it
        // before a chip can be applied.
        final NewRankConfigBean.RankOneCLass rankInfoBean = mNewRankConfigBean.getData().get(mCurrentOneClassIndex);
        if (rankInfoBean == null) {
            return;
        }
        // Children are matched to the tag by name, while the emptiness check uses the tag's code.
        String selectTag = rankInfoBean.getFilterTags().get(index).getName();
        mCurrentTag = rankInfoBean.getFilterTags().get(index);
        mfilterTwoRanks.clear();
        for (int i = 0; i < rankInfoBean.getChildren().size(); i++) {
            NewRankConfigBean.RankTwoClass twoClass = rankInfoBean.getChildren().get(i);
            if (twoClass != null) {
                if (twoClass.getTags() != null && twoClass.getTags().contains(selectTag)) {
                    if(twoClass.getType().equals("rank")){
                        boolean hasData = true;
                        if(emptyRankMap.get(""+twoClass.getCode()) != null){
                            if ( emptyRankMap.get(""+twoClass.getCode()).contains(""+mCurrentTag.getCode())){
                                hasData = false;
                            }
                        }
                        if(hasData){
                            mfilterTwoRanks.add(twoClass);
                        }
                    } else if (twoClass.getType().equals("group")) {
                        boolean allEmpty = true;
                        for (NewRankConfigBean.RankTwoClass subTwo : twoClass.getChildren()) {
                            boolean hasData = true;
                            if(emptyRankMap.get(""+subTwo.getCode()) != null){
                                if ( emptyRankMap.get(""+subTwo.getCode()).contains(""+mCurrentTag.getCode())){
                                    hasData = false;
                                }
                            }
                            if(hasData){
                                allEmpty = false;
                            }
                        }
                        if(!allEmpty){
                            mfilterTwoRanks.add(twoClass);
                        }
                    } else if (twoClass.getType().equals("link")) {
                        mfilterTwoRanks.add(twoClass);
                    }
                }
            }
        }

        mTagMapAdapter.clearData();
        mTagMapAdapter.addData(mfilterTwoRanks);
        mTagMapAdapter.notifyDataSetChanged();
        NewRankConfigBean.RankTwoClass selectTwo = null;
        for (NewRankConfigBean.RankTwoClass rankTwoClass : mfilterTwoRanks) {
            if (mCurrentTwoClass != null && mCurrentTwoClass.getName().equals(rankTwoClass.getName())) {
                mCurrentTwoClass = rankTwoClass;
                selectTwo = rankTwoClass;
                break;
            }
        }
        // With no name match, from type 10002 picks the entry named "潜力榜" (the last one if several
        // match, since the loop does not break), else the first entry; other from types take the
        // first entry.
        if (selectTwo == null) {
            if (mFromType == 10002) {
                for (NewRankConfigBean.RankTwoClass rankTwoClass : mfilterTwoRanks) {
                    if (rankTwoClass.getName().equals("潜力榜")) {
                        selectTwo = rankTwoClass;
                    }
                }
                if (selectTwo == null && mfilterTwoRanks.size() > 0) {
                    selectTwo = mfilterTwoRanks.get(0);
                }
            } else {
                if (mfilterTwoRanks.size() > 0) {
                    selectTwo = mfilterTwoRanks.get(0);
                }
            }
        }
        // A null selection here, for example when no child carries the tag, makes the current page
        // show its empty tip.
        selectTwoClass(selectTwo);
    }

    /**
     * Clears the select flag on every filtered entry, marks the chosen one, redraws the side list,
     * remembers it, refreshes the current page and posts GameRankTabClickEvent.
     */
    private void selectTwoClass(NewRankConfigBean.RankTwoClass selectTwo) {
        if (selectTwo == null) {
            // With nothing to select, the page at mCurrentFragmentIndex shows its empty tip
            // instead of refreshing.
            NewMatchRankListFragment fragment = (NewMatchRankListFragment) mViewList.get(mCurrentFragmentIndex);
            if (fragment != null) {
                fragment.showEmptyViewTip();
            }
            return;
        }
        for (NewRankConfigBean.RankTwoClass rankTwoClass : mfilterTwoRanks) {
            rankTwoClass.select = false;
        }
        selectTwo.select = true;
        mTagMapAdapter.notifyDataSetChanged();
        mCurrentTwoClass = selectTwo;
        updateSubRankData();
        EventBus.getDefault().post(new GameRankTabClickEvent());
    }

    /**
     * The page is refreshed only when both an entry and a tag are set.
     */
    private void updateSubRankData() {
        NewMatchRankListFragment fragment = (NewMatchRankListFragment) mViewList.get(mCurrentFragmentIndex);
        if (mCurrentTwoClass != null && mCurrentTag != null) {
            fragment.refreshData(mCurrentTwoClass, mCurrentTag);
        }

    }

    /**
     * Serves mViewList to the pager; item ids carry the adapter's generation so pages from an
     * earlier adapter are not mistaken for new ones.
     */
    class Adapter extends FragmentPagerAdapter {
        /**
         * Taken when the adapter instance is built, so each new Adapter gets the next generation
         * number.
         */
        private final int mGeneration = ++mAdapterGeneration;

        public Adapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public long getItemId(int position) {
            // Generation in the high 32 bits, position in the low bits; generation 2, position 1
            // gives 8589934592 + 1 = 8589934593, distinct from any id of generation 1.
            return ((long) mGeneration << 32) | position;
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mViewList.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Tabs are drawn by this fragment's own tab row, so the pager gets empty titles.
            return "";
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onViewCreated; the pending bind is removed as well so it
        // cannot touch views after they are gone.
        EventBus.getDefault().unregister(this);
        if (mHandler != null && mBindDataRunnable != null) {
            mHandler.removeCallbacks(mBindDataRunnable);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered before initData so events posted during setup are delivered.
        EventBus.getDefault().register(this);
        initData();
    }

    /**
     * Once a page reports its data has loaded, the loading view is dismissed after 200 ms.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RankDataLoadedEvent event) {
        if (event != null) {
            dismissLoadingViewDelay(200);
        }
    }

    @Override
    public Fragment getCurrentVisibleFragment() {
        // Returns the pager's current page, or null when the pager index is outside mViewList, for
        // example before the bind runnable has filled it.
        if (mViewList != null && mViewPager != null) {
            int index = mViewPager.getCurrentItem();
            if (mViewList.size() > index) {
                return mViewList.get(index);
            }
        }
        return null;
    }

    @Override
    public int getCurrentPos() {
        return 1;
    }

    /**
     * An embedded page does not forward resume and pause to the base class.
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

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_main_rank_layout, container, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GoCommunityEvent event) {
        if (event == null) {
            return;
        }
        if (mViewPager == null) {
            return;
        }
        if (mIsNormalPage) {
            return;
        }
        final int studioPos = event.type;
    }

    /**
     * Only an embedded page reacts; once the home preload counter reaches 2, each such event
     * reruns the full setup in initData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HomePageTabChangeEvent event) {
        if (event == null) {
            return;
        }
        if (mIsNormalPage) {
            return;
        }
        if (MainHomePageFragment.mNeedPagePreload >= 2) {
            initData();
        }
    }


    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();

    }

    public PageParamBean getPageParamBean() {
        return mPageParamBean;
    }

    public PageParamBean getLastPageParamBean() {
        return mLastPageParamBean;
    }

    public void setLastPageParamBean(PageParamBean mLastPageParamBean) {
        this.mLastPageParamBean = mLastPageParamBean;
    }

    /**
     * Fetches the empty-rank list and stores it in emptyRankMap as rank code to tag codes; later
     * category and tag changes use it to hide lists without data.
     */
    private void loadEmptyRankConfig() {
        HashMap<String, String> paramsMap = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://rank-portal.example/avg-portal-api/game/ranking/config", paramsMap,
                new ResultCallback<EmptyRankConfigBean>() {
                    @Override
                    public void onFailure(String message) {
                        loadDataFail();
                    }

                    @Override
                    public void onResponse(EmptyRankConfigBean bean) {
                        // A null response or missing data leaves the map as it was.
                        if (bean == null || bean.getData() == null) {
                            return;
                        }
                        List<Integer> emptyRanks = bean.getData().getEmptyRanks();
                        for (Integer emptyRank : emptyRanks) {
                            // 前三位为排行榜编码，第四、五位为标签编码
                            String code = "" + emptyRank.intValue();
                            String rankCode = code.substring(0,3);
                            String tagCode = code.substring(3,5);
                            if(emptyRankMap.get(rankCode) == null){
                                List<String> tags = new ArrayList<>();
                                tags.add(tagCode);
                                emptyRankMap.put(rankCode,tags);
                            }else{
                                emptyRankMap.get(rankCode).add(tagCode);
                            }
                        }

                    }
                });
    }
}
