/*
 * Shows an endlessly looping, auto-advancing image carousel with indicator dots, and reports each
 * banner item's first exposure to the analytics logger. setViewUrls copies the items and builds
 * one view per item, with copies when there are one or two items. setViews then rebuilds the
 * children: an optional blurred background, a ViewPager with a fixed-speed scroller, and the dot
 * row. The pager reports a huge page count and every position is reduced modulo the item count, so
 * paging starts near the middle and can run far either way. A self-reposting Handler message
 * drives autoplay, which touch, attach, detach and window visibility start and stop, while
 * AppConfig statics keep the selected index per page type across rebuilds.
 */
package com.netease.avg.a13.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.BannerBean;
import com.netease.avg.a13.fragment.home.HomeItemInterface;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 轮播控件
 */
public class BannerLayout extends RelativeLayout {
    /**
     * Shared by every BannerLayout instance: true between a touch-down and the matching up or
     * cancel on any banner, and reset on detach.
     */
    public static boolean sOnTouch = false;
    public static boolean mCanShow = true;
    private FixBugViewpager pager;
    private LinearLayout indicatorContainer;
    private Drawable selectedDrawable;
    private Drawable unSelectedDrawable;
    /**
     * Raw pager position, around Integer.MAX_VALUE / 2, not the item index; every reader takes it
     * modulo itemCount.
     */
    private int currentPosition;
    /**
     * Number of real banner items; setViewUrls sets it to 1 for an empty list so the modulo
     * arithmetic after it has a nonzero divisor.
     */
    private int itemCount;

    /**
     * Code of the single self-rescheduling autoplay message; removeMessages uses it to cancel the
     * loop.
     */
    private int WHAT_AUTO_PLAY = 1000;      //自动播放的消息码

    /**
     * 指示器的属性
     */
    private boolean isAutoPlay = true;
    /**
     * The selected dot is a left-to-right gradient from this color to selectedIndicatorColor1;
     * neither color is read from XML attributes.
     */
    private int selectedIndicatorColor = 0xFFFB889C;//选中状态的颜色
    private int selectedIndicatorColor1 = 0xFFFFA2B9;//选中状态的颜色
    private int unSelectedIndicatorColor = 0x88888888;//非选中状态的颜色
    private Shape indicatorShape = Shape.oval;//指示点形状
    /**
     * After init these sizes are pixels, because getDimension converts XML values; when an
     * attribute is absent, the default here is used unchanged.
     */
    private int selectedIndicatorHeight = 6;//选中状态的高度
    private int selectedIndicatorWidth = 6;//选中状态的宽度
    private int unSelectedIndicatorHeight = 6;//非选中状态的高度
    private int unSelectedIndicatorWidth = 6;//非选中状态的宽度
    private Position indicatorPosition = Position.centerBottom;//指示器位置
    /**
     * Milliseconds between autoplay page turns, and also the delay before the first turn.
     */
    private int autoPlayDuration = 5 * 1000;//自动轮播时间
    private int scrollDuration = 1 * 1000;//换页时的滑动时间
    private int indicatorSpace = 3;//指示点间的距离
    private int indicatorMargin = 10;//指示器离容器边缘的距离
    private OnBannerItemClickListener onBannerItemClickListener;//点击回调
    private PageSelectedListener mPageSelectedListener;//切换回调
    /**
     * Picks which AppConfig static (types 1 to 5) stores and restores the selected index, and is
     * compared with AppConfig.sShowBannerType to decide whether autoplay may turn pages.
     */
    private int mPageType;
    private Fragment mFragment;
    private PageParamBean mPageParamBean;
    /**
     * Gates exposure logging and the normal autoplay start; set through setCurrentPage or
     * setCurrentPage1.
     */
    private boolean mIsCurrentPage = false;
    /**
     * Private copy of the items, created in the constructor and never reassigned; setViewUrls
     * replaces its contents.
     */
    private List<BannerBean.DataBean> mDataUrls;

    /**
     * Items already reported as shown; it is the list passed to setViewUrls, not a copy, so
     * additions here land in the caller's list.
     */
    private List<BannerBean.DataBean> mHadShowDataUrls;
    private boolean mUseRoundPic = false;
    private boolean mNovelAutoPlay = false;
    /**
     * Blurred backdrop, looked up only when the first item has a positive id, and loaded with a
     * blur of the current item's photo.
     */
    private ImageView imageBg;

