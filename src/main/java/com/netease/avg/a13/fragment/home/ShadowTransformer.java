/*
 * Scales and lifts card views as the pager scrolls, working directly on the cards the adapter
 * returns. The constructor registers the instance as a page-change listener, and onPageScrolled
 * does all the work. On each scroll step it works out which card is leaving and which is arriving,
 * then sets their scale and card elevation from how far the swipe has gone. enableScaling switches
 * the scale part on or off, but the elevation changes always apply.
 */
package com.netease.avg.a13.fragment.home;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

/**
 * 卡片式 ViewPager 的切换效果：滑动时当前卡片逐渐缩小、阴影变浅，下一张卡片逐渐放大、阴影变深。
 * 既是 PageTransformer，也在构造时注册为 ViewPager 的 OnPageChangeListener。
 */
public class ShadowTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {
    /** 放大后的比例 */
    private static final float SCALE = 0.1f;

    private ViewPager mViewPager;
    private CardAdapter mAdapter;
    private float mLastOffset;
    private boolean mScalingEnabled;

    public ShadowTransformer(ViewPager viewPager, CardAdapter adapter) {
        mViewPager = viewPager;
        // Registration happens here, so passing a null pager throws.
        viewPager.addOnPageChangeListener(this);
        mAdapter = adapter;
    }

    /**
     * 打开后当前卡片放大 1.1 倍；关闭时恢复原大小。
     */
    public void enableScaling(boolean enable) {
        // Only a change of state animates the current card. Calling with the value already set
        // just stores it again.
        if (mScalingEnabled && !enable) {
            CardView currentCard = mAdapter.getCardViewAt(mViewPager.getCurrentItem());
            if (currentCard != null) {
                currentCard.animate().scaleY(1);
                currentCard.animate().scaleX(1);
            }
        } else if (!mScalingEnabled && enable) {
            CardView currentCard = mAdapter.getCardViewAt(mViewPager.getCurrentItem());
            if (currentCard != null) {
                currentCard.animate().scaleY(1 + SCALE);
                currentCard.animate().scaleX(1 + SCALE);
            }
        }
        mScalingEnabled = enable;
    }

    @Override
    public void transformPage(View page, float position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int count = mAdapter.getCount();
        if (count == 0) {
            return;
        }
        float baseElevation = mAdapter.getBaseElevation();
        // 向左滑时 offset 递增，当前页是 position，目标是 position + 1；向右滑时相反
        boolean goingLeft = mLastOffset > positionOffset;
        int realCurrentPosition;
        int nextPosition;
        float realOffset;
        // When the offset falls from the previous call, say from 0.6 to 0.4, the card at position
        // + 1 is treated as current and realOffset is 0.6. When the offset rises, position is
        // current and realOffset equals the offset.
        if (goingLeft) {
            realCurrentPosition = position + 1;
            nextPosition = position;
            realOffset = 1 - positionOffset;
        } else {
            nextPosition = position + 1;
            realCurrentPosition = position;
            realOffset = positionOffset;
        }
        // At the last page, position + 1 has no card, so only the offset is recorded.
        if (nextPosition > count - 1 || realCurrentPosition > count - 1) {
            mLastOffset = positionOffset;
            return;
        }
        CardView currentCard = mAdapter.getCardViewAt(realCurrentPosition);
        if (currentCard != null) {
            if (mScalingEnabled) {
                // Example with scaling on and realOffset 0.25: the current card is scaled to 1.075
                // and the next card to 1.025.
                currentCard.setScaleX(1 + SCALE * (1 - realOffset));
                currentCard.setScaleY(1 + SCALE * (1 - realOffset));
            }
            // Elevation runs from base times MAX_ELEVATION_FACTOR at realOffset 0 down to base at
            // 1. The next card gets the mirror of this.
            currentCard.setCardElevation(baseElevation + baseElevation
                    * (CardAdapter.MAX_ELEVATION_FACTOR - 1) * (1 - realOffset));
        }
        CardView nextCard = mAdapter.getCardViewAt(nextPosition);
        if (nextCard != null) {
            if (mScalingEnabled) {
                nextCard.setScaleX(1 + SCALE * realOffset);
                nextCard.setScaleY(1 + SCALE * realOffset);
            }
            nextCard.setCardElevation(baseElevation + baseElevation
                    * (CardAdapter.MAX_ELEVATION_FACTOR - 1) * realOffset);
        }
        // The offset is saved so the next call can tell the swipe direction.
        mLastOffset = positionOffset;
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
