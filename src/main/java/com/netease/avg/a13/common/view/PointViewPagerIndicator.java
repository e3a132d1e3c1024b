/*
 * Shows a row of equal-width tab titles, draws a short bar beneath them, and can put a count badge
 * on the second tab. setTitles stores the titles and rebuilds every tab view, and setMessageNum
 * rebuilds them again with the badge. The bar's horizontal offset changes only through scroll,
 * which callers feed with a page index and fraction; dispatchDraw paints the bar over the
 * children. Tapping a title switches the attached ViewPager and restyles the titles through
 * changeTabColor, which expects the child structure that generateTitleView builds.
 */
package com.netease.avg.a13.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.netease.avg.a13.R;
import com.netease.avg.a13.util.CommonUtil;

public class PointViewPagerIndicator extends LinearLayout
{

    /**
     * 默认画笔颜色
     */
    private int COLOR_TEXT_NORMAL = 0XFFFFFFFF;
    /**
     * Colour of every title except the selected one; setTextColor sets it, and it takes effect
     * when titles are built or restyled.
     */
    private int COLOR_TEXT_UN_SELECT = 0XFFFFBAC6;
    private int COLOR_INDICATOR_COLOR = 0XFFFFFFFF;
    /**
     * 指示器的宽度
     */
    private int mTabWidth;
    /**
     * 默认tab数量
     */
    private int mTabCount = 1;
    // 手指滑动的偏移量
    private float mTranslationX;
    /**
     * 指示器的颜色
     */
    private int mIndicatorColor = COLOR_INDICATOR_COLOR;
    /**
     * Paint for the bar; its colour and 12 px stroke are set once in the constructor.
     */
    private Paint mPaint = new Paint();

    private ViewPager mViewPager;
    /**
     * Title size in scaled pixels, applied with COMPLEX_UNIT_SP.
     */
    private int mTextSize = 16;

    /**
     * tab的标题集合
     */
    private String[] mTitles;
    /**
     * Badge count for the tab at index 1; zero or below shows no badge.
     */
    private int mMessageNum = 0;

    public PointViewPagerIndicator(Context context)
    {
        this(context, null);
    }

