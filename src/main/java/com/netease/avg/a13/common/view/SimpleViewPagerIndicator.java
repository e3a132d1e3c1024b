/*
 * Draws a row of equal-width tab titles with a short rounded bar under them that tracks a
 * ViewPager. setTitles inflates one weighted cell per title and styles the first as selected.
 * Tapping a cell moves the ViewPager and calls changeTabColor to restyle every cell. scroll sets
 * mTranslationX from a page position plus a fraction, and dispatchDraw paints the bar there after
 * the children. Padding, hot flags and text size must be set before setTitles, because they are
 * read only while the cells are built.
 */
package com.netease.avg.a13.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.netease.avg.a13.R;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class SimpleViewPagerIndicator extends LinearLayout {
    private int COLOR_TEXT_NORMAL = 0xFFFFFFFF;
    private int COLOR_TEXT_UN_SELECT = 0xFFFFBAC6;
    private int COLOR_INDICATOR_COLOR = 0xFFFFFFFF;
    private String[] mTitles;
    /**
     * Starts at 1 so scroll never divides by zero before titles are set; setTitles replaces it
     * with the title count.
     */
    private int mTabCount = 1;
    private int mIndicatorColor = 0xFFFFFFFF;
    private float mTranslationX;
    private int mTabWidth;
    private Paint mPaint = new Paint();
    private ViewPager mViewPager;
    private int mPadding;
    private int mTextSize = 16;
    private List<Integer> mShowHot = new ArrayList<>();

    public SimpleViewPagerIndicator(Context context) {
        this(context, null);
    }

    public SimpleViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only index 0 of the styleable is read, as the indicator colour; without that attribute
        // the white default stays.
        TypedArray a = getContext().obtainStyledAttributes(attrs,
                R.styleable.A13_1SimpleViewPagerIndicator);
        mIndicatorColor = a.getColor(0, mIndicatorColor);
        mPaint.setColor(mIndicatorColor);
        mPaint.setStrokeWidth(12);
    }

    private void generateTitleView() {
        // Clipping is turned off so children may draw outside their own bounds.
        setClipChildren(false);
        if (getChildCount() > 0)
            this.removeAllViews();
        int count = mTitles.length;

        // The weight sum equals the title count and each cell gets weight 1, so every tab takes an
        // equal share of the width.
        setWeightSum(count);

        for (int i = 0; i < count; i++) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.rank_list_header_title_layout, this, false);

            final TextView titleView = (TextView) view.findViewById(butterknife.R.id.title);
            if (mPadding > 0) {
                titleView.setPadding(mPadding, 0, mPadding, 0);
            }
            View hotTag = view.findViewById(R.id.hot_tag);
            // The hot tag shows only when mShowHot has an entry at this index equal to 1. Tabs
            // past the end of a shorter list go without it. INVISIBLE keeps the tag's space in the
            // layout.
            if (mShowHot != null && mShowHot.size() > i && mShowHot.get(i) == 1) {
                hotTag.setVisibility(VISIBLE);
            } else {
                hotTag.setVisibility(View.INVISIBLE);
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            lp.weight = 1;
            lp.height = CommonUtil.getDimens(getContext(), R.dimen.view_pager_indicator_height);
            view.setLayoutParams(lp);

            titleView.setGravity(Gravity.CENTER);
            final TextPaint textPaint = titleView.getPaint();
            titleView.setText(mTitles[i]);
            titleView.setMaxLines(1);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
            final int position = i;
            if (i == 0) {
                textPaint.setFakeBoldText(true);
                titleView.setTextColor(COLOR_TEXT_NORMAL);
            } else {
                textPaint.setFakeBoldText(false);
                titleView.setTextColor(COLOR_TEXT_UN_SELECT);
                // Titles with one of these two words followed by a bracket get everything from "("
                // to the end drawn at 70% size. For example, a 5-character title with "(" at index
                // 2 has indices 2 to 4 shrunk.
                if (titleView.getText().toString().contains("声音(") || titleView.getText().toString().contains("相册(")) {
                    int index = titleView.getText().toString().indexOf("(");
                    SpannableString spannableString = new SpannableString(titleView.getText().toString());
                    RelativeSizeSpan redSizeSpan = new RelativeSizeSpan(0.7f);
                    spannableString.setSpan(redSizeSpan, index, spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    titleView.setText(spannableString);
                }
            }
            // Taps do nothing until setViewPager has been called.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mViewPager != null) {
                        mViewPager.setCurrentItem(position);
                        changeTabColor(position);
                    }
                }
            });
            this.addView(view);
        }
    }

    /**
     * Restyles every cell: the cell at position becomes bold in the normal colour, and the rest
     * become plain in the unselected colour. Each child is cast to RelativeLayout with the title
     * as its first child, so the inflated layout must keep that shape.
     */
    public void changeTabColor(int position) {
        final int count = this.getChildCount();

        for (int i = 0; i < count; i++) {
            RelativeLayout relativeLayout = (RelativeLayout) this.getChildAt(i);
            TextView titleView = (TextView) relativeLayout.getChildAt(0);
            final TextPaint textPaint = titleView.getPaint();
            if (i == position) {
                // The selected title is rebuilt from plain text, so the bracketed count is shrunk
                // to 70% again.
                if (titleView.getText().toString().contains("声音(") || titleView.getText().toString().contains("相册(")) {
                    int index = titleView.getText().toString().indexOf("(");
                    textPaint.setFakeBoldText(true);
                    titleView.setTextColor(COLOR_TEXT_NORMAL);
                    SpannableString spannableString = new SpannableString(titleView.getText().toString());
                    RelativeSizeSpan redSizeSpan = new RelativeSizeSpan(0.7f);
                    spannableString.setSpan(redSizeSpan, index, spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    titleView.setText(spannableString);
                } else {
                    textPaint.setFakeBoldText(true);
                    titleView.setTextColor(COLOR_TEXT_NORMAL);
                }
            } else {
                // Unselected titles get the shrunk count reapplied only from index 3 on; lower
                // ones keep whatever spans their text already has.
                if (i > 2 && (titleView.getText().toString().contains("声音(") || titleView.getText().toString().contains("相册("))) {
                    textPaint.setFakeBoldText(false);
                    titleView.setTextColor(COLOR_TEXT_UN_SELECT);
                    SpannableString spannableString = new SpannableString(titleView.getText().toString());
                    RelativeSizeSpan redSizeSpan = new RelativeSizeSpan(0.7f);
                    spannableString.setSpan(redSizeSpan, titleView.getText().toString().indexOf("("), spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    titleView.setText(spannableString);
                } else {
                    textPaint.setFakeBoldText(false);
                    titleView.setTextColor(COLOR_TEXT_UN_SELECT);
                }
                textPaint.setFakeBoldText(false);
                titleView.setTextColor(COLOR_TEXT_UN_SELECT);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        canvas.save();
        /**
         * 画笔平移到控件底部
         */
        canvas.translate(mTranslationX, getHeight() - 2);
        // The bar reaches from t above the translated baseline, which sits 2 px above the bottom,
        // down to that baseline. t is 2 sp in pixels and also the corner radius. The bar's width
        // is mTabWidth, so it stays invisible until onSizeChanged sets that width.
        int t = CommonUtil.sp2px(getContext(), 2);
        canvas.drawRoundRect(new RectF(0, -t, mTabWidth, 0), t, t, mPaint);
        canvas.restore();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bar width is fixed at the dp_24 dimension rather than the tab width; scroll centres
        // the bar inside its tab.
        mTabWidth = CommonUtil.getDimens(getContext(), R.dimen.dp_24);
    }

    /**
     * 指示器跟随手指滚动
     *
     * @param position
     * @param offset
     */
    public void scroll(int position, float offset) {
        // 不断改变偏移量，invalidate
        mTranslationX = getWidth() / mTabCount * (position + offset) + (getWidth() / mTabCount - mTabWidth) / 2;

        // mTranslationX is the left edge of tab (position + offset) plus half the gap between the
        // tab and the bar, with integer division in both tab-width terms. For example, width 1080,
        // 3 tabs, a 72 px bar, position 1 and offset 0.5 give 360 × 1.5 + (360 − 72) / 2 = 684.
        invalidate();
    }

    public void setIndicatorColor(int indicatorColor) {
        this.mIndicatorColor = indicatorColor;
        mPaint.setColor(mIndicatorColor);
    }

    /**
     * Horizontal padding for each title, applied only when the cells are next built and only if
     * positive.
     */
    public void setPadding(int padding) {
        this.mPadding = padding;
    }

    /**
     * Copies the flags; they are read only when setTitles next builds the cells.
     */
    public void setShowHot(List<Integer> showHot) {
        mShowHot.clear();
        mShowHot.addAll(showHot);
    }

    /**
     * Only stores the colours and redraws; existing titles change colour at the next
     * changeTabColor or setTitles.
     */
    public void setTextColor(int normal, int unSelect) {
        this.COLOR_TEXT_NORMAL = normal;
        this.COLOR_TEXT_UN_SELECT = unSelect;
        invalidate();
    }

    /**
     * Rebuilds every cell, which resets the selected style to the first tab.
     */
    public void setTitles(String[] titles) {
        this.mTitles = titles;
        mTabCount = titles.length;

        // 生成titleView
        generateTitleView();

    }

    /**
     * Changes only the texts of existing cells, without rebuilding or restyling them, so titles
     * needs at least as many entries as there are cells. mTabCount still follows the new length
     * and so changes scroll's positions.
     */
    public void setTitles1(String[] titles) {
        this.mTitles = titles;
        mTabCount = titles.length;

        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i).findViewById(butterknife.R.id.title)).setText(mTitles[i]);
        }


    }

    /**
     * The text size is in sp and is kept for later rebuilds.
     */
    public void setTitles(String[] titles, int textSize) {
        this.mTitles = titles;
        this.mTextSize = textSize;
        mTabCount = titles.length;

        // 生成titleView
        generateTitleView();

    }

    public void setViewPager(ViewPager viewPager) {
        this.mViewPager = viewPager;
    }
}
