/*
 * Shows a paged list of recent community topics: a cached reply is read on a background thread at
 * startup, then live pages of ten are fetched from the same portal endpoint. loadData requests
 * offset 0, while the adapter's loadMore (triggered by binding the loading row or tapping the
 * footer) advances mOffset and requests the next page, anchored to the first page's newest
 * creation time. Replies go to the base class through dataArrived or dataArrivedGame. After a
 * pull-to-refresh, an offset-0 reply also shows an animated banner with the update count and is
 * saved as the new cache. The adapter picks item, loading or footer rows from mHasMore and
 * mHasBlockFooter, and every topic row receives the latest blocked count.
 */
package com.netease.avg.a13.fragment.community;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.RecentlyTopicBean;
import com.netease.avg.a13.bean.TopicListBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.GameTopicItem;
import com.netease.avg.a13.common.view.SwipeItemLayout;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RecentlyTopicFragment extends BasePageRecyclerViewFragment<TopicListBean.DataBean.ListBean> implements SwipeRefreshLayout
        .OnRefreshListener {

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.toast_info)
    TextView mToastInfo;
    /**
     * Set by onRefresh; while true, offset-0 requests send lastUpdateTime, and their replies show
     * the banner and overwrite the cache.
     */
    private boolean mFromRefresh;

    /**
     * Creation time of the first item in the last offset-0 reply; it is sent as latestCreateTime
     * with every later page so paging stays tied to that first page.
     */
    private long mLatestCreateTime;

    /**
     * Time at which the last offset-0 request was sent; the next refresh request sends it as
     * lastUpdateTime.
     */
    private long mLastUpdateTime;
    /**
     * Blocked count passed to every GameTopicItem: reset to 0 by each offset-0 reply and replaced
     * by any nonzero blocked value in a reply.
     */
    private int mHadBlock = 0;
    /**
     * The banner animation that is running, kept so a new banner can cancel it before starting.
     */
    private AnimatorSet mAnimatorSet;

    @SuppressLint("ValidFragment")
    public RecentlyTopicFragment() {

    }

    /**
     * Reads the cached reply stored under the same URL key that saveNetUrlData uses, on a new
     * thread. Only a non-empty list is delivered, and mReloadData is set first, as loadData does,
     * so the cached list is treated as a fresh first page.
     */
    private void loadDataFromDB() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                RecentlyTopicBean bean = CommonUtil.getNetUrlData(RecentlyTopicBean.class, CommonUtil
                        .checkUrl("http://portal.example/avg-portal-api/topic/recently"), getActivity(), false);
                if (bean != null && bean.getData() != null && bean.getData().getList() != null && bean.getData().getList()
                        .size() > 0) {
                    mReloadData = true;
                    dataArrived(bean.getData().getList());
                }
            }
        }).start();
    }

    /**
     * Builds the query for one page. Offset 0 after a refresh adds lastUpdateTime; any later
     * offset adds latestCreateTime. Example: with limit 10 and offset 20, the query is offset=20,
     * limit=10, latestCreateTime=mLatestCreateTime.
     */
    private void loadItemList(final long offset, long limit) {
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", offset + "");
        params.put("limit", limit + "");
        if (offset == 0 && mFromRefresh) {
            params.put("lastUpdateTime", mLastUpdateTime + "");
        }
        if (offset != 0) {
            params.put("latestCreateTime", mLatestCreateTime + "");
        }

        // The request time is stamped before the call goes out, so the next refresh asks for
        // content since this request started.
        if (offset == 0) {
            mLastUpdateTime = System.currentTimeMillis();
        }
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/topic/recently", params, new
                ResultCallback<RecentlyTopicBean>() {
                    @Override
                    public void onFailure(String info) {
                        // Rolls back the page step made by loadMore, but only if no newer loadMore
                        // has moved mOffset, so the next attempt asks for the same page. Example:
                        // fetching offset 20 fails with mOffset 20, so mOffset becomes 10 and the
                        // next loadMore requests 20 again.
                        if (offset != 0 && mOffset == offset) {
                            mOffset -= mLimit;
                        }
                        loadDataFail();
                    }

                    @Override
                    public void onResponse(RecentlyTopicBean response) {
                        // Stops the refresh spinner and shows the list 50 ms later on the handler;
                        // the isAdded check keeps the runnable from touching views after the
                        // fragment has left.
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

                        // A first-page reply replaces the list, and the blocked count is cleared
                        // before this reply's value is applied.
                        if (offset == 0) {
                            mReloadData = true;
                        }
                        if (offset == 0) {
                            mHadBlock = 0;
                        }
                        if (response != null && response.getData()
                                != null && response.getData().getList() != null) {
                            // The raw blocked value goes to dataArrivedGame even when it is 0, but
                            // mHadBlock keeps an earlier nonzero value until the next first page.
                            int hadBlock = response.getData().getBlocked();
                            if (hadBlock != 0) {
                                mHadBlock = hadBlock;
                            }
                            dataArrivedGame(hadBlock, offset, response.getData().getList());
                            // Only a non-empty first page moves the anchor; later pages leave it
                            // unchanged.
                            if (response.getData().getList().size() > 0 && response.getData().getList().get(0) != null &&
                                    offset == 0) {
                                mLatestCreateTime = response.getData().getList().get(0).getCreateTime();
                            }


                            // Banner text: a positive totalSize is shown as the number of updated
                            // items; 0 or less shows the everything-is-current message instead.
                            if (offset == 0 && mFromRefresh) {
                                final StringBuilder mBuilder = new StringBuilder();
                                if (response.getData().getTotalSize() > 0) {
                                    mBuilder.append("已为你更新了");
                                    mBuilder.append(response.getData().getTotalSize());
                                    mBuilder.append("条内容");
                                } else {
                                    mBuilder.append("最新内容都在了");
                                }

                                if (mHandler != null) {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (!isAdded() || isDetached()) {
                                                return;
                                            }
                                            showToast(mBuilder.toString());
                                        }
                                    });
                                }
                                // Only refresh replies are cached, and loadDataFromDB reads them
                                // back on the next start.
                                CommonUtil.saveNetUrlData(response, CommonUtil
                                        .checkUrl("http://portal.example/avg-portal-api/topic/recently"));
                            }
                        } else {
                            // A reply with no data or no list is delivered as an empty page rather
                            // than ignored, so loading states still end.
                            List<TopicListBean.DataBean.ListBean> listBeans = new ArrayList<>();
                            dataArrived(listBeans);

                        }
                    }
                });
    }

    /**
     * Shows the banner for about three seconds. Because the out animators have a 2000 ms delay
     * inside playTogether, the banner fades in and slides down 30 px during 0–1000 ms, holds, and
     * then fades out and slides up during 2000–3000 ms.
     */
    private void showToast(String content) {
        if (TextUtils.isEmpty(content) || mToastInfo == null) {
            return;
        }

        if (mAnimatorSet != null) {
            mAnimatorSet.cancel();
        }

        mToastInfo.setVisibility(View.VISIBLE);
        // Alpha is zeroed before the view becomes visible, so the text does not show at full
        // opacity before the first animation frame.
        mToastInfo.setAlpha(0);
        mToastInfo.setText(content);

        ObjectAnimator inAlphaAnimator = ObjectAnimator.ofFloat(mToastInfo, "alpha", 0, 1);
        inAlphaAnimator.setDuration(1000);
        ObjectAnimator inYAnimator = ObjectAnimator.ofFloat(mToastInfo, "translationY", -30, 0);
        inYAnimator.setDuration(1000);

        ObjectAnimator outAlphaAnimator = ObjectAnimator.ofFloat(mToastInfo, "alpha", 1, 0);
        outAlphaAnimator.setDuration(1000);
        outAlphaAnimator.setStartDelay(2000);
        ObjectAnimator outYAnimator = ObjectAnimator.ofFloat(mToastInfo, "translationY", 0, -30);
        outYAnimator.setDuration(1000);
        outYAnimator.setStartDelay(2000);

        // The banner is hidden only after the slide-up ends, so it stays laid out while fading.
        outYAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (!isAdded() || isDetached()) {
                    return;
                }
                if (mToastInfo != null) {
                    mToastInfo.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(inAlphaAnimator, inYAnimator, outAlphaAnimator,
                outYAnimator);
        mAnimatorSet.start();
    }

    /**
     * The back arrow pops the top fragment off the fragment manager's stack for this activity.
     */
    @OnClick({com.netease.a13.R.id.ic_back})
    public void click(View v) {
        if (v.getId() == com.netease.a13.R.id.ic_back) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    /**
     * Sets up the page before any fetch. It sets the page size, creates the adapter, registers
     * with EventBus (undone in onDestroyView), and applies a dark status-bar font, ignoring any
     * ImmersionBar error. It then starts the cached load and configures the status bar, the
     * refresh gesture and the recycler.
     */
    @Override
    protected void initRecyclerView() {
        // Page size used by loadData, loadMore and the rollback on failure.
        mLimit = 10;
        mAdapter = new Adapter(getActivity());

        EventBus.getDefault().register(this);
        try {
            ImmersionBar immersionBar = ImmersionBar.with(this);
            immersionBar.statusBarDarkFont(true, 0.2f);
            immersionBar.init();
        } catch (Exception e) {
        }

        setLoadDataDelay(0);
        loadDataFromDB();

        // The status bar placeholder is sized to the system status bar; on API 21 and lower it
        // also gets a fixed background color.
        if (mStatusBar != null) {
            ViewGroup.LayoutParams mParams = mStatusBar.getLayoutParams();
            mParams.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(mParams);
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                mStatusBar.setBackgroundColor(getResources().getColor(R.color.text_color_cc));
            }
        }
        if (mSwipeRefreshLayout != null) {
            // The spinner travels to 300 px, and the pull must cover 300 px before onRefresh
            // fires.
            mSwipeRefreshLayout.setProgressViewEndTarget(false, 300);
            mSwipeRefreshLayout.setProgressViewOffset(false, 0, 300);
            mSwipeRefreshLayout.setDistanceToTriggerSync(300);
            mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color
                    .refresh_color));
            mSwipeRefreshLayout.setOnRefreshListener(this);
            setSwipeRefreshLayout(null);
        }


        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));

        mRecyclerView.setAdapter(mAdapter);

        setEmptyText("没有更多内容了~");
        setEmptyImg(R.drawable.empty_3);
    }

    @Override
    protected void loadData() {
        mReloadData = true;
        loadItemList(0, mLimit);
    }

    /**
     * With more than one row, such as 10 items plus the loading row, the current list is kept and
     * only the refresh is finished. Otherwise an empty list is delivered so the empty text and
     * image appear.
     */
    @Override
    protected void loadDataFail() {
        if (mAdapter != null && mAdapter.getItemCount() > 1) {
            finishRefresh();
        } else {
            dataArrived(new ArrayList<TopicListBean.DataBean.ListBean>());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup
            container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recently_dynamics_layout, container, false);
    }

    /**
     * Releases ImmersionBar; any exception is ignored so teardown continues.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            ImmersionBar.destroy(this);
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Marks the fetch as a user refresh before reloading, so the offset-0 reply shows the banner
     * and is cached.
     */
    @Override
    public void onRefresh() {
        mFromRefresh = true;
        reLoadData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    class ItemViewHolder extends BaseRecyclerViewHolder {

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Skips a null item, a missing view or a detached fragment. Otherwise it hands the row the
         * total row count and the current mHadBlock, so rows bound after a new blocked value see
         * it.
         */
        public void bindView(TopicListBean.DataBean.ListBean object, int
                position) {
            if (object == null) {
                return;
            }

            if (mView == null) {
                return;
            }

            if (!isAdded()) {
                return;
            }

            ((GameTopicItem) mView).
                    bindView(RecentlyTopicFragment.this, object, position,
                            mAdapter.getItemCount(), 0, mHadBlock);
            ((GameTopicItem) mView).setPageParamBean(mPageParamBean);
        }
    }

    class LoadMoreViewHolder extends BaseRecyclerViewHolder {


        public LoadMoreViewHolder(View itemView) {
            super(itemView);
        }
    }

    class Adapter extends BasePageRecyclerViewAdapter<TopicListBean.DataBean.ListBean> {


        public Adapter(Context context) {
            super(context);
        }


        @Override
        public boolean hasFooter() {
            return mHasBlockFooter;
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        @Override
        public void deleteOneItem(final int position) {
            super.deleteOneItem(position);
        }

        /**
         * Adds one extra row for the loading or footer row. Examples: 10 items with hasMore gives
         * 11; 0 items with only the footer flag gives 1, the footer alone; 0 items with hasMore
         * but no footer gives 0. The header branches never apply, because hasHeader always returns
         * false.
         */
        @Override
        public int getItemCount() {
            if (mAdapterData.size() != 0 && hasHeader() && hasMore()) {
                return mAdapterData.size() + 2;
            } else if (mAdapterData.size() != 0 && hasMore()) {
                return mAdapterData.size() + 1;
            } else if (mAdapterData.size() != 0 && hasFooter()) {
                return mAdapterData.size() + 1;
            } else if (hasHeader()) {
                return mAdapterData.size() + 1;
            } else if (hasFooter()) {
                return mAdapterData.size() + 1;

            } else {
                return mAdapterData.size();
            }
        }


        // 1: topic item, 2: load more, 3: page footer
        @Override
        public int getItemViewType(int position) {
            int type;
            if (position == 0) {
                if (hasFooter()) {
                    if (mAdapterData != null && mAdapterData.size() == 0) {
                        type = TYPE_FOOTER;
                    } else {
                        type = TYPE_ITEM;
                    }
                } else {
                    type = TYPE_ITEM;
                }
            } else if (position == getItemCount() - 1) {
                if (hasMore()) {
                    type = TYPE_LOADING_MORE;
                } else if (hasFooter()) {
                    type = TYPE_FOOTER;
                } else {
                    type = TYPE_ITEM;
                }
            } else {
                type = TYPE_ITEM;
            }
            return type;
        }

        /**
         * Binding the loading row calls loadMore, so scrolling it into view fetches the next page.
         * Any exception during binding is swallowed.
         */
        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            try {
                if (holder instanceof ItemViewHolder) {
                    TopicListBean.DataBean.ListBean object;
                    object = mAdapterData.get(position);
                    ((ItemViewHolder) holder).bindView(object, position);
                } else if (holder instanceof LoadMoreViewHolder) {
                    loadMore();
                } else if (holder instanceof BasePageRecyclerViewFragment.FooterViewHolder) {
                    ((FooterViewHolder) holder).bindView();
                }
            } catch (Exception e) {
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int
                viewType) {
            BaseRecyclerViewHolder viewHolder;
            switch (viewType) {

                case TYPE_LOADING_MORE: //加载更多view
                    View loadView = mInflater.inflate
                            (R.layout.bottom_loading_more_layout, parent, false);
                    viewHolder = new LoadMoreViewHolder(loadView);
                    break;
                case TYPE_FOOTER://多种页面尾部
                    View pageFooter = mInflater.inflate
                            (R.layout.bottom_block_fooder_layout, parent, false);
                    viewHolder = new FooterViewHolder(pageFooter);
                    break;
                case TYPE_ITEM:
                default:

                    View v = new GameTopicItem(RecentlyTopicFragment.this.getContext(), 7, 0, 0, 0);
                    viewHolder = new ItemViewHolder(v);
                    break;
            }
            return viewHolder;
        }

        @Override
        public void onViewRecycled(BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            // After the base recycling, the fragment's viewRecycled is called with the recycler.
            viewRecycled(mRecyclerView);
        }

        /**
         * Advances the offset by one page before requesting it. A failed request rolls the offset
         * back in loadItemList.
         */
        @Override
        public void loadMore() {
            mOffset += mLimit;
            loadItemList(mOffset, mLimit);
        }

        /**
         * Footer row with two states: type_0 shows first, and a tap switches to type_1, sets
         * mHasMore and requests the next page.
         */
        protected class FooterViewHolder extends BasePageRecyclerViewFragment.FooterViewHolder {
            View mType1;
            View mType2;

            public FooterViewHolder(View itemView) {
                super(itemView);
                if (itemView != null) {
                    mType1 = itemView.findViewById(R.id.type_0);
                    mType2 = itemView.findViewById(R.id.type_1);
                }
            }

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
                            Adapter.this.loadMore();
                        }
                    });
                }


            }

        }
    }


    /**
     * Page details set on mPageParamBean, which each topic row receives in bindView.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("最新动态页");
        mPageParamBean.setPageUrl("/recently/topic");
        mPageParamBean.setPageDetailType("recently_topic");
        mPageParamBean.setPageType("COMMUNITY");
    }

    /**
     * Left empty so the base class does no refresh-layout setup; initRecyclerView configures
     * mSwipeRefreshLayout itself.
     */
    @Override
    protected void setSwipeRefreshLayout() {

    }

    @Override
    protected String setClassName() {
        return "";
    }


    @Override
    public void scrollToTop() {
    }

}
