/*
 * Shows a community feed of topics in a two-column staggered grid, under an optional header
 * holding an image banner and a rotating strip of hot topics. On start, a background thread reads
 * data stored per URL for the banner, the hot-topic bar and the first topic page, and shows that
 * page only when all three are present; it then fetches from the network unless preload keys show
 * the data was already loaded. Three async requests fill shared fields: banner, hot topics and
 * topic pages. The header is redrawn only after both the banner and hot-topic flags are set, while
 * topic pages go through dataArrived and dataArrivedGame. Scroll idling and the visibility calls
 * doTopicShowLog and doNotShowLog log the ids of topics shown, tracked by a running start index. A
 * runnable reloads the hot-topic bar every 120 seconds until the view is destroyed.
 */
package com.netease.avg.a13.fragment.community;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.netease.a13.util.CommomUtil;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BannerBean;
import com.netease.avg.a13.bean.ScrollTopicBean;
import com.netease.avg.a13.bean.TopicListBean;
import com.netease.avg.a13.common.verticalbanner.BaseBannerAdapter;
import com.netease.avg.a13.common.verticalbanner.VerticalBannerView;
import com.netease.avg.a13.common.view.BannerLayout;
import com.netease.avg.a13.common.view.SwipeItemLayout;
import com.netease.avg.a13.db.DynamicDaoUtils;
import com.netease.avg.a13.event.AddDynamicsAnimationEvent;
import com.netease.avg.a13.event.CommunityPageTopShowEvent;
import com.netease.avg.a13.event.CommunityRecommendationEvent;
import com.netease.avg.a13.event.VoiceLineNotifyEvent;
import com.netease.avg.a13.fragment.dynamic.DynamicItemView;
import com.netease.avg.a13.fragment.dynamic.detail.MainDynamicDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.PreloadUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Paged fragment over topic list beans that also acts as the pull-to-refresh listener; onRefresh
 * resets exposure logging before reloading.
 */