    /**
     * Each tick advances the pager one page with animation, but only when novel autoplay is on or
     * AppConfig.sShowBannerType equals this banner's page type. Exceptions from setCurrentItem are
     * swallowed so the loop keeps running.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == WHAT_AUTO_PLAY) {
                if (pager != null && isAutoPlay) {
                    try {
                        if (mNovelAutoPlay || AppConfig.sShowBannerType == mPageType) {
                            pager.setCurrentItem(pager.getCurrentItem() + 1, true);
                        }
                    } catch (Exception e) {
                    }
                }
                // Re-posted outside the checks, so a skipped tick (other page type, null pager)
                // still keeps the loop alive until stopAutoPlay removes it.
                handler.sendEmptyMessageDelayed(WHAT_AUTO_PLAY, autoPlayDuration);
            }
            return false;
        }
    });

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * mDataUrls must exist before init and before any setViewUrls call, since getImageView and the
     * page listener read it.
     */
    public BannerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDataUrls = new ArrayList<>();
        init(attrs, defStyleAttr);
    }

    /**
     * Builds one page view whose click reports the item index, not the page position, so
     * duplicated views still report 0 or 1. The layout depends only on the first item: a positive
     * id there gives every page the game cover layout; otherwise each page is a center-cropped
     * image, rounded with a 4sp radius after setRound.
     */
    private View getImageView(String url, final int position) {
        View view = null;
        if (mDataUrls != null && mDataUrls.size() > 0) {
            if (mDataUrls.get(0) != null && mDataUrls.get(0).getId() > 0) {
                if (mInflater == null) {
                    mInflater = LayoutInflater.from(getContext());
                }
                view = mInflater.inflate(R.layout.game_cover_banner_layout, null, false);
                ImageView imageView = (ImageView) view.findViewById(R.id.cover);
                if (getContext() != null) {
                    ImageLoadManager.getInstance().loadGameCover(0, mFragment, url, imageView);
                }
            } else {
                if (mUseRoundPic) {
                    RoundImageView img = new RoundImageView(getContext());
                    view = img;
                    img.setRadius(CommonUtil.sp2px(getContext(), 4));
                    img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    if (getContext() != null) {
                        ImageLoadManager.getInstance().loadGameCover(0, mFragment, url, img);
                    }
                } else {
                    ImageView img = new ImageView(getContext());
                    view = img;
                    img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    if (getContext() != null) {
                        ImageLoadManager.getInstance().loadGameCover(0, mFragment, url, img);
                    }
                }
            }
        } else {
            if (mUseRoundPic) {
                RoundImageView img = new RoundImageView(getContext());
                view = img;
                img.setRadius(CommonUtil.sp2px(getContext(), 4));
                img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (getContext() != null) {
                    ImageLoadManager.getInstance().loadGameCover(0, mFragment, url, img);
                }
            } else {
                ImageView img = new ImageView(getContext());
                view = img;
                img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (getContext() != null) {
                    ImageLoadManager.getInstance().loadGameCover(0, mFragment, url, img);
                }
            }
        }
        // The listener field is read at click time, so a listener set after the views are built
        // still receives clicks.
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBannerItemClickListener != null) {
                    onBannerItemClickListener.onItemClick(position);
                }
            }
        });
        return view;
    }

    /**
     * Reads the styled attributes, then builds the two indicator drawables that switchIndicator
     * swaps onto the dots.
     */
    private void init(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.BannerLayoutStyle
                , defStyleAttr, 0);

        unSelectedIndicatorColor = a.getColor(R.styleable.BannerLayoutStyle_unSelectedIndicatorColor
                , unSelectedIndicatorColor);
        // The XML integer is matched against enum ordinals; a value with no match leaves the
        // default oval in place.
        int indicatorShapeInt = a.getInt(R.styleable.BannerLayoutStyle_indicatorShape, Shape.oval
                .ordinal());
        for (Shape shape : Shape.values()) {
            if (shape.ordinal() == indicatorShapeInt) {
                indicatorShape = shape;
                break;
            }
        }
        selectedIndicatorHeight = (int) a.getDimension(R.styleable
                .BannerLayoutStyle_selectedIndicatorHeight, selectedIndicatorHeight);
        selectedIndicatorWidth = (int) a.getDimension(R.styleable
                .BannerLayoutStyle_selectedIndicatorWidth, selectedIndicatorWidth);
        unSelectedIndicatorHeight = (int) a.getDimension(R.styleable
                .BannerLayoutStyle_unSelectedIndicatorHeight, unSelectedIndicatorHeight);
        unSelectedIndicatorWidth = (int) a.getDimension(R.styleable
                .BannerLayoutStyle_unSelectedIndicatorWidth, unSelectedIndicatorWidth);

        // Same ordinal matching for the position; with no match the default centerBottom stays.
        int indicatorPosition = a.getInt(R.styleable.BannerLayoutStyle_indicatorPosition, Position
                .centerBottom.ordinal());
        for (Position position : Position.values()) {
            if (indicatorPosition == position.ordinal()) {
                this.indicatorPosition = position;
            }
        }
        indicatorSpace = (int) a.getDimension(R.styleable.BannerLayoutStyle_indicatorSpace,
                indicatorSpace);
        indicatorMargin = (int) a.getDimension(R.styleable.BannerLayoutStyle_indicatorMargin,
                indicatorMargin);
        autoPlayDuration = a.getInt(R.styleable.BannerLayoutStyle_autoPlayDuration,
                autoPlayDuration);
        scrollDuration = a.getInt(R.styleable.BannerLayoutStyle_scrollDuration, scrollDuration);
        isAutoPlay = a.getBoolean(R.styleable.BannerLayoutStyle_isAutoPlay, isAutoPlay);
        // Recycled only after every attribute has been read, since the TypedArray may not be used
        // after recycle.
        a.recycle();
        GradientDrawable normalDrawable = new GradientDrawable();
        GradientDrawable selectedDrawable = new GradientDrawable();
        switch (indicatorShape) {
            case oval:
                normalDrawable.setShape(GradientDrawable.OVAL);
                selectedDrawable.setShape(GradientDrawable.OVAL);
                break;
            case rect:
                normalDrawable.setShape(GradientDrawable.RECTANGLE);
                selectedDrawable.setShape(GradientDrawable.RECTANGLE);
                break;
        }
        normalDrawable.setSize(unSelectedIndicatorWidth, unSelectedIndicatorHeight);
        // Both drawables use the selected height as corner radius, so with the default 6 by 6 size
        // a rect dot rounds off completely.
        normalDrawable.setCornerRadius(selectedIndicatorHeight);
        normalDrawable.setColor(unSelectedIndicatorColor);
        // One LayerDrawable instance is set on every unselected dot; switchIndicator only swaps
        // references to it.
        this.unSelectedDrawable = new LayerDrawable(new Drawable[]{normalDrawable});

        // With LEFT_RIGHT orientation, setColors draws selectedIndicatorColor on the left fading
        // into selectedIndicatorColor1 on the right.
        selectedDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        selectedDrawable.setSize(selectedIndicatorWidth, selectedIndicatorHeight);
        selectedDrawable.setCornerRadius(selectedIndicatorHeight);
        int[] mIndicatorColors = new int[]{selectedIndicatorColor, selectedIndicatorColor1};
        selectedDrawable.setColors(mIndicatorColors);
        this.selectedDrawable = new LayerDrawable(new Drawable[]{selectedDrawable});
    }

    /**
     * set Viewpager scroll speed
     */
    private void setSliderTransformDuration(int time) {
        // Replaces ViewPager's private mScroller through reflection so animated page changes take
        // a fixed time. If the lookup or the set fails, the exception is ignored and the pager
        // keeps its own scroller and timing. pager must already exist, so this runs after the
        // pager is created.
        try {
            Class<?> viewpager = ViewPager.class;
            Field scroller = viewpager.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            FixedSpeedScroller mScroller = new FixedSpeedScroller(pager.getContext(), null,
                    time);
            scroller.set(pager, mScroller);
        } catch (Exception e) {
        }
    }

    /**
     * Scroller that discards the duration ViewPager computes and uses mDuration for every scroll:
     * 1000 ms unless the three-argument constructor sets another value.
     */
    public class FixedSpeedScroller extends Scroller {

        private int mDuration = 1000;

        public FixedSpeedScroller(Context context) {
            super(context);
        }

        public FixedSpeedScroller(Context context, Interpolator interpolator, int time) {
            this(context, interpolator);
            mDuration = time;
        }

        public FixedSpeedScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // The passed duration is ignored; setViews passes 500, so every animated page change
            // lasts 500 ms whatever its distance.
            super.startScroll(startX, startY, dx, dy, mDuration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, mDuration);
        }
    }

    /**
     * 设置轮播图的view
     *
     * @param views view列表
     */
    private void setViews(List<View> views) {
        // Starts from an empty layout, so each call replaces the pager, dots and background left
        // by the previous call, along with the old pager's listener.
        removeAllViews();
        if (mDataUrls != null && mDataUrls.size() > 0) {
            if (mDataUrls.get(0) != null && mDataUrls.get(0).getId() > 0) {
                if (mInflater == null) {
                    mInflater = LayoutInflater.from(getContext());
                }
                View view = mInflater.inflate(R.layout.game_cover_banner_layout_1, null, false);
                // Added before the pager, so the background is drawn underneath it.
                addView(view);
                imageBg = (ImageView) view.findViewById(R.id.bg);
            }
        }
        pager = new FixBugViewpager(getContext());
        addView(pager);
        // Must follow the pager's creation because the reflection writes into this pager instance.
        setSliderTransformDuration(500);
        indicatorContainer = new LinearLayout(getContext());
        indicatorContainer.setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup
                .LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        switch (indicatorPosition) {
            case centerBottom:
                params.addRule(ALIGN_PARENT_BOTTOM);
                params.addRule(CENTER_HORIZONTAL);
                break;
            case centerTop:
                params.addRule(ALIGN_PARENT_TOP);
                params.addRule(CENTER_HORIZONTAL);
                break;
            case rightBottom:
                params.addRule(ALIGN_PARENT_BOTTOM);
                params.addRule(ALIGN_PARENT_RIGHT);
                break;
            case rightTop:
                params.addRule(ALIGN_PARENT_TOP);
                params.addRule(ALIGN_PARENT_RIGHT);
                break;
            case leftBottom:
                params.addRule(ALIGN_PARENT_LEFT);
                params.addRule(ALIGN_PARENT_BOTTOM);
                break;
            case leftTop:
                params.addRule(ALIGN_PARENT_LEFT);
                params.addRule(ALIGN_PARENT_TOP);
                break;
        }
        // Offsets the dot row from the parent edges it is aligned to.
        params.setMargins(indicatorMargin, indicatorMargin, indicatorMargin, indicatorMargin);
        addView(indicatorContainer, params);
        // One dot per real item, not per view, so two items give two dots although four views
        // exist.
        for (int i = 0; i < itemCount; i++) {
            ImageView imageView = new ImageView(getContext());
            ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                    .WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(params1);
            imageView.setPadding(indicatorSpace, indicatorSpace, indicatorSpace, indicatorSpace);
            imageView.setImageDrawable(unSelectedDrawable);
            indicatorContainer.addView(imageView);
        }
        LoopPagerAdapter adapter = new LoopPagerAdapter(views);
        pager.setAdapter(adapter);
        // Starts on a multiple of itemCount near the middle of the page range, so position %
        // itemCount is 0 and the pager can move far either way. With 4 items, Integer.MAX_VALUE /
        // 2 is 1073741823, its remainder by 4 is 3, and cur is 1073741820.
        int cur = Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % itemCount;
        // Adds the index saved by the last onPageSelected for this page type, so a rebuilt banner
        // opens on that item; a saved 2 with 4 items gives cur 1073741822, showing item 2.
        if (mPageType == 1) {
            cur += AppConfig.sAppBannerPos;
        }
        if (mPageType == 2) {
            cur += AppConfig.sTopicBannerPos;
        }
        if (mPageType == 3) {
            cur += AppConfig.sUserCenterBannerPos;
        }
        if (mPageType == 4) {
            cur += AppConfig.sCreateenterBannerPos;
        }
        if (mPageType == 5) {
            cur += AppConfig.sMallBannerPos;
        }
        currentPosition = cur;
        BannerBean.DataBean dataBean = null;
        // Finds the item under the start position to load the blurred background; skipped when the
        // field copy is empty.
        if (mDataUrls != null && mDataUrls.size() > 0) {
            int pos = currentPosition % mDataUrls.size();
            if (mDataUrls.size() > pos) {
                dataBean = mDataUrls.get(pos);
            }
        }
        if (dataBean != null && dataBean.getId() > 0) {
            if (imageBg != null) {
                ImageLoadManager.getInstance().loadBlur(1, mFragment, dataBean.getPhoto(), imageBg);
            }
        }
        // The start page is set before the change listener is added, so this first selection does
        // not reach onPageSelected.
        pager.setCurrentItem(cur);
        switchIndicator(cur % itemCount);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Hands the selected item's photo URL to the listener before any other state
                // changes.
                if (mPageSelectedListener != null && mDataUrls != null && mDataUrls.size() >
                        position % itemCount && mDataUrls.get(position % itemCount) != null) {
                    mPageSelectedListener.select(mDataUrls.get(position % itemCount).getPhoto());
                }
                currentPosition = position;
                switchIndicator(position % itemCount);
                // Saves the item index for this page type in AppConfig, which setViews adds back
                // when it rebuilds.
                if (mPageType == 1) {
                    AppConfig.sAppBannerPos = position % itemCount;
                }
                if (mPageType == 2) {
                    AppConfig.sTopicBannerPos = position % itemCount;
                }
                if (mPageType == 3) {
                    AppConfig.sUserCenterBannerPos = position % itemCount;
                }
                if (mPageType == 4) {
                    AppConfig.sCreateenterBannerPos = position % itemCount;
                }
                if (mPageType == 5) {
                    AppConfig.sMallBannerPos = position % itemCount;
                }
                // Equal to position % itemCount, since currentPosition was just set to position.
                int index = currentPosition % itemCount;
                // The backdrop and the exposure report only run while this banner belongs to the
                // current page.
                if (mIsCurrentPage && mDataUrls != null && mDataUrls.size() > index && mDataUrls
                        .get(index) != null) {
                    BannerBean.DataBean dataBean = mDataUrls.get(index);
                    if (dataBean != null && dataBean.getId() > 0) {
                        if (imageBg != null) {
                            ImageLoadManager.getInstance().loadBlur(1, mFragment, dataBean.getPhoto(), imageBg);
                        }
                    }
                    // Each item is reported at most once: only when appCachedData is 0 and the
                    // item is not yet in mHadShowDataUrls, and it is recorded before the report. A
                    // positive id goes out as a game exposure with its board name; any other item
                    // goes to the ad exposure report.
                    if (dataBean != null && dataBean.appCachedData == 0) {
                        if (mHadShowDataUrls != null && !mHadShowDataUrls.contains(dataBean)) {
                            List<BannerBean.DataBean> resultList = new ArrayList<>();
                            resultList.add(dataBean);
                            mHadShowDataUrls.add(dataBean);
                            if (dataBean.getId() > 0) {
                                List<HomeItemInterface.NameId> nameIds = new ArrayList<>();
                                HomeItemInterface.NameId nameId = new HomeItemInterface.NameId();
                                nameId.setId(dataBean.getId());
                                nameId.setLocationName(dataBean.getBoardName());
                                nameIds.add(nameId);
                                A13LogManager.getInstance().gameShowNew(mPageParamBean, nameIds);
                            } else {
                                Log.e("WWWWWW", "kkk111111");
                                A13LogManager.getInstance().doAdsShowNew(mPageParamBean, resultList);
                            }
                        }
                    }
                }
            }
        });
        // Calling onDetachedFromWindow runs the view's detach handling, which stops autoplay and
        // clears the shared sOnTouch flag; startAutoPlay then schedules a fresh tick if its
        // conditions hold.
        if (isAutoPlay) {
            onDetachedFromWindow();
            startAutoPlay();
        }
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener
                                                     onItemClickListener) {
        this.onBannerItemClickListener = onItemClickListener;
    }

    public interface OnBannerItemClickListener {
        public void onItemClick(int index);
    }

    public interface PageSelectedListener {
        public void select(String url);
    }

    public void setPageSelectedListener(PageSelectedListener
                                                pageSelectedListener) {
        // A null listener is ignored, so once set the listener can be replaced but not removed.
        if (pageSelectedListener != null) {
            this.mPageSelectedListener = pageSelectedListener;
        }
    }

    /**
     * Emptying the shared record lets every item be reported again on its next exposure.
     */
    public void clearHadShowDataUrls() {
        if (mHadShowDataUrls != null) {
            mHadShowDataUrls.clear();
        }
    }

    public void setRound() {
        mUseRoundPic = true;
    }

    /**
     * Gives the dot at pos the selected drawable and every other dot the unselected one; pos must
     * already be reduced modulo itemCount.
     */
    private void switchIndicator(int pos) {
        for (int i = 0; i < indicatorContainer.getChildCount(); i++) {
            ImageView iv = (ImageView) indicatorContainer.getChildAt(i);
            iv.setImageDrawable(i == pos ? selectedDrawable : unSelectedDrawable);
        }
    }

    /**
     * Created on first use in getImageView or setViews.
     */
    private LayoutInflater mInflater;


    /**
     * Becoming current clears the exposure record so items seen before are reported again on this
     * visit; leaving the page keeps the record.
     */
    public void setCurrentPage(boolean isCurrent) {
        if (isCurrent) {
            // 到新的页面后需要清空已展示记录
            if (mHadShowDataUrls != null) {
                mHadShowDataUrls.clear();
            }
        }
        mIsCurrentPage = isCurrent;
    }

    /**
     * Sets the same flag as setCurrentPage but leaves the exposure record untouched.
     */
    public void setCurrentPage1(boolean isCurrent) {
        mIsCurrentPage = isCurrent;
    }

    /**
     * 设置轮播图片链接
     *
     * @param mDataUrls 轮播图的url
     */
    public void setViewUrls(Fragment fragment, final List<BannerBean.DataBean> mDataUrls,
                            int pageType, List<BannerBean.DataBean> hadShowDataUrls) {
        // The fragment is kept even when the list is null and the call returns without rebuilding.
        // Otherwise the items are copied, the given exposure record is adopted (or a new one
        // made), views are built, and setViews replaces the whole layout.
        mFragment = fragment;
        if (mDataUrls == null) return;
        this.mDataUrls.clear();
        this.mDataUrls.addAll(mDataUrls);

        this.mHadShowDataUrls = hadShowDataUrls;
        if (this.mHadShowDataUrls == null) {
            this.mHadShowDataUrls = new ArrayList<>();
        }

        mPageType = pageType;
        List<View> views = new ArrayList<>();
        // Counted from the parameter list, which holds the same items as the field copy at this
        // point.
        itemCount = mDataUrls.size();

        // An empty list gets one placeholder with an empty photo so the banner still shows a page.
        // It is appended to the caller's list, because the parameter shadows the field, so the
        // field copy stays empty and getImageView takes its plain-image path.
        if (itemCount == 0) {
            itemCount = 1;
            BannerBean.DataBean emptyBean = new BannerBean.DataBean();
            emptyBean.setPhoto("");
            mDataUrls.add(emptyBean);
        }

        if (itemCount < 1) throw new IllegalStateException("item count not equal zero");
        // One item gets three views and two items get four (0, 1, 0, 1), so each page the pager
        // keeps alive around the current one holds its own View object. The view count stays a
        // multiple of itemCount, so position % views.size() and position % itemCount pick the same
        // item.
        if (itemCount < 2) {
            views.add(getImageView(mDataUrls.get(0).getPhoto(), 0));
            views.add(getImageView(mDataUrls.get(0).getPhoto(), 0));
            views.add(getImageView(mDataUrls.get(0).getPhoto(), 0));
        } else if (itemCount < 3) {
            views.add(getImageView(mDataUrls.get(0).getPhoto(), 0));
            views.add(getImageView(mDataUrls.get(1).getPhoto(), 1));
            views.add(getImageView(mDataUrls.get(0).getPhoto(), 0));
            views.add(getImageView(mDataUrls.get(1).getPhoto(), 1));
        } else if (itemCount >= 3) {
            for (int i = 0; i < mDataUrls.size(); i++) {
                views.add(getImageView(mDataUrls.get(i).getPhoto(), i));
            }
        }
        setViews(views);
    }


    /**
     * onWindowVisibilityChanged and showLog skip logging while this is null or marked isNotLog.
     */
    public void setPageParamBean(PageParamBean pageParamBean) {
        this.mPageParamBean = pageParamBean;
    }

    /**
     * Reports an effectively endless count and maps each page position onto the view list by
     * modulo; pages are never destroyed, so views stay in the pager and are moved rather than
     * recreated.
     */
    private class LoopPagerAdapter extends PagerAdapter {
        private List<View> views;

        LoopPagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Leaves the view attached; instantiateItem removes it from the container before adding it
         * again.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = null;
            if (views.size() > 0) {
                // With 4 views, position 1073741822 gives views[2].
                view = views.get(position % views.size());
                ViewParent parent = view.getParent();
                // A view still attached from an earlier position is removed first, because adding
                // a View that already has a parent throws IllegalStateException.
                if (container.equals(parent)) {
                    container.removeView(view);
                }
                container.addView(view);
            }
            return view;
        }
    }

    /**
     * 开始自动轮播
     */
    public void startAutoPlay() {
        // Always clears a pending tick first, so repeated calls never stack two messages.
        stopAutoPlay();
        // Reads as mNovelAutoPlay || (mIsCurrentPage && mPageType == AppConfig.sShowBannerType),
        // since && binds tighter; a single item never autoplays.
        if (isAutoPlay && itemCount > 1 && (mNovelAutoPlay || mIsCurrentPage && mPageType == AppConfig
                .sShowBannerType)) {
            handler.sendEmptyMessageDelayed(WHAT_AUTO_PLAY, autoPlayDuration);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A touch pauses autoplay until the up or cancel resumes it; the event is always passed on
        // so the pager still handles the swipe.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                sOnTouch = true;
                stopAutoPlay();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                sOnTouch = false;
                startAutoPlay();
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Autoplay for a banner outside the home banner types, such as the welfare page's: it turns
     * whatever AppConfig.sShowBannerType and the current-page flag say.
     */
    public void setNovelAutoPlay(boolean novelAutoPlay) {
        mNovelAutoPlay = novelAutoPlay;
    }

    /**
     * Unlike startAutoPlay, ignores the current-page flag and sShowBannerType, needing only novel
     * autoplay and more than one item.
     */
    public void startNovelAutoPlay() {
        stopAutoPlay();
        if (isAutoPlay && mNovelAutoPlay && itemCount > 1) {
            handler.sendEmptyMessageDelayed(WHAT_AUTO_PLAY, autoPlayDuration);
        }
    }

    /**
     * Shows or hides the indicator dots built by setViewUrls.
     */
    public void setIndicatorVisible(int visibility) {
        // Null until setViewUrls has built the layout, so earlier calls do nothing.
        if (indicatorContainer != null) {
            indicatorContainer.setVisibility(visibility);
        }
    }

    /**
     * 结束自动轮播
     */
    public void stopAutoPlay() {
        // Setting the current item again without animation ends any page scroll in progress at the
        // current page.
        if (pager != null) {
            pager.setCurrentItem(pager.getCurrentItem(), false);
        }
        if (isAutoPlay) {
            handler.removeMessages(WHAT_AUTO_PLAY);
            if (pager != null) {
                pager.setCurrentItem(pager.getCurrentItem(), false);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Autoplay resumes on every attach, still subject to startAutoPlay's conditions.
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoPlay();
        sOnTouch = false;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Assumes the state came from onSaveInstanceState below; only the currentPosition field is
        // restored, and the pager's page is not moved here.
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        currentPosition = ss.currentPosition;
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.currentPosition = currentPosition;
        return ss;
    }

    private static class SavedState extends BaseSavedState {

        int currentPosition;

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            this.currentPosition = in.readInt();
        }

        /**
         * Writes the parent state first and then the position; the Parcel constructor reads them
         * back in that order.
         */
        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(this.currentPosition);
        }

        /**
         * Used by the framework to rebuild the state from a Parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR =
                new Parcelable.Creator<SavedState>() {
                    public SavedState createFromParcel(Parcel in) {
                        return new BannerLayout.SavedState(in);
                    }

                    public SavedState[] newArray(int size) {
                        return new BannerLayout.SavedState[size];
                    }
                };
    }


    /**
     * init matches the XML integer against these ordinals, so their order decides which attribute
     * value means which position.
     */
    private enum Position {
        centerBottom, rightBottom, leftBottom, centerTop, rightTop, leftTop
    }

    /**
     * Same ordinal matching as Position: rect is 0 and oval is 1.
     */
    private enum Shape {
        rect, oval
    }

    /**
     * Last window visibility; starts as VISIBLE so showLog can log before the first visibility
     * callback.
     */
    int mIsVisibility = VISIBLE;

    /**
     * Becoming visible while current, with logging allowed, reports the on-screen item once and
     * restarts autoplay; every other case, including visible but not current, stops autoplay.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        mIsVisibility = visibility;
        if (visibility == VISIBLE && mIsCurrentPage && mPageParamBean != null && !mPageParamBean.isNotLog()) {
            // Index of the item on screen; position 1073741822 with 4 items gives 2.
            int index = currentPosition % itemCount;
            if (mDataUrls != null && mDataUrls.size() > index && mDataUrls.get(index) != null) {
                BannerBean.DataBean dataBean = mDataUrls.get(index);
                if (dataBean != null && dataBean.appCachedData == 0) {
                    if (mHadShowDataUrls != null && !mHadShowDataUrls.contains(dataBean)) {
                        List<BannerBean.DataBean> resultList = new ArrayList<>();
                        resultList.add(dataBean);
                        mHadShowDataUrls.add(dataBean);
                        if (dataBean.getId() > 0) {
                            List<HomeItemInterface.NameId> nameIds = new ArrayList<>();
                            HomeItemInterface.NameId nameId = new HomeItemInterface.NameId();
                            nameId.setId(dataBean.getId());
                            nameId.setLocationName(dataBean.getBoardName());
                            nameIds.add(nameId);
                            A13LogManager.getInstance().gameShowNew(mPageParamBean, nameIds);
                        } else {
                            Log.e("WWWWWW", "kkk222222333");
                            A13LogManager.getInstance().doAdsShowNew(mPageParamBean, resultList);
                        }
                    }

                }
            }
            startAutoPlay();
        } else {
            stopAutoPlay();
        }
    }


    /**
     * Lets the owner trigger the exposure report and an autoplay restart when the banner is
     * current and the last window visibility was VISIBLE; otherwise it does nothing and, unlike
     * onWindowVisibilityChanged, never stops autoplay.
     */
    public void showLog() {
        if (mIsCurrentPage && mPageParamBean != null && !mPageParamBean.isNotLog() && mIsVisibility == VISIBLE) {
            int index = currentPosition % itemCount;
            if (mDataUrls != null && mDataUrls.size() > index && mDataUrls.get(index) != null) {
                BannerBean.DataBean dataBean = mDataUrls.get(index);
                if (dataBean != null && dataBean.appCachedData == 0) {
                    if (mHadShowDataUrls != null && !mHadShowDataUrls.contains(dataBean)) {
                        List<BannerBean.DataBean> resultList = new ArrayList<>();
                        resultList.add(dataBean);
                        mHadShowDataUrls.add(dataBean);
                        if (dataBean.getId() > 0) {
                            List<HomeItemInterface.NameId> nameIds = new ArrayList<>();
                            HomeItemInterface.NameId nameId = new HomeItemInterface.NameId();
                            nameId.setId(dataBean.getId());
                            nameId.setLocationName(dataBean.getBoardName());
                            nameIds.add(nameId);
                            A13LogManager.getInstance().gameShowNew(mPageParamBean, nameIds);
                        } else {
                            Log.e("WWWWWW", "kkk222222");
                            A13LogManager.getInstance().doAdsShowNew(mPageParamBean, resultList);
                        }
                    }

                }
            }
            startAutoPlay();
        }
    }
}
