/*
 * Shows the posts of one topic collection as a two-column staggered grid, loaded page by page from
 * the network, with an order toggle and exposure logging. The constructor builds the views,
 * schedules a delayed loading overlay and calls bindData. bindData resets paging and calls
 * loadTopicList; its response builds mListBean from the loaded items and hands the page to
 * dataArrived, which applies it to the adapter on the handler's thread. The adapter's load-more
 * row calls loadMore, which advances mOffset and fetches the next page. The scroll listener and
 * doReport log the ids of items scrolled into view, with mShowPosition marking how far logging has
 * reached.
 */
package com.netease.avg.a13.fragment.dynamic.detail;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.TopicDetailBean;
import com.netease.avg.a13.bean.TopicListBean;
import com.netease.avg.a13.bean.VideoListBean;
import com.netease.avg.a13.fragment.dynamic.DynamicItemView;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Callers must pass an Activity as the context, because the constructor casts it. Close handling
 * and page parameters come in later through setCloseListenner and setPageParamBean, and
 * mPageParamBean stays null until the latter is called.
 */
public class CollectionContentView extends LinearLayout {
    private RelativeLayout mLoadingView;
    private LottieAnimationView mLoadingAnim;
    private Handler mHandler;
    private android.app.Activity mActivity;
    private RecyclerView mRecyclerView;
    private Adapter mAdapter;
    private View mClose;
    private VideoListBean mListBean;
    private TextView mTitle;
    private TextView mSortType;
    private ImageView mSortIcon;
    private View mEmptyView;
    private View mEmptyImg;
    private TextView mEmptyText;

    /**
     * Page size for every request. Any response with fewer items than this ends paging.
     */
    private int mLimit = 20;
    /**
     * Offset of the most recently requested page. loadMore advances it before requesting, bindData
     * resets it to 0, and a failed load-more steps it back.
     */
    private int mOffset = 0;
    /**
     * Set by the order toggle. While it is true, the next page replaces the adapter contents
     * instead of being appended, onScrolled logs exposures, and doReport is scheduled after the
     * response.
     */
    private boolean mReloadData = false;
    /**
     * Becomes false once a short page arrives. After that the adapter reports no more pages and
     * shows the footer row.
     */
    private boolean mHasMore = true;
    /**
     * True while a request is in flight; the order toggle does nothing while it is set.
     */
    private boolean mLoadingData;
    /**
     * Either 0 or 1, sent as the "order" request parameter.
     */
    private int mSort = 0;

    // 埋点
    private int mReportId;
    private boolean mReportShow = true;
    /**
     * Highest adapter position already logged as shown. It goes back to 0 whenever a response
     * arrives while mOffset is 0.
     */
    private int mShowPosition;
    private PageParamBean mPageParamBean;

    protected StaggeredGridLayoutManager mGridLayoutManager;
    /**
     * Kept so dismissLoadingView can cancel the delayed reveal before it runs.
     */
    private Runnable mShowLoadingViewRunnable;
    /**
     * Repeating animator that drives the Lottie progress. It is cancelled when the loading view is
     * dismissed.
     */
    private ValueAnimator mValueAnimator;
    private Runnable mDateChangeRunnable;
    private AlertDialog mPlayMobileNetDialog;

    /**
     * Collection id, used in the request path and passed to each item view.
     */
    private int mTopicId;

    private Fragment mFragment;

