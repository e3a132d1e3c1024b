/*
 * An outer ViewPager that decides when a nested ViewPager may keep a horizontal drag and when the
 * drag passes to this pager.
 */
package com.netease.avg.a13.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Discription: 外层viewpager
 */
public class ParentViewpager extends ViewPager {

    public ParentViewpager(Context context) {
        super(context);
    }

    public ParentViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // A nested pager keeps the drag (true) except at its edges. On its last page with the
        // finger moving left (dx < 0), or on page 0 moving right (dx > 0), it returns false so
        // this pager can turn. This happens only when BannerLayout.sOnTouch is false. For example,
        // with 3 pages, position 2 and dx = -10, the drag goes to the outer pager. A null adapter
        // counts as 0 pages, so only the page 0 edge can yield.
        if (v != this && v instanceof ViewPager) {
            int currentPosition = ((ViewPager) v).getCurrentItem();
            // viewPager滑动到最后一页
            PagerAdapter adapter = ((ViewPager) v).getAdapter();
            int count = 0;
            if (adapter != null) {
                count = adapter.getCount();
            }

            if (((currentPosition == count - 1 && dx < 0) ||
                    (currentPosition == 0 && dx > 0)) && !BannerLayout.sOnTouch) {
                // dx大于0,果右手指在滑动，那么需要拦截
                return false;
            }
            return true;
        }
        // This pager itself and all non-ViewPager children use the standard ViewPager check.
        return super.canScroll(v, checkV, dx, x, y);
    }

}
