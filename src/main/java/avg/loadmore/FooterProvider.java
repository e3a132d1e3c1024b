package avg.loadmore;

import android.view.View;

/**
 * 为 RvLoadMoreWrapper 提供 footer 布局：加载中、没有更多、加载失败三种 view，
 * 以及失败 view 里“重试”按钮的 id（为 0 时点击整个失败 view 重试）。
 */
public interface FooterProvider {
    View getLoadingView();

    View getEndView();

    View getFailedView();

    int getRetryViewId();
}