    public CollectionContentView(Context context, Fragment fragment, int topicId,
                                 int reportId) {
        super(context);
        // Throws ClassCastException if the context is not an Activity.
        mActivity = (android.app.Activity) context;
        this.mFragment = fragment;
        // A Handler made with the no-argument constructor binds to the Looper of the constructing
        // thread. Every view update below is posted through it, so network callbacks reach the
        // views on that thread.
        mHandler = new Handler();
        mTopicId = topicId;
        mReportId = reportId;
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.collection_content_list_layout, this);
        mLoadingView = (RelativeLayout) findViewById(R.id.loading_view);
        mLoadingAnim = (LottieAnimationView) findViewById(R.id.animation_view);
        mTitle = (TextView) findViewById(R.id.title);
        mSortType = (TextView) findViewById(R.id.sort_type);
        mSortIcon = (ImageView) findViewById(R.id.sort_type_icon);
        mClose = findViewById(R.id.close);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mEmptyView = findViewById(R.id
                .empty_view);
        mEmptyImg = findViewById(R.id
                .empty_img);
        mEmptyText = (TextView) findViewById(R.id
                .empty_text);
        // Two spans. The scroll code sizes its position arrays to 2 to match.
        mGridLayoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        mAdapter = new Adapter(mActivity);
        mRecyclerView.setLayoutManager(mGridLayoutManager);

