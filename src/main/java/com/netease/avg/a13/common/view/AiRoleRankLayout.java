/*
 * Shows the AI role ranking as a swipeable strip of cards that loops and turns its own pages.
 * setDatas keeps at most 18 entries and cuts them into pages of six, three rows of two. It builds
 * one view per page and passes the list to setViews, which creates the pager, the looping adapter
 * and a row of indicator dots. Auto-play runs on the handler: each tick moves forward one page and
 * posts the next tick. Touch, attach/detach, window visibility, setCurrentPage and
 * setPageParamBean decide when startAutoPlay and stopAutoPlay run. The selected page index is
 * copied into an AppConfig static for this page type, so a rebuilt layout opens on the same page.
 */
package com.netease.avg.a13.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.PagerAdapter;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.NewHomeDataBean;
import com.netease.avg.a13.fragment.aichat.AiChatPageFragment;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class AiRoleRankLayout extends RelativeLayout {
    /**
     * Static, so it is shared by every instance: set on ACTION_DOWN and cleared on up, cancel or
     * detach.
     */
    public static boolean sOnTouch = false;
    public static boolean mCanShow = true;

    private LayoutInflater mInflater;
    private Drawable unSelectedDrawable;
    private Drawable selectedDrawable;
    private Fragment mFragment;

    private FixBugViewpager pager;

    private int itemCount;

    private ImageView imageBg;

    private LinearLayout indicatorContainer;
    private int mPageType;
    //滑动banner时的回调接口
    private PageSelectedListener mPageSelectedListener;
    private OnBannerItemClickListener onBannerItemClickListener;

    /**
     * Message code for an auto-play tick; the handler, startAutoPlay and stopAutoPlay all key on
     * this value.
     */
    private int WHAT_AUTO_PLAY = 1000;

    private boolean isAutoPlay = false;

    /**
     * The two selected colours are the start and end of the selected dot's left-to-right gradient
     * (see init).
     */
    private int selectedIndicatorColor = 0xFFFF7AB4;
    private int selectedIndicatorColor1 = 0xFFFF7AB4;
    private int unSelectedIndicatorColor = 0xFFD8D8D8;
    private Position indicatorPosition = Position.centerBottom;
    private Shape indicatorShape = Shape.oval;
    private int selectedIndicatorHeight = 6;
    private int selectedIndicatorWidth = 6;
    private int unSelectedIndicatorHeight = 6;
    private int unSelectedIndicatorWidth = 6;
    /**
     * Milliseconds between auto-play ticks; the autoPlayDuration attribute can replace it.
     */
    private int autoPlayDuration = 5000;
    private int scrollDuration = 1000;
    private int indicatorSpace = 3;
    private int indicatorMargin = 10;

    /**
     * Raw adapter position, a number near the middle of the int range; take it modulo itemCount to
     * get the page index.
     */
    private int currentPosition;

    /**
     * startAutoPlay, onWindowVisibilityChanged and showLog all require this to be true before any
     * tick is posted.
     */
    private boolean mIsCurrentPage = false;
    /**
     * init fills this with 18 default beans; setDatas clears them and puts in at most 18 real
     * entries.
     */
    List<NewHomeDataBean.DataBean.GroupBean.RoleAiRankBean> mDatas = new ArrayList<>();
    private boolean mUseRoundPic = false;

    /**
     * Auto-play loop: a tick moves forward one page only if auto-play is on and
     * AppConfig.sShowBannerType equals this layout's mPageType. Any exception from the page change
     * is swallowed, so the loop goes on.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == WHAT_AUTO_PLAY) {
                if (pager != null && isAutoPlay && AppConfig.sShowBannerType == mPageType) {
                    try {
                        pager.setCurrentItem(pager.getCurrentItem() + 1, true);
                    } catch (Exception e) {
                    }
                }
                // The next tick is posted even when the page did not move, so only removeMessages
                // in stopAutoPlay ends the loop; with the 5000 ms default there is one tick every
                // 5 s.
                handler.sendEmptyMessageDelayed(WHAT_AUTO_PLAY, autoPlayDuration);
            }
            return false;
        }
    });
    private PageParamBean mPageParamBean;

    public AiRoleRankLayout(Context context) {
        this(context, null);
    }

    public AiRoleRankLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiRoleRankLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    public void clearHadShowDataUrls() {

    }

    public void setCurrentPage(boolean isCurrentPage) {
        mIsCurrentPage = isCurrentPage;
    }

    public void setCurrentPage1(boolean isCurrentPage) {
        mIsCurrentPage = isCurrentPage;

    }

    /**
     * Stops first, so at most one tick is pending. A new tick is posted only with auto-play on, at
     * least two pages, setCurrentPage(true) and a matching banner type.
     */
    public void startAutoPlay() {
        stopAutoPlay();
        if (isAutoPlay && itemCount > 1 && mIsCurrentPage && mPageType == AppConfig.sShowBannerType) {
            handler.sendEmptyMessageDelayed(WHAT_AUTO_PLAY, autoPlayDuration);
        }
    }

    /**
     * Pending ticks are removed only when auto-play is on, because startAutoPlay posts ticks only
     * in that case.
     */
    public void stopAutoPlay() {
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

    /**
     * Builds the view for page i from entries i*6 to i*6+5, adding one two-cell row per step of
     * two. For example, with 13 entries, page 2 starts at j = 12 and gets one row holding only
     * entry 12.
     */
    private View getImageView(final int i) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.home_ai_role_rank_sub_item_layout, null, false);

        LinearLayout rankCard = view.findViewById(R.id.cardView);
        // The j < mDatas.size() bound stops the last page early when it has fewer than six
        // entries.
        for (int j = i * 6; j < (i + 1) * 6 && j < mDatas.size(); j += 2) {
            View viewAi = LayoutInflater.from(getContext()).inflate(R.layout.ai_role_rank_saub_item_layout_2, null, false);
            RelativeLayout layout1 = viewAi.findViewById(R.id.layout_1);
            RelativeLayout layout2 = viewAi.findViewById(R.id.layout_2);
            // Both cells of the row have data; the else branch handles a lone last entry.
            if (j + 1 < mDatas.size()) {
                int index1 = j;
                int index2 = j + 1;
                NewHomeDataBean.DataBean.GroupBean.RoleAiRankBean data1 = mDatas.get(index1);
                NewHomeDataBean.DataBean.GroupBean.RoleAiRankBean data2 = mDatas.get(index2);
                layout1.setVisibility(View.VISIBLE);
                layout2.setVisibility(View.VISIBLE);
                // The data1 and data2 captured by these listeners are fixed for this view; later
                // changes to mDatas do not reach already built pages.
                layout1.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A logged-in user goes straight to the AI chat page. Otherwise loginIn
                        // runs the Runnable, which opens the same page. That path needs mFragment,
                        // which setDatas assigns before any page is built.
                        if (AppTokenUtil.hasLogin()) {
                            BaseFragment fragment = new AiChatPageFragment(data1.getGameId(), data1.getRoleId(), data1.getAiAvatar(), data1.getRoleName());
                            // The chat page gets mPageParamBean as its source page, as read when
                            // the click happens, so setPageParamBean may be called after the pages
                            // are built.
                            fragment.setFromPageParamInfo(AiRoleRankLayout.this.mPageParamBean);
                            A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                        } else {
                            LoginManager.getInstance().loginIn(mFragment.getActivity(), new Runnable() {
                                @Override
                                public void run() {
                                    BaseFragment fragment = new AiChatPageFragment(data1.getGameId(), data1.getRoleId(), data1.getAiAvatar(), data1.getRoleName());
                                    fragment.setFromPageParamInfo(AiRoleRankLayout.this.mPageParamBean);
                                    A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                                }
                            });
                        }
                    }
                });
                layout2.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AppTokenUtil.hasLogin()) {
                            BaseFragment fragment = new AiChatPageFragment(data2.getGameId(), data2.getRoleId(), data2.getAiAvatar(), data2.getRoleName());
                            fragment.setFromPageParamInfo(AiRoleRankLayout.this.mPageParamBean);
                            A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                        } else {
                            LoginManager.getInstance().loginIn(mFragment.getActivity(), new Runnable() {
                                @Override
                                public void run() {
                                    BaseFragment fragment = new AiChatPageFragment(data2.getGameId(), data2.getRoleId(), data2.getAiAvatar(), data2.getRoleName());
                                    fragment.setFromPageParamInfo(AiRoleRankLayout.this.mPageParamBean);
                                    A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                                }
                            });
                        }
                    }
                });

                //1
                RoundImageView roleImage1 = viewAi.findViewById(R.id.ai_role_avatar_1);
                TextView roleName1 = viewAi.findViewById(R.id.role_name_1);
                TextView gameName1 = viewAi.findViewById(R.id.game_name_1);
                TextView initNum1 = viewAi.findViewById(R.id.init_num_1);
                ImageLoadManager.getInstance().loadBoxCover(2, mFragment, data1.getAiAvatar(), roleImage1);
                roleName1.setText(data1.getRoleName());
                gameName1.setText(data1.getGameName());
                // The number text is shortened when it has a dot and is longer than 5 characters:
                // the dot is dropped and only the last fractional character is kept. For example,
                // "1234.56" becomes "1234" + "6" = "12346".
                String intimacy1 = CommonUtil.buildNum(data1.getIntimacy());
                if (intimacy1.contains(".") && intimacy1.length() > 5) {
                    // String.split takes a regex, so the dot must be escaped; a bare "." would
                    // match every character.
                    String[] split = intimacy1.split("\\.");
                    intimacy1 = split[0] + split[1].substring(split[1].length() - 1);
                }
                initNum1.setText(intimacy1);

                // Tapping the game name opens that game's detail page, not the chat page.
                gameName1.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        A13FragmentManager.getInstance().startShareActivity(getContext(),
                                new GameDetailFragment(data1.getGameId(), data1.getGameName())
                                        .setFromPageParamInfo(AiRoleRankLayout.this.mPageParamBean));
                    }
                });

                //2
                RoundImageView roleImage2 = viewAi.findViewById(R.id.ai_role_avatar_2);
                TextView roleName2 = viewAi.findViewById(R.id.role_name_2);
                TextView gameName2 = viewAi.findViewById(R.id.game_name_2);
                TextView initNum2 = viewAi.findViewById(R.id.init_num_2);
                ImageLoadManager.getInstance().loadBoxCover(2, mFragment, data2.getAiAvatar(), roleImage2);
                roleName2.setText(data2.getRoleName());
                gameName2.setText(data2.getGameName());

                String intimacy2 = CommonUtil.buildNum(data2.getIntimacy());
                if (intimacy2.contains(".") && intimacy2.length() > 5) {
                    String[] split = intimacy2.split("\\.");
                    intimacy2 = split[0] + split[1].substring(split[1].length() - 1);
                }
                initNum2.setText(intimacy2);
                gameName2.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        A13FragmentManager.getInstance().startShareActivity(getContext(),
                                new GameDetailFragment(data2.getGameId(), data2.getGameName())
                                        .setFromPageParamInfo(AiRoleRankLayout.this.mPageParamBean));
                    }
                });
                // j is 0 only on the first row of page 0, so only the top two entries of the whole
                // ranking get the highlight colours, backgrounds and icons.
                if (j == 0) {
                    initNum1.setTextColor(Color.parseColor("#F9AC38"));
                    initNum2.setTextColor(Color.parseColor("#F9AC38"));

                    TextView tvRoleChat1 = viewAi.findViewById(R.id.tv_role_chat_1);
                    ImageView upgradeIcon1 = viewAi.findViewById(R.id.upgrade_icon_1);
                    TextView tvRoleChat2 = viewAi.findViewById(R.id.tv_role_chat_2);
                    ImageView upgradeIcon2 = viewAi.findViewById(R.id.upgrade_icon_2);
                    tvRoleChat1.setTextColor(Color.parseColor("#F9AC38"));
                    tvRoleChat2.setTextColor(Color.parseColor("#F9AC38"));
                    tvRoleChat1.setBackgroundResource(R.drawable.bg_top_theme_color_stroke_19);
                    tvRoleChat2.setBackgroundResource(R.drawable.bg_top_theme_color_stroke_19);
                    upgradeIcon1.setImageResource(R.drawable.ai_role_rank_top_upgrade_icon);
                    upgradeIcon2.setImageResource(R.drawable.ai_role_rank_top_upgrade_icon);
                    layout1.setBackgroundResource(R.drawable.ai_role_rank_top_bg);
                    layout2.setBackgroundResource(R.drawable.ai_role_rank_top_bg);
                }
            } else {
                int index1 = j;
                NewHomeDataBean.DataBean.GroupBean.RoleAiRankBean data1 = mDatas.get(index1);
                layout1.setVisibility(View.VISIBLE);
                layout2.setVisibility(View.INVISIBLE);
                layout1.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AppTokenUtil.hasLogin()) {
                            BaseFragment fragment = new AiChatPageFragment(data1.getGameId(), data1.getRoleId(), data1.getAiAvatar(), data1.getRoleName());
                            fragment.setFromPageParamInfo(AiRoleRankLayout.this.mPageParamBean);
                            A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                        } else {
                            LoginManager.getInstance().loginIn(mFragment.getActivity(), new Runnable() {
                                @Override
                                public void run() {
                                    BaseFragment fragment = new AiChatPageFragment(data1.getGameId(), data1.getRoleId(), data1.getAiAvatar(), data1.getRoleName());
                                    fragment.setFromPageParamInfo(AiRoleRankLayout.this.mPageParamBean);
                                    A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                                }
                            });
                        }
                    }
                });

                //1
                RoundImageView roleImage1 = viewAi.findViewById(R.id.ai_role_avatar_1);
                TextView roleName1 = viewAi.findViewById(R.id.role_name_1);
                TextView gameName1 = viewAi.findViewById(R.id.game_name_1);
                TextView initNum1 = viewAi.findViewById(R.id.init_num_1);
                ImageLoadManager.getInstance().loadBoxCover(2, mFragment, data1.getAiAvatar(), roleImage1);
                roleName1.setText(data1.getRoleName());
                gameName1.setText(data1.getGameName());
                // In this branch the number is shown as buildNum returns it, without the
                // shortening used above.
                initNum1.setText(CommonUtil.buildNum(data1.getIntimacy()) + "");

                gameName1.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        A13FragmentManager.getInstance().startShareActivity(getContext(),
                                new GameDetailFragment(data1.getGameId(), data1.getGameName())
                                        .setFromPageParamInfo(AiRoleRankLayout.this.mPageParamBean));
                    }
                });
            }
            // Rows are appended in order, so ranking order runs top to bottom and left to right
            // within a page.
            rankCard.addView(viewAi);
        }
        return view;
    }

    /**
     * Seeds placeholder data and reads the BannerLayoutStyle attributes. Missing attributes keep
     * the field defaults; getDimension returns its default unchanged, so defaults such as 6 act as
     * raw pixels.
     */
    private void init(AttributeSet attrs, int defStyleAttr) {
        for (int i = 0; i < 18; i++) {
            NewHomeDataBean.DataBean.GroupBean.RoleAiRankBean dataBean = new NewHomeDataBean.DataBean.GroupBean.RoleAiRankBean();
            mDatas.add(dataBean);
        }

        //获取自定义属性
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.BannerLayoutStyle, defStyleAttr, 0);

        unSelectedIndicatorColor = ta.getColor(R.styleable.BannerLayoutStyle_unSelectedIndicatorColor, unSelectedIndicatorColor);

        // The shape is matched by enum ordinal; an index that matches no Shape leaves the oval
        // default.
        int shapeIndex = ta.getInt(R.styleable.BannerLayoutStyle_indicatorShape, Shape.oval.ordinal());
        for (Shape value : Shape.values()) {
            if (value.ordinal() == shapeIndex) {
                this.indicatorShape = value;
                break;
            }
        }

        selectedIndicatorHeight = (int) ta.getDimension(R.styleable.BannerLayoutStyle_selectedIndicatorHeight, selectedIndicatorHeight);
        selectedIndicatorWidth = (int) ta.getDimension(R.styleable.BannerLayoutStyle_selectedIndicatorWidth, selectedIndicatorWidth);

        unSelectedIndicatorHeight = (int) ta.getDimension(R.styleable.BannerLayoutStyle_unSelectedIndicatorHeight, unSelectedIndicatorHeight);
        unSelectedIndicatorWidth = (int) ta.getDimension(R.styleable.BannerLayoutStyle_unSelectedIndicatorWidth, unSelectedIndicatorWidth);

        //调节indicator的位置
        int positionIndex = ta.getInt(R.styleable.BannerLayoutStyle_indicatorPosition, Position.centerBottom.ordinal());
        for (Position position : Position.values()) {
            if (positionIndex == position.ordinal()) {
                this.indicatorPosition = position;
            }
        }

        indicatorSpace = (int) ta.getDimension(R.styleable.BannerLayoutStyle_indicatorSpace, indicatorSpace);
        indicatorMargin = (int) ta.getDimension(R.styleable.BannerLayoutStyle_indicatorMargin, indicatorMargin);

        autoPlayDuration = ta.getInt(R.styleable.BannerLayoutStyle_autoPlayDuration, autoPlayDuration);
        scrollDuration = ta.getInt(R.styleable.BannerLayoutStyle_scrollDuration, scrollDuration);

        isAutoPlay = ta.getBoolean(R.styleable.BannerLayoutStyle_autoPlay, isAutoPlay);

        // recycle must come after the last read from ta, since the TypedArray cannot be used once
        // returned.
        ta.recycle();

        //未被选中时indicator的样式
        GradientDrawable unSelectedDrawable = new GradientDrawable();

        //选中时indicator的样式
        GradientDrawable selectedDrawable = new GradientDrawable();

        switch (indicatorShape) {
            case oval:
                unSelectedDrawable.setShape(GradientDrawable.OVAL);
                selectedDrawable.setShape(GradientDrawable.OVAL);
                break;
            case rect:
                unSelectedDrawable.setShape(GradientDrawable.RECTANGLE);
                selectedDrawable.setShape(GradientDrawable.RECTANGLE);
                break;
        }

        unSelectedDrawable.setSize(unSelectedIndicatorWidth, unSelectedIndicatorHeight);
        unSelectedDrawable.setCornerRadius(selectedIndicatorHeight);
        unSelectedDrawable.setColor(unSelectedIndicatorColor);
        // One LayerDrawable is shared by every unselected dot, and one by the selected dot;
        // switchIndicator only swaps which one each ImageView shows.
        this.unSelectedDrawable = new LayerDrawable(new Drawable[]{unSelectedDrawable});

        selectedDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        selectedDrawable.setSize(selectedIndicatorWidth, selectedIndicatorHeight);
        selectedDrawable.setCornerRadius(selectedIndicatorHeight);
        // With LEFT_RIGHT orientation set earlier, two colours give a horizontal gradient.
        selectedDrawable.setColors(new int[]{selectedIndicatorColor, selectedIndicatorColor1});

        this.selectedDrawable = new LayerDrawable(new Drawable[]{selectedDrawable});
    }

    /**
     * Uses reflection to replace ViewPager's private mScroller with a FixedSpeedScroller, so every
     * page change lasts period ms. Any failure is swallowed and the default scroller stays. pager
     * must already exist, so setViews calls this after creating it.
     */
    private void setSliderTransformDuration(int period) {
        try {
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(pager.getContext(), null, period);
            mScroller.set(pager, scroller);
        } catch (Exception e) {
        }
    }

    /**
     * Rebuilds everything: removeAllViews drops the old pager and indicator, so each setDatas call
     * starts clean.
     */
    private void setViews(List<View> views) {
        removeAllViews();
        if (mInflater == null) {
            mInflater = LayoutInflater.from(getContext());
        }
        pager = new FixBugViewpager(getContext());
        if (itemCount == 1) {
            pager.setScanScroll(false);
        }

        addView(pager);
        setSliderTransformDuration(500);

        //设置indicator
        indicatorContainer = new LinearLayout(getContext());
        indicatorContainer.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams indicatorContainerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        switch (indicatorPosition) {
            case leftTop:
                indicatorContainerParams.addRule(ALIGN_PARENT_LEFT);
                indicatorContainerParams.addRule(ALIGN_PARENT_TOP);
                break;
            case leftBottom:
                indicatorContainerParams.addRule(ALIGN_PARENT_LEFT);
                indicatorContainerParams.addRule(ALIGN_PARENT_BOTTOM);
                break;
            case centerTop:
                indicatorContainerParams.addRule(CENTER_HORIZONTAL);
                indicatorContainerParams.addRule(ALIGN_PARENT_TOP);
                break;
            case centerBottom:
                indicatorContainerParams.addRule(CENTER_HORIZONTAL);
                indicatorContainerParams.addRule(ALIGN_PARENT_BOTTOM);
                break;
            case rightTop:
                indicatorContainerParams.addRule(ALIGN_PARENT_RIGHT);
                indicatorContainerParams.addRule(ALIGN_PARENT_TOP);
                break;
            case rightBottom:
                indicatorContainerParams.addRule(ALIGN_PARENT_RIGHT);
                indicatorContainerParams.addRule(ALIGN_PARENT_BOTTOM);
                break;
        }
        indicatorContainerParams.setMargins(indicatorMargin, indicatorMargin, indicatorMargin, indicatorMargin);
        // The dot row is attached only for two or more pages; with one page the dots are still
        // created but never shown.
        if (itemCount > 1) {
            addView(indicatorContainer, indicatorContainerParams);
        }

        // One dot per page (itemCount), not per view; setDatas may repeat pages in views, and the
        // modulo mapping still points each page at the right dot.
        for (int i = 0; i < itemCount; i++) {
            ImageView indicator = new ImageView(getContext());
            indicator.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            indicator.setPadding(indicatorSpace, indicatorSpace, indicatorSpace, indicatorSpace);
            indicator.setImageDrawable(unSelectedDrawable);
            indicatorContainer.addView(indicator);
        }

        // itemCount 1 gives three copies of one page, and itemCount 2 gives four views alternating
        // page 0 and page 1. ViewPager keeps one page on each side by default, so the current page
        // and its neighbours are always different View objects, and a View can have only one
        // parent.
        LoopPagerAdapter pagerAdapter = new LoopPagerAdapter(views);
        pager.setAdapter(pagerAdapter);

        //默认显示尽量大数的中间位置
        int centerValue = 1073741823;
        centerValue = centerValue - (centerValue % itemCount);
        // Adds the page saved for this page type; setDatas always sets type 1, so sAppBannerPos is
        // used. For example, 1073741822 + 1 opens on page 1 with dot 1 selected.
        if (mPageType == 1) {
            centerValue += AppConfig.sAppBannerPos;
        }
        if (mPageType == 2) {
            centerValue += AppConfig.sTopicBannerPos;
        }
        if (mPageType == 3) {
            centerValue += AppConfig.sUserCenterBannerPos;
        }
        if (mPageType == 4) {
            centerValue += AppConfig.sCreateenterBannerPos;
        }
        if (mPageType == 5) {
            centerValue += AppConfig.sMallBannerPos;
        }
        currentPosition = centerValue;
        pager.setCurrentItem(currentPosition);

        switchIndicator(centerValue % itemCount);
        // On each page change, records the raw position, moves the selected dot, and saves the
        // page index in the AppConfig slot for this page type so the next rebuild resumes there.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                switchIndicator(position % itemCount);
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
                int pos = currentPosition % itemCount;
            }
        });

        //自动播放轮播图
        if (isAutoPlay) {
            onDetachedFromWindow();
            startAutoPlay();
        }
    }

    /**
     * position must be a page index from 0 to itemCount - 1; any other value leaves every dot
     * unselected. indicatorContainer is created in setViews, so this only works after setViews.
     */
    private void switchIndicator(int position) {
        for (int i = 0; i < indicatorContainer.getChildCount(); i++) {
            ((ImageView) indicatorContainer.getChildAt(i)).setImageDrawable(i == position ? selectedDrawable : unSelectedDrawable);
        }
    }

    /**
     * Pauses auto-play while a finger is down and resumes it on up or cancel, so the page does not
     * move under the finger. The event is always passed on to the children.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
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
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Restarts the tick loop when re-attached; startAutoPlay still checks its own conditions.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    /**
     * Stops ticks when detached, and clears sOnTouch in case an up or cancel never arrived.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoPlay();
        sOnTouch = false;
    }

    /**
     * state must be the SavedState built by onSaveInstanceState below. Only the field is restored;
     * the pager is not moved here.
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        this.currentPosition = savedState.currentPosition;
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.currentPosition = this.currentPosition;
        return ss;
    }

    /**
     * mFragment is stored even when the list is null or empty; in that case the method returns and
     * the earlier pages stay. Pages = ceil(n / 6); for example 13 entries: 13 % 6 = 1, so 13 / 6 +
     * 1 = 3 pages. With 19 entries only the first 18 are kept, giving 3 pages.
     */
    public void setDatas(Fragment fragment, List<NewHomeDataBean.DataBean.GroupBean.RoleAiRankBean> datas) {
        mFragment = fragment;
        if (datas == null || datas.size() <= 0) {
            return;
        }
        mDatas.clear();
        int size = datas.size();
        if (size > 18) {
            mDatas.addAll(datas.subList(0, 18));
        } else {
            mDatas.addAll(datas);
        }
        int loop = mDatas.size() % 6 == 0 ? mDatas.size() / 6 : mDatas.size() / 6 + 1;
        mPageType = 1;
        List<View> views = new ArrayList<>();
        itemCount = loop;
        if (itemCount < 1) {
            throw new IllegalStateException("item count not equal zero");
        }
        if (itemCount < 2) {
            for (int i = 0; i < 3; i++) {
                views.add(getImageView(0));
            }
        } else if (itemCount < 3) {
            for (int i = 0; i < 2; i++) {
                for (int m = 0; m < itemCount; m++) {
                    views.add(getImageView(m));
                }
            }

        } else {
            for (int i = 0; i < itemCount; i++) {
                views.add(getImageView(i));
            }
        }
        setViews(views);
    }

    /**
     * Carries currentPosition after the superclass state; the read order in the Parcel constructor
     * must match the write order in writeToParcel.
     */
    private static class SavedState extends BaseSavedState {
        int currentPosition;

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            this.currentPosition = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(this.currentPosition);
        }

        /**
         * Parcelable needs this static CREATOR to rebuild the state from a Parcel.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    /**
     * Both startScroll overloads ignore the requested duration and use mDuration, so every page
     * change takes the same time whatever its distance. The constructors without a duration keep
     * 1000 ms.
     */
    public class FixedSpeedScroller extends Scroller {
        private int mDuration = 1000;

        public FixedSpeedScroller(Context context) {
            super(context);
        }

        public FixedSpeedScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        public FixedSpeedScroller(Context context, Interpolator interpolator, int duration) {
            this(context, interpolator);
            mDuration = duration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, mDuration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, mDuration);
        }
    }

    /**
     * Reports Integer.MAX_VALUE pages and maps each position to views[position % views.size()], so
     * swiping never reaches an end.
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

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if (views.size() > 0) {
                View view = views.get(position % views.size());
                // A View can have only one parent, and addView throws if it already has one, so a
                // view reused at a new position is detached from this container first.
                if (container.equals(view.getParent())) {
                    container.removeView(view);
                }
                container.addView(view);
                return view;
            }
            return null;
        }

        /**
         * Left empty, so pages stay in the container; instantiateItem detaches and re-adds a view
         * when it is reused.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

    public interface PageSelectedListener {
        void select(String type);
    }

    /**
     * A null listener is ignored, so the previous one stays set.
     */
    public void setPageSelectedListener(PageSelectedListener pageSelectedListener) {
        if (pageSelectedListener != null) {
            mPageSelectedListener = pageSelectedListener;
        }
    }

    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener onBannerItemClickListener) {
        this.onBannerItemClickListener = onBannerItemClickListener;
    }

    /**
     * The attribute is matched by ordinal, so reordering these constants changes what each XML
     * value means; the same holds for Shape.
     */
    private enum Position {
        centerBottom, rightBottom, leftBottom, centerTop, rightTop, leftTop
    }

    private enum Shape {
        rect, oval
    }

    public void setRound() {
        mUseRoundPic = true;
    }

    /**
     * Last window visibility seen by onWindowVisibilityChanged; showLog checks it before
     * restarting auto-play.
     */
    int mIsVisibility = View.VISIBLE;

    /**
     * Resumes auto-play only when the window is visible, this is the current page, and
     * mPageParamBean is set with isNotLog false; any other case stops it.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        mIsVisibility = visibility;
        if (visibility == View.VISIBLE && mIsCurrentPage && mPageParamBean != null && !mPageParamBean.isNotLog()) {
            int index = itemCount > 0 ? currentPosition % itemCount : 0;
            startAutoPlay();
        } else {
            stopAutoPlay();
        }
    }

    /**
     * Uses the same gate as onWindowVisibilityChanged but with the stored visibility; it can only
     * start auto-play, never stop it.
     */
    public void showLog() {
        if (mIsCurrentPage && (mPageParamBean != null && !mPageParamBean.isNotLog()
                && mIsVisibility == View.VISIBLE)) {
            int index = itemCount > 0 ? currentPosition % itemCount : 0;
            startAutoPlay();
        }
    }

    /**
     * Passed as the source page to the chat and game detail pages opened from the cards; without
     * it, neither visibility changes nor showLog will start auto-play.
     */
    public void setPageParamBean(PageParamBean fromPageParamBean) {
        mPageParamBean = fromPageParamBean;
    }
}
