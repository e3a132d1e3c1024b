/*
 * Shows a horizontally scrolling strip of tab titles tied to a ViewPager, with a bar under the
 * current title that slides between tabs as the pager scrolls. setViewPager installs the inner
 * PageListener on the pager, then init multiplies stored sizes by screen density and builds the
 * tab container and paints, and initView inflates one tab per adapter page. Pager scroll callbacks
 * update currentPosition and currentPositionOffset, scroll the strip and redraw, while page
 * selection restyles the titles through updateTextStyle. mPageType, set directly or by the
 * selected-size setters, changes colors, shadows and message badges, and for types 1 and 2 stops
 * onDraw from drawing anything.
 */
package com.netease.avg.a13.common.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.netease.avg.a13.R;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RankViewpagerIndicator extends HorizontalScrollView {
    /**
     * Half the length in px of the wrap-text indicator: onDraw draws from the title center minus
     * this to the center plus this, so the bar is twice this long.
     */
    private int mLineLength;

    /**
     * When true, addTab gives each tab width 0 and weight 1 so tabs share the strip equally;
     * otherwise each tab wraps its content.
     */
    private boolean expand = false;
    /**
     * Chooses between a fixed-length rounded bar centered under the title text (true) and a bar
     * spanning the whole tab (false).
     */
    private boolean indicatorWrapText = true;
    private int indicatorColor = Color.parseColor("#FF7CC0");
    /**
     * Read as dp until init multiplies it by density; a value set after setViewPager is used as
     * raw px.
     */
    private int indicatorHeight = 2;

    private boolean showUnderline = false;

    private boolean showDivider = false;

    private LinearLayout.LayoutParams expandTabLayoutParams;
    /**
     * Per-position flags read only in addTab; an entry equal to 1 shows that tab's hot tag, and a
     * missing or other entry hides it.
     */
    private List<Integer> mShowHot = new ArrayList<>();

    private int tabTextSize = 12;
    private int tabTextColor = Color.parseColor("#ff999999");
    private Typeface tabTypeface = null;
    private int tabTypefaceStyle = Typeface.NORMAL;

    private int tabBackgroundResId = 0;
    private int tabPadding = 7;

    private int selectedTabTextSize = 12;
    private int selectedTabTextColor = Color.parseColor("#ff333333");
    private Typeface selectedTabTypeface = null;
    private int selectedTabTypefaceStyle = Typeface.BOLD;

    /**
     * Gap left of the target tab when scrolling the strip; scaled by density in init like the
     * other sizes.
     */
    private int scrollOffset = 100;

    private LinearLayout.LayoutParams wrapTabLayoutParams;

    private final PageListener pageListener = new PageListener();
    /**
     * Gets every pager callback after the internal handling, since setViewPager puts pageListener
     * on the pager in place of any earlier listener.
     */
    private ViewPager.OnPageChangeListener userPageListener;

    private LinearLayout tabsContainer;
    public ViewPager viewPager;

    private int tabCount;

    /**
     * Page at the left of the current scroll, with currentPositionOffset as the 0 to 1 fraction
     * toward the next page; together they place the indicator in onDraw.
     */
    private int currentPosition = 0;
    private float currentPositionOffset = 0f;

    /**
     * Tab drawn in selected style; changed only by initView and onPageSelected, so it can differ
     * from currentPosition during a swipe.
     */
    private int selectedPosition = 0;

    private Paint rectPaint;
    private Paint dividerPaint;

    /**
     * Last value passed to scrollTo, kept so repeated calls with the same target do nothing.
     */
    private int lastScrollX = 0;

    private int underlineHeight;
    private int underlineColor;

    private int dividerColor;

    private int dividerWidth;

    private int dividerPadding;

    /**
     * Read only inside init, where it picks text colors by page type.
     */
    private boolean mChangeSize = false;
    private int mPageType;
    /**
     * Count shown on the badge of every tab, except for page type 4 which uses mNewsNumPos.
     */
    private int mNewsNum = 0;
    /**
     * Per-position counts used only for page type 4; a tab with no entry keeps its badge as it
     * was.
     */
    private Map<Integer, Integer> mNewsNumPos = new HashMap<>();

    /**
     * Sized to the selected text size in init, so getTextLocation measures titles as they look
     * when selected.
     */
    private Paint measureTextPaint;

    /**
     * Scratch result holder refilled by each getTextLocation call; onDraw copies the values out
     * before the next call overwrites them.
     */
    class LeftRight{
        int left;
        int right;
    }
    private LeftRight textLocation = new LeftRight();
    /**
     * Last counts passed to setNewsNum(pos, num) for positions 0 and 1.
     */
    public int mAllNewsNum1;
    public int mAllNewsNum2;


    /**
     * Has effect only if called before setViewPager, because init reads the flag once.
     */
    public void setChangeSelectSize(boolean changeSize){
        mChangeSize = changeSize;
    }

    public RankViewpagerIndicator(Context context) {
        this(context, null);
    }

    public RankViewpagerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Fill-viewport lets the tab container stretch to the strip width so expanded tabs fill it,
     * and setWillNotDraw(false) is needed for onDraw to run on this container view.
     */
    public RankViewpagerIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFillViewport(true);
        setWillNotDraw(false);
        mLineLength = CommonUtil.sp2px(getContext(),12);

    }

    /**
     * Must be called before setViewPager, since the flag is read only when tabs are added.
     */
    public RankViewpagerIndicator setExpand(boolean expand) {
        this.expand = expand;
        return this;
    }

    /**
     * Inflates one tab, sets its hot tag and title, and wires taps to switch the pager page.
     */
    private void addTab(final int position, String title) {
        View tabView = LayoutInflater.from(getContext()).inflate(R.layout.rank_list_header_title_layout, null);
        View tagView = tabView.findViewById(R.id.hot_tag);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tagView.getLayoutParams();
        // Example: a tabPadding of 14 px and 34 px returned by sp2px for 17 give a right margin of
        // -20 px, placing the tag relative to the title padding.
        layoutParams.rightMargin = tabPadding - CommonUtil.sp2px(getContext(),17);
        tagView.setLayoutParams(layoutParams);

        // The size check lets a shorter hot list hide the remaining tags instead of failing on
        // get.
        if (mShowHot != null && mShowHot.size() > position && mShowHot.get(position) == 1) {
            tagView.setVisibility(VISIBLE);
        } else {
            tagView.setVisibility(INVISIBLE);
        }
        TextView textView = (TextView) tabView.findViewById(butterknife.R.id.title);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine();
        textView.setText(title);
        textView.setSingleLine();
        textView.setText(title);
        textView.setPadding(tabPadding, 0, tabPadding, 0);

        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap more than one page away, such as from page 0 to page 3, jumps without
                // animation; a neighbouring page scrolls smoothly.
                if(Math.abs(viewPager.getCurrentItem() - position) > 1){
                    viewPager.setCurrentItem(position,false);
                }else{
                    viewPager.setCurrentItem(position);
                }

            }
        });

        // Inserted at index position; initView adds tabs in ascending order, so child index equals
        // page index.
        tabsContainer.addView(tabView, position, expand ? expandTabLayoutParams : wrapTabLayoutParams);
    }
    /**
     * Example: a tab with left 100 and width 80 whose title measures 40 px gives text left 100 +
     * 20 = 120 and right 180 - 20 = 160.
     */
    private void getTextLocation(int position){
        View parent = tabsContainer.getChildAt(position);
        String title = viewPager.getAdapter().getPageTitle(position).toString();
        float pixel = measureTextPaint.measureText(title) ;
        int width = parent.getWidth();
        textLocation.left = parent.getLeft() + (int)((width - pixel) / 2);
        textLocation.right = parent.getRight() - (int)((width - pixel) / 2);
    }

    /**
     * Runs once per setViewPager and must precede initView, which needs tabsContainer and the
     * layout params made here.
     */
    private void init() {
        float density = getContext().getResources().getDisplayMetrics().density;
        indicatorHeight = (int) (indicatorHeight * density);
        underlineHeight = (int) (underlineHeight * density);
        dividerPadding = (int) (dividerPadding * density);
        dividerWidth = (int) (dividerWidth * density);
        tabTextSize = (int) (tabTextSize * density);
        tabPadding = (int) (tabPadding * density);
        // With mChangeSize, type 1 uses white for both states, type 2 only changes the unselected
        // color, and any other type also sets the selected size to 18 before it is scaled.
        if(mChangeSize){
            if(mPageType == 1){
                tabTextColor = Color.parseColor("#FFFFFF");
                selectedTabTextColor = Color.parseColor("#FFFFFF");
            }else if(mPageType == 2){
                tabTextColor = Color.parseColor("#ff333333");
            }else{
                selectedTabTextSize = 18;
                tabTextColor = Color.parseColor("#ff333333");
            }
        }
        // Scaled after the possible override, so 18 becomes 18 times density.
        selectedTabTextSize = (int) (selectedTabTextSize * density);
        scrollOffset = (int) (scrollOffset * density);
        tabsContainer = new LinearLayout(getContext());
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setClipChildren(false);
        tabsContainer.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);
        rectPaint = new Paint();
        rectPaint.setAntiAlias(true);
        rectPaint.setStyle(Paint.Style.FILL);
        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setStrokeWidth(dividerWidth);

        measureTextPaint = new Paint();
        measureTextPaint.setTextSize(selectedTabTextSize);

        wrapTabLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // Width 0 with weight 1 makes expanded tabs split the container width evenly.
        expandTabLayoutParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);

    }

    /**
     * Rebuilds every tab from the adapter, styles them, then scrolls to the current page once
     * layout is done.
     */
    private void initView() {
        currentPosition = viewPager.getCurrentItem();
        selectedPosition = viewPager.getCurrentItem();
        tabsContainer.removeAllViews();

        tabCount = viewPager.getAdapter().getCount();
        for (int i = 0; i < tabCount; i++) {
                String title = viewPager.getAdapter().getPageTitle(i).toString();
                addTab(i, title);
        }

        updateTextStyle();

        // Tab positions are unknown until layout, so the initial scroll waits for the next global
        // layout, and the listener removes itself so it runs only once.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            @SuppressWarnings("deprecation")
            public void onGlobalLayout() {
                // Older API levels only have the earlier spelling of the remove call.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                scrollToChild(currentPosition, 0);
            }
        });
    }
    /**
     * Stores the shared count and restyles; any exception from restyling is dropped and the stored
     * count is kept.
     */
    public void setNewsNum(int num){
        mNewsNum = num;
        try {
            updateTextStyle();
        }catch (Exception e){

        }
    }

    /**
     * Also passes num to the one-argument overload, so for page types other than 4 every badge
     * shows the latest count given.
     */
    public void setNewsNum(int pos,int num){
        mNewsNumPos.put(pos,num);
        if(pos == 0){
            mAllNewsNum1 = num;
        }
        if(pos == 1){
            mAllNewsNum2 = num;
        }
        setNewsNum(num);
    }

    /**
     * Target is the tab's left plus offset, minus scrollOffset except for the first tab at rest,
     * which keeps the strip at 0; for example left 300, offset 40 and scrollOffset 200 give 140.
     */
    private void scrollToChild(int position, int offset) {

        if (tabCount == 0) {
            return;
        }

        int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;

        if (position > 0 || offset > 0) {
            newScrollX -= scrollOffset;
        }

        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }

    }

    /**
     * Refreshes badges and applies selected or unselected size, color, padding, shadow and weight
     * to each title.
     */
    private void updateTextStyle(){
        for (int i = 0; i < tabCount; i++) {
            TextView tv ;
            // A plain TextView child is styled directly; otherwise the child is treated as the
            // inflated RelativeLayout and its badge and title are looked up by id.
            if(tabsContainer.getChildAt(i) instanceof TextView){
                tv = (TextView) tabsContainer.getChildAt(i);
            }else{
                View vg = ((RelativeLayout) tabsContainer.getChildAt(i)).findViewById(R.id.community_num_layout);
                // Type 2 passes 14 with the shared count, type 4 passes 11 with the per-position
                // count, and the rest pass 11 with the shared count.
                if(mPageType == 2)
                    CommonUtil.buildMessageNum(14,(Activity) getContext(),vg,mNewsNum);
                else if(mPageType == 4){
                    if(mNewsNumPos.get(i) != null){
                        CommonUtil.buildMessageNum(11,(Activity) getContext(),vg,mNewsNumPos.get(i));
                    }
                }else{
                    CommonUtil.buildMessageNum(11,(Activity) getContext(),vg,mNewsNum);
                }
                tv = (TextView) ((RelativeLayout) tabsContainer.getChildAt(i)).findViewById(butterknife.R.id.title);
            }
            if (i == selectedPosition) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTabTextSize);
                tv.setTextColor(selectedTabTextColor);
                // For types 1 and 2 the selected title gets a bottom padding of minus sp2px(1),
                // and its shadow color depends on whether the unselected color is white.
                int plusPadding = 0;
                if(mPageType == 1 || mPageType == 2){
                    if(tabTextColor == Color.parseColor("#FFFFFF")){
                        tv.setShadowLayer(CommonUtil.sp2px(getContext(),5),0,0,Color.parseColor("#33000000"));
                    }else{
                        tv.setShadowLayer(CommonUtil.sp2px(getContext(),5),0,0,Color.parseColor("#00000000"));
                    }
                    plusPadding =  - CommonUtil.sp2px(getContext(),1f);
                }
                tv.setPadding(tabPadding, 0, tabPadding, plusPadding);
                CommonUtil.boldText(tv);
            } else {
                // Only types 1 and 2 with white unselected text get a shadow here; other cases
                // leave the shadow as it was.
                if((mPageType == 1|| mPageType ==2 ) && tabTextColor == Color.parseColor("#FFFFFF")){
                    if(tabTextColor == Color.parseColor("#FFFFFF")){
                        tv.setShadowLayer(CommonUtil.sp2px(getContext(),5),0,0,Color.parseColor("#1A000000"));
                    }else{
                        tv.setShadowLayer(CommonUtil.sp2px(getContext(),5),0,0,Color.parseColor("#00000000"));
                    }
                }

                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
                tv.setTextColor(tabTextColor);
                tv.setPadding(tabPadding, 0, tabPadding, 0);
                CommonUtil.boldText1(tv);
            }
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no tabs there is nothing to measure, and getChildAt would return null.
        if (isInEditMode() || tabCount == 0) {
            return;
        }
        if(mPageType == 1 || mPageType == 2) return;
        final int height = getHeight();

        // 画分割线
        if (showDivider) {
            dividerPaint.setColor(dividerColor);
            // One divider at the right edge of each tab except the last, inset by dividerPadding
            // at top and bottom.
            for (int i = 0; i < tabCount - 1; i++) {
                View tab = tabsContainer.getChildAt(i);
                canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, dividerPaint);
            }
        }

        // 画下划线
        if (showUnderline) {
            rectPaint.setColor(underlineColor);
            canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);
        }

        // 画indicator
        if(indicatorWrapText) {
            rectPaint.setColor(indicatorColor);
            getTextLocation(currentPosition);
            float lineLeft = textLocation.left;
            float lineRight = textLocation.right;

            // Example: current text 120 to 160, next 220 to 280, offset 0.5 give 170 to 220 and
            // center 195; with mLineLength 24 the bar runs from 171 to 219.
            if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {

                getTextLocation(currentPosition + 1);
                float nextLineLeft = textLocation.left;
                float nextLineRight = textLocation.right;
                lineLeft = lineLeft + currentPositionOffset * (nextLineLeft - lineLeft);
                lineRight = lineRight + currentPositionOffset * (nextLineRight - lineRight);
            }
            float lineCenter = (lineLeft + lineRight)/2 ;
            // Bar ends are cut to whole px and its corners use radius 3 px.
            canvas.drawRoundRect(new RectF((int)(lineCenter - mLineLength),height - indicatorHeight,(int) (lineCenter + mLineLength),height),3,3,rectPaint);
        }else {
            rectPaint.setColor(indicatorColor);

            // In full-tab mode the bar eases between whole tab edges with the same offset blend as
            // above.
            View currentTab = tabsContainer.getChildAt(currentPosition);
            float lineLeft = currentTab.getLeft();
            float lineRight = currentTab.getRight();

            // 添加拉伸功能
            if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {

                View nextTab = tabsContainer.getChildAt(currentPosition + 1);
                float nextTabLeft = nextTab.getLeft();
                float nextTabRight = nextTab.getRight();
                lineLeft = lineLeft + currentPositionOffset * (nextTabLeft - lineLeft);
                lineRight = lineRight + currentPositionOffset * (nextTabRight - lineRight);

            }
            canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, rectPaint);
        }

    }

    /**
     * Can be set at any time because PageListener reads the field on each callback.
     */
    public RankViewpagerIndicator setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.userPageListener = listener;
        return this;
    }

    /**
     * The adapter is required first, since initView reads its count and titles.
     */
    public RankViewpagerIndicator setViewPager(ViewPager pager) {
        this.viewPager = pager;

        if (pager.getAdapter() == null) {
             throw new IllegalStateException("ViewPager does not have adapter instance.");
         }

        // Replaces any listener already on the pager; other code should register through
        // setOnPageChangeListener.
        pager.setOnPageChangeListener(pageListener);
        init();
        initView();
        return this;
    }

    /**
     * Rebuilds the tabs from the pager's adapter after its pages changed, keeping the strip that
     * setViewPager made.
     */
    public void notifyDataSetChanged() {
        initView();
    }

    public RankViewpagerIndicator setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        return this;
    }

    public RankViewpagerIndicator setIndicatorHeight(int indicatorLineHeightPx) {
        this.indicatorHeight = indicatorLineHeightPx;
        return this;
    }

    /**
     * Not scaled by init, so it can be called before or after setViewPager.
     */
    public RankViewpagerIndicator setIndicatorLineWidth(float width){
        mLineLength = CommonUtil.sp2px(getContext(),width);
        return this;
    }

    public RankViewpagerIndicator setIndicatorWrapText(boolean wrapText) {
        indicatorWrapText = wrapText;
        return this;
    }

    public RankViewpagerIndicator setTabTextSize(int textSizePx) {
        this.tabTextSize = textSizePx;
        return this;
    }

    /**
     * Applies at once to existing tabs; before setViewPager tabCount is 0 so nothing is restyled,
     * and with mChangeSize init may overwrite both colors later.
     */
    public RankViewpagerIndicator setTabTextColor(int textColor) {
        this.tabTextColor = textColor;
        this.selectedTabTextColor = textColor;
        updateTextStyle();
        return this;
    }

    public RankViewpagerIndicator setTabTypeface(Typeface typeface) {
        this.tabTypeface = typeface;
        return this;
    }

    public RankViewpagerIndicator setTabTypefaceStyle(int tabTypefaceStyle) {
        this.tabTypefaceStyle = tabTypefaceStyle;
        return this;
    }

    public RankViewpagerIndicator setTabBackgroundResId(int tabBackgroundResId) {
        this.tabBackgroundResId = tabBackgroundResId;
        return this;
    }

    public RankViewpagerIndicator setTabPadding(int tabPaddingLeftRight) {
        this.tabPadding = tabPaddingLeftRight;
        return this;
    }

    /**
     * A value of 21 also sets page type 1, which changes styling and turns off all drawing in
     * onDraw.
     */
    public RankViewpagerIndicator setSelectedTabTextSize(int textSizePx) {
        if(textSizePx == 21){
            mPageType = 1;
        }
        this.selectedTabTextSize = textSizePx;
        return this;
    }

    /**
     * Same as setSelectedTabTextSize, but 21 sets page type 2.
     */
    public RankViewpagerIndicator setSelectedTabTextSize1(int textSizePx) {
        if(textSizePx == 21){
            mPageType = 2;
        }
        this.selectedTabTextSize = textSizePx;
        return this;
    }
    public RankViewpagerIndicator setSelectedTabTextColor(int textColor) {
        this.selectedTabTextColor = textColor;
        return this;
    }

    public RankViewpagerIndicator setSelectedTabTypeface(Typeface selectedTabTypeface) {
        this.selectedTabTypeface = selectedTabTypeface;
        return this;
    }

    public RankViewpagerIndicator setSelectedTabTypefaceStyle(int selectedTabTypefaceStyle) {
        this.selectedTabTypefaceStyle = selectedTabTypefaceStyle;
        return this;
    }

    public RankViewpagerIndicator setShowUnderline(boolean showUnderline, int underlineColor, int underlineHeightPx) {
        this.showUnderline = showUnderline;
        this.underlineColor = underlineColor;
        this.underlineHeight = underlineHeightPx;
        return this;
    }

    public RankViewpagerIndicator setShowDivider(boolean showDivider, int dividerColor, int dividerPadding, int dividerWidth) {
        this.showDivider = showDivider;
        this.dividerColor = dividerColor;
        this.dividerPadding = dividerPadding;
        this.dividerWidth = dividerWidth;
        return this;
    }

    /**
     * Types 3, 4 and 5 reset the selected size to 12, so order matters: setSelectedTabTextSize(21)
     * followed by setPageType(3) leaves type 3 with size 12.
     */
    public RankViewpagerIndicator setPageType(int pageType){
        mPageType = pageType;
        if(pageType == 3 || pageType == 4|| pageType == 5){
            selectedTabTextSize = 12;
        }
        return this;
    }

    public RankViewpagerIndicator setScrollOffset(int scrollOffsetPx) {
        this.scrollOffset = scrollOffsetPx;
        return this;
    }

    /**
     * Copies the flags into the kept list; they are read only when tabs are built, so call this
     * before setViewPager or notifyDataSetChanged.
     */
    public void setShowHot(List<Integer> showHots){
        mShowHot.clear();
        mShowHot.addAll(showHots);
    }

    /**
     * Keeps the strip in step with the pager, then forwards each callback to userPageListener.
     */
    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;
            // Scroll offset is the page fraction times the current tab width, so 0.25 on a 120 px
            // tab moves 30 px past its left edge.
            scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
            invalidate();
            if (userPageListener != null) {
                userPageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // When the pager settles, the strip snaps to the current item so no fractional offset
            // remains.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                scrollToChild(viewPager.getCurrentItem(), 0);
            }

            if (userPageListener != null) {
                userPageListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Only a selection changes which title is styled as selected; scrolling alone only
            // moves the bar.
            selectedPosition = position;
            updateTextStyle();
            if (userPageListener != null) {
                userPageListener.onPageSelected(position);
            }
        }

    }
}
