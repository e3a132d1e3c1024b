/*
 * The header is measured at its full natural height, and the layout is made taller by maxY so the
 * pages still fill the view once the header has scrolled away. dispatchTouchEvent decides, for
 * each move, whether the layout scrolls itself (sending the child a CANCEL) or lets the list have
 * the move (sending the child a fresh DOWN when it takes the move back). On release, a fast
 * gesture is flung with a Scroller. computeScroll drives that fling and hands whatever is left of
 * an upward fling to the list once the header is away. Every scroll passes through scrollTo, which
 * keeps the position in [0, maxY] and reports it to the listener.
 */
package com.netease.avg.a13.common.hvp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * A vertical layout of a header (its first child) over pages whose lists scroll. Scrolling up
 * first slides the header away, down to topOffset from the top, and then scrolls the current
 * page's list; scrolling down first scrolls the list back to its top and then brings the header
 * back. The current list is the one setCurrentScrollableContainer names (see HeaderScrollHelper).
 */
public class HeaderViewPager extends LinearLayout {

    public interface OnScrollListener {
        void onScroll(int currentY, int maxY);
    }

    /**
     * Fling direction: UP means the content moves up and the header hides, DOWN means it comes
     * back.
     */
    private static final int DIRECTION_UP = 1;
    private static final int DIRECTION_DOWN = 2;

    private final Scroller mScroller;
    private final HeaderScrollHelper mScrollable;
    private final int mTouchSlop;
    private final int mMinimumVelocity;
    private final int mMaximumVelocity;
    private VelocityTracker mVelocityTracker;
    private OnScrollListener onScrollListener;

    private View mHeadView;
    private int mHeadHeight;
    /**
     * How far the layout can scroll: the header height minus topOffset, never below 0.
     */
    private int maxY = 0;
    private int topOffset = 0;
    private float mDownX;
    private float mDownY;
    private float mLastY;
    /**
     * Set once a move has gone beyond the touch slop and more vertically than horizontally;
     * cleared on each DOWN.
     */
    private boolean mVerticalScrollFlag;
    /**
     * Mirrors a child's disallow-intercept request. While it is set, moves pass straight to the
     * children until the next DOWN.
     */
    private boolean mDisallowIntercept;
    private int mDirection;
    /**
     * The Scroller's y at the previous frame, which lets a downward fling be applied as per-frame
     * deltas.
     */
    private int mLastScrollerY;
    /**
     * True after the child has been sent a CANCEL, so that the next move it should see reaches it
     * as a new DOWN.
     */
    private boolean mChildCancelled;

    public HeaderViewPager(Context context) {
        this(context, null);
    }

