/*
 * Shows a shop home screen: goods in a two-column staggered grid, an optional full-width banner at
 * the top, a cart counter, and entries to the order list and the cart. initData starts a
 * background task that reads the cached banner and first-page responses, shows the cached list
 * only when both exist, and then calls loadData. loadData fires the banner and list requests.
 * Their callbacks cache the first page and pass rows to dataArrived, or refresh the adapter on
 * mHandler. mBannerBean is shared by the fetch callbacks and the adapter, so it decides whether
 * row 0 is a banner header. Paging runs through the adapter: binding the loading-more row calls
 * loadMore, which advances mOffset by mLimit and requests the next slice.
 */
package com.netease.avg.a13.fragment.mall;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BannerBean;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.MallHomeListBean;
import com.netease.avg.a13.bean.ShopCartCounttBean;
import com.netease.avg.a13.common.span.RoundBackgroundColorSpan;
import com.netease.avg.a13.common.view.BannerLayout;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.common.view.SwipeItemLayout;
import com.netease.avg.a13.fragment.avatarmall.AvatarMallDetailFragment;
import com.netease.avg.a13.fragment.avatarmall.AvatarShopCartFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 商城首页
 */
public class MallHomePageFragment extends BasePageRecyclerViewFragment<MallHomeListBean.DataBean.ListBean>
        implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.status_bar_fix)
    View mStaBars;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.header_layout)
    View mHeaderLayout;
    @BindView(com.netease.a13.R.id.ic_back)
    ImageView mIvBack;
    /**
     * Holds the cart count text; loadCartNum rewrites it each time the page resumes.
     */
    @BindView(R.id.tv_cart_count)
    TextView mTvShopCartCount;


    /**
     * Created in initRecyclerView with two vertical spans; the adapter reads each row's span index
     * from it to pick margins.
     */
    protected StaggeredGridLayoutManager mGridLayoutManager;

    /**
     * FROM_TYPE_SUBPAGE shows the back arrow, zeroes the status bar placeholder and sets dark
     * status bar text. FROM_TYPE_HOME may gray the whole view. The no-argument constructor keeps
     * the home default.
     */
    private int mFromType = FROM_TYPE_HOME;
    public static final int FROM_TYPE_HOME = 0;
    public static final int FROM_TYPE_SUBPAGE = 1;

    /**
     * Static, so it is shared by every instance. Only the first loadDataFromDB run after it is
     * true sets mIsCurrentPage, and it is then cleared, so later instances keep mIsCurrentPage
     * false in the shown code.
     */
    public static boolean mFirstOpen = true;
    private boolean mIsCurrentPage;
    /**
     * Set only when the header is bound, so doAdShow and stopAdShow do nothing until a banner has
     * been shown.
     */
    private BannerLayout mBannerLayout;

    /**
     * The same list instance is handed to the banner on every header bind, so whatever the banner
     * keeps in it survives rebinds.
     */
    List<BannerBean.DataBean> mHadShowDataUrls = new ArrayList<>();
    /**
     * Last banner response that had non-null data, from cache or network. A later null or
     * data-less response leaves it unchanged. hasHeader reads it, so it decides the adapter's row
     * layout.
     */
    private BannerBean mBannerBean;

    @SuppressLint("ValidFragment")
    public MallHomePageFragment(int headerLogInfo) {
        super();
        // Any int is accepted. Only 0 and 1 trigger the mode-specific setup in onViewCreated.
        mFromType = headerLogInfo;
    }

    @SuppressLint("ValidFragment")
    public MallHomePageFragment() {
        super();
    }

    @Override
    protected String setClassName() {
        return "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mall_home_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Subpage mode: the back arrow is shown and the status bar placeholder collapses to 0
        // height, with the immersion bar tied to the host activity.
        if (mFromType == FROM_TYPE_SUBPAGE) {
            mIvBack.setVisibility(View.VISIBLE);
            if (mStatusBar != null) {
                ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
                layoutParams.height = 0;
                mStatusBar.setLayoutParams(layoutParams);
            }
            ImmersionBar immersionBar = ImmersionBar.with(getActivity());
            immersionBar.statusBarDarkFont(true, 0.1f);
            immersionBar.init();
        }
        if (mFromType == FROM_TYPE_HOME) {
            // Graying applies only on the home variant and only when the global gray type is
            // exactly 3.
            if (AppConfig.sViewPageGrayType == 3) {
                CommomUtil.viewGray(view, 0);
            }
        }
    }

    @Override
    public void onResume() {
        // Restarting the banner and refetching the cart count here keeps both current after
        // returning from the detail, order or cart screens.
        super.onResume();
        doAdShow();
        loadCartNum();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the register call in initRecyclerView; without it the bus keeps a reference to
        // this fragment after its view is gone.
        EventBus.getDefault().unregister(this);
    }

    public void doAdShow() {
        if (mBannerLayout != null) {
            // mHadLoadDataFromNet is set only in the list's network callback, so a page showing
            // only cached rows never starts banner autoplay or its logging.
            if (!mHadLoadDataFromNet) {
                return;
            }
            mBannerLayout.setCurrentPage(true);
            mBannerLayout.showLog();
            mBannerLayout.startAutoPlay();
        }
    }

    /**
     * Counterpart of doAdShow; uses setCurrentPage1 with false rather than setCurrentPage.
     */
    public void stopAdShow() {
        if (mBannerLayout != null) {
            mBannerLayout.setCurrentPage1(false);
            mBannerLayout.stopAutoPlay();
        }
    }

    /**
     * Overridden with an empty body; the refresh layout is configured in initRecyclerView instead.
     */
    @Override
    protected void setSwipeRefreshLayout() {

    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        // Fills the base class's page bean after super has created it; the bean is later handed to
        // detail, order, cart and banner targets.
        mPageParamBean.setPageName("商城首页");
        mPageParamBean.setPageUrl("/mall/home");
        mPageParamBean.setPageDetailType("mall_home");
        mPageParamBean.setPageType("WEBSITE");
    }

    @Override
    protected void initRecyclerView() {
        // Zero delay and a page size of 10. loadData and loadMore both use mLimit, so offsets
        // advance 0, 10, 20 and so on.
        mLoadDataDelay = 0;
        // Registered here rather than in onCreate, so it pairs with the unregister in
        // onDestroyView.
        EventBus.getDefault().register(this);
        mLimit = 10;
        mAdapter = new Adapter(getActivity());
        if (mSwipeRefreshLayout != null) {
            // The spinner travels from 0 to 300 px, and a pull of 300 px is needed before
            // onRefresh fires.
            mSwipeRefreshLayout.setProgressViewEndTarget(false, 300);
            mSwipeRefreshLayout.setProgressViewOffset(false, 0, 300);
            mSwipeRefreshLayout.setDistanceToTriggerSync(300);
            mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.refresh_color));
            mSwipeRefreshLayout.setOnRefreshListener(this);
            setSwipeRefreshLayout(null);
        }
        // Any exception from the immersion bar setup is swallowed so list setup continues.
        try {
            ImmersionBar immersionBar = ImmersionBar.with(this);
            immersionBar.statusBarDarkFont(true, 0.2f);
            immersionBar.init();
        } catch (Exception ignore) {

        }
        if (mStatusBar != null) {
            ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
            // The placeholder is sized to the real status bar. On API 21 and lower it also gets a
            // solid background color.
            layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(layoutParams);
            if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                mStatusBar.setBackgroundColor(getResources().getColor(R.color.text_color_cc));
            }
        }

        mGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        setEmptyText("什么内容都没有~");
        setEmptyImg(R.drawable.empty_3);

        // The list is pushed below the status bar plus a 42 sp header bar. For example, a 72 px
        // status bar with sp2px(42) of 126 px at scale 3 gives a 198 px top margin. The cast
        // assumes the list sits in a FrameLayout.
        int statusBarHeight = CommonUtil.getStatusBarHeight(getActivity()) + CommonUtil.sp2px(getActivity(), 42);
        FrameLayout.LayoutParams frameLayout1 = (FrameLayout.LayoutParams) (mRecyclerView.getLayoutParams());
        frameLayout1.topMargin = statusBarHeight;
        mRecyclerView.setLayoutParams(frameLayout1);
    }

    @Override
    protected void initData() {
        // Only the cache path starts here; the network requests follow from it inside
        // loadDataFromDB.
        loadDataFromDB();
    }

    private void loadDataFromDB() {
        // Runs off the main thread because getNetUrlData reads stored responses; loadData is
        // called at the end whether or not a cache hit occurred.
        NTAvg.doTask(new Runnable() {
            @Override
            public void run() {
                String bannerUrl = "http://portal.example/avg-portal-api/slideshow/location/" + 21;
                BannerBean cover = CommonUtil.getNetUrlData(BannerBean.class,
                        CommonUtil.checkUrl(bannerUrl), getActivity(), false);
                // A cached banner replaces mBannerBean only when it has data, so an empty cache
                // cannot clear a banner already held.
                if (cover != null && cover.getData() != null) {
                    mBannerBean = cover;
                }
                if (mFirstOpen) {
                    mIsCurrentPage = true;
                }
                mFirstOpen = false;
                if (mPageParamBean != null) {
                    // Logging is suppressed while cached content may be showing; the first list
                    // network response turns it back on.
                    mPageParamBean.setNotLog(true);
                }
                String url = "http://portal.example/avg-portal-api/mall/spu";
                MallHomeListBean cache = CommonUtil.getNetUrlData(MallHomeListBean.class,
                        CommonUtil.checkUrl(url), getActivity(), false);
                // Cached rows are shown only when a banner is also held, so the cached list never
                // appears without its header.
                if (mBannerBean != null && cache != null && cache.getData() != null
                        && cache.getData().getList() != null && cache.getData().getList().size() > 0) {
                    // Passed as offset 0, so the cached rows fill the first page just as a fresh
                    // network page would.
                    dataArrived(0, cache.getData().getList());
                }
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        loadBanner();
        // Always restarts at offset 0. Later pages come only from Adapter.loadMore.
        loadList(0, mLimit);
        CommonUtil.loadUserInfo();
    }

    @Override
    protected void loadDataFail() {
        // Each failing request calls this, banner or list. If the adapter already has more than
        // one row, for example a header plus a footer or any item rows, the refresh spinner is
        // stopped and existing rows are kept.
        if (mAdapter != null && mAdapter.getItemCount() > 1) {
            finishRefresh();
            return;
        }
        // With nothing on screen, this falls back to the stored banner and first-page responses,
        // as the startup cache path does.
        String bannerUrl = "http://portal.example/avg-portal-api/slideshow/location/" + 21;
        BannerBean cover = CommonUtil.getNetUrlData(BannerBean.class,
                CommonUtil.checkUrl(bannerUrl), getActivity(), false);
        if (cover != null && cover.getData() != null) {
            mBannerBean = cover;
        }
        String url = "http://portal.example/avg-portal-api/mall/spu";
        MallHomeListBean cache = CommonUtil.getNetUrlData(MallHomeListBean.class,
                CommonUtil.checkUrl(url), getActivity(), false);
        if (mBannerBean != null && cache != null && cache.getData() != null
                && cache.getData().getList() != null && cache.getData().getList().size() > 0) {
            // Uses the current mOffset rather than 0. After two pages (mOffset 10), the cached
            // first page is delivered as offset 10.
            dataArrived(mOffset, cache.getData().getList());
            return;
        }
        // Only when no usable cache exists does the base class show its failure state.
        super.loadDataFail();
    }

    private void loadBanner() {
        final HashMap<String, String> paramsMap = new HashMap<>();
        final String url = "http://portal.example/avg-portal-api/slideshow/location/" + 21;
        OkHttpManager.getInstance().getAsyn(url, paramsMap, new ResultCallback<BannerBean>() {
            @Override
            public void onResponse(BannerBean baseBean) {
                // Only a response with data replaces the held banner and is written to the cache
                // under the same URL the cache path reads.
                if (baseBean != null && baseBean.getData() != null) {
                    mBannerBean = baseBean;
                }
                if (baseBean != null && baseBean.getData() != null) {
                    CommonUtil.saveNetUrlData(baseBean, CommonUtil.checkUrl(url));
                }
                // The adapter is refreshed on mHandler so hasHeader is re-evaluated and a newly
                // arrived banner can insert the header row. The isAdded and isDetached checks skip
                // a fragment already gone.
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (isAdded() && !isDetached() && mAdapter != null) {
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(String error) {
                loadDataFail();
            }
        });
    }

    /**
     * pageNum is a row offset, not a page index: loadData passes 0 and loadMore passes mOffset,
     * which grows by mLimit.
     */
    private void loadList(final long pageNum, final long limit) {
        final HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("offset", String.valueOf(pageNum));
        paramsMap.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/mall/spu", paramsMap,
                new ResultCallback<MallHomeListBean>() {
                    @Override
                    public void onFailure(String error) {
                        loadDataFail();
                    }

                    @Override
                    public void onResponse(MallHomeListBean response) {
                        if (mHandler != null) {
                            // Hiding the spinner and showing the refresh layout is delayed 50 ms
                            // on the handler, and skipped if the fragment is no longer added.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (isAdded() && !isDetached() && mSwipeRefreshLayout != null) {
                                        mSwipeRefreshLayout.setRefreshing(false);
                                        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                                    }
                                }
                            }, 50);
                        }
                        // Lets doAdShow start the banner from now on, and re-enables page logging.
                        mHadLoadDataFromNet = true;
                        if (mPageParamBean != null) {
                            mPageParamBean.setNotLog(false);
                        }
                        List<MallHomeListBean.DataBean.ListBean> data = new ArrayList<>();
                        // A null response or a null list still reaches dataArrived, but with an
                        // empty list.
                        if (response != null && response.getData() != null && response.getData().getList() != null) {
                            data.addAll(response.getData().getList());
                            // Only the first page is cached, and only it sets mReloadLoadFromNet.
                            // That flag makes the next header bind use setCurrentPage instead of
                            // setCurrentPage1.
                            if (pageNum == 0) {
                                mReloadLoadFromNet = true;
                                CommonUtil.saveNetUrlData(response,
                                        CommonUtil.checkUrl("http://portal.example/avg-portal-api/mall/spu"));
                            }
                        }
                        dataArrived(pageNum, data);
                    }
                });
    }

    private void loadCartNum() {
        final HashMap<String, String> paramsMap = new HashMap<>();
        // Failures are ignored, so the counter keeps its previous text.
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/mall/cart/count", paramsMap,
                new ResultCallback<ShopCartCounttBean>() {
                    @Override
                    public void onFailure(String error) {
                    }

                    @Override
                    public void onResponse(final ShopCartCounttBean response) {
                        // The count is shown only when the response state code equals
                        // Constant.NORMAL_CODE. Concatenating with an empty string turns the data
                        // value into text.
                        if (response != null && response.getState() != null
                                && response.getState().getCode() == Constant.NORMAL_CODE && mHandler != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (isAdded() && !isDetached() && mTvShopCartCount != null) {
                                        mTvShopCartCount.setText("" + response.getData());
                                    }
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Row order: an optional banner header at 0, then goods, then one trailing row that is either
     * the loading-more row or the footer.
     */
    class Adapter extends BasePageRecyclerViewAdapter<MallHomeListBean.DataBean.ListBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasHeader() {
            // True only for a non-empty banner list, so the header can appear later, once
            // loadBanner's notifyDataSetChanged runs.
            return (mBannerBean != null && mBannerBean.getData() != null && mBannerBean.getData().size() > 0);
        }

        @Override
        public boolean hasFooter() {
            return true;
        }

        @Override
        public boolean hasMore() {
            // mHasMore is shared with the base fragment; while it is true the last row is the
            // loading-more row, which requests the next page.
            return mHasMore;
        }

        @Override
        public void loadMore() {
            // The offset is advanced before the request, so with mLimit 10 the calls go 10, 20,
            // 30.
            mOffset = mOffset + mLimit;
            loadList(mOffset, mLimit);
        }

        @Override
        public int getItemViewType(int position) {
            // Worked example: with a banner, 3 goods and more to load, the count is 5. Row 0 is
            // the header, rows 1–3 are items, and row 4, the last, is loading-more. With a banner
            // and no goods, the count is 2 and row 1 is the footer.
            if (position == 0) {
                if (hasHeader()) {
                    return TYPE_HEADER;
                } else if (hasFooter() && mAdapterData != null && getDataSize() == 0) {
                    return TYPE_FOOTER;
                } else {
                    return TYPE_ITEM;
                }
            } else if (position == 1) {
                // Row 1 becomes the footer only when there is no data, which matches the
                // empty-list count of header plus footer.
                if (hasFooter() && mAdapterData != null && getDataSize() == 0) {
                    return TYPE_FOOTER;
                } else {
                    return TYPE_ITEM;
                }
            } else {
                // The last row is the footer once hasMore is false. Otherwise it is the
                // loading-more row, and binding it fetches the next page.
                if (position == getItemCount() - 1) {
                    if (hasFooter() && !hasMore()) {
                        return TYPE_FOOTER;
                    } else {
                        return TYPE_LOADING_MORE;
                    }
                }
                return TYPE_ITEM;
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case TYPE_HEADER:
                    View headerView = mInflater.inflate(R.layout.mall_home_header_layout, parent, false);
                    return new HeaderViewHolder(headerView);
                case TYPE_ITEM:
                    View itemView = mInflater.inflate(R.layout.mall_home_item_layout, parent, false);
                    return new ItemViewHolder(itemView);
                case TYPE_LOADING_MORE:
                    View loadingView = mInflater.inflate(R.layout.bottom_loading_more_layout,
                            parent, false);
                    return new LoadMoreViewHolder(loadingView);
                case TYPE_FOOTER:
                    View footerView = mInflater.inflate(R.layout.bottom_block_fooder_layout, parent, false);
                    return new FooterViewHolder(footerView);
                // Unknown view types fall back to the goods item layout.
                default:
                    View mView = mInflater.inflate(R.layout.mall_home_item_layout, parent, false);
                    return new ItemViewHolder(mView);
            }

        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            try {
                if (holder instanceof ItemViewHolder) {
                    // Data indexes are shifted by the header. With a banner, adapter row 1 reads
                    // mAdapterData index 0.
                    int headerCount = hasHeader() ? 1 : 0;
                    MallHomeListBean.DataBean.ListBean data = mAdapterData.get(position - headerCount);
                    ((ItemViewHolder) holder).bindView(data, position - headerCount);
                } else if (holder instanceof HeaderViewHolder) {
                    ((HeaderViewHolder) holder).bindView();
                } else if (holder instanceof LoadMoreViewHolder) {
                    // Binding the loading-more row is what triggers the next page request, so
                    // scrolling to the end drives paging.
                    loadMore();
                } else if (holder instanceof FooterViewHolder) {
                    ((FooterViewHolder) holder).bindView();
                }
            } catch (Exception e) {

            }
        }

        @Override
        public int getItemCount() {
            // hasFooter is always true, so any data plus a header gives size + 2, for example 10
            // goods give 12 rows. Data without a header gives size + 1. With no data, the header
            // and footer give 2, or the footer alone gives 1.
            if (mAdapterData.size() != 0 && hasHeader() && (hasMore() || hasFooter())) {
                return mAdapterData.size() + 2;
            } else if (mAdapterData.size() != 0 && hasMore()) {
                return mAdapterData.size() + 1;
            } else if (mAdapterData.size() != 0 && hasFooter()) {
                return mAdapterData.size() + 1;
            } else if (hasHeader() && hasFooter()) {
                return mAdapterData.size() + 2;
            } else if (hasHeader()) {
                return mAdapterData.size() + 1;
            } else if (hasFooter()) {
                return mAdapterData.size() + 1;
            } else {
                return mAdapterData.size();
            }
        }

        @Override
        public void onViewRecycled(BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            // Lets the base class handle the recycled view through the recycler view.
            viewRecycled(mRecyclerView);
        }

        @Override
        public void onViewAttachedToWindow(BaseRecyclerViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            try {
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                    StaggeredGridLayoutManager.LayoutParams itemLp = (StaggeredGridLayoutManager.LayoutParams) lp;
                    // The header, loading-more and footer rows span both columns.
                    if (holder instanceof HeaderViewHolder
                            || holder instanceof LoadMoreViewHolder
                            || holder instanceof FooterViewHolder) {
                        itemLp.setFullSpan(true);
                    } else {
                        ViewGroup.MarginLayoutParams layoutParams
                                = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                        if (layoutParams != null) {
                            // Goods in column 0 get 4 left and 2 right, and column 1 gets 2 left
                            // and 4 right. Both outer edges therefore get 4 sp, and the gap
                            // between columns is 2 + 2 = 4 sp.
                            if (itemLp.getSpanIndex() == 0) {
                                layoutParams.leftMargin = CommonUtil.sp2px(getActivity(), 4);
                                layoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 2);
                            } else {
                                layoutParams.leftMargin = CommonUtil.sp2px(getActivity(), 2);
                                layoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 4);
                            }
                            holder.itemView.setLayoutParams(layoutParams);
                        }
                        // Reset explicitly because holders are reused and a row's span setting is
                        // not cleared on its own.
                        itemLp.setFullSpan(false);
                    }
                }
            } catch (Exception e) {

            }
        }

        /**
         * The footer layout has three variants. Binding always shows the one found under type_3
         * and hides the other two.
         */
        protected class FooterViewHolder extends BasePageRecyclerViewFragment.FooterViewHolder {

            View mType0;
            View mType1;
            View mType2;

            public FooterViewHolder(View itemView) {
                super(itemView);
                if (itemView != null) {
                    mType0 = itemView.findViewById(R.id.type_0);
                    mType1 = itemView.findViewById(R.id.type_1);
                    mType2 = itemView.findViewById(R.id.type_3);
                }
            }

            public void bindView() {
                // Only mType0 is null-checked; all three views come from the same layout lookup in
                // the constructor.
                if (mType0 != null) {
                    mType0.setVisibility(View.GONE);
                    mType1.setVisibility(View.GONE);
                    mType2.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    class ItemViewHolder extends BaseRecyclerViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            // Each holder bolds the price, gives the card a white gradient background with radius
            // 4, and loads the MiSans typeface from assets once per holder created.
            image = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.name);
            authorView = itemView.findViewById(R.id.author_layout);
            authorName = itemView.findViewById(R.id.author_name);
            price = itemView.findViewById(R.id.price);
            CommonUtil.boldText(price);
            CommonUtil.setGradientBackground(mView, getActivity(), 4, "#FFFFFF");
            Typeface mTypeface = Typeface.createFromAsset(getActivity().getAssets(), "MiSans-Regular-base.ttf");
            price.setTypeface(mTypeface);
        }


        RoundImageView image;
        TextView name;
        View authorView;
        TextView authorName;
        TextView price;

        public void bindView(MallHomeListBean.DataBean.ListBean data, int position) {
            // Binding stops if the data is null or the fragment is no longer added, so late binds
            // after detach do nothing.
            if (data == null || mView == null || !isAdded()) {
                return;
            }
            // Goods with time left get a two-character prefix. The span covers indices 0 to 2,
            // exactly those characters, and paints them on a gradient twice the text size wide.
            // The line-spacing value is passed in so the tag fits multi-line titles.
            if (data.getLeftTime() > 0) {
                LinearGradient linearGradient = new LinearGradient(0, 0,
                        name.getPaint().getTextSize() * 2, 0,
                        Color.parseColor("#F63B2F"),
                        Color.parseColor("#FF5794"), Shader.TileMode.MIRROR);
                SpannableString spannableString = new SpannableString("限时" + data.getName());
                spannableString.setSpan(new RoundBackgroundColorSpan(
                                getActivity(), linearGradient, Color.parseColor("#FFFFFF"),
                                0, CommonUtil.sp2px(getActivity(), 3), (int) name.getLineSpacingExtra()), 0, 2,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                name.setText(spannableString);
                // Single-line titles are rebuilt without the extra line spacing on the tag
                name.post(new Runnable() {
                    @Override
                    public void run() {
                        // The line count is known only after layout, hence the post. Titles
                        // wrapping to several lines keep the first version, with the spacing value
                        // on the tag.
                        if (!isAdded() || name == null || name.getLineCount() != 1) {
                            return;
                        }
                        LinearGradient linearGradient = new LinearGradient(0, 0,
                                name.getPaint().getTextSize() * 2, 0,
                                Color.parseColor("#F63B2F"),
                                Color.parseColor("#FF5794"), Shader.TileMode.MIRROR);
                        SpannableString spannableString = new SpannableString("限时" + data.getName());
                        spannableString.setSpan(new RoundBackgroundColorSpan(
                                        getActivity(), linearGradient, Color.parseColor("#FFFFFF"),
                                        0, CommonUtil.sp2px(getActivity(), 3), 0), 0, 2,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        name.setText(spannableString);
                    }
                });
            } else {
                name.setText(data.getName());
            }
            // The tag label appears only for a non-empty tag name; otherwise the row is gone so a
            // reused holder shows no old tag.
            if (!TextUtils.isEmpty(data.getTagName())) {
                authorView.setVisibility(View.VISIBLE);
                authorName.setText(data.getTagName());
                CommonUtil.setGradientBackground(authorView, getActivity(), 2, "#FDF8F7");
            } else {
                authorView.setVisibility(View.GONE);
            }
            if (data.getFirstPicWidth() > 0 && data.getFirstPicHeight() > 0) {
                // The image height follows the picture's aspect ratio. For example, width 400 and
                // height 600 give a ratio of 1.5. The step is skipped when either size is 0 or
                // less, which also avoids dividing by zero.
                float ratio = (float) data.getFirstPicHeight() / (float) data.getFirstPicWidth();
                image.setFitY(ratio);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.getAdjustViewBounds();
            }
            // Goods type 1 gets a transparent background; all other types get the rounded
            // placeholder color behind the image.
            if (data.getGoodsType() == 1) {
                image.setBackgroundResource(R.drawable.ysf_action_bar_icon_transparent);
            } else {
                image.setBackgroundResource(R.drawable.bg_color_605e60_radius_6);
            }
            ImageLoadManager.getInstance().loadGameCover(1, MallHomePageFragment.this,
                    data.getFirstPicUrl(), image);
            // The price is shown as the raw value of getMinSkuPrice with no unit or formatting.
            price.setText(String.valueOf(data.getMinSkuPrice()));
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the detail screen for this goods id, carrying this page's bean as the
                    // source for the next page.
                    BaseFragment mallAvatarFragment
                            = new AvatarMallDetailFragment(data.getId(), false, -1);
                    mallAvatarFragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startActivity(getContext(), mallAvatarFragment);
                }
            });
        }
    }


    class HeaderViewHolder extends BaseRecyclerViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
            // The banner view is looked up once. bindView later publishes it to mBannerLayout so
            // doAdShow and stopAdShow can drive it.
            bannerView = itemView.findViewById(R.id.banner);
            mView = itemView;
        }

        BannerLayout bannerView;

        public void bindView() {
            if (bannerView != null && mBannerBean != null
                    && mBannerBean.getData() != null && mBannerBean.getData().size() > 0) {
                bannerView.setVisibility(View.VISIBLE);
                mBannerLayout = bannerView;
                // A fresh first-page network load makes this bind use setCurrentPage. Clearing the
                // flag means later binds use setCurrentPage1 until the next first-page load.
                if (mReloadLoadFromNet) {
                    bannerView.setCurrentPage(mIsCurrentPage);
                } else {
                    bannerView.setCurrentPage1(mIsCurrentPage);
                }
                mReloadLoadFromNet = false;
                bannerView.setPageParamBean(mPageParamBean);
                // Null entries are dropped before the list goes to the banner.
                List<BannerBean.DataBean> urls = new ArrayList<>();
                if (mBannerBean != null && mBannerBean.getData() != null) {
                    for (BannerBean.DataBean data : mBannerBean.getData()) {
                        if (data != null) {
                            urls.add(data);
                        }
                    }
                }
                bannerView.setRound();
                bannerView.setViewUrls(MallHomePageFragment.this, urls, 5, mHadShowDataUrls);
                bannerView.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // With no network, a toast is shown and nothing opens.
                        if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                            ToastUtil.getInstance().toast("网络未连接");
                        } else {
                            if (mBannerBean != null && mBannerBean.getData() != null
                                    && mBannerBean.getData().size() > position && mBannerBean.getData().get(position) != null) {
                                String url = mBannerBean.getData().get(position).getUrl();
                                // The bean returned by copyPageParamBean gets the board name, ad
                                // and photo names and the ad flag before openUrl receives it.
                                // Entries with an empty URL open nothing.
                                PageParamBean pageParamBean = CommonUtil.copyPageParamBean(mPageParamBean);
                                pageParamBean.setPageDetailLocationName(mBannerBean.getData().get(position).getBoardName());
                                pageParamBean.setFromAdName(mBannerBean.getData().get(position).getPhotoName());
                                pageParamBean.setPhotoName(mBannerBean.getData().get(position).getPhotoName());
                                pageParamBean.setIsAdPage(1);
                                if (!TextUtils.isEmpty(url)) {
                                    CommonUtil.openUrl(getActivity(), url, mBannerBean.getData().get(position).getUrlType(), pageParamBean);
                                }
                            }
                        }
                    }
                });
            } else {
                // Hidden when no banner data is held, so a rebind after the banner empties leaves
                // no blank space.
                bannerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Has no binding of its own; the adapter's onBindViewHolder calls loadMore when this row is
     * bound.
     */
    class LoadMoreViewHolder extends BaseRecyclerViewHolder {
        public LoadMoreViewHolder(View itemView) {
            super(itemView);
        }
    }

    @OnClick({com.netease.a13.R.id.ic_back, R.id.order_list, R.id.shop_cart_enter})
    public void click(View view) {
        // Back pops the top fragment. Orders and cart need a login: the same runnable runs at once
        // when logged in, or is passed to LoginManager.loginIn otherwise.
        switch (view.getId()) {
            case com.netease.a13.R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.order_list:
                Runnable loginRunnable = new Runnable() {
                    @Override
                    public void run() {
                        BaseFragment loginFragment = new MallOrderListFragment();
                        loginFragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startActivity(getContext(), loginFragment);
                    }
                };
                if (AppTokenUtil.hasLogin()) {
                    loginRunnable.run();
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), loginRunnable);
                }
                break;
            case R.id.shop_cart_enter:
                Runnable loginRunnable2 = new Runnable() {
                    @Override
                    public void run() {
                        BaseFragment loginFragment = new AvatarShopCartFragment();
                        loginFragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startActivity(getContext(), loginFragment);
                    }
                };
                if (AppTokenUtil.hasLogin()) {
                    loginRunnable2.run();
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), loginRunnable2);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the immersion bar state tied to this fragment; any exception is swallowed so
        // teardown finishes.
        try {
            ImmersionBar barImmersionBar = ImmersionBar.with(this);
            ImmersionBar.destroy(this);
        } catch (Exception ignore) {

        }
    }

    @Override
    public void onRefresh() {
        // A pull past the 300 px trigger set in initRecyclerView reloads through the base class's
        // reLoadData.
        reLoadData();
    }
}
