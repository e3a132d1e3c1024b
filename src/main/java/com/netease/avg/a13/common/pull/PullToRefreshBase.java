/*
 * The list takes the full width, and the hint is laid out just beyond the right edge, so scrolling
 * the whole layout left brings the hint into view. onInterceptTouchEvent takes over a leftward,
 * mostly horizontal drag when the list is at its end and no refresh is running. onTouchEvent then
 * scrolls the layout by half the drag, capped at twice the hint's width. On release, a pull that
 * shows the whole hint settles with the hint shown, marks the layout refreshing and calls the
 * listener; any shorter pull springs back. The Scroller drives each settle through computeScroll.
 */
package com.netease.avg.a13.common.pull;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

/**
 * A horizontal list that can be pulled past its end: a "more" hint comes in from the right, and
 * letting go when it is fully shown calls the OnRefreshListener; onRefreshComplete slides it away
 * again. Subclasses make the list (createRefreshableView) and say when it is at its end.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * Halves the finger distance, so a 120px drag scrolls the layout 60px.
     */
    private static final float FRICTION = 2.0f;

    private final T mRefreshableView;
    private final TextView mFooter;
    private final Scroller mScroller;
    private final int mTouchSlop;
    /**
     * 60dp in pixels, which is 165px at a density of 2.75.
     */
    private final int mFooterWidth;
    private OnRefreshListener<T> mOnRefreshListener;
    private float mDownX;
    private float mDownY;
    private boolean mPulling;
    private boolean mRefreshing;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mFooterWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        // This runs inside the base constructor, before a subclass's own field initialisers run,
        // so createRefreshableView must not depend on them.
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        mFooter = new TextView(context);
        mFooter.setText("查\n看\n更\n多");
        mFooter.setTextColor(Color.parseColor("#999999"));
        mFooter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mFooter.setGravity(Gravity.CENTER);
        // the hint sits just beyond the right edge, seen only while pulling
        addView(mFooter, new LayoutParams(mFooterWidth, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The children are measured again after super so the list gets the full width instead of
        // LinearLayout's weighted share, and the hint gets exactly its own width. Both get the
        // layout's measured height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int childHeight = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        mRefreshableView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), childHeight);
        // This step is skipped if the hint has been taken out of the layout.
        if (mFooter.getParent() != null) {
            mFooter.measure(MeasureSpec.makeMeasureSpec(mFooterWidth, MeasureSpec.EXACTLY), childHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        // LinearLayout's own layout is replaced: the list covers [0, width] and the hint sits at
        // [width, width + mFooterWidth], visible only while scrollX is above 0.
        mRefreshableView.layout(0, 0, width, b - t);
        if (mFooter.getParent() != null) {
            mFooter.layout(width, 0, width + mFooterWidth, b - t);
        }
    }

    /** Makes the list that is pulled. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the list is at its end, so that a further pull shows the hint. */
    protected abstract boolean isReadyForPull();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    /** The work the pull asked for is done: the hint slides away. */
    public void onRefreshComplete() {
        // Clearing the flag lets a new pull start.
        mRefreshing = false;
        smoothScrollTo(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                // The flag is reset on each DOWN, so every gesture starts out not pulling.
                mPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                // A pull starts only when no refresh is running, the drag goes left by more than
                // the slop, it is more horizontal than vertical, and the list is at its end.
                if (!mRefreshing && dx < -mTouchSlop && Math.abs(dx) > Math.abs(dy) && isReadyForPull()) {
                    mPulling = true;
                    // Keeps the ancestors from intercepting the rest of this gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a pull in progress, events get the default LinearLayout handling.
        if (!mPulling) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Measured from the DOWN point: a DOWN at 800 and a current x of 560 give 240 / 2
                // = 120px. A rightward drag gives 0.
                int pull = (int) Math.max(0, (mDownX - event.getX()) / FRICTION);
                scrollTo(Math.min(pull, mFooterWidth * 2), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mPulling = false;
                // The threshold is the hint fully visible. Without a listener the layout springs
                // back even past the threshold.
                if (getScrollX() >= mFooterWidth && mOnRefreshListener != null) {
                    mRefreshing = true;
                    // The layout settles at the hint's width so the hint stays visible while
                    // refreshing, until onRefreshComplete slides it away.
                    smoothScrollTo(mFooterWidth);
                    mOnRefreshListener.onRefresh(this);
                } else {
                    smoothScrollTo(0);
                }
                return true;
            default:
                // While a pull is in progress, every other event is consumed as well.
                return true;
        }
    }

    private void smoothScrollTo(int x) {
        mScroller.abortAnimation();
        // Animates from the current scroll to x over 250ms, replacing any settle already running.
        mScroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 250);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            // Each frame moves to the Scroller's x and asks for another frame until the animation
            // ends.
            scrollTo(mScroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }
}