public class DynamicHomePageFragment extends BasePageRecyclerViewFragment<TopicListBean.DataBean.ListBean> implements
        SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.status_bar_fix)
    View mStaBars;
    @BindView(R.id.header_layout)
    View mHeaderLayout;
    /**
     * Two-span vertical manager set in initRecyclerView; the logging methods query its per-span
     * first and last visible positions.
     */
    protected StaggeredGridLayoutManager mGridLayoutManager;
    /**
     * Create time of the first item of the latest offset-0 page; in mode -1 it is sent with every
     * later page request so that paging stays anchored to that first page.
     */
    private long mLatestCreateTime;
    /**
     * Reset to 0 on each offset-0 response and set to the server's blocked count whenever that
     * count is nonzero.
     */
    private int mHadBlockItem;
    /**
     * Built in initRecyclerView; removed before each hot-topic request and posted again 120
     * seconds after each successful response, so at most one copy is pending.
     */
    private Runnable mLoadScrollTopicRunnable;
    private BannerLayout mBannerLayout;
    private boolean mTopScrollShow;
    /**
     * Running vertical scroll offset from onScrolled, clamped at 0 and reset by scrollToTop;
     * showScrollToTop compares it with three screen heights.
     */
    private int mScrollY;
    /**
     * Time of the last scrollToTop; scroll-state changes within 2000 ms of it post no top-button
     * event, so the button is not shown again during the smooth scroll back.
     */
    private long mLastTime;
    /**
     * Passed to the banner on bind; set true on the first open of any instance or by
     * doTopicShowLog, and false by doNotShowLog or a view rebuild before the page was ever shown.
     */
    private boolean mIsCurrentPage;
    /**
     * Set when the hot-topic data has arrived; updateData redraws only once both this flag and
     * mLoadBanner are true.
     */
    private boolean mLoadHot;
    private boolean mLoadBanner;
    private DynamicDaoUtils mDynamicDaoUtils;
    /**
     * Static, so it is shared by every instance: only the first instance that reads stored data
     * marks itself as the current page.
     */
    public static boolean mFirstOpen = true;
    /**
     * -1 makes loadGameList use the recently endpoint with latestCreateTime paging; any other
     * value uses the index endpoint.
     */
    private int mPageContentType;
    /**
     * Used as the PreloadUtils key for the topic list and passed as the source type to topic
     * detail pages; 0 when the no-argument constructor is used.
     */
    private int mFromType;
    /**
     * First data index not yet logged as shown; set to one past the last logged index after each
     * log, and reset to 0 on refresh and before first-page logs.
     */
    private int mHadShowPosition;
    @SuppressLint("ValidFragment")
    public DynamicHomePageFragment() {
        mHadShowPosition = 0;
        mFromType = 0;
    }
    @SuppressLint("ValidFragment")
    public DynamicHomePageFragment(int fromType) {
        mHadShowPosition = 0;
        this.mFromType = fromType;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dynamics_home_layout, container, false);
    }
    /**
     * Left empty; the swipe layout bound below is configured in initRecyclerView instead.
     */
    @Override
    protected void setSwipeRefreshLayout() {
    }
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Marks a freshly built view; while it stays true, doTopicShowLog skips the banner's own
        // log. It is cleared by a topic response or when both preload keys exist.
        mViewRecreate = true;
        // Gray type 2 renders the whole page in grayscale.
        if (AppConfig.sViewPageGrayType == 2) {
            CommomUtil.viewGray(view, 0);
        }
    }

    @OnClick({R.id.ic_back})
    public void click(View v) {
        // Back button pops the top fragment from the app's fragment stack.
        if (v.getId() == com.netease.a13.R.id.ic_back) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }
    @Override
    protected String setClassName() {
        return "";
    }
    /**
     * Tags every log from this page with the community home page name, URL, detail type and page
     * type.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("社区首页");
        mPageParamBean.setPageUrl("/topic/home");
        mPageParamBean.setPageDetailType("topic_home");
        mPageParamBean.setPageType("COMMUNITY");
    }
    /**
     * Header row with the image banner and the vertical hot-topic strip; the right arrow and the
     * "show more" text share one listener that opens RecentlyTopicFragment with this page's
     * params.
     */
    class HeaderViewHolder extends BaseRecyclerViewHolder {
        BannerLayout bannerView;
        View mRight;
        TextView mShowMore;
        View mHotHeaderLayout;
        VerticalBannerView mVerticalBanner;
        VerticalBannerAdapter mAdapter;
        public HeaderViewHolder(View view) {
            super(view);
            bannerView = view.findViewById(R.id.banner);
            mRight = view.findViewById(R.id.right);
            mShowMore = view.findViewById(R.id.show_more);
            mHotHeaderLayout = view.findViewById(R.id.hot_header_layout);
            mVerticalBanner = view.findViewById(R.id.vertical_banner);
            mView = view;
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    A13FragmentManager.getInstance().startShareActivity(DynamicHomePageFragment.this.getContext(), new
                            RecentlyTopicFragment().setFromPageParamInfo(mPageParamBean));
                }
            };
            mRight.setOnClickListener(onClickListener);
            mShowMore.setOnClickListener(onClickListener);
        }

        /**
         * Rebuilds the header from the current banner and hot-topic fields on each bind; the
         * banner shows only when its data list is non-empty, and the hot-topic block follows
         * mShowHotTopic.
         */
        public void bindView() {
            if (bannerView != null && mBannerBean != null && mBannerBean.getData() != null && mBannerBean.getData()
                    .size() > 0) {
                bannerView.setVisibility(View.VISIBLE);
                // Kept so doTopicShowLog and doNotShowLog can switch the banner's current-page
                // state later.
                mBannerLayout = bannerView;
                // mReloadLoadFromNet is set by an offset-0 topic response; the first bind after it
                // uses setCurrentPage, and later binds use setCurrentPage1 because the flag is
                // cleared right after.
                if (mReloadLoadFromNet) {
                    bannerView.setCurrentPage(mIsCurrentPage);
                } else {
                    bannerView.setCurrentPage1(mIsCurrentPage);
                }
                mReloadLoadFromNet = false;
                bannerView.setPageParamBean(mPageParamBean);
                // Copies only non-null entries, so the banner never receives a null item.
                List<BannerBean.DataBean> dataBeans = new ArrayList<>();
                if (mBannerBean != null && mBannerBean.getData() != null) {
                    for (BannerBean.DataBean dataBean : mBannerBean.getData()) {
                        if (dataBean != null) {
                            dataBeans.add(dataBean);
                        }
                    }
                }
                bannerView.setRound();
                // mHadShowDataUrls is a field, so the same list is handed to the banner on every
                // bind instead of a new one.
                bannerView.setViewUrls(DynamicHomePageFragment.this, dataBeans, 2, mHadShowDataUrls);
                bannerView.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // With no network the tap only shows a "not connected" toast and opens
                        // nothing.
                        if (NetWorkUtils.getNetWorkType(DynamicHomePageFragment.this.getContext()) == NetWorkUtils
                                .NetWorkType.NONE) {
                            ToastUtil.getInstance().toast("网络未连接");
                            return;
                        }
                        // Bounds and null check on the tapped position against the fragment's
                        // banner data, which can be replaced by a newer response after binding.
                        if (mBannerBean != null && mBannerBean.getData() != null && mBannerBean.getData().size() >
                                position && mBannerBean.getData().get(position) != null) {
                            String url = mBannerBean.getData().get(position).getUrl();
                            // Works on a copy so the per-banner board, ad and photo names do not
                            // end up in the page's own params bean.
                            PageParamBean pageParamBean = CommonUtil.copyPageParamBean(mPageParamBean);
                            pageParamBean.setPageDetailLocationName(mBannerBean.getData().get(position)
                                    .getBoardName());
                            pageParamBean.setFromAdName(mBannerBean.getData().get(position).getPhotoName());
                            pageParamBean.setPhotoName(mBannerBean.getData().get(position).getPhotoName());
                            pageParamBean.setIsAdPage(1);
                            // Banners with an empty URL do nothing when tapped.
                            if (!TextUtils.isEmpty(url)) {
                                CommonUtil.openUrl(getActivity(), url, mBannerBean.getData().get(position)
                                        .getUrlType() ,pageParamBean);
                            }
                        }
                    }
                });
            } else {
                bannerView.setVisibility(View.GONE);
            }
            if (mHotHeaderLayout != null) {
                // Shown only when the flag is set and the list is non-empty. Each bind builds a
                // new adapter over a fresh copy of mScrollListBean, so a later clear and refill of
                // that list does not change what the strip is showing.
                if (mShowHotTopic && mScrollListBean != null && mScrollListBean.size() > 0) {
                    mHotHeaderLayout.setVisibility(View.VISIBLE);
                    List<ScrollTopicBean.DataBean.ListBean> dataListBean = new ArrayList<>();
                    dataListBean.addAll(mScrollListBean);
                    mAdapter = new VerticalBannerAdapter(dataListBean);
                    mVerticalBanner.setAdapter(mAdapter);
                } else {
                    mHotHeaderLayout.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Feeds hot-topic beans to the vertical strip, one inflated header item per topic.
         */
        class VerticalBannerAdapter extends BaseBannerAdapter<ScrollTopicBean.DataBean.ListBean> {
            public VerticalBannerAdapter(List<ScrollTopicBean.DataBean.ListBean> datas) {
                super(datas);
            }

            @Override
            public View getView(VerticalBannerView parent) {
                return DynamicHomePageFragment.this.mInflater.inflate(R.layout.dynamic_home_header_item, parent, false);
            }

            @Override
            public void setItem(View view, ScrollTopicBean.DataBean.ListBean data) {
                // Text falls back in order: title, then abstract if the title is empty, then
                // content if the abstract is empty. The last check ignores the title, so title "A"
                // with an empty abstract ends up showing the content.
                if(data != null) {
                    TextView textView = view.findViewById(R.id.info);
                    CommonUtil.boldText(textView);
                    textView.setText(data.getTitle());
                    if (TextUtils.isEmpty(data.getTitle())) {
                        textView.setText(CommonUtil.fromHtmlNoBreak(data.getContentAbstract()));
                    }
                    if (TextUtils.isEmpty(data.getContentAbstract())) {
                        textView.setText(CommonUtil.fromHtmlNoBreak(data.getContent()));
                    }
                    // Tapping a hot topic opens its detail page with this page's source type and
                    // params.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            A13FragmentManager.getInstance().startShareActivity(DynamicHomePageFragment.this.getContext(), new
                                    MainDynamicDetailFragment(data.getId(), mFromType, false, 0, 0)
                                    .setFromPageParamInfo
                                            (mPageParamBean));
                        }
                    });
                }
            }
        }
    }
    /**
     * Holder around a DynamicItemView built in onCreateViewHolder; mView is that same view, hence
     * the cast.
     */
    class ItemViewHolder extends BaseRecyclerViewHolder {
        public ItemViewHolder(View view) {
            super(view);
        }

        public void bindView(TopicListBean.DataBean.ListBean bean, int position) {
            // Skips binding once the fragment is detached; the last argument is the adapter's last
            // row index, which includes any header and trailing row.
            if (bean != null && mView != null && isAdded()) {
                ((DynamicItemView) mView).bindView(DynamicHomePageFragment.this, bean, position,
                        DynamicHomePageFragment.this.mAdapter.getItemCount() - 1);
                ((DynamicItemView) mView).setFromPageParamInfo(mPageParamBean);
            }
        }
    }
    class LoadMoreViewHolder extends BaseRecyclerViewHolder {
        public LoadMoreViewHolder(View view) {
            super(view);
        }
    }
    /**
     * Initial load goes through loadDataFromDB, which shows stored data first and then decides
     * whether to fetch.
     */
    @Override
    protected void initData() {
        // 读取数据库
        loadDataFromDB();
    }
    /**
     * Replaced only by a response or stored entry that has data, from the network callback, the
     * loader thread or loadDataFail.
     */
    private BannerBean mBannerBean;
    /**
     * Cleared and refilled in place by each hot-topic source; the header copies it before use.
     */
    private List<ScrollTopicBean.DataBean.ListBean> mScrollListBean = new ArrayList<>();
    /**
     * True when the latest hot-topic list was non-empty; together with banner data it decides
     * whether the header row exists.
     */
    private boolean mShowHotTopic = false;
    /**
     * Adapter for the grid with an optional header at row 0, topic items, and at most one trailing
     * row that is either the load-more row or the block footer.
     */
    class Adapter extends BasePageRecyclerViewAdapter<TopicListBean.DataBean.ListBean> {
        public Adapter(Context context) {
            super(context);
        }
        /**
         * The header exists when hot topics are flagged or the banner has at least one entry; this
         * shifts every item position by one in binding and logging.
         */
        @Override
        public boolean hasHeader() {
            if (mShowHotTopic || (mBannerBean != null && mBannerBean.getData() != null && mBannerBean
                    .getData().size() > 0)) {
                return true;
            }
            return false;
        }

        /**
         * Data count plus one for the header and one for a trailing row when more pages remain or
         * the footer is on. For example, 10 items with a header and more pages gives 12, without a
         * header gives 11, and no items with header and footer gives 2.
         */
        @Override
        public int getItemCount() {
            if (mAdapterData.size() != 0 && hasHeader() && (hasMore() || hasFooter())) {
                return mAdapterData.size() + 2;
            } else {
                if (mAdapterData.size() != 0 && hasMore()) {
                    return mAdapterData.size() + 1;
                } else if (mAdapterData.size() != 0 && hasFooter()) {
                    return mAdapterData.size() + 1;
                } else if (hasHeader() && hasFooter()) {
                    return mAdapterData.size() + 2;
                } else {
                    if (hasHeader()) {
                        return mAdapterData.size() + 1;
                    } else if (hasFooter()) {
                        return mAdapterData.size() + 1;
                    } else {
                        return mAdapterData.size();
                    }
                }
            }
        }
        /**
         * Moves the offset forward before requesting; with limit 10 an offset of 10 becomes 20.
         * loadGameList's failure path moves it back.
         */
        @Override
        public void loadMore() {
            mOffset += mLimit;
            loadGameList(mOffset, mLimit);
        }
        @Override
        public int getItemViewType(int position) {
            // View types are 0 header, 1 topic item, 2 load-more row and 3 block footer. The row
            // at 0 is the header only when hasHeader() is true. With no data, the block footer
            // takes the first row after the optional header. Otherwise, when more pages remain or
            // the block footer is on, the last row is the load-more row unless the footer is on.
            if (position == 0) {
                if (hasHeader()) {
                    return TYPE_HEADER;
                } else {
                    if (hasFooter() && mAdapterData != null && getDataSize() == 0) {
                        return TYPE_FOOTER;
                    } else {
                        return TYPE_ITEM;
                    }
                }
            } else if (position == 1) {
                if (hasFooter() && mAdapterData != null && getDataSize() == 0) {
                    return TYPE_FOOTER;
                } else {
                    return TYPE_ITEM;
                }
            } else if (position == getItemCount() - 1 && (hasMore() || hasFooter())) {
                if (hasFooter()) {
                    return TYPE_FOOTER;
                } else {
                    return TYPE_LOADING_MORE;
                }
            } else {
                return TYPE_ITEM;
            }
        }
        /**
         * Backed by mHasBlockFooter; while true, the trailing row is the tap-to-retry footer
         * instead of the auto-loading row.
         */
        @Override
        public boolean hasFooter() {
            // Ends paging: getItemCount and getItemViewType add no load-more row once this is
            // false, so no loadMore is triggered.
            return mHasBlockFooter;
        }
        @Override
        public boolean hasMore() {
            return mHasMore;
        }
        /**
         * Any bind error is swallowed, leaving the row as it was.
         */
        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            try {
                if (holder instanceof DynamicHomePageFragment.ItemViewHolder) {
                    int mPosition = position;
                    // Data index is the row minus one when a header exists; row 3 maps to item 2.
                    if (hasHeader()) {
                        mPosition = mPosition - 1;
                    }
                    TopicListBean.DataBean.ListBean homeBean = mAdapterData.get(mPosition);
                    ((DynamicHomePageFragment.ItemViewHolder) holder).bindView(homeBean, mPosition);
                } else if (holder instanceof DynamicHomePageFragment.HeaderViewHolder) {
                    ((DynamicHomePageFragment.HeaderViewHolder) holder).bindView();
                } else if (holder instanceof LoadMoreViewHolder) {
                    // Binding the load-more row fetches the next page, so the page loads as soon
                    // as that row scrolls into view.
                    loadMore();
                } else if (holder instanceof BasePageRecyclerViewFragment.FooterViewHolder) {
                    ((FooterViewHolder) holder).bindView();
                }
            } catch (Exception ignore) {

            }
        }

        /**
         * Maps each view type to its holder; unknown types fall back to a topic item view.
         */
        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case TYPE_HEADER: {
                    View view = mInflater.inflate(R.layout.dynamic_home_header_layout, parent, false);
                    return new DynamicHomePageFragment.HeaderViewHolder(view);
                }
                case TYPE_ITEM: {
                    DynamicItemView view = new DynamicItemView(DynamicHomePageFragment.this.getContext(), 1);
                    return new DynamicHomePageFragment.ItemViewHolder(view);
                }
                case TYPE_LOADING_MORE: {
                    View view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new DynamicHomePageFragment.LoadMoreViewHolder(view);
                }
                case TYPE_FOOTER: {
                    View view = mInflater.inflate(R.layout.bottom_block_fooder_layout, parent, false);
                    return new FooterViewHolder(view);
                }
            }
            DynamicItemView view = new DynamicItemView(DynamicHomePageFragment.this.getContext(), 1);
            return new DynamicHomePageFragment.ItemViewHolder(view);
        }
        /**
         * Header, load-more and footer rows span both columns; topic items take one column each.
         */
        @Override
        public void onViewAttachedToWindow(BaseRecyclerViewHolder holder) {

            super.onViewAttachedToWindow(holder);
            try {
                //处理瀑布流中第一个和最后一个
                ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
                if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                    StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
                    if (holder instanceof DynamicHomePageFragment.HeaderViewHolder || holder instanceof
                            DynamicHomePageFragment.LoadMoreViewHolder || holder instanceof FooterViewHolder) {
                        //占满一行
                        params.setFullSpan(true);
                    } else {
                        //半行显示
                        params.setFullSpan(false);
                        RecyclerView.LayoutParams itemLP = (RecyclerView.LayoutParams) holder.itemView
                                .getLayoutParams();
                        // Outer edges get 4 and inner edges 2 (sp2px), so the gap between the two
                        // columns is 2+2 = 4, matching the outer margins.
                        if (null != itemLP) {
                            //处理左右间距
                            if (params.getSpanIndex() == 0) {
                                //第一列
                                itemLP.leftMargin = CommonUtil.sp2px(DynamicHomePageFragment.this.getActivity(), 4);
                                itemLP.rightMargin = CommonUtil.sp2px(DynamicHomePageFragment.this.getActivity(), 2);
                            } else {
                                //第二列
                                itemLP.leftMargin = CommonUtil.sp2px(DynamicHomePageFragment.this.getActivity(), 2);
                                itemLP.rightMargin = CommonUtil.sp2px(DynamicHomePageFragment.this.getActivity(), 4);
                            }
                            holder.itemView.setLayoutParams(itemLP);
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }
        @Override
        public void onViewRecycled(BaseRecyclerViewHolder holder) {
            // Hands the recycler view to the base fragment's viewRecycled after each recycle.
            super.onViewRecycled(holder);
            viewRecycled(mRecyclerView);
        }
        /**
         * Block footer with two states: type_0 is shown on bind, and a tap swaps to type_1, sets
         * mHasMore back to true and requests the next page.
         */
        protected class FooterViewHolder extends BasePageRecyclerViewFragment.FooterViewHolder {
            View mType1;
            View mType2;
            public FooterViewHolder(View view) {
                super(view);
                if (view != null) {
                    mType1 = view.findViewById(R.id.type_0);
                    mType2 = view.findViewById(R.id.type_1);
                }
            }
            public void bindView() {
                if (mType1 != null) {
                    mType1.setVisibility(View.VISIBLE);
                    mType2.setVisibility(View.GONE);
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mType1.setVisibility(View.GONE);
                            mType2.setVisibility(View.VISIBLE);
                            mHasMore = true;
                            Adapter.this.loadMore();
                        }
                    });
                }
            }
        }
    }
    /**
     * Sets up the list, refresh layout, status bar and scroll listeners; it also registers with
     * EventBus, and onDestroyView unregisters.
     */
    @Override
    protected void initRecyclerView() {
        mLoadDataDelay = 0;
        mScrollY = 0;
        mPageContentType = AppTokenUtil.getCommunityRecommendation();
        // mHadTopicShow1 starts true and is cleared only by doTopicShowLog, so a view rebuilt
        // before the page was ever shown is not marked current.
        if (mHadTopicShow1) {
            mIsCurrentPage = false;
        }
        mScrollListBean = new ArrayList<>();
        EventBus.getDefault().register(this);
        // Page size is 10 for topic requests and offset steps.
        mLimit = 10;
        mAdapter = new Adapter(getActivity());
        if (mSwipeRefreshLayout != null) {
            // Spinner travels to 300 px and a 300 px drag triggers onRefresh.
            mSwipeRefreshLayout.setProgressViewEndTarget(false, 300);
            mSwipeRefreshLayout.setProgressViewOffset(false, 0, 300);
            mSwipeRefreshLayout.setDistanceToTriggerSync(300);
            mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.refresh_color));
            mSwipeRefreshLayout.setOnRefreshListener(this);
            setSwipeRefreshLayout(null);
        }

        // 沉浸式状态栏
        try {
            // Dark status-bar icons; any failure is ignored so setup continues.
            ImmersionBar immersionBar = ImmersionBar.with(this);
            immersionBar.statusBarDarkFont(true, 0.2f);
            immersionBar.init();
        } catch (Exception ignored) {
        }
        if (mStatusBar != null) {
            ViewGroup.LayoutParams params = mStatusBar.getLayoutParams();
            // The placeholder view gets the real status bar height so content starts below it.
            params.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(params);
            // On Lollipop and earlier the placeholder also gets a solid background color.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                mStatusBar.setBackgroundColor(getResources().getColor(R.color.text_color_cc));
            }
        }
        // Periodic refresh of the first 3 hot topics; loadScrollTopicList reposts it 120 seconds
        // after each successful response.
        mLoadScrollTopicRunnable = new Runnable() {
            @Override
            public void run() {
                loadScrollTopicList(0, 3);
            }
        };
        mGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        // Lets swipeable item layouts receive touch events inside the grid.
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        setTitle(getString(R.string.scan_history_title), false);
        setEmptyText("什么内容都没有~");
        setEmptyImg(R.drawable.empty_3);
        // Opened here and used when a fresh first page arrives, to delete entry 0.
        mDynamicDaoUtils = new DynamicDaoUtils(getContext());
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops, the topics newly in view are logged as shown.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    doSelfTopicShowLog();
                }
                // Tells listeners whether the scroll-to-top button should show, except within 2
                // seconds of scrollToTop.
                if (Math.abs(mLastTime - System.currentTimeMillis()) > 2000) {
                    EventBus.getDefault().post(new CommunityPageTopShowEvent(showScrollToTop()));
                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mScrollY += dy;
                // Clamped because overscroll can push the running sum below zero.
                if (mScrollY <= 0) {
                    mScrollY = 0;
                }
                // Event 1 for dy > 0 and 2 for dy < 0; no event when dy is 0.
                if (dy > 0) {
                    EventBus.getDefault().post(new AddDynamicsAnimationEvent(1));
                } else if (dy < 0) {
                    EventBus.getDefault().post(new AddDynamicsAnimationEvent(2));
                }
            }
        });
    }

    /**
     * Runs on a new thread and reads data stored per URL (the keys saveNetUrlData writes) for the
     * banner, hot-topic bar and topic index. The stored page is shown only when all three exist
     * and the topic list is non-empty, and the network is skipped only when both preload keys are
     * set.
     */
    private void loadDataFromDB() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                BannerBean dynamicHomeADBannerBean = CommonUtil.getNetUrlData(BannerBean.class,
                        CommonUtil.checkUrl("http://portal.example/avg-portal-api/slideshow/location/6"), getActivity(), false);
                if (dynamicHomeADBannerBean != null && dynamicHomeADBannerBean.getData() != null) {
                    mBannerBean = dynamicHomeADBannerBean;
                }
                // Only the first instance that gets here becomes the current page; the static flag
                // is cleared for all later ones.
                if (mFirstOpen) {
                    mIsCurrentPage = true;
                }
                mFirstOpen = false;
                // Logging stays off while stored data is shown and is turned back on when preload
                // key "-2" exists or network data arrives.
                mPageParamBean.setNotLog(true);
                ScrollTopicBean scrollTopicBean = CommonUtil.getNetUrlData(ScrollTopicBean.class, CommonUtil
                        .checkUrl("http://portal.example/avg-portal-api/topic/scroll/bar"), getActivity(), false);
                if (scrollTopicBean != null && scrollTopicBean.getData() != null && scrollTopicBean.getData()
                        .getList() != null) {
                    mScrollListBean.clear();
                    mScrollListBean.addAll(scrollTopicBean.getData()
                            .getList());
                    if (mScrollListBean.size() > 0) {
                        mShowHotTopic = true;
                    } else {
                        mShowHotTopic = false;
                    }
                }
                // Cancel then repost, so exactly one hot-topic refresh is pending 120 seconds from
                // now.
                if (mHandler != null && mLoadScrollTopicRunnable != null) {
                    mHandler.removeCallbacks(mLoadScrollTopicRunnable);
                }
                if (mHandler != null && mLoadScrollTopicRunnable != null) {
                    mHandler.postDelayed(mLoadScrollTopicRunnable, 120 * 1000);
                }
                TopicListBean dynamicsPersonalHomeBean = CommonUtil.getNetUrlData(TopicListBean.class, CommonUtil
                        .checkUrl("http://portal.example/avg-portal-api/topic/index"), getActivity(), false);
                if (mBannerBean != null && scrollTopicBean != null && dynamicsPersonalHomeBean != null) {
                    if (dynamicsPersonalHomeBean.getData() != null && dynamicsPersonalHomeBean.getData()
                            .getList() != null && dynamicsPersonalHomeBean
                            .getData().getList().size() > 0) {
                        mLoadHot = true;
                        mLoadBanner = true;
                        if (PreloadUtils.hadLoadData("-2")) {
                            mPageParamBean.setNotLog(false);
                        }
                        // Offset 0 makes dataArrived clear the adapter before adding the stored
                        // page.
                        dataArrived(dynamicsPersonalHomeBean.getData().getList(), 0);



                        // When the topic list was already preloaded, the shown topics are logged
                        // 500 ms later unless a log already ran.
                        if (mHandler != null && PreloadUtils.hadLoadData(String.valueOf(mFromType))) {
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isAdded() || isDetached()) {
                                        return;
                                    }
                                    if (!mHadTopicShow) {
                                        mHadShowPosition = 0;
                                        doSelfTopicShowLog();
                                    }
                                }
                            }, 500);
                        }
                    }
                }
                // Both the banner key "-2" and the topic key must exist to skip the fetch;
                // otherwise loadData starts all three requests.
                if (PreloadUtils.hadLoadData("-2")
                        && PreloadUtils.hadLoadData(String.valueOf(mFromType))) {
                    mViewRecreate = false;
                } else {
                    loadData();
                }
            }
        }).start();
    }

    // 滑动显示到顶按钮
    public boolean showScrollToTop() {
        boolean showTop = false;
        if (A13LogManager.mHeight <= 0) {
            showTop = false;
        } else if (mScrollY >= (A13LogManager.mHeight) * 3) {
            showTop = true;
        }
        return showTop;
    }

    /**
     * Starts the three requests in parallel: the banner, the first topic page at offset 0, and the
     * first 3 hot topics.
     */
    @Override
    protected void loadData() {
        loadBanner();
        loadGameList(0, mLimit);
        loadScrollTopicList(0, 3);
    }
    @Override
    public void scrollToTop() {
        try {
            if (mRecyclerView != null) {
                mScrollY = 0;
                mLastTime = System.currentTimeMillis();
                EventBus.getDefault().post(new CommunityPageTopShowEvent(false));
                mRecyclerView.smoothScrollToPosition(0);
                reLoadData();
            }
        } catch (Exception ignored) {
        }
    }
    /**
     * Fetches banner location 6. A failure goes to loadDataFail; a success sets mLoadBanner, keeps
     * the response only if it has data, adds preload key "-2", stores it under the same URL and
     * triggers updateData.
     */
    private void loadBanner() {
        HashMap<String, String> info = new HashMap<>();
        String urlBanner = "http://portal.example/avg-portal-api/slideshow/location/" + 6;
        OkHttpManager.getInstance().getAsyn(urlBanner, info, new ResultCallback<BannerBean>() {
            @Override
            public void onFailure(final String msg) {
                loadDataFail();
            }
            @Override
            public void onResponse(final BannerBean response) {
                mLoadBanner = true;
                if (response != null && response.getData() != null) {
                    mBannerBean = response;
                }
                PreloadUtils.addLoadData("-2");
                // Logging is turned back on only if a topic page has already come from the
                // network.
                if (mHadLoadDataFromNet) {
                    mPageParamBean.setNotLog(false);
                }
                if (response != null && response.getData() != null) {
                    CommonUtil.saveNetUrlData(response, CommonUtil.checkUrl(urlBanner));
                }
                updateData();
            }


        });
    }
    /**
     * Passed to the banner on every header bind, so it outlives individual binds.
     */
    List<BannerBean.DataBean> mHadShowDataUrls = new ArrayList<>();

    /**
     * Cancels any pending refresh first, so a manual call and the timer never overlap. Only a
     * successful response reposts the timer; a failure goes to loadDataFail without reposting.
     */
    private void loadScrollTopicList(long offset, long limit) {
        HashMap<String, String> info = new HashMap<>();
        info.put("offset", String.valueOf(offset));
        info.put("limit", String.valueOf(limit));
        String urlGame = "http://portal.example/avg-portal-api/topic/scroll/bar";
        if (mHandler != null && mLoadScrollTopicRunnable != null) {
            mHandler.removeCallbacks(mLoadScrollTopicRunnable);
        }
        OkHttpManager.getInstance().getAsyn(urlGame, info, new ResultCallback<ScrollTopicBean>() {
            @Override
            public void onFailure(final String msg) {
                loadDataFail();
            }
            @Override
            public void onResponse(final ScrollTopicBean response) {
                mLoadHot = true;
                if (response != null && response.getData() != null && response.getData().getList() != null) {
                    mScrollListBean.clear();
                    mScrollListBean.addAll(response.getData().getList());
                    // An empty list still counts as a valid answer and hides the hot-topic block.
                    if (mScrollListBean.size() > 0) {
                        mShowHotTopic = true;
                    } else {
                        mShowHotTopic = false;
                    }
                    CommonUtil.saveNetUrlData(response, CommonUtil.checkUrl(urlGame));
                }
                updateData();
                if (mHandler != null && mLoadScrollTopicRunnable != null) {
                    mHandler.postDelayed(mLoadScrollTopicRunnable, 120 * 1000);
                }
            }
        });
    }
    /**
     * Redraws only after both the banner and the hot topics have answered, so the header is not
     * rebuilt twice; it posts to the UI thread and bails out if the fragment is no longer added.
     */
    private void updateData() {
        if (mLoadBanner && mLoadHot) {
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded()) {
                        return;
                    }
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }
    /**
     * In mode -1 it fetches recent topics and adds latestCreateTime to every page after the first;
     * otherwise it fetches the index. Offsets and limits are sent as strings.
     */
    private void loadGameList(long offset, long limit) {
        HashMap<String, String> info = new HashMap<>();
        info.put("offset", String.valueOf(offset));
        info.put("limit", String.valueOf(limit));
        String urlGame;
        if (mPageContentType == -1) {
            // 最新
            if (offset != 0) {
                info.put("latestCreateTime", String.valueOf(mLatestCreateTime));
            }
            urlGame = "http://portal.example/avg-portal-api/topic/recently";
        } else {
            urlGame = "http://portal.example/avg-portal-api/topic/index";
        }
        OkHttpManager.getInstance().getAsyn(urlGame, info, new ResultCallback<TopicListBean>() {
            @Override
            public void onFailure(final String msg) {
                // Rolls back the loadMore step only if no later request moved the offset. For
                // example, 10 to 20 fails and returns to 10, but a failed 20 after a move to 30
                // leaves 30.
                if (offset != 0 && mOffset == offset) {
                    mOffset -= mLimit;
                }
                loadDataFail();
            }
            @Override
            public void onResponse(final TopicListBean response) {
                // Stops the refresh spinner 50 ms later through the handler and shows the list,
                // unless the fragment has gone.
                if (mHandler != null) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isAdded() || isDetached()) {
                                return;
                            }
                            if (mSwipeRefreshLayout != null) {
                                mSwipeRefreshLayout.setRefreshing(false);
                                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }, 50);
                }
                mViewRecreate = false;
                // A fresh first page forgets the previous blocked count before reading the new
                // one.
                if (offset == 0) {
                    mHadBlockItem = 0;
                }
                List<TopicListBean.DataBean.ListBean> listBeen = new ArrayList<>();
                int blocked = 0;
                if (response != null && response.getData() != null && response.getData().getList() != null) {
                    blocked = response.getData().getBlocked();
                    if (blocked != 0) {
                        mHadBlockItem = blocked;
                    }
                    // For the first page: remember the first item's create time for paging, set
                    // the topic preload key if the page is non-empty, and mark network data as
                    // loaded.
                    if (offset == 0) {
                        if (response.getData().getList().size() > 0 && response.getData().getList().get(0) !=
                                null) {
                            mLatestCreateTime = response.getData().getList().get(0).getCreateTime();
                        }
                        if (response.getData().getList().size() > 0) {
                            PreloadUtils.addLoadData(String.valueOf(mFromType));
                        }
                        mHadLoadDataFromNet = true;
                    }
                    if (PreloadUtils.hadLoadData(String.valueOf(mFromType)) && mPageParamBean != null) {
                        mPageParamBean.setNotLog(false);
                    }

                    // The first page triggers a log of the visible topics from index 0 after 200
                    // ms, unless one already ran.
                    if (offset == 0 && !mHadTopicShow) {
                        if (mHandler != null) {
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isAdded() || isDetached()) {
                                        return;
                                    }
                                    mHadShowPosition = 0;
                                    doSelfTopicShowLog();
                                }
                            }, 200);
                        }
                    }
                    listBeen.addAll(response.getData().getList());
                    // A fresh first page makes the next header bind call setCurrentPage, deletes
                    // stored entry 0 and stores the response under the index URL, which
                    // loadDataFromDB and loadDataFail read back.
                    if (offset == 0) {
                        mReloadLoadFromNet = true;
                        mDynamicDaoUtils.deleteOne(0);

                        CommonUtil.saveNetUrlData(response, CommonUtil.checkUrl(
                                "http://portal.example/avg-portal-api/topic/index"));
                    }
                }
                // Called even when the response had no list, with an empty list and a blocked
                // count of 0.
                dataArrivedGame(blocked, offset, listBeen);
            }
        });
    }
    /**
     * Switching the recommendation mode stores the new type and goes through scrollToTop, which
     * reloads from offset 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final CommunityRecommendationEvent event) {
        if (event != null) {
            mPageContentType = event.mOpen;
            scrollToTop();
        }
    }
    /**
     * Posts the list update to the handler. An empty list ends paging, and offset 0 or a pending
     * reload clears old items first. The empty view shows when the adapter has no rows at all, so
     * a header alone counts as content.
     */
    protected void dataArrived(final List<TopicListBean.DataBean.ListBean> data, final long offset) {
        mDateChangeRunnable = new Runnable() {
            @Override
            public void run() {
                dismissLoadingView();
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                }
                if (data != null) {
                    if (data.size() == 0) {
                        mHasMore = false;
                    }
                    if (mReloadData || offset == 0) {
                        mAdapter.clearData();
                    }
                    mReloadData = false;
                    mAdapter.addData(data);
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh();
                    }
                }
                if (mAdapter.getItemCount() == 0) {
                    showEmptyView(true, 0);
                } else {
                    showEmptyView(false);
                }
            }
        };
        if (mHandler != null) {
            mHandler.post(mDateChangeRunnable);
        }
    }
    /**
     * With more than one row the page already shows content, so only the spinner stops. A header
     * alone gives 1 and falls through to stored data, which is shown only if all three entries
     * exist and the topic list is non-empty; otherwise the base failure handling runs.
     */
    @Override
    protected void loadDataFail() {
        if (mAdapter != null && mAdapter.getItemCount() > 1) {
            finishRefresh();
        } else {
            BannerBean dynamicHomeADBannerBean = CommonUtil.getNetUrlData(BannerBean.class, CommonUtil
                    .checkUrl("http://portal.example/avg-portal-api/slideshow/location/6"), getActivity(), false);
            if (dynamicHomeADBannerBean != null && dynamicHomeADBannerBean.getData() != null) {
                mBannerBean = dynamicHomeADBannerBean;
            }
            ScrollTopicBean scrollTopicBean = CommonUtil.getNetUrlData(ScrollTopicBean.class, CommonUtil
                    .checkUrl("http://portal.example/avg-portal-api/topic/scroll/bar"), getActivity(), false);
            if (scrollTopicBean != null && scrollTopicBean.getData() != null && scrollTopicBean.getData()
                    .getList() != null) {
                mScrollListBean.clear();
                mScrollListBean.addAll(scrollTopicBean.getData()
                        .getList());
                if (mScrollListBean.size() > 0) {
                    mShowHotTopic = true;
                } else {
                    mShowHotTopic = false;
                }
            }
            TopicListBean dynamicsPersonalHomeBean = CommonUtil.getNetUrlData(TopicListBean.class, CommonUtil
                    .checkUrl("http://portal.example/avg-portal-api/topic/index"), getActivity(), false);
            boolean ready = false;
            if (mBannerBean != null && scrollTopicBean != null && dynamicsPersonalHomeBean != null) {
                if (dynamicsPersonalHomeBean.getData() != null && dynamicsPersonalHomeBean.getData()
                        .getList() != null && dynamicsPersonalHomeBean
                        .getData().getList().size() > 0) {
                    ready = true;
                    mLoadHot = true;
                    mLoadBanner = true;
                    dataArrived(dynamicsPersonalHomeBean.getData().getList(), mOffset);
                }
            }
            if (!ready) {
                super.loadDataFail();
            }
        }
    }
    /**
     * Pull-to-refresh restarts exposure logging from index 0 before reloading.
     */
    @Override
    public void onRefresh() {
        mHadShowPosition = 0;
        mHadTopicShow = false;
        reLoadData();
    }
    /**
     * Redraws every row when this event arrives; errors are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final VoiceLineNotifyEvent event) {
        if (event != null) {
            try {
                mAdapter.notifyDataSetChanged();
            } catch (Exception exception) {
            }
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Releases the status-bar setup made in initRecyclerView.
            ImmersionBar.destroy(this);
        } catch (Exception ignored) {
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the 120-second hot-topic timer and unregisters from EventBus, matching the
        // registration in initRecyclerView.
        if (mHandler != null && mLoadScrollTopicRunnable != null) {
            mHandler.removeCallbacks(mLoadScrollTopicRunnable);
        }
        EventBus.getDefault().unregister(this);
    }
    /**
     * mHadTopicShow becomes true once the first visible range is logged and blocks the delayed
     * first-page logs; mHadTopicShow1 stays true until the page is first shown.
     */
    private boolean mHadTopicShow = false;
    private boolean mHadTopicShow1 = true;
    /**
     * Called when the page becomes visible; it does nothing more until some topic data exists.
     * After 400 ms it logs every data index from the smallest first-visible to the largest
     * last-visible position, shifted by one for a header.
     */
    public void doTopicShowLog() {
        mHadTopicShow = false;
        mHadTopicShow1 = false;
        mIsCurrentPage = true;
        if (!mHadLoadDataFromNet && !PreloadUtils.hadLoadData(String.valueOf(mFromType))) {
            return;
        }
        if (mBannerLayout != null) {
            mBannerLayout.setCurrentPage(true);
            // The banner logs its own exposure only once the view is no longer a fresh rebuild.
            if (!mViewRecreate) {
                mBannerLayout.showLog();
            }
        }
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The range is logged only after banner data has loaded.
                        if (mGridLayoutManager != null && mBannerBean != null) {
                            int[] positions = new int[2];
                            mGridLayoutManager.findFirstVisibleItemPositions(positions);
                            // Takes the smaller start and the larger end of the two spans. For
                            // example, first positions [0,1] and last positions [6,5] give 0 and
                            // 6, which become -1 and 5 with a header, so indexes 0 to 5 are logged
                            // and the start becomes 6.
                            mHadShowPosition = positions[0];
                            if (positions[0] > positions[1]) {
                                mHadShowPosition = positions[1];
                            }

                            mGridLayoutManager.findLastVisibleItemPositions(positions);
                            int last = positions[1];
                            if (positions[0] > positions[1]) {
                                last = positions[0];
                            }
                            boolean hasBanner = false;
                            if (mShowHotTopic || (mBannerBean != null && mBannerBean.getData() != null && mBannerBean
                                    .getData().size() > 0)) {
                                hasBanner = true;
                            }
                            if (hasBanner) {
                                last -= 1;
                                mHadShowPosition -= 1;
                            }
                            // Stops when the sum is 0 or less, for example when only the header is
                            // visible and both values become -1.
                            if (mHadShowPosition + last <= 0) {
                                return;
                            }
                            List<Integer> ids = new ArrayList<>();
                            for (int i = mHadShowPosition; i <= last; i++) {
                                if (mAdapter.getDataSize() > i && i >= 0) {
                                    ids.add(mAdapter.getData().get(i).getId());
                                }
                            }
                            A13LogManager.getInstance().topicShow(mPageParamBean, ids);
                            mHadShowPosition = last + 1;
                            mHadTopicShow = true;
                        }
                    } catch (Exception exception) {
                    }
                }
            }, 400);
        }
    }
    /**
     * Logs only indexes from mHadShowPosition up to the last visible one, so each scroll stop adds
     * the newly revealed topics. For example, a start of 6 and a last position of 9 with a header
     * logs 6 to 8 and sets the start to 9.
     */
    private void doSelfTopicShowLog() {
        if (!mHadLoadDataFromNet && !PreloadUtils.hadLoadData(String.valueOf(mFromType))) {
            return;
        }
        int[] positions = new int[2];
        mGridLayoutManager.findLastVisibleItemPositions(positions);
        int last = positions[1];
        if (positions[0] > positions[1]) {
            last = positions[0];
        }
        boolean hasBanner = false;
        if (mShowHotTopic || (mBannerBean != null && mBannerBean.getData() != null && mBannerBean
                .getData().size() > 0)) {
            hasBanner = true;
        }
        if (hasBanner) {
            last -= 1;
        }
        List<Integer> ids = new ArrayList<>();
        for (int i = mHadShowPosition; i <= last; i++) {
            if (mAdapter.getDataSize() > i && i >= 0) {
                int id = mAdapter.getData()
                        .get(i).getId();
                ids.add(id);
            }
        }
        A13LogManager.getInstance().topicShow(mPageParamBean, ids);
        mHadShowPosition = last + 1;
    }
    /**
     * Called when the page is hidden; it marks the first log as done so no delayed log fires, and
     * tells the banner it is no longer current.
     */
    public void doNotShowLog() {
        mIsCurrentPage = false;
        mHadTopicShow = true;
        if (mBannerLayout != null) {
            mBannerLayout.setCurrentPage(false);
        }
    }
}
