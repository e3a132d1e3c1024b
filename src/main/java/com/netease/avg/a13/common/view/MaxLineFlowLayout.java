/*
 * Measures and places children in rows the way FlowLayout does, but opens no row beyond mMaxLine:
 * onMeasure stops adding width and height there, and onLayout gives every later child an empty
 * frame at the origin. The RequestLayoutFinish listener hears layout() from each requestLayout
 * call and finish() at the end of each onLayout, so a caller can tell a pending layout from a
 * finished one. setMaxLine turns values of zero or less into no limit and asks for a new layout.
 */
package com.netease.avg.a13.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right in lines, like FlowLayout, but shows at most maxLine lines:
 * children that would start a further line are not shown. A listener hears when a layout starts
 * and when it has finished.
 */
public class MaxLineFlowLayout extends ViewGroup {

    /**
     * layout() may come many times before finish(), since requests that children pass up to their
     * parent also go through this view's requestLayout.
     */
    public interface RequestLayoutFinish {
        /** The children have been laid out. */
        void finish();

        /** A new layout of the children has been asked for. */
        void layout();
    }

    /**
     * Integer.MAX_VALUE means no limit on the number of rows.
     */
    private int mMaxLine = Integer.MAX_VALUE;
    private boolean mCanScroll = true;
    private RequestLayoutFinish mRequestLayoutFinish;

    public MaxLineFlowLayout(Context context) {
        super(context);
    }

    public MaxLineFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxLineFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMaxLine(int maxLine) {
        mMaxLine = maxLine <= 0 ? Integer.MAX_VALUE : maxLine;
        requestLayout();
    }

    /** Whether the children take touches (they do by default). */
    public void setCanScroll(boolean canScroll) {
        mCanScroll = canScroll;
    }

    public void setRequestLayoutFinish(RequestLayoutFinish requestLayoutFinish) {
        mRequestLayoutFinish = requestLayoutFinish;
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
        if (mRequestLayoutFinish != null) {
            mRequestLayoutFinish.layout();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true takes every gesture away from the children when mCanScroll is off;
        // otherwise the ViewGroup default decides.
        return !mCanScroll || super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit every child stays on one row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int totalHeight = 0;
        int widest = 0;
        int lines = 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (lineWidth + childWidth > maxWidth && lineWidth > 0) {
                // At the row limit the loop ends, so later children are neither measured nor
                // counted in the size. Example: mMaxLine 1, maxWidth 300, children 200 wide: child
                // 2 would open row 2, so the width is 200 plus padding and the height is a single
                // row.
                if (lines >= mMaxLine) {
                    break;
                }
                widest = Math.max(widest, lineWidth);
                totalHeight += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
                lines++;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        widest = Math.max(widest, lineWidth);
        totalHeight += lineHeight;
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : widest + getPaddingLeft() + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        setMeasuredDimension(width, resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        // Row counting mirrors onMeasure, so the rows placed match the height that was measured.
        int lines = 1;
        boolean full = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Once full, the wrap test is skipped, so every later child is hidden even if it would
            // still fit on the last row.
            if (!full && x + childWidth > maxRight && x > getPaddingLeft()) {
                if (lines >= mMaxLine) {
                    full = true;
                } else {
                    x = getPaddingLeft();
                    y += lineHeight;
                    lineHeight = 0;
                    lines++;
                }
            }
            if (full) {
                // beyond the last line: not shown
                child.layout(0, 0, 0, 0);
                // continue skips the x and row-height updates, so hidden children take no room.
                continue;
            }
            child.layout(x + lp.leftMargin, y + lp.topMargin, x + lp.leftMargin + child.getMeasuredWidth(),
                    y + lp.topMargin + child.getMeasuredHeight());
            x += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        // Called after every child has a frame, hidden ones included.
        if (mRequestLayoutFinish != null) {
            mRequestLayoutFinish.finish();
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