    public PointViewPagerIndicator(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // 获取自定义属性
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                R.styleable.A13_1SimpleViewPagerIndicator);
        // Index 0 is the first attribute of the A13_1SimpleViewPagerIndicator styleable; if the
        // attribute is absent, the white default stays.
        mIndicatorColor = typedArray.getColor(0, mIndicatorColor);
        // 初始化画笔
        mPaint.setColor(mIndicatorColor);
        mPaint.setStrokeWidth(12.0F);
    }

    /**
     * The bar width comes from a dimension resource rather than from the tab width, so it does not
     * grow with the view; until the first size change it is 0.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);

        // 设置指示器的宽度
        mTabWidth = CommonUtil.getDimens(getContext(), R.dimen.dp_24);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        super.onLayout(changed, l, t, r, b);

    }

    /**
     * 绘制指示器
     */
    @Override
    protected void dispatchDraw(Canvas canvas)
    {
        super.dispatchDraw(canvas);

        // Save and restore keep the translate from leaking into the canvas state handed back to
        // the parent; drawing after super puts the bar over the titles.
        canvas.save();

        // 画笔平移到正确的位置
        canvas.translate(mTranslationX, getHeight() - 2);
        // The line starts at the current offset and runs for mTabWidth pixels, centred 2 px above
        // the bottom edge; before any scroll call mTranslationX is 0, so the bar sits at the left
        // edge.
        canvas.drawLine(0, 0, mTabWidth, 0, mPaint);
        canvas.restore();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 指示器跟随手指进行滚动
     */
    public void scroll(int position, float offset)
    {
        // Slot width is getWidth() / mTabCount in integer maths, and the bar is centred in its
        // slot. For example, width 1080, 3 tabs and mTabWidth 60 give a slot of 360; position 1
        // with offset 0.5 gives 360 * 1.5 + (360 - 60) / 2 = 540 + 150 = 690.
        mTranslationX = getWidth() / mTabCount * (position + offset)
                + (getWidth() / mTabCount - mTabWidth) / 2;
        // 容器重绘
        invalidate();
    }

    /**
     * 设置tab的标题和文字大小
     */
    public void setTitles(String[] titles, int textSize)
    {
        this.mTitles = titles;
        this.mTextSize = textSize;
        mTabCount = titles.length;
        this.generateTitleView();
    }

    public void setMessageNum(int messageNum)
    {
        // generateTitleView reads mTitles, so setTitles must have run before this.
        this.mMessageNum = messageNum;
        generateTitleView();
    }

    /**
     * 设置tab上title的文本颜色
     */
    public void setTextColor(int normalTextColor, int unSelectTextColor)
    {
        this.COLOR_TEXT_NORMAL = normalTextColor;
        this.COLOR_TEXT_UN_SELECT = unSelectTextColor;
        // Only redraws; existing titles keep their colours until changeTabColor or a rebuild
        // applies the new ones.
        invalidate();
    }

    public void setViewPager(ViewPager viewPager)
    {
        this.mViewPager = viewPager;
    }

    /**
     * 生成tab的标题视图
     */
    private void generateTitleView()
    {
        // Each call rebuilds from scratch, so repeated calls never duplicate tabs.
        if (getChildCount() > 0)
        {
            this.removeAllViews();
        }

        int cCount = mTitles.length;

        // Each tab gets weight 1 out of cCount, which makes all tab widths equal.
        setWeightSum(cCount);
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        for (int i = 0; i < cCount; i++)
        {
            RelativeLayout rl = new RelativeLayout(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.weight = 1f;
            // A fixed resource height replaces the WRAP_CONTENT height passed above.
            lp.height = CommonUtil.getDimens(getContext(), R.dimen.view_pager_indicator_height);
            rl.setLayoutParams(lp);

            TextView tv = new TextView(getContext());
            RelativeLayout.LayoutParams tvLp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            tvLp.addRule(RelativeLayout.CENTER_IN_PARENT);
            tv.setGravity(Gravity.CENTER);
            tv.setLayoutParams(tvLp);
            rl.addView(tv);

            // Only the second tab can carry a badge.
            if (i == 1)
            {
                int count = 0;
                View view = null;
                TextView num = null;
                if (mMessageNum > 0)
                {
                    // Counts from 1 to 9 use the download_list_new layout, and anything above 9
                    // uses download_list_new_more.
                    if (mMessageNum <= 9)
                    {
                        view = layoutInflater.inflate(
                                R.layout.download_list_new, this, false);
                        num = (TextView) view.findViewById(R.id.message_num);
                        count = mMessageNum;
                    } else if (mMessageNum > 9 && mMessageNum <= 99)
                    {
                        view = layoutInflater.inflate(
                                R.layout.download_list_new_more, this, false);
                        num = (TextView) view.findViewById(R.id.message_num);
                        count = mMessageNum;
                    } else
                    {
                        view = layoutInflater.inflate(
                                R.layout.download_list_new_more, this, false);
                        num = (TextView) view.findViewById(R.id.message_num);
                        count = mMessageNum;
                    }
                } else
                {
                    // count is set, but view stays null, so no badge is added.
                    count = 1;
                }
                if (view != null && num != null)
                {
                    rl.addView(view);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The title needs an id so the badge's RIGHT_OF and ABOVE rules can refer to
                    // it.
                    tv.setId(R.id.tag_id);
                    String countStr = count + "";
                    // Large counts are capped in the text, e.g. 150 shows "99+".
                    if (count > 99)
                    {
                        countStr = "99+";
                    }
                    num.setText(countStr);
                    params.addRule(RelativeLayout.RIGHT_OF, tv.getId());
                    params.addRule(RelativeLayout.ABOVE, tv.getId());
                    // Negative margins pull the badge back over the title's top-right corner.
                    params.leftMargin = -CommonUtil.getDimens(getContext(), R.dimen.dp_5);
                    params.bottomMargin = -CommonUtil.getDimens(getContext(), R.dimen.dp_5);
                    view.setLayoutParams(params);
                }
            }

            TextPaint tp = tv.getPaint();
            // Tab 0 starts in the selected style: bold text in the normal colour.
            if (i == 0)
            {
                tp.setFakeBoldText(true);
                tv.setTextColor(COLOR_TEXT_NORMAL);
            } else
            {
                tp.setFakeBoldText(false);
                tv.setTextColor(COLOR_TEXT_UN_SELECT);
            }
            tv.setText(mTitles[i]);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);

            // Copy the loop index so each listener keeps its own tab index.
            final int position = i;
            tv.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Taps are ignored when position is not below the pager adapter's page
                    // count.
                    if (mViewPager != null && mViewPager.getAdapter() != null
                            && mViewPager.getAdapter().getCount() > position)
                    {
                        mViewPager.setCurrentItem(position);
                        // Restyles the titles only; the bar moves only when scroll is called, and
                        // nothing in this class calls it.
                        changeTabColor(position);
                    }
                }
            });
            addView(rl);
        }
    }

    public void changeTabColor(int position)
    {
        try
        {
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++)
            {
                // Assumes each child is a RelativeLayout whose first child is the title; any
                // exception stops the loop, leaving later tabs unstyled.
                RelativeLayout rl = (RelativeLayout) getChildAt(i);
                TextView titleTv = (TextView) rl.getChildAt(0);
                TextPaint tp = titleTv.getPaint();
                if (i == position)
                {
                    tp.setFakeBoldText(true);
                    titleTv.setTextColor(COLOR_TEXT_NORMAL);

                } else
                {
                    tp.setFakeBoldText(false);
                    titleTv.setTextColor(COLOR_TEXT_UN_SELECT);
                }
            }
        }catch (Exception e)
        {

        }
    }
}