    public HeaderViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        mScroller = new Scroller(context);
        mScrollable = new HeaderScrollHelper();
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
    }

    /** The list of the current page, which scrolls once the header is away. */
    public void setCurrentScrollableContainer(HeaderScrollHelper.ScrollableContainer container) {
        mScrollable.setCurrentScrollableContainer(container);
    }

    /** How much of the header stays (for a title bar over it), in px. */
    public void setTopOffset(int offset) {
        topOffset = offset;
        requestLayout();
    }

    /**
     * Whether the pages may take focus; off keeps a focused child (a web page) from scrolling the
     * layout by itself.
     */
    public void setRequestFocus(boolean requestFocus) {
        // FOCUS_BLOCK_DESCENDANTS stops any child from taking focus.
        setDescendantFocusability(requestFocus ? ViewGroup.FOCUS_AFTER_DESCENDANTS : ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }

    public boolean isStickied() {
        // Stickied means the layout has scrolled all the way to maxY, so only topOffset of the
        // header is still visible.
        return getScrollY() == maxY;
    }

    public boolean isHeadTop() {
        return getScrollY() == 0;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0 && mHeadView == null) {
            mHeadView = getChildAt(0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mHeadView == null && getChildCount() > 0) {
            mHeadView = getChildAt(0);
        }
        if (mHeadView != null) {
            // The header is measured with an UNSPECIFIED height so it takes its natural height. A
            // header of 600px with a topOffset of 150 gives a maxY of 450.
            measureChildWithMargins(mHeadView, widthMeasureSpec, 0, MeasureSpec.UNSPECIFIED, 0);
            mHeadHeight = mHeadView.getMeasuredHeight();
            maxY = Math.max(0, mHeadHeight - topOffset);
        }
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // If the layout is given 1920px and maxY is 450, it measures itself at 2370, so after
        // scrolling 450 the pages still fill the view.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height + maxY, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float currentX = ev.getX();
        float currentY = ev.getY();
        // Every event goes into the tracker, DOWN included, so the release sees the gesture's
        // whole history.
        obtainVelocityTracker(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDisallowIntercept = false;
                mVerticalScrollFlag = false;
                mChildCancelled = false;
                mDownX = currentX;
                mDownY = currentY;
                mLastY = currentY;
                // A new touch stops any fling still running.
                mScroller.abortAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDisallowIntercept) {
                    break;
                }
                // Positive when the finger moves up: a last y of 500 and a current y of 480 give
                // 20, so the content scrolls up by 20.
                float deltaY = mLastY - currentY;
                mLastY = currentY;
                float shiftX = Math.abs(currentX - mDownX);
                float shiftY = Math.abs(currentY - mDownY);
                if (!mVerticalScrollFlag && shiftY > mTouchSlop && shiftY > shiftX) {
                    mVerticalScrollFlag = true;
                }
                // The layout scrolls itself while the header is not fully away, or when the list
                // is at its top, the finger moves down and the header is not fully back.
                if (mVerticalScrollFlag && (!isStickied() || (mScrollable.isTop() && deltaY < 0 && !isHeadTop()))) {
                    // Adding 0.5 and truncating rounds positive deltas to the nearest pixel (20.6
                    // becomes 21). Negative deltas truncate toward zero (-3.7 becomes -3).
                    scrollBy(0, (int) (deltaY + 0.5f));
                    // Only when the header has just reached its stuck position with the list at
                    // its top does the move also go on to the list.
                    if (!isStickied() || !mScrollable.isTop()) {
                        // the layout takes this move; the page's list does not see it
                        mChildCancelled = true;
                        ev.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(ev);
                        ev.setAction(MotionEvent.ACTION_MOVE);
                        return true;
                    }
                }
                if (mChildCancelled) {
                    // the list takes the gesture again from here
                    mChildCancelled = false;
                    // A child that has received CANCEL ignores later moves, so a DOWN at the
                    // current point starts its gesture again from here.
                    ev.setAction(MotionEvent.ACTION_DOWN);
                    super.dispatchTouchEvent(ev);
                    ev.setAction(MotionEvent.ACTION_MOVE);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mVerticalScrollFlag && mVelocityTracker != null) {
                    mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                    // Velocity is in px per second, capped at the maximum fling velocity, and
                    // negated so that positive means upward like deltaY.
                    float yVelocity = -mVelocityTracker.getYVelocity();
                    if (Math.abs(yVelocity) > mMinimumVelocity) {
                        mDirection = yVelocity > 0 ? DIRECTION_UP : DIRECTION_DOWN;
                        // The layout does not fling when moving up with the header already away,
                        // or moving down while the list is not at its top, because the list
                        // received those events and flings by itself.
                        if ((mDirection == DIRECTION_UP && isStickied()) || (mDirection == DIRECTION_DOWN && !mScrollable.isTop())) {
                            // the list flings by itself
                        } else {
                            // The fling has no y bounds of its own: scrollTo clamps each step, and
                            // computeScroll hands the fling over or stops it at the ends.
                            mScroller.fling(0, getScrollY(), 0, (int) yVelocity, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
                            mLastScrollerY = getScrollY();
                            postInvalidateOnAnimation();
                        }
                    }
                }
                // The tracker is released after every release or cancel, and the next event
                // obtains a new one.
                recycleVelocityTracker();
                break;
            default:
                break;
        }
        // Unless a move was taken above, every event also reaches the children through the normal
        // dispatch.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
        // Recording the request makes dispatchTouchEvent leave the rest of the gesture to the
        // child.
        mDisallowIntercept = disallowIntercept;
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            int currY = mScroller.getCurrY();
            if (mDirection == DIRECTION_UP) {
                if (isStickied()) {
                    // the header is away: the rest of the fling goes to the list
                    int distance = mScroller.getFinalY() - currY;
                    int duration = Math.max(0, mScroller.getDuration() - mScroller.timePassed());
                    mScrollable.smoothScrollBy((int) mScroller.getCurrVelocity(), distance, duration);
                    mScroller.abortAnimation();
                    return;
                }
                scrollTo(0, currY);
            } else {
                // During a downward fling the layout moves by the frame's change, so going from
                // 300 to 260 scrolls it by -40. The fling stops once the header is fully back at
                // 0.
                if (mScrollable.isTop() || currY < mLastScrollerY) {
                    scrollTo(0, getScrollY() + (currY - mLastScrollerY));
                    if (getScrollY() <= 0) {
                        mScroller.abortAnimation();
                        return;
                    }
                }
            }
            // Saved every frame so that the next frame's delta is measured from here.
            mLastScrollerY = currY;
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void scrollBy(int x, int y) {
        // x is ignored, so the layout only ever scrolls vertically.
        scrollTo(0, getScrollY() + y);
    }

    @Override
    public void scrollTo(int x, int y) {
        // Clamped to [0, maxY]: -20 becomes 0, and 600 with a maxY of 450 becomes 450. The
        // listener is told on every call, even when the position did not change.
        int target = Math.max(0, Math.min(maxY, y));
        super.scrollTo(0, target);
        if (onScrollListener != null) {
            onScrollListener.onScroll(target, maxY);
        }
    }

    private void obtainVelocityTracker(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
    }

    private void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }
}
