/*
 * Base for paged list screens. Subclasses fetch a page in loadData and hand the rows back through
 * one of the dataArrived variants. Each variant posts a runnable to mHandler that updates the
 * adapter, the refresh header and the empty view. Paging state lives in mHasMore, mOffset, mLimit
 * and mReloadData. reLoadData resets that state, and the next arrival clears the old rows before
 * it adds. onViewCreated sets up the pull-to-refresh header and makes a tap on the empty view
 * trigger reLoadData.
 */
package com.netease.avg.a13.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import avg.listener.DataArrivedListener;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.LottieView;
import com.netease.avg.a13.event.NetworkChangeEvent;
import com.netease.avg.a13.fragment.home.HomePageFragment;
import com.netease.avg.a13.fragment.rank.AutoMatchRankListFragment;
import com.netease.avg.a13.fragment.rank.CollectionRankListFragment;
import com.netease.avg.a13.fragment.rank.FansRankListFragment;
import com.netease.avg.a13.fragment.rank.MatchRankListFragment;
import com.netease.avg.a13.fragment.rank.NormalRankFragment;
import com.netease.avg.a13.fragment.rank.ReserveRankFragment;
import com.netease.avg.a13.fragment.rank.RoleRankListFragment;
import com.netease.avg.a13.util.CommonUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BasePageRecyclerViewFragment<T> extends BaseRecyclerViewFragment<T> implements DataArrivedListener<T> {
    protected TextView mRefreshTime;

    /**
     * Starts true and is set false when a page comes back empty or short. Only reLoadData sets it
     * back to true.
     */
    protected boolean mHasMore = true;
    /**
     * Set true only by dataArrivedGame when block 1 returns no rows; any other result from that
     * method clears it.
     */
    protected boolean mHasBlockFooter = false;

    /**
     * When true, the next arriving page clears the adapter before adding its rows; every arrival
     * then resets it to false.
     */
    protected boolean mReloadData = false;
    /**
     * reLoadData resets this to 0; nothing here advances it.
     */
    protected long mOffset = 0;
    /**
     * Page size used to detect the last page: with the default 5, a page of 3 rows sets mHasMore
     * false.
     */
    protected long mLimit = 5;

    protected abstract void setSwipeRefreshLayout();


    @Override
    protected abstract void loadData();


    protected void setRefreshTime(String time) {
        if (mRefreshTime != null) {
            mRefreshTime.setText(time);
        }
    }

    /**
     * Ends paging only on an empty page, not a short one. Nothing is applied if mHandler is null.
     * Each call replaces mDateChangeRunnable, so onDestroyView can cancel only the latest pending
     * update.
     */
    @Override
    public void dataArrived(List<T> data) {
        mDateChangeRunnable = new Runnable() {
            @Override
            public void run() {
                dismissLoadingView();
                disMissSwipeRefreshLayout();
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                }
                // Null data leaves the rows as they are, but the empty view below is still
                // recomputed.
                if (data != null) {
                    if (data.size() == 0) {
                        mHasMore = false;
                    }
                    if (mReloadData) {
                        mAdapter.clearData();
                    }
                    mReloadData = false;
                    mAdapter.addData(data);
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh();
                    }
                }
                // This uses getItemCount, not the data size. An adapter that counts a header row
                // with no data keeps the empty view hidden.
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
     * An offset of 0 also clears the rows, so a first page replaces the old rows even without
     * reLoadData. With mLimit 5, a page of 5 rows keeps paging on, and the next call at offset 5
     * appends.
     */
    protected void dataArrived(long offset, List<T> data) {
        mDateChangeRunnable = new Runnable() {
            @Override
            public void run() {
                dismissLoadingView();
                disMissSwipeRefreshLayout();
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                }
                if (data != null) {
                    if (data.size() < mLimit) {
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
     * With block 1, an empty result turns on the block footer and ends paging. With block 0, only
     * an empty result ends paging. The empty view can appear only when block is 0, so an empty
     * block 1 shows the footer state instead.
     */
    protected void dataArrivedGame(int block, long offset, List<T> data) {
        mDateChangeRunnable = new Runnable() {
            @Override
            public void run() {
                dismissLoadingView();
                disMissSwipeRefreshLayout();
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                }
                if (data != null) {
                    if (block == 1 && data.size() == 0) {
                        //空结果
                        mHasBlockFooter = true;
                        mHasMore = false;
                    } else {
                        if (data.size() == 0) {
                            mHasMore = false;
                        }
                        mHasBlockFooter = false;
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
                if (mAdapter.getItemCount() == 0 && block == 0) {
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
     * Prepends rows through addDataNew instead of appending. mHasMore is passed as needAnimation
     * after the short-page check, so a last page redraws everything instead of animating the
     * insert. This variant does not call disMissSwipeRefreshLayout.
     */
    protected void dataArrivedNew(List<T> data) {
        mDateChangeRunnable = new Runnable() {
            @Override
            public void run() {
                dismissLoadingView();
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                }
                if (data != null) {
                    if (data.size() < mLimit) {
                        mHasMore = false;
                    }
                    if (mReloadData) {
                        mAdapter.clearData();
                    }
                    mReloadData = false;
                    mAdapter.addDataNew(data, mHasMore);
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
     * Retries only when the event type is nonzero and the empty view is showing. It uses
     * reLoadData, so paging restarts from the first page. HomePageFragment is excluded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThreadNet(NetworkChangeEvent event) {
        if (event != null && event.mType != 0) {
            if (!(this instanceof HomePageFragment)) {
                if (mEmptyView != null && mEmptyView.getVisibility() == View.VISIBLE) {
                    reLoadData();
                }
            }
        }
    }

    /**
     * super.onViewCreated runs initRecyclerView, shows the loading view and posts the delayed
     * loadData. setSwipeRefreshLayout must assign mRefreshLayout for the header set-up below to
     * run.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setSwipeRefreshLayout();
        if (mRefreshLayout != null) {
            final LottieView lottieView = new LottieView(getContext(), R.layout.lottie_gift, R.id.animation_view);
            lottieView.setPullOriginProgress(1);
            mRefreshLayout.setHeaderHeight(CommonUtil.getDimens(getContext(), R.dimen.dp_100));
            mRefreshLayout.setHeaderView(lottieView);
            mRefreshLayout.setOnRefreshListener(this);
            // If the lookup throws, mRefreshTime stays null and setRefreshTime does nothing.
            try {
                mRefreshTime = lottieView.getView().findViewById(R.id.refresh_text);
            } catch (Exception e) {

            }
            if (mRefreshTime != null) {
                mRefreshTime.setVisibility(View.GONE);
                // The refresh-time text is shown only on the rank screens listed here and stays
                // hidden on every other screen.
                if (this instanceof NormalRankFragment || this instanceof RoleRankListFragment
                        || this instanceof MatchRankListFragment
                        || this instanceof FansRankListFragment || this instanceof CollectionRankListFragment
                        || this instanceof ReserveRankFragment || this instanceof AutoMatchRankListFragment) {
                    mRefreshTime.setVisibility(View.VISIBLE);
                }
            }
            // Only the home page gets a bottom view, inflated against the list without being
            // attached to it.
            if (this instanceof HomePageFragment) {
                if (mRecyclerView != null) {
                    final View bottomView = mInflater.inflate(R.layout.home_page_bottom_view, mRecyclerView, false);
                    mRefreshLayout.setBottomView(bottomView);
                }
            }
        }
        // A tap hides the empty view, shows the loading view and restarts from the first page.
        setEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEmptyView(false);
                showLoadingView1();
                reLoadData();
            }
        });
    }

    /**
     * The flags are set before loadData, so the page it fetches clears the old rows instead of
     * appending to them.
     */
    protected void reLoadData() {
        mHasMore = true;
        mOffset = 0;
        mReloadData = true;
        loadData();
    }

    /**
     * Appends the rows, or replaces them when a reload is pending. It does not touch the loading
     * or empty views. mHasMore is updated after addData, so the adapter's own notifications run
     * before paging is marked done. Passing notify true then redraws every row.
     */
    protected void updateData(final List<T> data, final boolean notify) {
        mDateChangeRunnable = new Runnable() {
            @Override
            public void run() {
                if (data != null) {
                    if (mReloadData) {
                        mAdapter.clearData();
                    }
                    mReloadData = false;
                    mAdapter.addData(data);
                    if (data.size() < mLimit) {
                        // 最后一页啦
                        mHasMore = false;
                    }
                    if (notify) {
                        mAdapter.notifyDataSetChanged();
                    }
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh();
                    }
                }
            }
        };
        mHandler.post(mDateChangeRunnable);
    }

    /**
     * Plain holder for the loading-more row; it adds no state.
     */
    public static class LoadMoreViewHolder extends BaseRecyclerViewHolder {
        public LoadMoreViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Plain holder for the footer row; it adds no state.
     */
    public static class FooterViewHolder extends BaseRecyclerViewHolder {
        public FooterViewHolder(View view) {
            super(view);
        }
    }
}
