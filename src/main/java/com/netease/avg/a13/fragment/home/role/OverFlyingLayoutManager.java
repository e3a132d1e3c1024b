/*
 * Lays out RecyclerView cards in one row or column where each card starts one step after the
 * previous one. The step is the first card's size minus the overlap, so neighbouring cards overlap
 * and later cards are drawn over earlier ones. onLayoutChildren measures the step, clamps the
 * stored scroll offset and calls fill. The scroll callbacks move the offset through scrollBy,
 * which clamps it and calls fill again. fill rebuilds the attached children from scratch each time
 * and adds only cards that touch the visible area. The two offset fields are the only scroll
 * state, so a value a caller writes into horizontalScrollOffset takes effect, after clamping, at
 * the next layout.
 */
package com.netease.avg.a13.fragment.home.role;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 角色榜的横向卡片布局：相邻卡片重叠 overlap 像素，后面的卡片压在前面的卡片上，可横向滚动。
 * horizontalScrollOffset 是当前滚动距离，重新绑定数据时由调用方清零回到开头。
 */
public class OverFlyingLayoutManager extends RecyclerView.LayoutManager {
    /**
     * Pixels scrolled along the horizontal axis; onLayoutChildren clamps it to 0..maxOffset.
     */
    public int horizontalScrollOffset;
    private int verticalScrollOffset;

    private final int mOrientation;
    private final boolean mReverseLayout;
    /**
     * Pixels by which each card covers the one before it; if it reaches the card size, getStep
     * falls back to a step of 1.
     */
    private final int mOverlap;

    public OverFlyingLayoutManager(int orientation, boolean reverseLayout, int overlap) {
        mOrientation = orientation;
        mReverseLayout = reverseLayout;
        mOverlap = overlap;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    private boolean isHorizontal() {
        return mOrientation == LinearLayoutManager.HORIZONTAL;
    }

    @Override
    public boolean canScrollHorizontally() {
        return isHorizontal();
    }

    @Override
    public boolean canScrollVertically() {
        return !isHorizontal();
    }

    /** 每张卡片占用的步长（卡片尺寸减去重叠部分） */
    private int getStep(RecyclerView.Recycler recycler) {
        if (getItemCount() == 0) {
            return 0;
        }
        // Only position 0 is measured, so the spacing assumes every card has the first card's
        // size; the view is recycled right after measuring.
        View first = recycler.getViewForPosition(0);
        measureChildWithMargins(first, 0, 0);
        int size = isHorizontal() ? getDecoratedMeasuredWidth(first) : getDecoratedMeasuredHeight(first);
        recycler.recycleView(first);
        // Example: a 200 px card with overlap 40 gives a step of 160; the floor of 1 keeps the
        // step positive when the overlap is as large as the card.
        return Math.max(size - mOverlap, 1);
    }

    /**
     * mStep and mChildSize are cached by onLayoutChildren and read by scrolling and
     * scrollToPosition, so they hold the values from the last layout.
     */
    private int mStep;
    private int mChildSize;

    private int getTotalLength() {
        if (getItemCount() == 0) {
            return 0;
        }
        // The last card starts at step*(n-1) and adds its full size: with step 160, size 200 and 5
        // cards this is 160*4+200 = 840.
        return mStep * (getItemCount() - 1) + mChildSize;
    }

    private int getVisibleLength() {
        return isHorizontal() ? getWidth() - getPaddingLeft() - getPaddingRight()
                : getHeight() - getPaddingTop() - getPaddingBottom();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            detachAndScrapAttachedViews(recycler);
            return;
        }
        mStep = getStep(recycler);
        // Recomputes the card size from the step; it equals the measured size except when the step
        // was floored to 1.
        mChildSize = mStep + mOverlap;
        // With a total length of 840 and 600 px visible, the offset may range from 0 to 240;
        // content shorter than the view gives 0.
        int maxOffset = Math.max(0, getTotalLength() - getVisibleLength());
        horizontalScrollOffset = Math.min(Math.max(horizontalScrollOffset, 0), isHorizontal() ? maxOffset : 0);
        // The axis that cannot scroll is forced to 0 here, because its upper bound is 0.
        verticalScrollOffset = Math.min(Math.max(verticalScrollOffset, 0), isHorizontal() ? 0 : maxOffset);
        fill(recycler);
    }

    private void fill(RecyclerView.Recycler recycler) {
        // Every child is scrapped and re-added on each call, so no view keeps its old position
        // unless it is laid out again below.
        detachAndScrapAttachedViews(recycler);
        int offset = isHorizontal() ? horizontalScrollOffset : verticalScrollOffset;
        int visible = getVisibleLength();
        for (int i = 0; i < getItemCount(); i++) {
            // Example: with offset 240 and step 160, card 0 starts at -240 and card 1 at -80.
            int start = i * mStep - offset;
            if (mReverseLayout) {
                // Mirrors the position so card 0 sits at the far end: with 600 visible and size
                // 200, a start of 0 becomes 400.
                start = visible - start - mChildSize;
            }
            // Skips cards lying wholly before or after the visible range; with the numbers above,
            // card 0 ends at -40 and is skipped, while card 1 ends at 120 and is shown.
            if (start + mChildSize < 0 || start > visible) {
                continue;
            }
            View child = recycler.getViewForPosition(i);
            // 后面的卡片后 addView，绘制在上层
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int w = getDecoratedMeasuredWidth(child);
            int h = getDecoratedMeasuredHeight(child);
            if (isHorizontal()) {
                int left = getPaddingLeft() + start;
                layoutDecoratedWithMargins(child, left, getPaddingTop(), left + w, getPaddingTop() + h);
            } else {
                int top = getPaddingTop() + start;
                layoutDecoratedWithMargins(child, getPaddingLeft(), top, getPaddingLeft() + w, top + h);
            }
        }
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler) {
        if (getItemCount() == 0 || delta == 0) {
            return 0;
        }
        int maxOffset = Math.max(0, getTotalLength() - getVisibleLength());
        int current = isHorizontal() ? horizontalScrollOffset : verticalScrollOffset;
        // Example: current 200, delta +100 and maxOffset 240 give target 240 and a return of 40,
        // telling RecyclerView only part of the scroll was used because the edge was reached.
        int target = Math.min(Math.max(current + delta, 0), maxOffset);
        int consumed = target - current;
        if (isHorizontal()) {
            horizontalScrollOffset = target;
        } else {
            verticalScrollOffset = target;
        }
        fill(recycler);
        return consumed;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // In reverse layout the offset grows against dx, so the delta is negated going in and the
        // consumed amount negated coming out, keeping RecyclerView's sign.
        return scrollBy(mReverseLayout ? -dx : dx, recycler) * (mReverseLayout ? -1 : 1);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(mReverseLayout ? -dy : dy, recycler) * (mReverseLayout ? -1 : 1);
    }

    @Override
    public void scrollToPosition(int position) {
        if (isHorizontal()) {
            // Uses the step from the last layout and is not clamped here; the requestLayout below
            // leads to onLayoutChildren, which clamps it.
            horizontalScrollOffset = position * mStep;
        } else {
            verticalScrollOffset = position * mStep;
        }
        requestLayout();
    }
}
