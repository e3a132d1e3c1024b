/*
 * Measures children with their margins into rows, starting a new row when the next child would
 * pass the padded width, and onLayout places them by the same rule so the measured rows match the
 * drawn ones. onMeasure also counts the visible children in the first mBreakLineNum rows, and
 * calls the BreakLineListener at most once per measure pass, when the row after the watched one
 * begins. The casts to MarginLayoutParams in both passes rely on the layout-param overrides at the
 * end.
 */
package com.netease.avg.a13.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right, going on to the next line when a child doesn't fit. A
 * listener can be told once the children fill more than a given number of lines.
 */
public class FlowLayout extends ViewGroup {

    /**
     * Told when the children need more than the watched number of lines: count is the number of
     * children in those lines, lastLineWidth the room left at the end of the last of them and
     * contentWidth the width the children take up on that line.
     */
    public interface BreakLineListener {
        void breakLine(int count, int lastLineWidth, int contentWidth);
    }

    /**
     * -1 means no row is watched; the listener is only called for a positive value.
     */
    private int mBreakLineNum = -1;
    private BreakLineListener mBreakLineListener;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setBreakLineListener(int lineNum, BreakLineListener listener) {
        mBreakLineNum = lineNum;
        mBreakLineListener = listener;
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
        int countInLines = 0;
        // Reset on every pass, so each re-measure that wraps past the watched row calls the
        // listener again.
        boolean reported = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // lineWidth > 0 keeps a child wider than the room from opening an empty row; it sits
            // alone on its own row instead.
            if (lineWidth + childWidth > maxWidth && lineWidth > 0) {
                // Fires as the watched row closes. Example: mBreakLineNum 2, maxWidth 300,
                // children 200 wide: rows close after child 1 and child 2, and on closing row 2
                // countInLines is 2, so breakLine(2, 100, 200) is called.
                if (!reported && mBreakLineListener != null && mBreakLineNum > 0 && lines == mBreakLineNum) {
                    reported = true;
                    mBreakLineListener.breakLine(countInLines, maxWidth - lineWidth, lineWidth);
                }
                widest = Math.max(widest, lineWidth);
                totalHeight += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
                lines++;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
            // Counts children in rows up to the watched one; with the default -1 nothing is
            // counted.
            if (lines <= mBreakLineNum) {
                countInLines++;
            }
        }
        widest = Math.max(widest, lineWidth);
        totalHeight += lineHeight;
        // EXACTLY keeps the given width; otherwise it is the widest row plus padding, capped by
        // the spec under AT_MOST.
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
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Same wrap test as onMeasure, but written against x, which already includes the left
            // padding.
            if (x + childWidth > maxRight && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            // Each child gets its measured size inside its margins; rows are top-aligned, and
            // shorter children are not centred in the row's height.
            child.layout(x + lp.leftMargin, y + lp.topMargin, x + lp.leftMargin + child.getMeasuredWidth(),
                    y + lp.topMargin + child.getMeasuredHeight());
            x += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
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
        // Keeps the margins when the incoming params already carry them.
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
