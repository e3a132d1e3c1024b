/*
 * Lets a RecyclerView row slide sideways by scrolling its own content: child 0 fills the visible
 * area and the other children are laid out past the right edge, so a scrollX between 0 and the
 * menus' total width brings them into view. OnSwipeItemTouchListener, attached to the list, finds
 * the row under the finger, moves it with dragBy during a horizontal drag and on release lets the
 * Scroller animate it open or shut. The listener keeps a single reference to the row it opened and
 * closes that row on the next touch elsewhere. A detached row snaps shut, so a recycled view comes
 * back closed.
 */
package com.netease.avg.a13.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list item that slides left to show its menu (a delete button and the like). The first child
 * is the item itself, the other children are the menu, laid out in a row to its right. The
 * sliding is driven by OnSwipeItemTouchListener, added to the RecyclerView that holds the items;
 * only one item of a list is open at a time.
 */
public class SwipeItemLayout extends ViewGroup {

    /**
     * Told when the user asks to delete an item from its menu.
     */
    public interface DeleteItemListener {
        void deleteItem(int first, int second);
    }

    /**
     * Drives open() and close(); computeScroll reads it each frame.
     */
    private final Scroller mScroller;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new Scroller(context);
    }

    /** Width of the menu, which is how far the item can slide. */
    public int getScrollRange() {
        int range = 0;
        // Index 0 is the content, so only menu children add up, GONE ones left out; the widths are
        // measured ones, so the range is 0 until the first measure pass.
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                range += child.getMeasuredWidth();
            }
        }
        return range;
    }

    public boolean isOpen() {
        // Any offset counts, so a row left half-dragged is open too.
        return getScrollX() > 0;
    }

    public void open() {
        smoothScrollTo(getScrollRange());
    }

    public void close() {
        smoothScrollTo(0);
    }

    /** Closes at once, without the slide (for a recycled view). */
    public void closeNow() {
        // Aborting first keeps a running slide from moving the view again on the next frame after
        // the jump.
        mScroller.abortAnimation();
        scrollTo(0, 0);
    }

    void dragBy(int dx) {
        // dx is in scroll units, so a positive value slides the row open; the target is clamped to
        // 0..range, e.g. range 200, scrollX 180 and dx 50 give 200.
        int target = Math.max(0, Math.min(getScrollRange(), getScrollX() + dx));
        scrollTo(target, 0);
    }

    private void smoothScrollTo(int x) {
        // Cancelling a running slide makes the new one start from where the view is now.
        mScroller.abortAnimation();
        int dx = x - getScrollX();
        if (dx != 0) {
            // Slides over 200 ms; the invalidate makes the next frame call computeScroll.
            mScroller.startScroll(getScrollX(), 0, dx, 0, 200);
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void computeScroll() {
        // Each frame jumps to the scroller's current x and asks for another frame until the
        // animation ends.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        if (count == 0) {
            // With no children there is nothing to size against, so the default measure applies.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        View content = getChildAt(0);
        // Only the content decides the row's size; measureChildWithMargins casts to
        // MarginLayoutParams, which is why checkLayoutParams insists on them.
        measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
        int width = resolveSize(content.getMeasuredWidth() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(content.getMeasuredHeight() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        // Menus get exactly the row's inner height, so each fills the row top to bottom.
        int childHeight = MeasureSpec.makeMeasureSpec(Math.max(0, height - getPaddingTop() - getPaddingBottom()),
                MeasureSpec.EXACTLY);
        for (int i = 1; i < count; i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = menu.getLayoutParams();
            // A fixed width is kept; MATCH_PARENT and WRAP_CONTENT are negative constants, so both
            // become UNSPECIFIED and the menu takes the width it asks for.
            int childWidth = lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            menu.measure(childWidth, childHeight);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (i == 0) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                child.layout(left + lp.leftMargin, top + lp.topMargin, left + lp.leftMargin + child.getMeasuredWidth(),
                        top + lp.topMargin + child.getMeasuredHeight());
                // Menus start at the row's own width, just outside the visible area, so they stay
                // hidden while scrollX is 0.
                left = width;
            } else {
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                // Each further menu sits right after the previous one.
                left += child.getMeasuredWidth();
            }
        }
        // If the menus got narrower, e.g. one turned GONE, a scroll past the new range is pulled
        // back to it.
        if (getScrollX() > getScrollRange()) {
            scrollTo(getScrollRange(), 0);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Snapping shut on detach means a row the list recycles is attached again closed.
        closeNow();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Every generator returns MarginLayoutParams, so children from XML or code pass
        // checkLayoutParams and the margin cast in measure and layout holds.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // Foreign params are wrapped, keeping their width and height and, when present, their
        // margins.
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    /**
     * Finds the swipe item at the given point of the RecyclerView: the item view itself, or the
     * first SwipeItemLayout inside it.
     */
    static SwipeItemLayout findSwipeItem(RecyclerView parent, float x, float y) {
        // x and y are in the list's coordinates; a point between rows gives null, and findIn
        // passes that on as null.
        View child = parent.findChildViewUnder(x, y);
        return findIn(child);
    }

    /**
     * Depth-first in child order, so the first SwipeItemLayout met wins; a plain view or null
     * gives null.
     */
    private static SwipeItemLayout findIn(View view) {
        if (view instanceof SwipeItemLayout) {
            return (SwipeItemLayout) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                SwipeItemLayout found = findIn(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Drives the swipe items of one RecyclerView: a horizontal drag slides the item under the
     * finger, a fling or a drag past half the menu opens it, and a touch anywhere else closes the
     * open one.
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {
        /**
         * Distance in pixels a finger must move sideways before the move counts as a drag.
         */
        private final int mTouchSlop;
        private final int mMinFlingVelocity;
        /**
         * mTouched is the row under the last ACTION_DOWN; mOpened is the row the listener last
         * left open, if any.
         */
        private SwipeItemLayout mTouched;
        private SwipeItemLayout mOpened;
        private float mDownX;
        private float mDownY;
        private float mLastX;
        private boolean mDragging;
        /**
         * Set while a gesture is being swallowed because its down closed another row.
         */
        private boolean mConsumeGesture;
        private VelocityTracker mVelocityTracker;

        public OnSwipeItemTouchListener(Context context) {
            ViewConfiguration configuration = ViewConfiguration.get(context);
            mTouchSlop = configuration.getScaledTouchSlop();
            // Four times the platform minimum fling speed, so only a brisk flick decides the
            // outcome by speed alone.
            mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 4;
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent ev) {
            // Every event goes to the tracker, here and in onTouchEvent, so the release velocity
            // covers the whole gesture.
            trackVelocity(ev);
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = mLastX = ev.getX();
                    mDownY = ev.getY();
                    mDragging = false;
                    mConsumeGesture = false;
                    mTouched = findSwipeItem(rv, ev.getX(), ev.getY());
                    if (mOpened != null && mOpened != mTouched) {
                        // a touch outside the open item closes it, and that is all it does
                        mOpened.close();
                        mOpened = null;
                        // Returning true takes the whole gesture away from the rows; this flag
                        // makes onTouchEvent ignore the rest of it until it ends.
                        mConsumeGesture = true;
                        return true;
                    }
                    if (mTouched != null) {
                        // Stopping the row's slide lets the finger catch a row that is still
                        // animating.
                        mTouched.mScroller.abortAnimation();
                    }
                    return false;
                case MotionEvent.ACTION_MOVE:
                    if (mTouched == null) {
                        return false;
                    }
                    float dx = ev.getX() - mDownX;
                    float dy = ev.getY() - mDownY;
                    // A drag starts only once the sideways move passes the slop and beats the
                    // vertical one; dx 20 with dy 30 stays a list scroll.
                    if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                        mDragging = true;
                        // Drag steps count from here, so the slop distance is not applied to the
                        // row.
                        mLastX = ev.getX();
                        // Keeps the list's parents from intercepting the now horizontal gesture.
                        rv.requestDisallowInterceptTouchEvent(true);
                        return true;
                    }
                    return false;
                case MotionEvent.ACTION_UP:
                    // a tap on the part of the open item that is not its menu closes it
                    if (mTouched != null && mTouched.isOpen()
                            && ev.getX() < mTouched.getRight() - mTouched.getScrollX()) {
                        mTouched.close();
                        mOpened = null;
                        // The close is done here, so the up is intercepted and the tap does not
                        // reach the row.
                        reset();
                        return true;
                    }
                    reset();
                    return false;
                case MotionEvent.ACTION_CANCEL:
                    reset();
                    return false;
                default:
                    return false;
            }
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent ev) {
            trackVelocity(ev);
            // Only the end of a swallowed gesture matters: it clears the flag and the tracker.
            if (mConsumeGesture) {
                if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                    reset();
                }
                return;
            }
            if (mTouched == null) {
                return;
            }
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    if (mDragging) {
                        // The finger moving left by 20 px gives +20, so the row slides 20 px
                        // further open.
                        int delta = (int) (mLastX - ev.getX());
                        mLastX = ev.getX();
                        mTouched.dragBy(delta);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (mDragging) {
                        float velocity = 0;
                        if (mVelocityTracker != null) {
                            // 1000 gives pixels per second; a negative x velocity is a leftward
                            // flick.
                            mVelocityTracker.computeCurrentVelocity(1000);
                            velocity = mVelocityTracker.getXVelocity();
                        }
                        boolean open;
                        // Speed decides first; with a threshold of 400, -600 opens and 600 closes,
                        // while -100 falls back to position: with a range of 200, scrollX 120
                        // opens and 80 closes.
                        if (velocity < -mMinFlingVelocity) {
                            open = true;
                        } else if (velocity > mMinFlingVelocity) {
                            open = false;
                        } else {
                            open = mTouched.getScrollX() > mTouched.getScrollRange() / 2;
                        }
                        if (open) {
                            mTouched.open();
                            // Remembered so the next down on another row closes it.
                            mOpened = mTouched;
                        } else {
                            mTouched.close();
                            // Cleared only when this row is the remembered one, so another open
                            // row stays tracked.
                            if (mOpened == mTouched) {
                                mOpened = null;
                            }
                        }
                    }
                    reset();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

        private void trackVelocity(MotionEvent ev) {
            if (mVelocityTracker == null) {
                // reset recycles the tracker, so a fresh one is obtained at the next event.
                mVelocityTracker = VelocityTracker.obtain();
            }
            mVelocityTracker.addMovement(ev);
        }

        /**
         * mTouched and mOpened are kept, since the next events of the gesture and the next down
         * still need them.
         */
        private void reset() {
            mDragging = false;
            mConsumeGesture = false;
            if (mVelocityTracker != null) {
                mVelocityTracker.recycle();
                mVelocityTracker = null;
            }
        }
    }
}
