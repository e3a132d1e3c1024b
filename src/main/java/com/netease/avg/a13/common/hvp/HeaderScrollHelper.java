/*
 * Decides whether the current container's scrollable view is scrolled to its top, and passes fling
 * gestures on to that view. A caller first registers a ScrollableContainer. isTop and
 * smoothScrollBy each ask it for its view at call time, so a swapped container takes effect on the
 * next call. isTop picks a check by view type: item position and first-child offset for list and
 * recycler views, and scrollY for ScrollView and WebView. smoothScrollBy picks the matching fling
 * or scroll call for the same types.
 */
package com.netease.avg.a13.common.hvp;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class HeaderScrollHelper {
    /**
     * Null until setCurrentScrollableContainer is called; while it is null, isTop reports true and
     * smoothScrollBy does nothing.
     */
    private ScrollableContainer mCurrentScrollableContainer;
    /**
     * API level read once at construction; smoothScrollBy uses it to choose between a fling and a
     * timed scroll for list views.
     */
    private int sysVersion;

    public HeaderScrollHelper() {
        sysVersion = Build.VERSION.SDK_INT;
    }

    public interface ScrollableContainer {
        View getScrollableView();
    }

    private View getScrollableView() {
        return mCurrentScrollableContainer == null ? null : mCurrentScrollableContainer.getScrollableView();
    }

    /**
     * True when the first visible item is position 0 and its top edge sits exactly at the parent's
     * top, or when there are no children; false for a null view.
     */
    private boolean isAdapterViewTop(AdapterView adapterView) {
        int firstVisiblePosition;
        View child;
        if (adapterView != null) {
            firstVisiblePosition = adapterView.getFirstVisiblePosition();
            child = adapterView.getChildAt(0);
            if (child != null) {
                //如果首个元素的上边缘，距离父布局值为0，就说明到达顶部
                if (firstVisiblePosition == 0 && child.getTop() == 0) {
                    return true;
                }
            } else {
                return true;
            }
        }
        return false;
    }

    private boolean isRecyclerViewTop(RecyclerView recyclerView) {
        if (recyclerView != null && recyclerView.getContext() != null) {
            int firstPosition = 0;
            View child = null;
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            boolean ret = false;
            if (layoutManager != null) {
                // GridLayoutManager extends LinearLayoutManager, so it must be tested first, or
                // grids would take the linear branch.
                if (layoutManager instanceof GridLayoutManager) {
                    GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                    firstPosition = gridLayoutManager.findFirstVisibleItemPosition();
                    child = recyclerView.getChildAt(0);
                    float scale = recyclerView.getContext().getResources().getDisplayMetrics().density;
                    // Converts dp to px with rounding; with 0 dp the result is 0 at any density,
                    // so a first child that is not a LinearLayout counts as top when its top is 0
                    // or negative.
                    int mNoScrollResponse = (int) (0 * scale + 0.5f);
                    if (child != null) {
                        // A LinearLayout first child must sit exactly at 0; other item views pass
                        // the looser check below.
                        if(child instanceof LinearLayout) {
                            ret = firstPosition == 0 && child.getTop() == 0;
                        } else if (firstPosition == 0 && child.getTop() <= mNoScrollResponse) {
                            ret = true;
                        }
                    } else {
                        ret = true;
                    }
                } else if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    child = recyclerView.getChildAt(0);
                    if (child != null) {
                        //如果首个元素的上边缘，距离父布局值为0，就说明到达顶部
                        if (firstPosition == 0 && child.getTop() == 0) {
                            ret = true;
                        }
                    } else {
                        ret = true;
                    }
                } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                    // Sized for two spans; the library needs the array to hold at least spanCount
                    // entries, and only the first span's position is read.
                    int[] firstPositions = new int[2];
                    staggeredGridLayoutManager.findFirstVisibleItemPositions(firstPositions);
                    child = recyclerView.getChildAt(0);
                    float scale = recyclerView.getContext().getResources().getDisplayMetrics().density;
                    // Expected top offsets in px: at density 3, 12 dp gives (int) 36.5 = 36 and 5
                    // dp gives (int) 15.5 = 15.
                    int mInitHeadSpacingPX = (int) (12 * scale + 0.5f);
                    int normalPX = (int) (5 * scale + 0.5f);
                    if (child != null) {
                        if (firstPositions[0] == 0 && (child instanceof LinearLayout)) {
                            ret = child.getTop() == 0;
                        } else {
                            // The top must equal one of the two offsets exactly; any other value,
                            // including 0, reports not at top.
                            if (firstPositions[0] == 0 && (child.getTop() == mInitHeadSpacingPX || child.getTop() == normalPX)) {
                                ret = true;
                            }
                        }
                    } else {
                        ret = true;
                    }
                }
            }
            // A layout manager of any other type, or no layout manager, leaves ret false.
            return ret;
        }
        return false;
    }

    private boolean isScrollViewTop(ScrollView scrollView) {
        return scrollView != null && scrollView.getScrollY() <= 0;
    }

    private boolean isWebViewTop(WebView webView) {
        return webView != null && webView.getScrollY() <= 0;
    }

    /**
     * An empty container counts as top. AdapterView covers ListView and GridView, and any view
     * type not listed below makes the check throw.
     */
    public boolean isTop() {
        View scrollableView = getScrollableView();
        if (scrollableView == null) {
            return true;
        }
        if (scrollableView instanceof AdapterView) {
            return isAdapterViewTop((AdapterView) scrollableView);
        } else if (scrollableView instanceof ScrollView) {
            return isScrollViewTop((ScrollView) scrollableView);
        } else if (scrollableView instanceof RecyclerView) {
            return isRecyclerViewTop((RecyclerView) scrollableView);
        } else if (scrollableView instanceof WebView) {
            return isWebViewTop((WebView) scrollableView);
        } else {
            throw new IllegalStateException("scrollableView must be a instance of AdapterView|ScrollView|RecyclerView");
        }
    }

    public void setCurrentScrollableContainer(ScrollableContainer scrollableContainer) {
        mCurrentScrollableContainer = scrollableContainer;
    }

    /**
     * velocityY drives the fling calls; distance and duration are used only by list views below
     * API 21. No view, or a view of any type other than these four, is ignored.
     */
    @SuppressLint("NewApi")
    public void smoothScrollBy(int velocityY, int distance, int duration) {
        View scrollableView = getScrollableView();

        if (scrollableView instanceof AbsListView) {
            if (sysVersion >= Build.VERSION_CODES.LOLLIPOP) {
                ((AbsListView) scrollableView).fling(velocityY);
            } else {
                ((AbsListView) scrollableView).smoothScrollBy(distance, duration);
            }
        } else if (scrollableView instanceof ScrollView) {
            ((ScrollView) scrollableView).fling(velocityY);
        } else if (scrollableView instanceof RecyclerView) {
            ((RecyclerView) scrollableView).fling(0, velocityY);
        } else if (scrollableView instanceof WebView) {
            ((WebView) scrollableView).flingScroll(0, velocityY);
        }
    }
}
