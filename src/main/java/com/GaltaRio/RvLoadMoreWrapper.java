/*
 * Wraps another RecyclerView adapter and adds one footer row after its items, whose look follows a
 * load-more state: loading, failed or end. The state field drives getItemCount (a footer row
 * exists unless the state is STATE_NONE), getItemViewType (the footer type per state) and
 * onCreateViewHolder (the footer holder). Callers set layouts, views and the listener through the
 * chained setters before the list is shown, then call showLoading, showFailed or showEnd as each
 * load proceeds. Binding a loading footer asks the listener for more data once per showLoading,
 * and binding a failed footer wires the retry view. Grid and staggered layouts are adjusted so the
 * footer can span the row.
 */
package com.GaltaRio;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import avg.loadmore.FooterProvider;
import avg.loadmore.LoadMoreListener;

public class RvLoadMoreWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The TYPE_* values sit just below Integer.MAX_VALUE and must differ from every view type the
     * wrapped adapter returns, because getItemViewType and onCreateViewHolder test for them before
     * delegating.
     */
    public final static int TYPE_END = 2147483644;
    public final static int TYPE_FAILED = 2147483643;
    //加载更多时显示的布局
    public final static int TYPE_LOADING = Integer.MAX_VALUE - 2;
    /**
     * 装饰模式
     */
    private RecyclerView.Adapter<RecyclerView.ViewHolder> wrappedAdapter;
    /**
     * In onCreateViewHolder, a nonzero layout id wins over the matching View field; 0 means the
     * View is used instead.
     */
    private int loadingLayoutId;
    private int endLayoutId;
    private LoadMoreListener loadMoreListener;
    private int failedLayoutId;
    /**
     * Set once onLoadMore has fired from a bind and cleared by showLoading, so rebinding the
     * loading footer (for example after scrolling away and back) asks for no second load until the
     * caller shows loading again.
     */
    private boolean loadTriggered;
    /**
     * 标示
     */
    public final static int TYPE_RESERVED = 2147483642;
    private boolean loadMoreEnabled;
    private FooterProvider footerProvider;
    /**
     * loading布局
     */
    private View loadingView;
    /**
     * 失败布局
     */
    private View failedView;
    /**
     * 加载结束时显示的布局
     */
    private View endView;
    /**
     * 0 means the failed footer gets no retry click handler.
     */
    private int retryViewId;

    //footerView的状态
    private int state;
    /**
     * Only STATE_NONE leaves the footer out of the item count; the other three each add one footer
     * row.
     */
    private int STATE_NONE = 0;
    private int STATE_LOADING = 1;
    private int STATE_END = 2;
    private int STATE_FAILED = 3;

    public RvLoadMoreWrapper(RecyclerView.Adapter adapter) {
        wrappedAdapter = adapter;
    }

    /**
     * The footer only ever sits at position wrappedAdapter.getItemCount(): with 10 wrapped items
     * it is position 10.
     */
    private boolean isFooterPosition(int position) {
        return position >= wrappedAdapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        // Example: 10 wrapped items give 10 rows with no footer and 11 in any other state.
        if (state == STATE_NONE) {
            return wrappedAdapter.getItemCount();
        } else {
            return wrappedAdapter.getItemCount() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooterPosition(position)) {
            //结束、失败或者加载中
            if (state == STATE_END) {
                return TYPE_END;
            } else if (state == STATE_FAILED) {
                return TYPE_FAILED;
            } else if (state == STATE_LOADING) {
                return TYPE_LOADING;
            }
        }
        // Wrapped rows, and a footer position while the state is STATE_NONE, fall through to the
        // wrapped adapter's own type.
        return wrappedAdapter.getItemViewType(position);
    }


    /**
     * 显示正在加载
     */
    public void showLoading() {
        // Read before the state changes, since notifyFooter must know whether the footer row is
        // new or already there.
        boolean footerAdded = state == STATE_NONE;
        state = STATE_LOADING;
        notifyFooter(footerAdded);
        // Lets the next bind of the loading footer call onLoadMore once more.
        loadTriggered = false;
    }

    /**
     * The footer sits at position wrappedAdapter.getItemCount(); it is a new row when the state
     * was STATE_NONE, which counts no footer. A change carries a payload so that the footer's own
     * holder is bound again: a footer View set with setLoadingView, setEndView, setFailedView or
     * a FooterProvider is one shared View, which a second holder cannot take while it is shown.
     */
    private void notifyFooter(boolean added) {
        if (added) {
            notifyItemInserted(wrappedAdapter.getItemCount());
        } else {
            notifyItemChanged(wrappedAdapter.getItemCount(), state);
        }
    }

    /**
     * 显示加载失败
     */
    public void showFailed() {
        // loadTriggered is left as it is here; a retry click calls onLoadMore itself instead of
        // going through the bind guard.
        boolean footerAdded = state == STATE_NONE;
        state = STATE_FAILED;
        notifyFooter(footerAdded);
    }


    /**
     * 显示加载完成
     */
    public void showEnd() {
        boolean footerAdded = state == STATE_NONE;
        state = STATE_END;
        notifyFooter(footerAdded);
    }


    /**
     * 失败的时候显示的布局
     */
    public RvLoadMoreWrapper setFailedLayoutId(int layoutId) {
        failedLayoutId = layoutId;
        return this;
    }


    /**
     * 失败的时候显示的布局
     */
    public RvLoadMoreWrapper setFailedView(View view) {
        failedView = view;
        return this;
    }


    /**
     * 失败布局
     */
    public RvLoadMoreWrapper setFailedLayout(int layoutId, int retryViewId) {
        failedLayoutId = layoutId;
        this.retryViewId = retryViewId;
        return this;
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        //如果是GridLayoutManager，需要配置一下，加载中的底部单独占一行
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            // Replaces any span lookup already set on the manager; with a span count of 3 the
            // loading footer takes all 3 spans and every other row takes 1.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    return (type == TYPE_LOADING) ?
                            gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only the footer branches of onCreateViewHolder build a WrapperViewHolder, so any other
        // holder belongs to the wrapped adapter.
        if (holder instanceof WrapperViewHolder) {
            if (isFooterPosition(position)) {
                if (loadMoreListener != null) {
                    if (state == STATE_LOADING) {
                        if (!loadTriggered) {
                            loadMoreListener.onLoadMore();
                            loadTriggered = true;
                        }
                    } else if (state == STATE_FAILED) {
                        // Without a retry view id the failed footer binds with no click handling.
                        if (retryViewId == 0) {
                            return;
                        }
                        ((WrapperViewHolder) holder).getView(retryViewId).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Switches the footer back to loading and rebinds it with the
                                // state as payload, then starts the load directly.
                                state = STATE_LOADING;
                                notifyFooter(false);
                                loadMoreListener.onLoadMore();
                            }
                        });
                    }

                }
            }
        } else {
            //交给装饰的adapter
            wrappedAdapter.onBindViewHolder(holder, position);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each footer type either inflates a fresh view from its layout id or reuses the one View
        // given to a setter, after forcing it to full width and wrap-content height.
        if (viewType == TYPE_END) {
            if (endLayoutId != 0) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View view = inflater.inflate(endLayoutId, parent, false);
                return new WrapperViewHolder(view);
            } else {
                endView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                ));
                return new WrapperViewHolder(endView);
            }
        } else if (viewType == TYPE_FAILED) {
            if (failedLayoutId != 0) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View view = inflater.inflate(failedLayoutId, parent, false);
                return new WrapperViewHolder(view);
            } else {
                failedView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                ));
                return new WrapperViewHolder(failedView);
            }
        } else if (viewType == TYPE_LOADING) {
            if (loadingLayoutId != 0) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View view = inflater.inflate(loadingLayoutId, parent, false);
                return new WrapperViewHolder(view);
            } else {
                loadingView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                ));
                return new WrapperViewHolder(loadingView);
            }

        }
        // Any type that is not a footer type is created by the wrapped adapter.
        return wrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // In a staggered grid only the holder at the footer position is set to span every column.
        if (lp != null
                && lp instanceof StaggeredGridLayoutManager.LayoutParams
                && holder.getLayoutPosition() == wrappedAdapter.getItemCount()) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            //占满一行显示
            p.setFullSpan(true);
        }
    }

    /**
     * 失败的时候显示的布局
     */
    public RvLoadMoreWrapper setFailedViewWithRetry(View view, int retryViewId) {
        this.retryViewId = retryViewId;
        failedView = view;
        return this;
    }


    /**
     * 结束的时候显示的布局
     */
    public RvLoadMoreWrapper setEndLayoutId(int layoutId) {
        endLayoutId = layoutId;
        return this;
    }

    /**
     * loadmore 结束的view
     */
    public RvLoadMoreWrapper setEndView(View view) {
        endView = view;
        return this;
    }

    /**
     * 使用FooterProvider提供的footer布局
     *
     * @param provider FooterProvider
     * @return this;
     */
    public RvLoadMoreWrapper setFooterProvider(FooterProvider provider) {
        // The provider's views replace any set earlier with setLoadingView, setEndView or
        // setFailedView, and its retry id replaces the current one; layout ids set as nonzero
        // still take precedence.
        footerProvider = provider;
        loadingView = provider.getLoadingView();
        endView = footerProvider.getEndView();
        failedView = footerProvider.getFailedView();
        retryViewId = footerProvider.getRetryViewId();
        return this;
    }

    /**
     * 是否设置有更多数据
     */
    public RvLoadMoreWrapper setHasMore(boolean hasMore) {
        // Only the state changes here, with no notify call; true makes getItemCount include a
        // loading footer and false drops the footer from the count.
        if (hasMore) {
            state = STATE_LOADING;
        } else {
            state = STATE_NONE;
        }
        return this;
    }

    /**
     * 加载更多回调
     */
    public RvLoadMoreWrapper setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
        return this;
    }

    /**
     * 加载状态的时候更多的布局
     */
    public RvLoadMoreWrapper setLoadingLayoutId(int layoutId) {
        loadingLayoutId = layoutId;
        return this;
    }

    /**
     * 加载状态的时候使用的View
     */
    public RvLoadMoreWrapper setLoadingView(View view) {
        loadingView = view;
        return this;
    }


    /**
     * Holder for footer rows; it caches findViewById results per view id.
     */
    class WrapperViewHolder extends RecyclerView.ViewHolder {
        private Context context;
        private View rootView;
        private SparseArray<View> viewCache;

        public WrapperViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            viewCache = new SparseArray<View>();
        }

        public <T extends View> T getView(int viewId) {
            View view = viewCache.get(viewId);
            // An id that is not found is cached as null, so it is searched for again on the next
            // call.
            if (view == null) {
                //View.findViewById是在View中查找View
                view = rootView.findViewById(viewId);
                viewCache.put(viewId, view);
            }
            return (T) view;
        }
    }
}
