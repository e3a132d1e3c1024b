/*
 * Shows a paged, two-column staggered list of topic entries fetched over HTTP in pages of mLimit
 * entries, addressed by offset. The constructors pick the endpoint: mIsBigVip selects the vips
 * path, and otherwise mFromType is put in the path and the query. The inner Adapter maps each
 * position to an entry, an ad entry, a loading row or a footer row, and binding the loading row is
 * what requests the next page. Pull-to-refresh resets show tracking and reloads. When scrolling
 * stops, doSelfTopicShowLog reports the ids of entries that have become visible, using
 * mHadShowPosition as a cursor shared with onRefresh and the first-page response.
 */
package com.netease.avg.a13.editormobile.shareMaterial;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.TopicListBean;
import com.netease.avg.a13.common.view.SwipeItemLayout;
import com.netease.avg.a13.event.AddDynamicsAnimationEvent;
import com.netease.avg.a13.event.VoiceLineNotifyEvent;
import com.netease.avg.a13.fragment.dynamic.DynamicItemView;
import com.netease.avg.a13.fragment.dynamic.DynamicTopAdItemView;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.PreloadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MaterialDynamicListFragment extends BasePageRecyclerViewFragment<TopicListBean.DataBean.ListBean>
        implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Two-span manager. doSelfTopicShowLog reads the last visible position of both spans from it,
     * so it must be set in initRecyclerView before any scroll callback runs.
     */
    protected StaggeredGridLayoutManager mGridLayoutManager;
    /**
     * Removed from mHandler in onDestroyView when non-null, so a pending post cannot run after the
     * view is gone.
     */
    private Runnable mReloadRunnable;

    private Runnable mLoadFromDBRunnable;
    private boolean mTopScrollShow;
    /**
     * First adapter index not yet reported. doSelfTopicShowLog reports from here through the last
     * visible position, then moves it past that position. onRefresh and the delayed first-page
     * report reset it to 0.
     */
    private int mHadShowPosition = 0;
    /**
     * Used as the path suffix and the "id" parameter in loadGameList, and as the PreloadUtils key.
     * It stays 0 for the other two constructors.
     */
    private int mFromType = 0;

    /**
     * Starts true, so the first load does not schedule the delayed show report. onRefresh sets it
     * to false, so a page-0 response after a pull schedules that report.
     */
    private boolean mHadTopicShow = true;

    private boolean mReportShow = false;
    private int mHadBlockItem = 0;
    private int mShowAd = 0;
    private String mPageTitle;
    /**
     * When true, loadGameList requests the vips path instead of the path built from mFromType.
     */
    private boolean mIsBigVip = false;

    /**
     * The back button pops the topmost fragment from the activity through A13FragmentManager.
     */
    @OnClick(R.id.ic_back)
    public void click(View v) {
        int id = v.getId();
        if (id == com.netease.a13.R.id.ic_back) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    /**
     * A null pageTitle makes initRecyclerView fall back to the scan history title string.
     * mFromType stays 0.
     */
    @SuppressLint("ValidFragment")
    public MaterialDynamicListFragment(boolean isBigVip, String pageTitle) {
        mPageTitle = pageTitle;
        mIsBigVip = isBigVip;
    }

    /**
     * Leaves mPageTitle null, so the default title is shown.
     */
    @SuppressLint("ValidFragment")
    public MaterialDynamicListFragment(int fromType, int showAd) {
        mFromType = fromType;
        mShowAd = showAd;
    }

    @SuppressLint("ValidFragment")
    public MaterialDynamicListFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_material_dynamics_list_layout, container, false);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected String setClassName() {
        return "";
    }


    /**
     * Starts the first load through the base class's reLoadData, the same entry point onRefresh
     * uses.
     */
    @Override
    protected void initData() {
        reLoadData();
    }


    @Override
    protected void initRecyclerView() {
        // Page size. loadMore advances the offset by this amount, and a response with fewer
        // entries than this stops paging.
        mLimit = 10L;
        mAdapter = new Adapter(getActivity());
        // Paired with unregister in onDestroyView. Registering the same subscriber twice without
        // that unregister makes EventBus throw.
        EventBus.getDefault().register(this);
        // A failure in status bar styling is swallowed so that setting up the list still goes
        // ahead.
        try {
            ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        } catch (Exception e) {

        }
        // The spacer view is sized to the system status bar height. At or below Lollipop it also
        // gets a solid colour.
        if (mStatusBar != null) {
            ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
            layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(layoutParams);
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                mStatusBar.setBackgroundColor(getResources().getColor(R.color.text_color_cc));
            }
        }
        if (mSwipeRefreshLayout != null) {
            // The spinner end target, spinner offset and pull distance needed to trigger a refresh
            // are all 300 px.
            mSwipeRefreshLayout.setProgressViewEndTarget(false, 300);
            mSwipeRefreshLayout.setProgressViewOffset(false, 0, 300);
            mSwipeRefreshLayout.setDistanceToTriggerSync(300);
            mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.refresh_color));
            mSwipeRefreshLayout.setOnRefreshListener(this);
            setSwipeRefreshLayout(null);
        }
        // The span count of 2 matches the two-element array in doSelfTopicShowLog and the left and
        // right margin split in onViewAttachedToWindow.
        mGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        setTitle(mPageTitle != null ? mPageTitle : getString(R.string.scan_history_title), false);
        setEmptyText("没有更多内容了~");
        setEmptyImg(R.drawable.empty_3);
        // When scrolling becomes idle, the show report runs. While scrolling, the direction is
        // broadcast as 1 for dy > 0 and 2 for dy < 0; nothing is posted when dy is 0.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    doSelfTopicShowLog();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    // 向上滑动
                    EventBus.getDefault().post(new AddDynamicsAnimationEvent(1));
                } else if (dy < 0) {
                    // 向下滑动
                    EventBus.getDefault().post(new AddDynamicsAnimationEvent(2));
                }
            }
        });
        // Loads the screen ad once during list setup, using the fragment's context.
        DynamicTopAdItemView.loadScreenAd(getContext());
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
    }

    @Override
    protected void setSwipeRefreshLayout() {

    }

    /**
     * Always requests the first page (offset 0). Later pages go through Adapter.loadMore, which
     * advances mOffset.
     */
    @Override
    protected void loadData() {
        loadGameList(0, mLimit);
    }

    /**
     * Exceptions from smooth scrolling are swallowed; a null list is skipped.
     */
    @Override
    public void scrollToTop() {
        try {
            if (mRecyclerView != null) {
                mRecyclerView.smoothScrollToPosition(0);
            }
        } catch (Exception e){

        }
    }

    /**
     * Clearing the cursor makes the whole list count as unreported. Clearing mHadTopicShow makes
     * the page-0 response schedule a fresh show report.
     */
    @Override
    public void onRefresh() {
        mHadShowPosition = 0;
        mHadTopicShow = false;
        reLoadData();
    }

    /**
     * View type for entries whose toponAd is 1. It is kept distinct from the base adapter's
     * header, item, loading and footer types.
     */
    public static final int TYPE_TOPON_AD_ITEM = 11;


    /**
     * Has no header, so each data index equals its adapter position. The one extra row, if any, is
     * the last position.
     */
    class Adapter extends BasePageRecyclerViewAdapter<TopicListBean.DataBean.ListBean> {
        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasFooter() {
            return mHasBlockFooter;
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        /**
         * Advances the offset before requesting, so successive calls fetch offsets 10, 20, 30 with
         * a limit of 10. It runs each time the loading row is bound and when the footer is tapped.
         */
        @Override
        public void loadMore() {
            mOffset = mOffset + mLimit;
            loadGameList(mOffset, mLimit);
        }

        @Override
        public void deleteOneItem(int position) {
            super.deleteOneItem(position);
        }

        /**
         * With empty data the code skips to the second chain: if a footer is enabled the count is
         * 1 (footer only), otherwise 0. With data, an extra row is added for loading when hasMore
         * is true, otherwise for the footer when it is enabled. For example, 10 entries with
         * hasMore true gives 11, and position 10 is the loading row.
         */
        @Override
        public int getItemCount() {
            if (mAdapterData.size() == 0) {
            } else if (hasHeader() && hasMore()) {
                return mAdapterData.size() + 2;
            } else if (hasMore()) {
                return mAdapterData.size() + 1;
            } else if (hasFooter()) {
                return mAdapterData.size() + 1;
            }
            if (hasHeader()) {
                return mAdapterData.size() + 1;
            } else if (hasFooter()) {
                return mAdapterData.size() + 1;
            }
            return mAdapterData.size();
        }

        // view types: 0 header, 1 item, 2 load more, 3 footer, 11 TopOn ad
        @Override
        public int getItemViewType(int position) {
            // The empty-list case, where getItemCount returned 1 and the single row is the footer.
            if (position == 0) {
                if (hasFooter() && mAdapterData != null && mAdapterData.size() == 0) {
                    return TYPE_FOOTER;
                } else {
                    if (hasHeader()) {
                        // An entry with toponAd equal to 1 is drawn as an ad. With a header, the
                        // data index would be shifted back by one.
                        if (mAdapterData.size() > position - 1 && mAdapterData.get(position - 1) != null && mAdapterData.get(position - 1).toponAd == 1) {
                            return TYPE_TOPON_AD_ITEM;
                        }
                    } else {
                        if (mAdapterData.size() > position && mAdapterData.get(position) != null && mAdapterData.get(position).toponAd == 1) {
                            return TYPE_TOPON_AD_ITEM;
                        }
                    }
                    return TYPE_ITEM;
                }
            } else if (position == getItemCount() - 1) {
                if (hasMore()) {
                    return TYPE_LOADING_MORE;
                } else if (hasFooter()) {
                    return TYPE_FOOTER;
                } else {
                    if (hasHeader()) {
                        if (mAdapterData.size() > position - 1 && mAdapterData.get(position - 1) != null && mAdapterData.get(position - 1).toponAd == 1) {
                            return TYPE_TOPON_AD_ITEM;
                        }
                    } else {
                        if (mAdapterData.size() > position && mAdapterData.get(position) != null && mAdapterData.get(position).toponAd == 1) {
                            return TYPE_TOPON_AD_ITEM;
                        }
                    }
                    return TYPE_ITEM;
                }
            } else {
                if (hasHeader()) {
                    if (mAdapterData.size() > position - 1 && mAdapterData.get(position - 1) != null && mAdapterData.get(position - 1).toponAd == 1) {
                        return TYPE_TOPON_AD_ITEM;
                    }
                } else {
                    if (mAdapterData.size() > position && mAdapterData.get(position) != null && mAdapterData.get(position).toponAd == 1) {
                        return TYPE_TOPON_AD_ITEM;
                    }
                }
                return TYPE_ITEM;
            }
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Binding errors are swallowed so that one bad entry does not stop the list from
            // drawing.
            try {
                if (holder instanceof ItemViewHolder) {
                    TopicListBean.DataBean.ListBean dataBean = mAdapterData.get(position);
                    ((ItemViewHolder) holder).bindView(dataBean, position);
                } else if (holder instanceof HeaderViewHolder) {
                    ((HeaderViewHolder) holder).bindView();
                } else if (holder instanceof LoadMoreViewHolder) {
                    // Binding this row is what triggers the next page request, so it runs each
                    // time the row scrolls into view.
                    loadMore();
                } else if (holder instanceof BasePageRecyclerViewFragment.FooterViewHolder) {
                    ((FooterViewHolder) holder).bindView();
                } else if (holder instanceof TopOnAdItemViewHolder) {
                    TopicListBean.DataBean.ListBean dataBean = mAdapterData.get(position);
                    ((TopOnAdItemViewHolder) holder).bindView(dataBean, position);
                }
            } catch (Exception e) {
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Entries and ad entries are built in code with 13 as the second argument. Any unknown
            // type falls through to an ordinary entry view.
            switch (viewType) {
                case TYPE_HEADER: {
                    View view = mInflater.inflate(R.layout.dynamic_home_header_layout, parent, false);
                    return new HeaderViewHolder(view);
                }
                case TYPE_TOPON_AD_ITEM: {
                    DynamicTopAdItemView topOnAdItemView = new DynamicTopAdItemView(MaterialDynamicListFragment.this.getContext(), 13);
                    return new TopOnAdItemViewHolder(topOnAdItemView);
                }
                case TYPE_LOADING_MORE: {
                    View view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(view);
                }
                case TYPE_FOOTER: {
                    View view = mInflater.inflate(R.layout.bottom_block_fooder_layout, parent, false);
                    return new FooterViewHolder(view);
                }
                case TYPE_ITEM:
                default: {
                    DynamicItemView topicItemView = new DynamicItemView(MaterialDynamicListFragment.this.getContext(), 13);
                    return new ItemViewHolder(topicItemView);
                }
            }
        }

        /**
         * Loading and footer rows span both columns. Other rows get margins by column: the left
         * column gets 4 on the left and 2 on the right, and the right column gets the reverse.
         * This gives a 4-unit gap between columns and 4 at each outer edge. Full span is set to
         * false again for these rows, since holders are reused.
         */
        @Override
        public void onViewAttachedToWindow(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            try {
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                    StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) lp;
                    if (holder instanceof LoadMoreViewHolder || holder instanceof FooterViewHolder) {
                        params.setFullSpan(true);
                    } else {
                        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                        if (layoutParams != null) {
                            if (params.getSpanIndex() == 0) {
                                layoutParams.leftMargin = CommonUtil.sp2px(getActivity(),4);
                                layoutParams.rightMargin = CommonUtil.sp2px(getActivity(),2);
                            } else {
                                layoutParams.leftMargin = CommonUtil.sp2px(getActivity(),2);
                                layoutParams.rightMargin = CommonUtil.sp2px(getActivity(),4);
                            }
                            holder.itemView.setLayoutParams(layoutParams);
                        }
                        params.setFullSpan(false);
                    }
                }
            } catch (Exception e) {
            }

        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
        }


        /**
         * 底部
         */
        protected class FooterViewHolder extends BasePageRecyclerViewFragment.FooterViewHolder {
            View mType1;
            View mType2;

            public FooterViewHolder(View itemView) {
                super(itemView);
                // mType2 is looked up together with mType1, and bindView uses it guarded only by
                // mType1's null check.
                if (itemView != null) {
                    mType1 = itemView.findViewById(R.id.type_0);
                    mType2 = itemView.findViewById(R.id.type_1);
                }
            }

            /**
             * Shows the first state of the footer. Tapping it switches to the second state, sets
             * mHasMore to true and requests the next page, which resumes paging after it stopped.
             */
            public void bindView() {
                if (mType1 != null) {
                    mType1.setVisibility(View.VISIBLE);
                    mType2.setVisibility(View.GONE);
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mType1.setVisibility(View.GONE);
                            mType2.setVisibility(View.VISIBLE);
                            mHasMore = true;
                            loadMore();
                        }
                    });
                }
            }
        }
    }

    /**
     * Binds only while the fragment is added and the entry is non-null. It passes the current
     * adapter count along with the position.
     */
    class ItemViewHolder extends BaseRecyclerViewHolder {

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        public void bindView(final TopicListBean.DataBean.ListBean topicBean, int position) {
            if (topicBean != null && mView != null && isAdded()) {
                ((DynamicItemView) mView).bindView(MaterialDynamicListFragment.this, topicBean, position, mAdapter.getItemCount());
                ((DynamicItemView) mView).setFromPageParamInfo(mPageParamBean);
            }
        }
    }

    /**
     * Uses the entry only for a null check. The ad view is bound to the fragment with false,
     * whatever the entry holds.
     */
    class TopOnAdItemViewHolder extends BaseRecyclerViewHolder {
        public TopOnAdItemViewHolder(View itemView) {
            super(itemView);
        }

        public void bindView(final TopicListBean.DataBean.ListBean topicBean, int position) {
            if (topicBean != null && mView != null && isAdded()) {
                ((DynamicTopAdItemView) mView).bindView(MaterialDynamicListFragment.this, false);
                ((DynamicTopAdItemView) mView).setFromPageParamInfo(mPageParamBean);
            }
        }
    }

    class HeaderViewHolder extends BaseRecyclerViewHolder {//头部

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }

        public void bindView() {

        }
    }

    class LoadMoreViewHolder extends BaseRecyclerViewHolder {

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Returns early until a first page has come from the network or PreloadUtils has data recorded
     * for mFromType. It takes the larger last visible position of the two spans. For example, with
     * the cursor at 4 and last visible positions [7, 8], it reports the ids at 4 through 8 and
     * moves the cursor to 9. Indices outside the data are skipped. If nothing new is visible,
     * topicShow still gets an empty list.
     */
    public void doSelfTopicShowLog() {
        if (!mHadLoadDataFromNet && !PreloadUtils.hadLoadData(String.valueOf(mFromType))) {
            return;
        }
        int[] positions = new int[2];
        mGridLayoutManager.findLastVisibleItemPositions(positions);
        int position = positions[1];
        if (positions[0] > positions[1]) {
            position = positions[0];
        }
        List<Integer> list = new ArrayList<>();
        for (int i = mHadShowPosition; i <= position; i++) {
            if (mAdapter.getDataSize() > i && i >= 0) {
                TopicListBean.DataBean.ListBean data = mAdapter.getData().get(i);
                list.add(data.getId());
            }
        }
        A13LogManager.getInstance().topicShow(mPageParamBean, list);
        mHadShowPosition = position + 1;
    }


    /**
     * The query carries offset, limit, id equal to mFromType, and specialThemeType 2. The same map
     * is sent to either endpoint.
     */
    private void loadGameList(long offset, final long limit) {
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        params.put("id", String.valueOf(mFromType));
        params.put("specialThemeType", String.valueOf(2));
        String url = "http://api.example/avg-portal-api/topic/navigation/" + mFromType;
        if (mIsBigVip) {
            url = "http://api.example/avg-portal-api/topic/vips";
        }
        final String finalUrl = url;
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<TopicListBean>() {
            @Override
            public void onFailure(String errorMsg) {
                // Failures go to loadDataFail, which decides between keeping the list and showing
                // the empty state.
                loadDataFail();
            }

            @Override
            public void onResponse(TopicListBean bean) {
                // The refresh spinner is stopped 50 ms later, and only if the fragment is still
                // added by then.
                if (mHandler != null) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(isAdded() && !isDetached()) {
                                if (mSwipeRefreshLayout != null) {
                                    mSwipeRefreshLayout.setRefreshing(false);
                                    mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }, 50);
                }
                // Only a first-page response resets the block count, marks the PreloadUtils key
                // (when non-empty), sets mHadLoadDataFromNet and caches the response under the
                // checked URL.
                if (offset == 0) {
                    mHadBlockItem = 0;
                }
                List<TopicListBean.DataBean.ListBean> datas = new ArrayList<>();
                if (bean != null && bean.getData() != null && bean.getData().getList() != null) {
                    if (offset == 0) {
                        if (bean.getData().getList().size() > 0) {
                            PreloadUtils.addLoadData(String.valueOf(mFromType));
                        }
                        mHadLoadDataFromNet = true;
                    }
                    Log.e("WWWW12", " " + mFromType + "time" + System.currentTimeMillis());
                    // After a pull-to-refresh, a report runs 200 ms after the first page arrives,
                    // starting again from index 0.
                    if (offset == 0 && !mHadTopicShow && mHandler != null) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mHadShowPosition = 0;
                                doSelfTopicShowLog();
                            }
                        }, 200);
                    }
                    datas.addAll(bean.getData().getList());
                    if (offset == 0) {
                        CommonUtil.saveNetUrlData(bean, CommonUtil.checkUrl(finalUrl));
                    }
                }
                // A short page ends paging, for example 7 entries against a limit of 10. A null or
                // listless response leaves datas empty and also ends it.
                if (datas.size() < mLimit) {
                    mHasMore = false;
                }
                // The page is handed to the base class together with its offset, which decides
                // where the page goes in the list.
                dataArrivedGame(0, offset, datas);
            }
        });
    }

    @Override
    protected void loadDataFail() {
        if (mAdapter != null && mAdapter.getItemCount() > 1) {
            finishRefresh();
        } else {
            dataArrived(new ArrayList<TopicListBean.DataBean.ListBean>());
        }
    }


    /**
     * Unregistering here matches the register call in initRecyclerView. Pending runnables are
     * removed so that they do not run on a destroyed view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (mHandler != null && mReloadRunnable != null) {
            mHandler.removeCallbacks(mReloadRunnable);
        }
        if (mHandler != null && mLoadFromDBRunnable != null) {
            mHandler.removeCallbacks(mLoadFromDBRunnable);
        }
        mReportShow = false;
    }

    /**
     * Releases the ImmersionBar state tied to this fragment. Errors are swallowed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            ImmersionBar.destroy(this);
        } catch (Exception e) {

        }
    }


    /**
     * Runs on the main thread because it calls notifyDataSetChanged, which redraws every visible
     * row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VoiceLineNotifyEvent event) {
        if (event != null) {
            try {
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {

            }
        }
    }
}
