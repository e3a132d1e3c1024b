package com.GaltaRio;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.netease.avg.a13.common.view.LottieView;

/**
 * 下拉刷新布局：内容（布局里的子 view）到顶后继续下拉，会带出顶部的 header（默认是一个
 * 转圈进度条，列表页用 setHeaderView 换成 Lottie 动画）；拉过 header 高度松手即开始刷新，
 * 回调 OnRefreshListener，刷新结束时调用 finishRefresh 收回。下拉时内容按阻尼系数跟手移动，
 * 最多拉到 header 高度的两倍。既处理自己拦截的触摸，也处理子列表（RecyclerView 等）
 * 嵌套滚动到顶后的越界滑动。setBottomView 的 view 放在内容下层的底部。
 */
public class GaltaRioLayout extends FrameLayout {
    private static final float DAMPING = 0.5f;
    private static final int DURATION = 300;

    private View mHeaderView;
    private View mBottomView;
    private int mHeaderHeight;
    private SwipeRefreshLayout.OnRefreshListener mListener;
    private boolean mRefreshing;
    private float mOffset;

    private final int mTouchSlop;
    private boolean mBeingDragged;
    private float mInitialDownY;
    private int mActivePointerId = -1;
    private boolean mNestedScrolling;
    private ValueAnimator mAnimator;

    public GaltaRioLayout(Context context) {
        this(context, null);
    }

    public GaltaRioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = dp(80);
        setHeaderView(createDefaultHeader(context));
    }

    public void setHeaderHeight(int height) {
        if (height > 0) {
            mHeaderHeight = height;
            if (mHeaderView != null) {
                ViewGroup.LayoutParams params = mHeaderView.getLayoutParams();
                params.height = height;
                mHeaderView.setLayoutParams(params);
            }
            applyOffset();
        }
    }

    public void setHeaderView(View header) {
        if (header == null) {
            return;
        }
        if (mHeaderView != null) {
            removeView(mHeaderView);
        }
        mHeaderView = header;
        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeaderHeight, Gravity.TOP));
        applyOffset();
    }

    public void setBottomView(View bottom) {
        if (mBottomView != null) {
            removeView(mBottomView);
        }
        mBottomView = bottom;
        if (bottom != null) {
            addView(bottom, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        mListener = listener;
    }

    /**
     * 结束刷新，收回 header
     */
    public void finishRefresh() {
        if (!mRefreshing) {
            if (mOffset != 0 && !mBeingDragged && !mNestedScrolling) {
                animateTo(0);
            }
            return;
        }
        mRefreshing = false;
        animateTo(0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        applyOffset();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mRefreshing || mNestedScrolling || canContentScrollUp()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mActivePointerId = ev.getPointerId(0);
                mInitialDownY = ev.getY();
                mBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                int index = ev.findPointerIndex(mActivePointerId);
                if (index < 0) {
                    return false;
                }
                if (!mBeingDragged && ev.getY(index) - mInitialDownY > mTouchSlop) {
                    mBeingDragged = true;
                    mInitialDownY += mTouchSlop;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mBeingDragged = false;
                mActivePointerId = -1;
                break;
            default:
                break;
        }
        return mBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mRefreshing || mNestedScrolling) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (canContentScrollUp()) {
                    return false;
                }
                mActivePointerId = ev.getPointerId(0);
                mInitialDownY = ev.getY();
                mBeingDragged = false;
                return true;
            case MotionEvent.ACTION_MOVE: {
                int index = ev.findPointerIndex(mActivePointerId);
                if (index < 0) {
                    return false;
                }
                float dy = ev.getY(index) - mInitialDownY;
                if (!mBeingDragged && dy > mTouchSlop) {
                    mBeingDragged = true;
                    mInitialDownY += mTouchSlop;
                    dy -= mTouchSlop;
                }
                if (mBeingDragged) {
                    cancelAnimator();
                    moveTo(Math.max(0, dy * DAMPING));
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mBeingDragged) {
                    mBeingDragged = false;
                    release();
                }
                mActivePointerId = -1;
                return false;
            default:
                return true;
        }
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        return isEnabled() && !mRefreshing && (nestedScrollAxes & SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        super.onNestedScrollAccepted(child, target, axes);
        mNestedScrolling = true;
        cancelAnimator();
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // 已经拉出 header 时往上滑，先收回 header
        if (dy > 0 && mOffset > 0) {
            float used = Math.min(dy, mOffset);
            moveTo(mOffset - used);
            consumed[1] = (int) used;
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // 列表已经到顶还在往下拉
        if (dyUnconsumed < 0 && !canContentScrollUp()) {
            moveTo(mOffset - dyUnconsumed * DAMPING);
        }
    }

    @Override
    public void onStopNestedScroll(View target) {
        super.onStopNestedScroll(target);
        if (mNestedScrolling) {
            mNestedScrolling = false;
            if (mOffset > 0) {
                release();
            }
        }
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // 正在下拉时不让子 view 抢走触摸
        if (!mBeingDragged) {
            super.requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }

    private void release() {
        if (mOffset >= mHeaderHeight && mListener != null) {
            mRefreshing = true;
            animateTo(mHeaderHeight);
            if (mHeaderView instanceof LottieView) {
                ((LottieView) mHeaderView).startAnim();
            }
            mListener.onRefresh();
        } else {
            animateTo(0);
        }
    }

    private void moveTo(float offset) {
        mOffset = Math.max(0, Math.min(offset, mHeaderHeight * 2f));
        applyOffset();
        if (!mRefreshing && mHeaderView instanceof LottieView && mHeaderHeight > 0) {
            ((LottieView) mHeaderView).onPullingDown(mOffset / mHeaderHeight);
        }
    }

    private void applyOffset() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mHeaderView) {
                child.setTranslationY(mOffset - mHeaderHeight);
            } else if (child != mBottomView) {
                child.setTranslationY(mOffset);
            }
        }
    }

    private void animateTo(final float target) {
        cancelAnimator();
        if (mOffset == target) {
            onSettled(target);
            return;
        }
        mAnimator = ValueAnimator.ofFloat(mOffset, target);
        mAnimator.setDuration(DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mOffset = (Float) animation.getAnimatedValue();
                applyOffset();
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                onSettled(target);
            }
        });
        mAnimator.start();
    }

    private void onSettled(float target) {
        if (target == 0 && mHeaderView instanceof LottieView) {
            ((LottieView) mHeaderView).reset();
        }
    }

    private void cancelAnimator() {
        if (mAnimator != null) {
            mAnimator.removeAllListeners();
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    private boolean canContentScrollUp() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView && child != mBottomView && child.getVisibility() == VISIBLE
                    && canScrollUp(child)) {
                return true;
            }
        }
        return false;
    }

    private static boolean canScrollUp(View view) {
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScrollUp(child)) {
                    return true;
                }
            }
        }
        return false;
    }

    private View createDefaultHeader(Context context) {
        FrameLayout header = new FrameLayout(context);
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        header.addView(progressBar, new LayoutParams(dp(32), dp(32), Gravity.CENTER));
        return header;
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelAnimator();
        super.onDetachedFromWindow();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
