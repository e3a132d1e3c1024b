package com.netease.avg.a13.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.avg.a13.event.ShowPopBigEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The card picker panel of the comment editors. While a card is long-pressed (mLongClick, raised
 * by the card's long-click listener), moving the finger tells which card is under it with a
 * ShowPopBigEvent (index of the card, 4 to a row, and where to show its big picture); lifting the
 * finger ends it with index -1.
 */
public class MyRelativeLayout extends RelativeLayout {
    private static final int CARDS_PER_ROW = 4;

    /** A card is being long-pressed. */
    public static boolean mLongClick = false;
    /** Scroll offset of the card page when the long press began. */
    public static int mScrollY = 0;

    private float mRawX;
    private float mRawY;
    private float mX;
    private float mY;

    public MyRelativeLayout(Context context) {
        super(context);
    }

    public MyRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        mRawX = ev.getRawX();
        mRawY = ev.getRawY();
        mX = ev.getX();
        mY = ev.getY();
        if (mLongClick) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    getParent().requestDisallowInterceptTouchEvent(true);
                    post();
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mLongClick = false;
                    EventBus.getDefault().post(new ShowPopBigEvent(-1, 0, 0));
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /** Tells which card is under the finger now. */
    public void post() {
        int index = cardIndexAt(this, mX, mY);
        int popupX = (int) mRawX - dp(60);
        int popupY = getResources().getDisplayMetrics().heightPixels - (int) mRawY + dp(30);
        EventBus.getDefault().post(new ShowPopBigEvent(index, Math.max(0, popupX), Math.max(0, popupY)));
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /**
     * The card at (x, y) of group: the row under the point in the card list, and the quarter of
     * that row the point is in; -1 when no card list is there.
     */
    private static int cardIndexAt(ViewGroup group, float x, float y) {
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            if (child.getVisibility() != VISIBLE || x < child.getLeft() || x >= child.getRight()
                    || y < child.getTop() || y >= child.getBottom()) {
                continue;
            }
            float localX = x - child.getLeft() + child.getScrollX();
            float localY = y - child.getTop() + child.getScrollY();
            if (child instanceof RecyclerView) {
                RecyclerView list = (RecyclerView) child;
                View row = list.findChildViewUnder(localX, localY);
                if (row == null) {
                    return -1;
                }
                int rowPos = list.getChildAdapterPosition(row);
                if (rowPos == RecyclerView.NO_POSITION || row.getWidth() <= 0) {
                    return -1;
                }
                int col = (int) ((localX - row.getLeft()) * CARDS_PER_ROW / row.getWidth());
                col = Math.max(0, Math.min(CARDS_PER_ROW - 1, col));
                return rowPos * CARDS_PER_ROW + col;
            }
            if (child instanceof ViewGroup) {
                int index = cardIndexAt((ViewGroup) child, localX, localY);
                if (index != -1) {
                    return index;
                }
            }
        }
        return -1;
    }
}