        mRecyclerView.setAdapter(mAdapter);
        if (mRecyclerView != null) {
            // Posted so it runs after the view has layout params. It fixes the list height at 484
            // sp converted to pixels. Any exception is swallowed, such as a ClassCastException
            // when the parent does not give RelativeLayout params.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        RelativeLayout.LayoutParams lp =
                                (RelativeLayout.LayoutParams) mRecyclerView.getLayoutParams();
                        lp.height = CommonUtil.sp2px
                                (getContext(), 484);
                        mRecyclerView.setLayoutParams(lp);
                    } catch (Exception e) {

                    }
                }
            });
            mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                                                  @Override
                                                  public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                                      super.onScrollStateChanged(recyclerView, newState);
                                                      if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                                          // findLastVisibleItemPositions fills one entry per
                                                          // span, and the larger one is used. For example,
                                                          // spans ending at 7 and 8 give a lastPosition of 8.
                                                          int[] lastPositions = new int[2];
                                                          mGridLayoutManager.findLastVisibleItemPositions
                                                                  (lastPositions);
                                                          int lastPosition = lastPositions[1];
                                                          if (lastPositions[0] > lastPositions[1]) {
                                                              lastPosition = lastPositions[0];
                                                          }
                                                          if (mReportShow) {
                                                              // Only positions past the mark are logged. With
                                                              // mShowPosition 3 and lastPosition 8, positions 4 to
                                                              // 8 are logged and the mark moves to 8. Positions at
                                                              // or beyond the data size, such as the load-more
                                                              // row, are skipped.
                                                              if (mShowPosition < lastPosition) {
                                                                  List<Integer> list = new ArrayList<>();
                                                                  for (int i = mShowPosition + 1; i <=
                                                                          lastPosition; i++) {
                                                                      if (mAdapter.getDataSize() > i) {
                                                                          list.add(mAdapter.getData().get
                                                                                  (i).getId());
                                                                      }
                                                                  }
                                                                  A13LogManager.getInstance().topicShow
                                                                          (mPageParamBean, list);
                                                                  // lastPosition is -1 when no item is visible. In
                                                                  // that case the mark is left as it is.
                                                                  if (lastPosition >= 0) {
                                                                      mShowPosition =
                                                                              lastPosition;
                                                                  }
                                                              }
                                                          }
                                                      }
                                                  }

                                                  @Override
                                                  public void onScrolled(RecyclerView recyclerView,
                                                                         int dx, int dy) {
                                                      super.onScrolled(recyclerView, dx, dy);
                                                      int[] lastPositions = new int[2];
                                                      mGridLayoutManager.findLastVisibleItemPositions
                                                              (lastPositions);
                                                      int lastPosition = lastPositions[1];
                                                      if (lastPositions[0] > lastPositions[1]) {
                                                          lastPosition = lastPositions[0];
                                                      }
                                                      if (mReportShow) {
                                                          // This branch runs while a reload is pending or
                                                          // before anything has been logged, and its range
                                                          // includes the mark itself. With mShowPosition 0 and
                                                          // lastPosition 5, positions 0 to 5 are logged.
                                                          if (mReloadData || mShowPosition == 0) {
                                                              List<Integer> list = new ArrayList<>();
                                                              for (int i = mShowPosition; i <=
                                                                      lastPosition; i++) {
                                                                  if (mAdapter.getDataSize() > i) {
                                                                      list.add(mAdapter.getData().get
                                                                              (i).getId());
                                                                  }
                                                              }
                                                              A13LogManager.getInstance().topicShow
                                                                      (mPageParamBean, list);
                                                              if (lastPosition >= 0) {
                                                                  mShowPosition =
                                                                          lastPosition;
                                                              }
                                                          }
                                                      }
                                                  }
                                              }

            );
        }
        // Sets the initial labels to match mSort 0.
        bindSortType(mSort);
        View.OnClickListener listener = new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!mLoadingData) {
                    // Flips 0 to 1 and 1 to 0.
                    bindSortType((mSort + 1) % 2);
                    // The flag must be set before bindData so the arriving page replaces the old
                    // list. The list is then scrolled back to the top so exposure logging starts
                    // from the first item.
                    mReloadData = true;
                    ((StaggeredGridLayoutManager) mRecyclerView.getLayoutManager())
                            .scrollToPositionWithOffset(0, 0);
                    bindData();
                }
            }
        };
        mSortType.setOnClickListener(listener);
        mSortIcon.setOnClickListener(listener);
        CommonUtil.boldText(mTitle);
        // The overlay only appears if it is not dismissed within 1000 ms, so a fast first page
        // never shows it.
        showLoadingView(1000);
        bindData();
    }

    /**
     * Stores the order and updates the label and icon. Any value other than 0 gets the second
     * label and icon.
     */
    private void bindSortType(int sort) {
        mSort = sort;
        if (sort == 0) {
            mSortType.setText("正序");
            mSortIcon.setImageResource(R.drawable.collection_sort_0);
        } else {
            mSortType.setText("倒序");
            mSortIcon.setImageResource(R.drawable.collection_sort_1);
        }
    }

    /**
     * Row at the end of the list; binding it starts loading the next page.
     */
    protected class LoadMoreViewHolder extends BaseRecyclerViewHolder {

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Closing row that the adapter includes once paging has ended.
     */
    class FooterViewHolder extends BaseRecyclerViewHolder {
        TextView mBottom;

        public FooterViewHolder(View itemView) {
            super(itemView);
            mBottom = (TextView) itemView.findViewById(R.id.list_bottom);
        }

        public void bindView() {
            if (mBottom != null) {
                mBottom.setText(R.string.list_bottom_text);
            }
        }
    }

    /**
     * hasHeader returns false, so adapter positions index the data list directly.
     */
    class Adapter extends BasePageRecyclerViewAdapter<TopicListBean.DataBean.ListBean> {

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasFooter() {
            // The footer appears only after a short page has set mHasMore to false.
            return !mHasMore;
        }

        /**
         * Item rows and unknown view types both get a new DynamicItemView. The footer and
         * load-more rows are inflated from their layouts.
         */
        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent,
                                                         int viewType) {
            View itemView = null;
            int id = 0;
            BaseRecyclerViewHolder rtViewholer = null;
            switch (viewType) {
                case TYPE_ITEM:

                    DynamicItemView view = new DynamicItemView(CollectionContentView.this.getContext(), 20, mReportId);
                    rtViewholer = new ItemViewHolder(view);
                    break;
                case TYPE_FOOTER:
                    id = R.layout.bottom_fooder_layout;
                    itemView = mInflater.inflate(id, parent, false);
                    rtViewholer = new FooterViewHolder(itemView);
                    break;
                case TYPE_LOADING_MORE:
                    id = R.layout.bottom_loading_more_layout;
                    itemView = mInflater.inflate(id, parent, false);
                    rtViewholer = new LoadMoreViewHolder(itemView);
                    break;
                default:
                    view = new DynamicItemView(CollectionContentView.this.getContext(), 20, mReportId);
                    rtViewholer = new ItemViewHolder(view);
                    break;
            }
            return rtViewholer;
        }

        @Override
        public void onViewAttachedToWindow(BaseRecyclerViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            try {
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                    StaggeredGridLayoutManager.LayoutParams
                            layoutParams = (StaggeredGridLayoutManager.LayoutParams) lp;
                    // The load-more and footer rows span both columns. Item rows get a 4 sp gap on
                    // the inner edge only: the left column gets a right margin and the right
                    // column gets a left margin.
                    if (holder instanceof LoadMoreViewHolder ||
                            holder instanceof FooterViewHolder) {
                        layoutParams.setFullSpan(true);
                    } else {
                        // This is the same params object as lp. The cast to
                        // RecyclerView.LayoutParams succeeds because the staggered grid's params
                        // extend it. Any exception is swallowed.
                        MarginLayoutParams params = (RecyclerView
                                .LayoutParams) holder.itemView
                                .getLayoutParams();
                        if (params != null) {
                            if (layoutParams.getSpanIndex() == 0) {
                                params.leftMargin = 0;
                                params.rightMargin = CommonUtil.sp2px(mActivity, 4);
                            } else {
                                params.leftMargin = CommonUtil.sp2px(mActivity, 4);
                                params.rightMargin = 0;
                            }
                            holder.itemView.setLayoutParams(params);
                        }
                        layoutParams.setFullSpan(false);
                    }
                }
            } catch (Exception e) {

            }
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                TopicListBean.DataBean.ListBean bean = mAdapterData.get(position);

                ((ItemViewHolder) holder).bindView(bean, position);
            } else if (holder instanceof LoadMoreViewHolder) {
                // Each bind of the load-more row requests the next page.
                loadMore();
            } else if (holder instanceof FooterViewHolder) {
                ((FooterViewHolder) holder).bindView();
            }
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        @Override
        public void loadMore() {
            // The offset is advanced before the request. For example, at 20 it becomes 40 and asks
            // for items 40 to 59. If that request fails, onFailure steps the offset back.
            mOffset = mOffset + mLimit;
            loadTopicList(mOffset, mLimit);
        }
    }

    class ItemViewHolder extends
            BaseRecyclerViewHolder {

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Returns early on a null bean. Each item also receives mListBean, which holds the type-3
         * entries loaded so far, plus the collection id and the page parameters.
         */
        public void bindView(TopicListBean.DataBean.ListBean bean, int position) {
            if (bean == null || mView == null) {
                return;
            }
            ((DynamicItemView) mView).bindView(mFragment, bean, position, mAdapter
                    .getItemCount());
            ((DynamicItemView) mView).setCanRemove(0, mTopicId);
            ((DynamicItemView) mView).setVideoBean(mListBean);
            ((DynamicItemView) mView).setFromPageParamInfo(mPageParamBean);
        }
    }

    /**
     * All adapter changes happen inside the posted runnable. A page shorter than mLimit ends
     * paging: 20 items leave mHasMore true, while 13 items set it false. Null data leaves the
     * adapter unchanged but still updates the empty view.
     */
    private void dataArrived(final List<TopicListBean.DataBean
            .ListBean> data) {
        mDateChangeRunnable = new Runnable() {

            @Override
            public void run() {
                dismissLoadingView();
                if (data != null) {
                    if (data.size() < mLimit) {
                        mHasMore = false;
                    }
                    if (mReloadData) {
                        mAdapter.clearData();
                    }
                    // This is the only place the reload flag is cleared. onResponse checks it
                    // again after posting, and still sees it true unless this runnable has already
                    // run.
                    mReloadData = false;
                    mAdapter.addData(data);
                }
                if (mAdapter.getItemCount() == 0) {
                    showEmptyView(true, 0);
                } else {
                    showEmptyView(false, 0);
                }
            }

        };
        if (mHandler != null)
            mHandler.post(mDateChangeRunnable);
    }

    /**
     * Fetches one page in the current sort order. On failure the in-flight flag is cleared, a
     * load-more offset is stepped back so the page is asked again, and the loading view goes.
     */
    private void loadTopicList(long offset, long limit) {
        // Cleared again in both onFailure and onResponse.
        mLoadingData = true;
        Map<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        params.put("order", String.valueOf(mSort));
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/topic/collection/"
                        + mTopicId + "/topics",
                params, new ResultCallback<TopicListBean>() {

                    @Override
                    public void onFailure(String str) {
                        // Rolls back only a load-more whose offset is still current. For example,
                        // if loadMore moved 20 to 40 and that request fails, mOffset returns to 20
                        // and the next loadMore asks for 40 again. A first page (offset 0) is not
                        // rolled back, and neither is a request that a later bindData has already
                        // superseded.
                        if (offset > 0 && mOffset == offset) {
                            mOffset -= mLimit;
                        }
                        mLoadingData = false;
                        dismissLoadingView();
                        // The empty view is shown only when the adapter has no items; otherwise it
                        // is hidden.
                        showEmptyView(mAdapter != null && mAdapter.getItemCount() == 0, 0);
                    }

                    @Override
                    public void onResponse(TopicListBean bean) {
                        // A first page restarts exposure logging from position 0.
                        if (mOffset == 0) {
                            mShowPosition = 0;
                        }
                        List<TopicListBean.DataBean.ListBean> list = new ArrayList<>();
                        // A null anywhere in the response chain yields an empty page. dataArrived
                        // treats that as short (0 < 20) and ends paging.
                        if (bean != null && bean.getData() != null && bean.getData()
                                .getList() != null) {
                            list.addAll(bean.getData().getList());
                        }
                        List<TopicDetailBean.DataBean> tmpList = new ArrayList<>();
                        mListBean = new VideoListBean();
                        List<TopicListBean
                                .DataBean.ListBean> newList = new ArrayList<>();
                        // The adapter has not received this page yet, because dataArrived only
                        // posts its work. Unless the list is being reloaded, the existing items are
                        // combined with the new page so mListBean covers everything loaded so far.
                        if (!mReloadData && mAdapter != null && mAdapter.getData() != null) {
                            newList.addAll(mAdapter.getData());
                        }
                        newList.addAll(list);
                        for (int i = 0; i < newList.size(); i++) {
                            TopicListBean.DataBean.ListBean listBean = newList.get(i);
                            if (listBean != null) {
                                // Only type-3 entries are kept. Each is converted to
                                // TopicDetailBean.DataBean by a JSON round trip through Gson, so
                                // fields carry over where their JSON names match.
                                if (listBean.getType() == 3) {
                                    Gson gson = new Gson();
                                    TopicDetailBean.DataBean bean1 = gson.fromJson(gson.toJson
                                            (listBean), TopicDetailBean.DataBean.class);
                                    tmpList.add(bean1);
                                }
                            }
                        }
                        mListBean.setList(tmpList);
                        mListBean.setmSortType(mSort);
                        mListBean.setmId(mTopicId);
                        // Offset of the page after the one just loaded: with mOffset 40 it is set
                        // to 60.
                        mListBean.setOffset(mOffset + mLimit);
                        mListBean.setLimit(mLimit);
                        dataArrived(list);
                        mLoadingData = false;
                        // After an order change, doReport runs 200 ms later, so the items visible
                        // once the new list is laid out get logged.
                        if (mReloadData) {
                            if (mHandler != null) {
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        doReport();
                                    }
                                }, 200);
                            }
                        }
                    }
                });
    }

    /**
     * Restarts paging from offset 0. It does not clear the adapter itself; the old items are
     * replaced only when mReloadData is set, as the order toggle does.
     */
    public void bindData() {
        mOffset = 0;
        mHasMore = true;
        loadTopicList(mOffset, mLimit);
    }

    /**
     * Removing the pending reveal means the overlay never appears if data comes back before the
     * delay runs out. The hide itself is posted, so it runs on the handler's thread.
     */
    void dismissLoadingView() {
        if (mHandler != null && mShowLoadingViewRunnable != null) {
            mHandler.removeCallbacks(mShowLoadingViewRunnable);
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mValueAnimator != null) {
                        mValueAnimator.cancel();
                    }
                    mLoadingView.setVisibility(GONE);
                } catch (Exception e) {

                }
            }
        });

    }

    /**
     * Logs positions from the mark up to, but not including, the last visible position. With
     * mShowPosition 0 and lastPosition 6, positions 0 to 5 are logged and the mark moves to 6.
     * Null entries and positions beyond the data are skipped.
     */
    public void doReport() {
        mReportShow = true;
        if (mGridLayoutManager == null || mAdapter == null) {
            return;
        }
        int[] lastPositions = new int[2];
        mGridLayoutManager.findLastVisibleItemPositions(lastPositions);
        int lastPosition = lastPositions[1];
        if (lastPositions[0] > lastPositions[1]) {
            lastPosition = lastPositions[0];
        }
        List<TopicListBean.DataBean.ListBean> data = mAdapter
                .getData();
        if (mReportShow) {
            if (mShowPosition < lastPosition) {
                if (data != null) {

                    List<Integer> list = new ArrayList<>();
                    for (int i = mShowPosition; i < lastPosition; i++) {
                        if (data.size() > i && data.get(i) != null) {
                            list.add((Integer) data.get(i).getId());
                        }
                    }
                    A13LogManager.getInstance().topicShow
                            (mPageParamBean, list);
                    if (lastPosition >= 0) {
                        mShowPosition =
                                lastPosition;
                    }
                }
            }
        }
    }

    /**
     * A null listener is ignored, so any listener set earlier stays in place.
     */
    public void setCloseListenner(OnClickListener onClickListenner) {
        if (mClose != null && onClickListenner != null) {
            mClose.setOnClickListener(onClickListenner);
        }
    }

    public void setPageParamBean(PageParamBean pageParamBean) {
        mPageParamBean = pageParamBean;
    }

    /**
     * Posted through the handler so it is safe to call from network callbacks. Exceptions from the
     * view are swallowed.
     */
    void showEmptyView(final boolean show, int position) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (show) {
                        mEmptyView.setVisibility(VISIBLE);
                    } else {
                        mEmptyView.setVisibility(GONE);
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * After delay ms, shows the overlay and starts an animator from 0 to 1 over the Lottie
     * animation's duration, feeding its value into the Lottie progress. A repeat count of -1
     * (ValueAnimator.INFINITE) loops it until dismissLoadingView cancels it.
     */
    protected void showLoadingView(int delay) {
        mShowLoadingViewRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (mLoadingView == null || mLoadingAnim == null) {
                        return;
                    }
                    mLoadingView.setVisibility(View.VISIBLE);
                    mValueAnimator = ValueAnimator.ofFloat(0, 1);
                    mValueAnimator.setDuration(mLoadingAnim.getDuration());
                    mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            if (mLoadingAnim != null) {
                                mLoadingAnim.setProgress(culProgress(0f, 1f, (Float) valueAnimator
                                        .getAnimatedValue()));
                            }
                        }
                    });
                    mValueAnimator.setRepeatCount(-1);
                    mValueAnimator.start();
                } catch (Exception e) {

                }
            }
        };
        if (mHandler != null)
            mHandler.postDelayed(mShowLoadingViewRunnable, delay);
    }

    /**
     * Linear interpolation between start and end. With start 0 and end 1 it returns the fraction
     * unchanged, so 0.25 gives 0.25.
     */
    private float culProgress(float start, float end,
                              float fraction) {
        return start + (fraction * (end - start));
    }
}
