package avg.loadmore;

/**
 * 滑到列表底部（或点击重试）时由 RvLoadMoreWrapper 回调，加载下一页。
 */
public interface LoadMoreListener {
    void onLoadMore();
}
