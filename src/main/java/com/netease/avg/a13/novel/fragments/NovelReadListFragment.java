package com.netease.avg.a13.novel.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.avg.a13.common.dialog.MyProgressDialog;
import com.netease.a13.util.TextInfoUtil;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.CloseFeedbackBean;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.NovelAdConfigBean;
import com.netease.avg.a13.bean.NovelBaseBean;
import com.netease.avg.a13.bean.NovelBean;
import com.netease.avg.a13.bean.NovelBookMarkAppBean;
import com.netease.avg.a13.bean.NovelBookMarkReqBean;
import com.netease.avg.a13.bean.NovelChapterListBean;
import com.netease.avg.a13.bean.NovelChapterProgressReqBean;
import com.netease.avg.a13.bean.NovelChapterReqBean;
import com.netease.avg.a13.bean.NovelGetPayModeBean;
import com.netease.avg.a13.bean.NovelOpenBookmarkReqBean;
import com.netease.avg.a13.bean.NovelPayBean;
import com.netease.avg.a13.bean.NovelPayOrderBean;
import com.netease.avg.a13.bean.NovelPotalChapterBean;
import com.netease.avg.a13.bean.OrderStatusBean;
import com.netease.avg.a13.common.NovelScrollLinearLayoutManager;
import com.netease.avg.a13.common.dialog.NovelPayOrderDialog;
import com.netease.avg.a13.event.ClosePopViewEvent;
import com.netease.avg.a13.event.FinishAdVideoRewardEvent;
import com.netease.avg.a13.event.NovelAddBookMarkEvent;
import com.netease.avg.a13.event.NovelIdleScrollReadEvent;
import com.netease.avg.a13.event.NovelLoadSaveBookMarkEvent;
import com.netease.avg.a13.event.NovelMenuClickDarkLightEvent;
import com.netease.avg.a13.event.NovelMenuClickSettingEvent;
import com.netease.avg.a13.event.NovelOpenChapterEvent;
import com.netease.avg.a13.event.NovelReadClickEvent;
import com.netease.avg.a13.event.NovelReadJumpChapterEvent;
import com.netease.avg.a13.event.NovelReadNewChapterEvent;
import com.netease.avg.a13.event.NovelReadSaveBookMarkEvent;
import com.netease.avg.a13.event.NovelResetChapterEvent;
import com.netease.avg.a13.event.NovelSettingDarkLightEvent;
import com.netease.avg.a13.event.NovelSettingFontSizeEvent;
import com.netease.avg.a13.event.NovelShowAdScreenEvent;
import com.netease.avg.a13.event.VoteStatusChangeEvent;
import com.netease.avg.a13.fragment.usercenter.RechargeFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.novel.views.NovelBookMarkDialog;
import com.netease.avg.a13.novel.views.NovelReReadDialog;
import com.netease.avg.a13.novel.views.NovelReadMenuDialog;
import com.netease.avg.a13.novel.views.NovelRichView;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.PlacementIdUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.a13.video.utils.UIUtils;
import com.netease.avg.sdk.bean.PageParamBean;
import com.netease.avg.sdk.util.AESUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.widget.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Page-style recycler fragment whose items are whole chapters. Pull-to-refresh does nothing here,
 * because both onRefresh and setSwipeRefreshLayout are empty overrides.
 */
public class NovelReadListFragment extends BasePageRecyclerViewFragment<NovelPotalChapterBean.Data>
        implements SwipeRefreshLayout.OnRefreshListener {

    public static final String TAG = "NovelReadListFragment";
    /**
     * Novel whose outline, chapters, progress, bookmarks and orders are requested. It also goes
     * into every heartbeat and ad log.
     */
    private int mNovelId;
    /**
     * Chapter to open once the outline arrives; 0 means the first chapter in the list. Re-read,
     * bookmark and open-chapter flows reassign it before clearing the adapter and loading again.
     */
    private int mFirstChapterId;
    /**
     * Shows the payment loading dialog after a delay. doFinish removes it if the order ends first,
     * so fast replies never flash the dialog.
     */
    private Runnable mShowDialogRunnable;
    /**
     * Dismisses the payment loading dialog. doFinish posts it at the end of every order path.
     */
    private Runnable mMissDialogRunnable;
    protected MyProgressDialog mProgressDialog;
    /**
     * Guard shared by the 5-second load timeout and the video listener. Once it is true, a late
     * onRewardedVideoAdLoaded no longer opens the video.
     */
    private boolean mIsShowRewardVideo;
    /**
     * Re-runs checkOrderStatus with the same order and chapter. It is rebuilt on every poll and
     * posted 500 ms after a pending status.
     */
    private Runnable mCheckRunnable;
    /**
     * Number of order-status polls so far. createNovelOrder resets it to 0 before the first poll,
     * and checkOrderStatus gives up once it reaches 20.
     */
    int checkNum = 0;
    /**
     * Reason code 1 to 5 sent with ad-close feedback, set by refreshFeedBack as reason index plus
     * one.
     */
    private int mCloseReason;
    /**
     * Label of the ad network behind the last shown banner. It is filled in onBannerShow and sent
     * with the close feedback.
     */
    private String mCloseSource;
    /**
     * Rewarded video ad object, created once on the first loadVideoAd and reused for later loads.
     */
    ATRewardVideoAd mRewardVideoAd;
    /**
     * Static, so the current chapter is shared by every instance and kept after this fragment is
     * gone. A value of 0 makes the menu and re-read actions fall back to the first chapter in
     * mChapterList.
     */
    public static int mCurrentChapterId;
    /**
     * Time of the last accepted order request. Taps within 500 ms of it are dropped.
     */
    private long mLastSend;
    /**
     * Heartbeat task: it logs the reading time and re-posts itself only if there was interaction
     * during the last two minutes.
     */
    private Runnable mHeartHeatRunnable;
    /**
     * Set by refreshHeartHeart on each user action and consumed by the heartbeat. A tick that
     * finds it false stops the chain.
     */
    private boolean mHeartConnect;
    /**
     * True while a heartbeat is posted, so refreshHeartHeart never schedules a second chain.
     */
    private boolean mHeartRunning;

    @BindView(R.id.base_recycler_view)
    protected RecyclerView mRecyclerView;
    protected NovelScrollLinearLayoutManager mGridLayoutManager;
    @BindView(com.netease.a13.R.id.title_text)
    TextView mTitle;
    @BindView(R.id.menu_status_top)
    LinearLayout mMenuTop;
    @BindView(R.id.menu_status_bottom)
    LinearLayout mMenuBottom;
    @BindView(R.id.ll_book_mark)
    RelativeLayout mRlBookmark;
    @BindView(R.id.read_setting)
    LinearLayout mSetting;
    @BindView(R.id.setting_panel)
    LinearLayout mSettingPanel;
    @BindView(R.id.cur_font_size)
    TextView mCurFontSize;
    @BindView(R.id.font_size_sub)
    TextView mFontSub;
    @BindView(R.id.font_size_add)
    TextView mFontAdd;
    @BindView(R.id.setting_light)
    ImageView mSettingLight;
    @BindView(R.id.setting_dark)
    ImageView mSettingDark;
    @BindView(R.id.iv_read_setting_icon)
    ImageView mIvReadIcon;
    @BindView(R.id.tv_read_setting_text)
    TextView mTvReadText;

    @BindView(R.id.menu_open_icon)
    ImageView mMenuOpenIcon;
    @BindView(R.id.menu_open_text)
    TextView mMenuOpenText;
    @BindView(R.id.menu_reset_icon)
    ImageView mMenuResetIcon;
    @BindView(R.id.menu_reset_text)
    TextView mMenuResetText;
    @BindView(R.id.menu_reset)
    LinearLayout mMenuReset;
    @BindView(R.id.dark_light_icon)
    ImageView mDarkLightIcon;
    @BindView(R.id.dark_light_text)
    TextView mDarkLightText;

    @BindView(R.id.dark_light)
    LinearLayout mDarkLight;
    @BindView(R.id.mune_open)
    LinearLayout mMenuOpen;
    @BindView(R.id.chat_header_layout)
    RelativeLayout mReadHeader;
    @BindView(R.id.novel_read_container)
    RelativeLayout mContainer;
    @BindView(R.id.setting_panel_font_title)
    TextView mFontTitle;
    @BindView(R.id.setting_panel_bg_title)
    TextView mBgTitle;
    @BindView(R.id.bottom_bg_panel)
    RelativeLayout mBottomBgPanel;
    @BindView(R.id.menu_title)
    TextView mMenuTitle;
    @BindView(R.id.iv_book_mark)
    ImageView mIvBookMark;
    @BindView(R.id.unpay_chapter)
    NovelRichView mUnPayReadView;

    @BindView(R.id.bottom_ad_rl)
    FrameLayout mBottomAdRl;
    @BindView(R.id.bottom_ad_container)
    FrameLayout mBottomAdContainer;
    @BindView(R.id.bottom_ad_custom_close)
    View mAdCustomClose;
    @BindView(R.id.bottom_close_banner_ad)
    RelativeLayout mBottomCloseBannerAd;
    @BindView(R.id.bottom_close_ad_close_text)
    TextView mBottomCloseAdText;
    @BindView(R.id.bottom_close_video_reward)
    LinearLayout mBottomVideoRewrad;
    @BindView(R.id.bottom_close_ad_close)
    ImageView mBottomCloseAdClose;
    @BindView(R.id.feedback_ad_btn)
    TextView mFeedbackBtn;

    /**
     * Chapter outline in server order. Indices into it (mCurrentIndex) decide which chapter loads
     * next, and titles in it are matched against adapter items to find chapter ids.
     */
    private List<NovelChapterListBean.DataBean> mChapterList = new ArrayList<>();
    /**
     * Pixels scrolled into the last visible chapter item, at the current font size. It is stored
     * and sent scaled to size 18 (value × 18 / font size) and scaled back when restored.
     */
    public static int mCurrentItemScroll;
    /**
     * Adapter position of the last visible item when scrolling last stopped. saveBookMark reads
     * the chapter from it.
     */
    public static int mLastVisibleItemPosition;
    /**
     * Allowed font sizes in ascending order. The +/- buttons move one index at a time through it.
     */
    private List<Integer> mFontList = new ArrayList<>();
    /**
     * Novel metadata from getNovelInfo. While the reader is at the top of an item, its name
     * replaces the chapter title in the headers.
     */
    private NovelBean.Data mNovelData;
    /**
     * Set once a banner has loaded. Until then NovelShowAdScreenEvent never reveals the banner
     * row.
     */
    private boolean hasLoadBannerAd = false;
    /**
     * True during the two-minute hide that starts when the close text is tapped.
     * NovelShowAdScreenEvent does not reveal the banner while it is set.
     */
    private boolean isWaitingshow = false;

    private NovelBookMarkDialog mBookMarkDialog;
    private NovelReReadDialog mReReadDialog;

    private TextView mReasonSame;
    private TextView mReasonShit;
    private TextView mReasonUnlike;
    private TextView mReasonDirectClose;
    private TextView mReasonNotInterest;
    private TextView mReasonConfirm;

    private boolean selectReasonSame;
    private boolean selectReasonShit;
    private boolean selectReasonUnlike;
    private boolean selectReasonDirectClose;
    private boolean selectReasonNotInterest;
    private ImageView mTopArrow, mBottomArrow;
    private PopupWindow mFeedbackWindow;
    /**
     * Index in mChapterList of the chapter most recently requested. Item binding, the payment
     * dialog and the next-chapter logic all read it.
     */
    private int mCurrentIndex = 0;
    /**
     * Static pay mode from the server, defaulting to 1 until getNovelPayMode answers. Banner ads
     * are only added when it is 1, and any other value hides the ad rows.
     */
    public static int mPayMode = 1;

    /**
     * Opens the novel at firstChapterId and stores the starting offset scaled from size 18 to the
     * current font size. The chapter id and offset go into static fields that the scroll restore
     * and the menus read later.
     */
    @SuppressLint("ValidFragment")
    public NovelReadListFragment(int novelId, int firstChapterId, int itemScroll) {
        mNovelId = novelId;
        mFirstChapterId = firstChapterId;
        mCurrentChapterId = mFirstChapterId;
        // For example, itemScroll 300 at font size 24 gives 300 × 24 / 18 = 400 px to scroll.
        mCurrentItemScroll = (int) ((float) itemScroll
                * (float) AppTokenUtil.getNovelReadFontSize() / 18);
    }

    /**
     * Leaves mNovelId and mFirstChapterId at 0 and does not touch the static reading state.
     */
    @SuppressLint("ValidFragment")
    public NovelReadListFragment() {

    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Guards against registering twice if the view is created again while this instance is
        // still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // 字号的列表
        mFontList.add(15);
        // The order must stay ascending and start at 15 and end at 36, because click() bounds the
        // size by those two values and steps to the neighbouring index.
        mFontList.add(17);
        mFontList.add(19);
        mFontList.add(21);
        mFontList.add(23);
        mFontList.add(25);
        mFontList.add(27);
        mFontList.add(29);
        mFontList.add(32);
        mFontList.add(36);

        // 获取小说付费模式
        getNovelPayMode();
        // 获取小说广告配置
        getNovelAdConfig();
        // Resets a static counter kept on NovelRichView so this reading session starts it from
        // zero.
        NovelRichView.mNoAdTextNum = 0;

        // Dialog for the rewarded video load. It is shown in loadVideoAd and dismissed by the
        // timeout, the load failure or showVideoAd.
        mProgressDialog = new MyProgressDialog(getActivity());
    }

    @Override
    protected void initData() {
        // 获取小说的目录
        loadData();
    }

    @Override
    protected void initRecyclerView() {
        mLoadDataDelay = 0;
        mLimit = 2000;
        // The status bar gets the light reading background first; updateDarkLighrMode repaints it
        // later for dark mode.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(Color.parseColor("#F5F2F0"));
        }
        mAdapter = new Adapter(getActivity());
        // This layout manager also exposes heightMap, the per-position item heights that the
        // scroll listener adds up.
        mGridLayoutManager = new NovelScrollLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        // Bookmark list button. When the user is not logged in, the same runnable is handed to
        // LoginManager so the dialog can open after login, and the tap also keeps the heartbeat
        // alive.
        mRlBookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        mBookMarkDialog = new NovelBookMarkDialog(getActivity(), mNovelId);
                        mBookMarkDialog.show();
                    }
                };
                if (AppTokenUtil.hasLogin()) {
                    runnable.run();
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), runnable);
                }
                refreshHeartHeart();
            }
        });

        // Both menu bars start hidden; a tap on the text (item click or NovelReadClickEvent) shows
        // the bottom one.
        mMenuTop.setVisibility(View.GONE);
        mMenuBottom.setVisibility(View.GONE);
        // Opens the chapter menu dialog for the current chapter. It closes the settings panel
        // first so the settings button returns to its idle look.
        mMenuOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSettingPanel.setVisibility(View.GONE);
                refreshSettingBtnStatus();
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // Before any chapter id is known, the first outline entry is used. This
                        // needs a non-empty mChapterList.
                        if (mCurrentChapterId == 0) {
                            mCurrentChapterId = mChapterList.get(0).getId();
                        }
                        new NovelReadMenuDialog(
                                getActivity(),
                                mNovelId,
                                mCurrentChapterId).show();
                    }
                };
                if (AppTokenUtil.hasLogin()) {
                    runnable.run();
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), runnable);
                }
                refreshHeartHeart();
            }
        });

        // The settings panel starts hidden and the settings button shows its idle look for the
        // current mode.
        mSettingPanel.setVisibility(View.GONE);
        refreshSettingBtnStatus();
        // Toggles the settings panel. An open panel shows the orange selected icon; on close, the
        // icon for mode 0 (light) or mode 1 (dark) comes back, and other mode values leave it
        // unchanged.
        mSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSettingPanel.getVisibility() == View.VISIBLE) {
                    mSettingPanel.setVisibility(View.GONE);
                    if (AppTokenUtil.getNovelDarkLightMode() == 0) {
                        mIvReadIcon.setImageResource(R.drawable.novel_read_settings);
                        mTvReadText.setTextColor(Color.parseColor("#5A514B"));
                    } else if (AppTokenUtil.getNovelDarkLightMode() == 1) {
                        mIvReadIcon.setImageResource(R.drawable.novel_read_settings_dark);
                        mTvReadText.setTextColor(Color.parseColor("#94918D"));
                    }
                } else {
                    mSettingPanel.setVisibility(View.VISIBLE);
                    mIvReadIcon.setImageResource(R.drawable.novel_read_settings_select);
                    mTvReadText.setTextColor(Color.parseColor("#F58647"));
                }
                refreshHeartHeart();
            }
        });

        // Shows the stored font size, which click() keeps up to date.
        mCurFontSize.setText(AppTokenUtil.getNovelReadFontSize() + "");

        // Re-read button: after login it asks for confirmation, then clears the server progress of
        // the current chapter and reloads it through reReadChapter.
        mMenuReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        mReReadDialog = new NovelReReadDialog(getActivity(), new NovelReReadDialog.Callback() {
                            @Override
                            public void confirm() {
                                if (mCurrentChapterId == 0) {
                                    mCurrentChapterId = mChapterList.get(0).getId();
                                }
                                reReadChapter(mCurrentChapterId);
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                        if (mReReadDialog != null && !mReReadDialog.isShowing()) {
                            mReReadDialog.show();
                        }
                    }
                };

                if (AppTokenUtil.hasLogin()) {
                    runnable.run();
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), runnable);
                }
                refreshHeartHeart();
            }
        });

        // Saves the reading position whenever scrolling stops and updates the title, the current
        // chapter and the paid-chapter prompt.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Posted on every state change, not only when idle, so listeners hear about drags
                // and flings too.
                EventBus.getDefault().post(new NovelIdleScrollReadEvent());
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Posted, so the layout manager reports positions after the current layout
                    // pass.
                    mRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            mLastVisibleItemPosition = mGridLayoutManager.findLastVisibleItemPosition();
                            View lastChild = mGridLayoutManager.findViewByPosition(mLastVisibleItemPosition);
                            int heightSum = 0;
                            // Adds the known heights of all items before the last visible one. A
                            // position with no recorded height adds nothing.
                            if (mLastVisibleItemPosition > 0) {
                                for (int i = 0; i <= mLastVisibleItemPosition - 1; i++) {
                                    if (mGridLayoutManager.heightMap.get(i) != null) {
                                        heightSum += mGridLayoutManager.heightMap.get(i);
                                    }
                                }
                            }
                            // Works out the offset inside the last visible item, clamped at 0.
                            // With scroll offset 5000, items above 4200 and screen height 2000:
                            // 5000 + 2000 − 4200 = 2800 ≥ 2000, so the offset is 800. With scroll
                            // offset 4000 the sum is 1800 < 2000, so the offset is 0.
                            if (lastChild != null && mRecyclerView != null) {
                                final int dy = mRecyclerView.computeVerticalScrollOffset();
                                if (heightSum == 0) {
                                    mCurrentItemScroll = ((dy));
                                } else {
                                    mCurrentItemScroll = (dy + UIUtils.getScreenHeight() - heightSum);
                                    if (mCurrentItemScroll < UIUtils.getScreenHeight()) {
                                        mCurrentItemScroll = 0;
                                    } else {
                                        mCurrentItemScroll = mCurrentItemScroll - UIUtils.getScreenHeight();
                                    }
                                }
                            }
                            // No visible item (empty list): nothing is saved and no title changes.
                            if (mLastVisibleItemPosition < 0) {
                                return;
                            }
                            NovelPotalChapterBean.Data data = mAdapter.getData().get(mLastVisibleItemPosition);
                            // Inside a chapter the header shows its title and records it as the
                            // last read title. At offset 0 it shows the novel name, if
                            // getNovelInfo has answered.
                            if (mCurrentItemScroll > 0) {
                                if (mTitle != null && mMenuTitle != null && !TextUtils.isEmpty(data.getTitle())) {
                                    mTitle.setText(data.getTitle());
                                    mMenuTitle.setText(data.getTitle());
                                    TextInfoUtil.setNovelLastReadChapterTitle(data.getTitle());
                                }
                            } else {
                                if (mTitle != null && mMenuTitle != null && mNovelData != null) {
                                    mTitle.setText(mNovelData.getName());
                                    mMenuTitle.setText(mNovelData.getName());
                                }
                            }
                            // The chapter id is found by matching titles. If two chapters share a
                            // title, the first one in the outline wins; if none match, the
                            // previous id stays.
                            for (NovelChapterListBean.DataBean chapter : mChapterList) {
                                if (chapter.getTitle().equals(data.getTitle())) {
                                    mCurrentChapterId = chapter.getId();
                                    break;
                                }
                            }
                            // Posting NovelReadNewChapterEvent makes this fragment record server
                            // progress for the chapter now in view, only when it differs from the
                            // chapter stored last.
                            if (mCurrentChapterId != TextInfoUtil.getNovelLastReadChapterId()) {
                                EventBus.getDefault().post(new NovelReadNewChapterEvent());
                            }
                            TextInfoUtil.setNovelLastReadNovelId(mNovelId);
                            TextInfoUtil.setNovelLastReadChapterId(mCurrentChapterId);
                            // Stored offsets are scaled to size 18: 400 px at size 24 is saved as
                            // 400 × 18 / 24 = 300.
                            TextInfoUtil.setNovelLastReadOffset((int) ((float) mCurrentItemScroll * 18 / AppTokenUtil.getNovelReadFontSize()));
                            // Error code 581020 marks the chapter as locked. Each time scrolling
                            // stops on such an item, a dialog offers to unlock it for the shown
                            // price.
                            if (data.getErrorCode() == 581020) {
                                String price = "遇到剧情锁，需要花费" + data.getPrice() + "次元币解锁";
                                SpannableString s = new SpannableString(price);
                                new NovelPayOrderDialog(getContext(), s, new NovelPayOrderDialog.Listener() {
                                    @Override
                                    public void ok() {
                                        if (AppTokenUtil.hasLogin()) {
                                            // The order is for the chapter at mCurrentIndex, the
                                            // one most recently requested. Without login the user
                                            // is sent to log in and no order is made.
                                            createNovelOrder(1, "" + mChapterList.get(mCurrentIndex).getId());
                                        } else {
                                            LoginManager.getInstance().loginIn((Activity) getContext());
                                        }
                                    }

                                    @Override
                                    public void cancel() {
                                    }
                                }).show();
                            }
                        }
                    });
                    // Only the idle state counts as user activity for the heartbeat.
                    refreshHeartHeart();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });

        // Restores the starting offset from the constructor. The 500 ms delay gives the first
        // chapter time to arrive and lay out; if it is still missing, the scroll has no content to
        // move.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.scrollBy(0, mCurrentItemScroll);
            }
        }, 500);

        // Keeps up to 100 off-screen chapter views alive, so scrolling back does not rebind and
        // re-render them.
        mRecyclerView.setItemViewCacheSize(100);

        // Logs the time since mLogTime, then sets mLogTime to now. The next tick is scheduled two
        // minutes later only if mHeartConnect was set since the last tick; that flag is cleared
        // here, so the chain stops after two minutes without any tap or scroll.
        mHeartHeatRunnable = new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    mHeartRunning = true;
                    PageParamBean pageParamBean = new PageParamBean();
                    pageParamBean.setPageName("小说阅读器");
                    pageParamBean.setPageType("novel_reader");
                    pageParamBean.setPageUrl("/novel/reader" + "/" + mNovelId);
                    A13LogManager.getInstance().novelHeartHeat(Math.abs(System.currentTimeMillis() - mLogTime), pageParamBean, mNovelId);
                    mLogTime = System.currentTimeMillis();
                    if (mHandler != null && mHeartHeatRunnable != null && mHeartConnect) {
                        mHeartConnect = false;
                        mHandler.postDelayed(mHeartHeatRunnable, 2 * 60 * 1000);
                    } else {
                        mHeartRunning = false;
                    }
                }

            }
        };

        updateDarkLighrMode();

        // The banner is scheduled only if the ad config is already present, after its skip delay
        // in seconds. For example, a skip of 10 shows it at the earliest 10 s after setup.
        if (NovelMainHomePageFragment.mNovelAdConfig != null) {
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Everything is checked again when the task runs, because the config, the pay
                    // mode and the reward time may have changed during the delay.
                    if (NovelMainHomePageFragment.mNovelAdConfig == null) {
                        return;
                    }
                    // 是否在看完激励视频后的30分钟内
                    boolean closeRecent = System.currentTimeMillis() - AppTokenUtil.getNovelRewardVideoStartTime() < 30 * 60 * 1000 ? true : false;
                    // 如果广告是打开的
                    if (mPayMode == 1 && NovelMainHomePageFragment.mNovelAdConfig.getCloseBannerAd() != 1 && !closeRecent) {
                        // Added only in pay mode 1, when the config does not turn the banner off
                        // (closeBannerAd 1), and when no reward video finished in the last 30
                        // minutes.
                        addAdBottomBannerAd();
                    }
                }
            }, NovelMainHomePageFragment.mNovelAdConfig.getBannerAdSkipSeconds() * 1000);
        }

        // Close text handler: hides both the banner row and the collapsed bar for two minutes,
        // then shows the banner row again. isWaitingshow keeps NovelShowAdScreenEvent from
        // revealing it during that time.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomAdRl.setVisibility(View.GONE);
                mBottomCloseBannerAd.setVisibility(View.GONE);
                isWaitingshow = true;
                if (mHandler != null) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isWaitingshow = false;
                            mBottomAdRl.setVisibility(View.VISIBLE);
                            mBottomCloseBannerAd.setVisibility(View.GONE);
                        }
                    }, 2 * 60 * 1000);
                }
                refreshHeartHeart();
            }
        };

        mBottomCloseAdText.setOnClickListener(onClickListener);

        // Tapping the collapsed bar brings the full banner back.
        mBottomCloseBannerAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomAdRl.setVisibility(View.VISIBLE);
                mBottomCloseBannerAd.setVisibility(View.GONE);
                refreshHeartHeart();
            }
        });

        // Custom close button on the banner: folds the banner into the collapsed bar instead of
        // removing it.
        mAdCustomClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomAdRl.setVisibility(View.GONE);
                mBottomCloseBannerAd.setVisibility(View.VISIBLE);
                refreshHeartHeart();
            }
        });

        // The collapsed bar's reward button loads and plays a rewarded video. Its reward starts a
        // 30-minute period with no banner.
        mBottomVideoRewrad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadVideoAd();
                refreshHeartHeart();
            }
        });
    }

    /**
     * Fetches the novel's pay mode. A network failure goes through loadDataFail, while an empty
     * reply is ignored and mPayMode keeps its old value.
     */
    private void getNovelPayMode() {
        HashMap<String, String> params = new HashMap<>();
        params.put("novelId", String.valueOf(mNovelId));
        String url = "http://portal.example/api/novel/" + mNovelId + "/mode";
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<NovelGetPayModeBean>() {
            @Override
            public void onFailure(String errorMsg) {
                loadDataFail();
            }

            @Override
            public void onResponse(final NovelGetPayModeBean novelGetPayModeBean) {
                if (novelGetPayModeBean == null || novelGetPayModeBean.getData() == null) {
                    return;
                }
                // The result is applied only while the fragment is attached, so a late reply after
                // leaving the reader is dropped.
                if (mHandler != null && isAdded()) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mPayMode = novelGetPayModeBean.getData().getPayMode();
                            // Any mode other than 1 hides both ad rows immediately; later banner
                            // checks also skip adding a banner.
                            if (mPayMode != 1) {
                                mBottomAdRl.setVisibility(View.GONE);
                                mBottomCloseBannerAd.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 获取小说广告配置
     */
    private void getNovelAdConfig() {
        HashMap<String, String> params = new HashMap<>();
        // Stores the config in the static NovelMainHomePageFragment.mNovelAdConfig, which the
        // banner scheduling and the reward follow-up read. An empty reply or a failure keeps the
        // previous config.
        OkHttpManager.getInstance().getAsyn("http://portal.example/api/novel/config", params,
                new ResultCallback<NovelAdConfigBean>() {
            @Override
            public void onResponse(NovelAdConfigBean bean) {
                if (bean != null && bean.getData() != null) {
                    NovelMainHomePageFragment.mNovelAdConfig = bean.getData();
                }
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }


    /**
     * Deletes the server progress for one chapter. On success it starts reading again from that
     * chapter; on an error state it shows the server message.
     */
    private void reReadChapter(final int chapterId) {
        NovelChapterReqBean bean = new NovelChapterReqBean();
        Gson gson = new Gson();
        String postJson = gson.toJson(bean);
        String url = "http://portal.example/api/novel/" + mNovelId + "/chapter/" + chapterId + "/progress";
        // The request body is an empty NovelChapterReqBean serialised to JSON.
        OkHttpManager.getInstance().deleteAsyn(url, postJson, new ResultCallback<BaseBean>() {
            @Override
            public void onFailure(String errorMsg) {

            }

            @Override
            public void onResponse(BaseBean progressBean) {
                final FragmentActivity activity = getActivity();
                // Success requires an attached fragment, a live activity and the normal state
                // code. The UI work then runs on the UI thread.
                if (isAdded() && activity != null && progressBean != null
                        && progressBean.getState() != null && progressBean.getState().getCode() == Constant.NORMAL_CODE) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mMenuTop.setVisibility(View.GONE);
                            mMenuBottom.setVisibility(View.GONE);
                            mSettingPanel.setVisibility(View.GONE);
                            refreshSettingBtnStatus();
                            mRlBookmark.setVisibility(View.VISIBLE);
                            // The adapter is cleared first, so the chapter loads as the only item
                            // instead of being appended to what was on screen.
                            mFirstChapterId = chapterId;
                            mAdapter.clearData();
                            // If the chapter id is not in the outline, the loop finds no match and
                            // nothing loads. An id of 0 loads the first chapter.
                            if (mFirstChapterId != 0) {
                                for (int i = 0; i < mChapterList.size(); i++) {
                                    NovelChapterListBean.DataBean dataBean = mChapterList.get(i);
                                    if (mFirstChapterId == dataBean.getId()) {
                                        mCurrentIndex = i;
                                        loadChapterContent("" + dataBean.getId(), false, false);
                                        break;
                                    }
                                }
                            } else {
                                mCurrentIndex = 0;
                                loadChapterContent("" + mChapterList.get(0).getId(), false, false);
                            }
                        }
                    });
                } else {
                    // Failed replies arriving after the fragment has left are ignored instead of
                    // toasting.
                    if (!isAdded() || getActivity() == null) {
                        return;
                    }
                    if (progressBean != null && progressBean.getState() != null) {
                        ToastUtil.getInstance().toast(progressBean.getState().getMessage());
                    }
                }
            }
        });
    }

    /**
     * Saves reading progress for a chapter; it does nothing when the user is not logged in. With
     * an empty optId the body carries no option fields, which is a plain position record. With an
     * option, type 2 is sent for section jumps and 1 for chapter jumps. The callback runs only on
     * a normal state code.
     */
    private void recordChapterProgress(final int chapterId, String optId, int type, String id, final OnRecordProgress callback) {
        if (!AppTokenUtil.hasLogin()) {
            return;
        }
        NovelChapterProgressReqBean bean = new NovelChapterProgressReqBean();
        Gson gson = new Gson();
        if (!TextUtils.isEmpty(optId)) {
            bean.setOptId(optId);
            bean.setId(id);
            bean.setType(type);
        }
        String postJson = gson.toJson(bean);
        String url = "http://portal.example/api/novel/" + mNovelId + "/chapter/" + chapterId + "/progress";
        OkHttpManager.getInstance().postAsyn(url, postJson, new ResultCallback<BaseBean>() {
            @Override
            public void onFailure(String errorMsg) {

            }

            @Override
            public void onResponse(BaseBean progressBean) {
                final FragmentActivity activity = getActivity();
                if (isAdded() && activity != null && progressBean != null
                        && progressBean.getState() != null && progressBean.getState().getCode() == Constant.NORMAL_CODE) {
                    // The callback is what moves to the next chapter after a jump option, so a
                    // failed save stops the jump.
                    if (callback != null) {
                        callback.done();
                    }
                } else {
                    if (!isAdded() || getActivity() == null) {
                        return;
                    }
                    if (progressBean != null && progressBean.getState() != null) {
                        ToastUtil.getInstance().toast(progressBean.getState().getMessage());
                    }
                }
            }
        });
    }

    /**
     * Reloads the user info, then requests the outline and the novel info in parallel; neither
     * waits for the other.
     */
    @Override
    protected void loadData() {
        CommonUtil.loadUserInfo();
        getNovelOutlines();
        getNovelInfo();
    }

    /**
     * 已有数据时只结束刷新
     */
    @Override
    protected void loadDataFail() {
        // A failed request leaves the current chapters on screen when more than one item is
        // present; only a reader with nothing loaded yet falls through to the base error handling.
        if (mAdapter != null && mAdapter.getItemCount() > 1) {
            finishRefresh();
        } else {
            super.loadDataFail();
        }
    }

    /**
     * Left empty, so no refresh behaviour is set up for this reader.
     */
    @Override
    protected void setSwipeRefreshLayout() {

    }

    /**
     * Back arrows and the title close the reader. The other ids change the font size or the
     * light/dark mode and broadcast the change over EventBus, which this fragment also receives.
     */
    @OnClick({R.id.font_size_add, R.id.font_size_sub, R.id.dark_light,
            R.id.setting_light, R.id.setting_dark, R.id.ic_back, R.id.ic_back_2, R.id.title_text})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.title_text:
            case R.id.ic_back_2:
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.font_size_add:
                // Steps one size up from the current one, e.g. 19 at index 2 becomes 21. At 36
                // nothing changes, but the event is still posted.
                if (AppTokenUtil.getNovelReadFontSize() < 36) {
                    // If the stored size is not in the list, index 8 is used, so the size jumps to
                    // 36.
                    int index = 8;
                    float scale = AppTokenUtil.getNovelReadFontSize();
                    for (int i = 0; i < mFontList.size(); i++) {
                        if (mFontList.get(i).intValue() == scale) {
                            index = i;
                            break;
                        }
                    }
                    AppTokenUtil.setNovelReadFontSize(mFontList.get(index + 1));
                }
                // Posted even when the size did not change, so listeners always get the current
                // size.
                EventBus.getDefault().post(new NovelSettingFontSizeEvent(AppTokenUtil.getNovelReadFontSize()));
                mCurFontSize.setText(AppTokenUtil.getNovelReadFontSize() + "");
                break;
            case R.id.font_size_sub:
                // Steps one size down, e.g. 21 becomes 19. At 15 nothing changes.
                if (AppTokenUtil.getNovelReadFontSize() > 15) {
                    float scale = AppTokenUtil.getNovelReadFontSize();
                    // 找不到当前字号时退回到最小字号
                    int index = 1;
                    for (int i = 0; i < mFontList.size(); i++) {
                        if (mFontList.get(i).intValue() == scale) {
                            index = i;
                            break;
                        }
                    }
                    AppTokenUtil.setNovelReadFontSize(mFontList.get(index - 1));
                }
                EventBus.getDefault().post(new NovelSettingFontSizeEvent(AppTokenUtil.getNovelReadFontSize()));
                mCurFontSize.setText(AppTokenUtil.getNovelReadFontSize() + "");
                break;
            // Switches between mode 0 and mode 1. A stored value other than 0 or 1 is left as is
            // and nothing is posted.
            case R.id.dark_light:
                if (AppTokenUtil.getNovelDarkLightMode() == 1) {
                    AppTokenUtil.setNovelDarkLightMode(0);
                    EventBus.getDefault().post(new NovelSettingDarkLightEvent(0));
                } else if (AppTokenUtil.getNovelDarkLightMode() == 0) {
                    AppTokenUtil.setNovelDarkLightMode(1);
                    EventBus.getDefault().post(new NovelSettingDarkLightEvent(1));
                }
                break;
            // Sets the mode directly instead of toggling. The event makes this fragment repaint
            // through updateDarkLighrMode.
            case R.id.setting_light:
                AppTokenUtil.setNovelDarkLightMode(0);
                EventBus.getDefault().post(new NovelSettingDarkLightEvent(0));
                break;
            case R.id.setting_dark:
                AppTokenUtil.setNovelDarkLightMode(1);
                EventBus.getDefault().post(new NovelSettingDarkLightEvent(1));
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_novel_chapter_list_layout, container, false);
    }

    /**
     * 看完激励视频后隐藏底部广告，30分钟后再恢复
     */
    private void finishAdReward() {
        mBottomAdRl.setVisibility(View.GONE);
        mBottomCloseBannerAd.setVisibility(View.GONE);
        // After 30 minutes the banner is checked again with the same rules as at startup. The
        // reward time was saved in onReward, so the 30-minute window has normally passed by then.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (NovelMainHomePageFragment.mNovelAdConfig == null) {
                    return;
                }
                // 是否在看完激励视频后的30分钟内
                boolean closeRecent = System.currentTimeMillis() - AppTokenUtil.getNovelRewardVideoStartTime() < 30 * 60 * 1000 ? true : false;
                // 如果广告是打开的
                if (mPayMode == 1 && NovelMainHomePageFragment.mNovelAdConfig.getCloseBannerAd() != 1 && !closeRecent) {
                    addAdBottomBannerAd();
                }
            }
        }, 30 * 60 * 1000);
    }

    /**
     * 获取小说信息
     */
    private void getNovelInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(mNovelId));
        String url = "http://portal.example/api/novel/" + mNovelId;
        // A failure goes through loadDataFail; an empty reply leaves the title and mNovelData
        // unset.
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<NovelBaseBean>() {
            @Override
            public void onFailure(String errorMsg) {
                loadDataFail();
            }

            @Override
            public void onResponse(final NovelBaseBean response) {
                if (response == null || response.getData() == null) {
                    return;
                }
                if (mHandler != null && isAdded()) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The data field is AES-decoded and parsed as JSON inside the posted
                            // task. mNovelData later lets the headers show the novel name at the
                            // top of an item.
                            String result = AESUtil.aes128Decode(response.getData());
                            NovelBean.Data data = new Gson().fromJson(result, NovelBean.Data.class);
                            mTitle.setText(data.getName());
                            mMenuTitle.setText(data.getName());
                            mNovelData = data;
                        }
                    });
                }
            }
        });
    }

    /**
     * 获取小说章节目录
     */
    private void getNovelOutlines() {
        // Fetches the full chapter list from offset 0. It decides which chapter opens first and
        // records progress for it.
        HashMap<String, String> params = new HashMap<>();
        params.put("novedId", String.valueOf(mNovelId));
        params.put("offset", String.valueOf(0));
        String url = "http://portal.example/api/novel/" + mNovelId + "/chapter";
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<NovelBaseBean>() {
            @Override
            public void onFailure(String errorMsg) {
                loadDataFail();
            }

            @Override
            public void onResponse(final NovelBaseBean bean) {
                // A missing reply or an error state shows the server message when there is one,
                // and stops without loading any chapter.
                if (bean == null || bean.getState() == null
                        || bean.getState().getCode() != Constant.NORMAL_CODE) {
                    if (bean != null && bean.getState() != null) {
                        ToastUtil.getInstance().toast(bean.getState().getMessage());
                    }
                    return;
                }
                // The chapter list arrives AES-encoded and is decoded before the UI task is
                // posted. A null parse result stops here.
                String result = AESUtil.aes128Decode(bean.getData());
                final NovelChapterListBean.Data data = new Gson().fromJson(result, NovelChapterListBean.Data.class);

                if (data == null) {
                    return;
                }
                if (mHandler != null && isAdded()) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The list is replaced, not merged, so a repeated loadData does not
                            // duplicate chapters.
                            mChapterList.clear();
                            mChapterList.addAll(data.getList());
                            // Opens the requested chapter if it is in the outline, otherwise
                            // nothing; an id of 0 opens the first chapter. Either way the chapter
                            // is appended to whatever the adapter holds.
                            if (mFirstChapterId != 0) {
                                for (int i = 0; i < mChapterList.size(); i++) {
                                    NovelChapterListBean.DataBean dataBean = mChapterList.get(i);
                                    if (mFirstChapterId == dataBean.getId()) {
                                        mCurrentIndex = i;
                                        loadChapterContent("" + dataBean.getId(), false, false);
                                        break;
                                    }
                                }
                            } else {
                                mCurrentIndex = 0;
                                loadChapterContent("" + mChapterList.get(0).getId(), false, false);
                            }
                            // A constructor chapter id of 0 falls back to the first chapter here,
                            // so the progress record below always has a real id.
                            if (mCurrentChapterId == 0) {
                                mCurrentChapterId = mChapterList.get(0).getId();
                            }
                            // Records plain progress for the opening chapter; this does nothing
                            // when logged out.
                            recordChapterProgress(mCurrentChapterId, "", 0, "", null);
                        }
                    });
                }
            }
        });
    }

    /**
     * 获取小说章节内容
     */
    private void loadChapterContent(final String chapterId, final boolean reset, boolean optJump) {
        // Requests one chapter. reset scrolls back to mCurrentItemScroll after the chapter is
        // added (used for bookmarks), and optJump adds optJump=1 to the query for chapter jumps
        // made through a reading option.
        HashMap<String, String> params = new HashMap<>();
        params.put("novelId", String.valueOf(mNovelId));
        params.put("chapterId", chapterId);
        if (optJump) {
            params.put("optJump", "" + 1);
        }
        String url = "http://portal.example/api/novel/" + mNovelId + "/chapter/" + chapterId;
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<NovelBaseBean>() {
            @Override
            public void onFailure(String errorMsg) {
                loadDataFail();
            }

            @Override
            public void onResponse(NovelBaseBean bean) {
                // An error state shows its message and adds nothing, so reading stops at the
                // previous chapter.
                if (bean == null || bean.getData() == null || bean.getState().getCode() != Constant.NORMAL_CODE) {
                    if (bean != null && bean.getState() != null) {
                        ToastUtil.getInstance().toast(bean.getState().getMessage());
                    }
                    return;
                }
                String result = AESUtil.aes128Decode(bean.getData());
                final NovelPotalChapterBean.Data data = new Gson().fromJson(result, NovelPotalChapterBean.Data.class);
                if (mHandler != null && isAdded()) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Locked and open chapters are both appended as one new adapter item.
                            // Only open chapters honour reset, so a locked bookmark target is not
                            // scrolled.
                            if (data.getErrorCode() == 581020) {
                                List<NovelPotalChapterBean.Data> list = new ArrayList<>();
                                list.add(data);
                                dataArrived(list);
                            } else {
                                List<NovelPotalChapterBean.Data> list = new ArrayList<>();
                                list.add(data);
                                dataArrived(list);
                                // The 500 ms delay lets the new item lay out before the saved
                                // offset is applied.
                                if (reset) {
                                    mRecyclerView.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            mRecyclerView.scrollBy(0, mCurrentItemScroll);
                                        }
                                    }, 500);
                                }
                            }
                            // Repainted after each chapter so the page colours match the current
                            // mode.
                            updateDarkLighrMode();
                        }
                    });
                }
            }
        });
    }

    /**
     * 创建章节付费订单
     */
    private void createNovelOrder(final int payType, final String chapterId) {
        // Creates a paid order for one chapter and, when it is accepted, polls its status until it
        // is paid or the poll gives up. Only one request is sent per 500 ms; repeated taps inside
        // that window do nothing.
        CommonUtil.loadUserInfo();
        loadingDialog = new LoadingDialog(getContext());
        loadingDialog.setMessage("支付中...");
        loadingDialog.setCanceledOnTouchOutside(false);
        // Both dialog tasks swallow exceptions, e.g. when the window is gone by the time they run.
        mShowDialogRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    loadingDialog.show();
                    loadingDialog.setMessage("支付中...");
                } catch (Exception e) {
                }
            }
        };
        mMissDialogRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    loadingDialog.dismiss();
                } catch (Exception e) {
                }
            }
        };
        // With no network the user gets a toast and no loading dialog or request is started.
        if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
            ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
            return;
        }
        // Debounce: with mLastSend 1000 ms old a tap goes through; with 300 ms it is dropped.
        if (Math.abs(System.currentTimeMillis() - mLastSend) > 500) {
            mLastSend = System.currentTimeMillis();
            if (mShowDialogRunnable != null) {
                // The dialog appears only if the order has not finished within 500 ms.
                mHandler.postDelayed(mShowDialogRunnable, 500);
            }
            final NovelPayBean novelPayBean = new NovelPayBean();
            novelPayBean.setNovelId(mNovelId);
            // chapterId must be a decimal number string, because it is parsed here and again
            // before polling.
            novelPayBean.setChapterId(Integer.parseInt(chapterId));
            novelPayBean.setGoodsType(payType);
            novelPayBean.setTargetId(chapterId);
            String postJson = new Gson().toJson(novelPayBean);
            String url = "http://portal.example/api/novel/order";
            OkHttpManager.getInstance().aesPostAsyn(url, postJson, new ResultCallback<NovelPayOrderBean>() {
                @Override
                public void onFailure(String errorMsg) {
                    doFinish();
                }

                @Override
                public void onResponse(final NovelPayOrderBean novelPayOrderBean) {
                    if (novelPayOrderBean == null || novelPayOrderBean.getState() == null
                            || novelPayOrderBean.getState().getCode() != Constant.NORMAL_CODE || novelPayOrderBean.getData() == null) {
                        // State 523004 opens the recharge screen with the user's current coin
                        // balance (0 when no user info is loaded). Any other failure shows the
                        // server message.
                        if (novelPayOrderBean != null && novelPayOrderBean.getState() != null
                                && novelPayOrderBean.getState().getCode() == 523004) {
                            ((Activity) getContext()).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (AppConfig.sUserBean == null) {
                                        A13FragmentManager.getInstance().startRechargeActivity(getContext(), new RechargeFragment(0));
                                    } else {
                                        A13FragmentManager.getInstance().startRechargeActivity(getContext(), new RechargeFragment(AppConfig.sUserBean.getCoin()));
                                    }
                                    doFinish();
                                }
                            });
                        } else {
                            ((Activity) getContext()).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    doFinish();
                                }
                            });
                            try {
                                ToastUtil.getInstance().toast(novelPayOrderBean.getState().getMessage());
                            } catch (Exception e) {
                            }
                        }
                    } else {
                        // The poll counter starts fresh for each order, so earlier orders do not
                        // shorten this one.
                        checkNum = 0;
                        checkOrderStatus(String.valueOf(novelPayOrderBean.getData().getPayOrderId()), Integer.parseInt(chapterId));
                    }
                }
            });
        }
    }


    /**
     * 查询订单状态
     */
    private void checkOrderStatus(final String payId, final int chapterId) {
        // Polls one order. Each call rebuilds the retry task and counts itself, so at most 19
        // status requests run, 500 ms apart, before the 20th call ends with a failure toast.
        mCheckRunnable = new Runnable() {
            @Override
            public void run() {
                checkOrderStatus(payId, chapterId);
            }
        };
        checkNum++;
        if (checkNum >= 20) {
            doFinish();
            ToastUtil.getInstance().toastNoVersion("支付失败，请稍后重试");
            return;
        } else {
            // A network failure ends the payment at once instead of retrying.
            OkHttpManager.getInstance().getAsyn("http://portal.example/api/pay/order/" + payId + "/status", null, new ResultCallback<OrderStatusBean>() {
                        @Override
                        public void onFailure(String errorMsg) {
                            doFinish();
                            ToastUtil.getInstance().toastNoVersion("支付失败，请稍后重试");
                        }

                        @Override
                        public void onResponse(OrderStatusBean novelOrderStatusBean) {
                            // An empty reply dismisses the dialog and shows the server message if
                            // there is one.
                            if (novelOrderStatusBean == null || novelOrderStatusBean.getData() == null) {
                                ((Activity) getContext()).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        doFinish();
                                    }
                                });
                                if (novelOrderStatusBean != null && novelOrderStatusBean.getState() != null) {
                                    ToastUtil.getInstance().toast(novelOrderStatusBean.getState().getMessage());
                                }
                            } else if (novelOrderStatusBean.getData().getStatus() == 1) {
                                // Status 1 means paid. Pop views close, the unpaid view hides and
                                // NovelOpenChapterEvent makes this fragment clear the list and
                                // reload the now-open chapter.
                                doFinish();
                                ToastUtil.getInstance().toast("支付成功");
                                EventBus.getDefault().post(new ClosePopViewEvent());
                                ((Activity) getContext()).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        CommonUtil.loadUserInfo();
                                        mUnPayReadView.setVisibility(View.GONE);
                                        EventBus.getDefault().post(new NovelOpenChapterEvent(chapterId));
                                    }
                                });
                                EventBus.getDefault().post(new VoteStatusChangeEvent());
                            } else if (novelOrderStatusBean.getData().getStatus() == 0 || novelOrderStatusBean.getData().getStatus() == 2) {
                                ((Activity) getContext()).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Status 0 or 2 is still pending, so polling goes on
                                        // through the saved retry task.
                                        if (mCheckRunnable != null) {
                                            mHandler.postDelayed(mCheckRunnable, 500);
                                        }
                                    }
                                });
                            } else {
                                ((Activity) getContext()).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Any other status ends the payment silently, with no
                                        // toast.
                                        doFinish();
                                    }
                                });
                            }
                        }
                    }
            );
        }
    }

    /**
     * Loading dialog for the current order. It is rebuilt on every createNovelOrder, and the show
     * and dismiss tasks use it.
     */
    private LoadingDialog loadingDialog;

    /**
     * Ends the payment UI: cancels a dialog that has not appeared yet and posts its dismissal.
     * This needs mHandler to be set.
     */
    private void doFinish() {
        if (mShowDialogRunnable != null) {
            mHandler.removeCallbacks(mShowDialogRunnable);
        }
        if (mMissDialogRunnable != null) {
            mHandler.post(mMissDialogRunnable);
        }
    }

    /**
     * Adds a banner view to the bottom ad container and loads it. Some network types use a
     * channel-specific placement when the flag is on; other network types use the test placement.
     * The banner row becomes visible once the ad loads or shows.
     */
    private void addAdBottomBannerAd() {
        if (getContext() == null) {
            return;
        }
        ATBannerView bannerView = new ATBannerView(getContext());
        // 华为和vivo渠道使用单独的广告位
        if (MainActivity.mNetType == 0 || MainActivity.mNetType == 4) {
            if (MainActivity.sOpenHuaweiVivoWelfareKey && ("igamecool".equals(AppConfig.APP_CHANNEL) || "nearme_vivo".equals(AppConfig.APP_CHANNEL))) {
                bannerView.setPlacementId(PlacementIdUtil.BANNER_ID_HUAWEI_VIVO);
            } else {
                bannerView.setPlacementId(PlacementIdUtil.BANNER_ID);
            }
        } else {
            // Any network type other than 0 or 4 uses the test placement.
            bannerView.setPlacementId(PlacementIdUtil.TEST_BANNER_ID);
        }
        int width = getResources().getDisplayMetrics().widthPixels;
        // Height keeps a 6.4:1 ratio to the screen width; a 1080 px wide screen gives 1080 / 6.4 =
        // 168 px.
        bannerView.setLayoutParams(new FrameLayout.LayoutParams(width, (int) ((float) width / 6.4f)));
        mBottomAdContainer.addView(bannerView);
        // The feedback button opens the close-reason popup anchored to itself. Confirming it hides
        // the whole banner row.
        mFeedbackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopWindow(mFeedbackBtn, mBottomAdRl);
            }
        });

        bannerView.setBannerAdListener(new ATBannerListener() {

            @Override
            public void onBannerClose(ATAdInfo atAdInfo) {
                // When the SDK closes the banner, the collapsed bar appears so the user can bring
                // it back.
                mBottomCloseBannerAd.setVisibility(View.VISIBLE);
            }

            @Override
            public void onBannerFailed(AdError adError) {
                Log.e(TAG, "onBannerFailed:" + adError.getFullErrorInfo());
            }

            @Override
            public void onBannerLoaded() {
                // Records that an ad is available, which NovelShowAdScreenEvent needs before it
                // reveals the banner.
                hasLoadBannerAd = true;
                if (mBottomAdRl != null) {
                    mBottomAdRl.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onBannerShow(ATAdInfo atAdInfo) {
                if (atAdInfo != null) {
                    // Maps the network firm id of the shown ad to the label stored for close
                    // feedback. Ids not listed get the generic label.
                    switch (atAdInfo.getNetworkFirmId()) {
                        case 15:
                            mCloseSource = "穿山甲（CSJ）";
                            break;
                        case 28:
                            mCloseSource = "快手";
                            break;
                        case 69:
                            mCloseSource = "TapTap";
                            break;
                        case 22:
                            mCloseSource = "百度";
                            break;
                        case 50:
                            mCloseSource = "Pangle";
                            break;
                        case 8:
                            mCloseSource = "腾讯广告（GDT）";
                            break;
                        case 13:
                            mCloseSource = "Vungle";
                            break;
                        case 39:
                            mCloseSource = "Huawei";
                            break;
                        case 6:
                            mCloseSource = "Mintegral";
                            break;
                        default:
                            mCloseSource = "其他";
                            break;
                    }
                }
                mBottomAdRl.setVisibility(View.VISIBLE);
                // The placement id is chosen again with the same rules as above, so the log names
                // the placement that was loaded.
                String ad;
                if (MainActivity.mNetType == 0 || MainActivity.mNetType == 4) {
                    if (MainActivity.sOpenHuaweiVivoWelfareKey && ("igamecool".equals(AppConfig.APP_CHANNEL) || "nearme_vivo".equals(AppConfig.APP_CHANNEL))) {
                        ad = PlacementIdUtil.BANNER_ID_HUAWEI_VIVO;
                    } else {
                        ad = PlacementIdUtil.BANNER_ID;
                    }
                } else {
                    ad = PlacementIdUtil.TEST_BANNER_ID;
                }
                // Without ad info the show is logged with firm 0 and empty source and scenario
                // ids.
                if (atAdInfo == null) {
                    A13LogManager.getInstance().logNovelAdShow(2, mNovelId, ad, 0, "", "");
                } else {
                    A13LogManager.getInstance().logNovelAdShow(2, mNovelId, ad, atAdInfo.getNetworkFirmId(), atAdInfo.getAdsourceId(), atAdInfo.getScenarioId());
                }
            }

            @Override
            public void onBannerClicked(ATAdInfo atAdInfo) {
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                Log.e(TAG, "onBannerAutoRefreshFail:" + adError.getFullErrorInfo());
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {
            }
        });
        bannerView.loadAd();
    }

    /**
     * Loads a rewarded video and plays it as soon as it is ready, with a loading dialog and a
     * 5-second limit. After the limit a late load is not shown. Playback start preloads the next
     * video, and the reward starts the 30-minute period without a banner.
     */
    private void loadVideoAd() {
        if (!isAdded()) {
            return;
        }
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The dialog work is posted through mHandler, because the load also starts
                    // from here and its callbacks may come back at any time.
                    if (mProgressDialog != null && !mProgressDialog.isShowing()) {
                        mProgressDialog.show();
                        mProgressDialog.setMessage("加载中...");
                    }
                    // 5s后关闭加载
                    if (mHandler != null && isAdded()) {
                        // Timeout: if no video has started within 5 s, the flag is set so a late
                        // load is not shown, the dialog closes and the user is asked to retry.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mIsShowRewardVideo) {
                                    return;
                                }
                                mIsShowRewardVideo = true;
                                if (mProgressDialog != null && mProgressDialog.isShowing() && isAdded()) {
                                    mProgressDialog.dismiss();
                                }
                                ToastUtil.getInstance().toast("请重试");
                            }
                        }, 5000);
                    }
                }
            });
        }
        // The placement is chosen only when the ad object is first created; later calls keep that
        // placement.
        if (mRewardVideoAd == null) {
            String adId;
            // 华为和vivo渠道使用单独的广告位
            if (MainActivity.mNetType == 0 || MainActivity.mNetType == 4) {
                if (MainActivity.sOpenHuaweiVivoWelfareKey && ("igamecool".equals(AppConfig.APP_CHANNEL) || "nearme_vivo".equals(AppConfig.APP_CHANNEL))) {
                    adId = PlacementIdUtil.REWARD_ID_HUAWEI_VIVO;
                } else {
                    adId = PlacementIdUtil.REWARD_ID;
                }
            } else {
                adId = PlacementIdUtil.TEST_REWARD_ID;
            }
            mRewardVideoAd = new ATRewardVideoAd(getContext(), adId);
        }
        // Cleared before each load, so a timeout or playback from the previous attempt does not
        // block this one.
        mIsShowRewardVideo = false;
        mRewardVideoAd.setAdListener(new ATRewardVideoListener() {

            @Override
            public void onRewardedVideoAdLoaded() {
                // Opens the video only if the timeout has not fired and playback has not already
                // started.
                if (!mIsShowRewardVideo) {
                    showVideoAd();
                }
            }

            @Override
            public void onRewardedVideoAdFailed(AdError errorCode) {
                Log.e(TAG, "onRewardedVideoAdFailed:" + errorCode.getFullErrorInfo());
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mProgressDialog != null && mProgressDialog.isShowing() && isAdded()) {
                                mProgressDialog.dismiss();
                            }
                        }
                    });
                }
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                // Marks playback as started, which disarms the timeout, and preloads the next
                // video; that preload will not play on its own while this flag stays true.
                mIsShowRewardVideo = true;
                if (mRewardVideoAd != null) {
                    mRewardVideoAd.load();
                }
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError errorCode, ATAdInfo entity) {
                Log.e(TAG, "onRewardedVideoAdPlayFailed:" + errorCode.getFullErrorInfo());
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
            }

            @Override
            public void onReward(ATAdInfo entity) {
                // Saving the reward time starts the 30-minute period in which banner checks skip
                // adding the ad.
                AppTokenUtil.setNovelRewardVideoStartTime(System.currentTimeMillis());
                String ad;
                // 华为和vivo渠道使用单独的广告位
                if (MainActivity.mNetType == 0 || MainActivity.mNetType == 4) {
                    if (MainActivity.sOpenHuaweiVivoWelfareKey && ("igamecool".equals(AppConfig.APP_CHANNEL) || "nearme_vivo".equals(AppConfig.APP_CHANNEL))) {
                        ad = PlacementIdUtil.REWARD_ID_HUAWEI_VIVO;
                    } else {
                        ad = PlacementIdUtil.REWARD_ID;
                    }
                } else {
                    ad = PlacementIdUtil.TEST_REWARD_ID;
                }
                if (entity != null) {
                    A13LogManager.getInstance().logNovelAdShow(2, mNovelId, ad, entity.getNetworkFirmId(), entity.getAdsourceId(), entity.getScenarioId());
                } else {
                    A13LogManager.getInstance().logNovelAdShow(2, mNovelId, ad, 0, "", "");
                }
                // This fragment receives the event itself and calls finishAdReward to hide the
                // banner.
                EventBus.getDefault().post(new FinishAdVideoRewardEvent());
            }
        });
        // Extra values attached to the load for the ad SDK, including the user id when user info
        // is loaded and the novel as the source.
        Map<String, Object> extraMap1 = new HashMap<>();
        extraMap1.put("user_id", "test_userid_001");
        extraMap1.put("user_custom_data", "test_userdata_001");
        if (AppConfig.sUserBean != null) {
            extraMap1.put("userId", AppConfig.sUserBean.getId() + "");
        } else {
            extraMap1.put("userId", "");
        }

        extraMap1.put("srcType", 2);
        extraMap1.put("srcId", mNovelId);
        extraMap1.put("platform", 1);
        mRewardVideoAd.setLocalExtra(extraMap1);
        mRewardVideoAd.load();
    }

    /**
     * Closes the loading dialog and plays the video with the same placement rules as loadVideoAd.
     * If the ad is not ready, nothing plays.
     */
    private void showVideoAd() {
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mProgressDialog != null && mProgressDialog.isShowing() && isAdded()) {
                        mProgressDialog.dismiss();
                    }
                }
            });
        }
        if (mRewardVideoAd.isAdReady()) {
            String ad;
            // 华为和vivo渠道使用单独的广告位
            if (MainActivity.mNetType == 0 || MainActivity.mNetType == 4) {
                if (MainActivity.sOpenHuaweiVivoWelfareKey && ("igamecool".equals(AppConfig.APP_CHANNEL) || "nearme_vivo".equals(AppConfig.APP_CHANNEL))) {
                    ad = PlacementIdUtil.REWARD_ID_HUAWEI_VIVO;
                } else {
                    ad = PlacementIdUtil.REWARD_ID;
                }
            } else {
                ad = PlacementIdUtil.TEST_REWARD_ID;
            }
            mRewardVideoAd.show(getActivity(), ad);
        }
    }

    /**
     * Called by recordChapterProgress only after the server accepts the progress.
     */
    public interface OnRecordProgress {
        void done();
    }

    /**
     * Handles a reading option tapped inside the text. Progress is saved first for the chapter at
     * mCurrentIndex, and only after the server accepts it does the reader move on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(NovelReadJumpChapterEvent event) {
        if (event != null) {
            // A section jump (hrefType "section") moves to the next chapter in the outline, unless
            // the event says another option list follows. Past the last chapter nothing loads.
            if (event.hrefType.equals("section")) {
                recordChapterProgress(mChapterList.get(mCurrentIndex).getId(), event.optId, 2, event.id, new OnRecordProgress() {
                    @Override
                    public void done() {
                        if (!event.hasAnotherOl) {
                            mCurrentIndex++;
                            if (mCurrentIndex < mChapterList.size()) {
                                loadChapterContent("" + mChapterList.get(mCurrentIndex).getId(), false, false);
                            }
                        }
                    }
                });
            } else {
                // Any other option jumps to the chapter given by event.id. It is loaded with
                // optJump set and appended to the list.
                recordChapterProgress(mChapterList.get(mCurrentIndex).getId(), event.optId, 1, event.id, new OnRecordProgress() {
                    @Override
                    public void done() {
                        // The loop does not stop early, so the last matching index wins; if the id
                        // is not in the outline, mCurrentIndex stays as it was.
                        for (int i = 0; i < mChapterList.size(); i++) {
                            if (event.id.equals("" + mChapterList.get(i).getId())) {
                                mCurrentIndex = i;
                            }
                        }
                        loadChapterContent(event.id, false, true);
                    }
                });
            }
        }
    }

    /**
     * Toggles the bottom menu, the same way as tapping a chapter item. Showing the menu tints the
     * status bar and header with the menu colour and hides the bookmark button; hiding it restores
     * the page colour.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(NovelReadClickEvent event) {
        if (event != null) {
            if (mMenuBottom.getVisibility() == View.GONE) {
                mMenuTop.setVisibility(View.GONE);
                mMenuBottom.setVisibility(View.VISIBLE);
                mSettingPanel.setVisibility(View.GONE);
                refreshSettingBtnStatus();
                // Mode 1 uses the dark palette; any other value uses the light one.
                if (AppTokenUtil.getNovelDarkLightMode() == 1) {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                        getActivity().getWindow().setStatusBarColor(Color.parseColor("#242424"));
                        mReadHeader.setBackgroundColor(Color.parseColor("#242424"));
                    }
                } else {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                        getActivity().getWindow().setStatusBarColor(Color.parseColor("#F9F8F7"));
                        mReadHeader.setBackgroundColor(Color.parseColor("#F9F8F7"));
                    }
                }
                mRlBookmark.setVisibility(View.INVISIBLE);
            } else {
                mMenuTop.setVisibility(View.GONE);
                mMenuBottom.setVisibility(View.GONE);
                mSettingPanel.setVisibility(View.GONE);
                refreshSettingBtnStatus();
                if (AppTokenUtil.getNovelDarkLightMode() == 1) {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                        getActivity().getWindow().setStatusBarColor(Color.parseColor("#151515"));
                        mReadHeader.setBackgroundColor(Color.parseColor("#151515"));
                    }
                } else {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                        getActivity().getWindow().setStatusBarColor(Color.parseColor("#F5F2F0"));
                        mReadHeader.setBackgroundColor(Color.parseColor("#F5F2F0"));
                    }
                }
                mRlBookmark.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Saves a bookmark at the current reading position.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(NovelReadSaveBookMarkEvent event) {
        if (event != null) {
            saveBookMark();
        }
    }

    /**
     * Saves a bookmark for the chapter at the last visible position, matched by title. Its
     * description is the first 30 characters of the chapter's plain text, and its offset is scaled
     * to size 18. Any exception, e.g. an empty adapter, is swallowed, and then nothing is saved.
     */
    private void saveBookMark() {
        try {
            NovelPotalChapterBean.Data data = mAdapter.getData().get(mLastVisibleItemPosition);
            for (NovelChapterListBean.DataBean chapter : mChapterList) {
                if (chapter.getTitle().equals(data.getTitle())) {
                    mCurrentChapterId = chapter.getId();
                    NovelBookMarkAppBean bookMarkAppBean = new NovelBookMarkAppBean();
                    bookMarkAppBean.setTitle(chapter.getTitle());
                    String latestContent = CommonUtil.fromHtml(data.getContent());
                    // e.g. 80 characters of text give a 30-character description; 12 characters
                    // are kept whole.
                    if (latestContent.length() > 30) {
                        bookMarkAppBean.setDesc(latestContent.substring(0, 30));
                    } else {
                        bookMarkAppBean.setDesc(latestContent);
                    }
                    // 400 px at size 24 is stored as 300, which bookmark restore later scales back
                    // to the font in use then.
                    bookMarkAppBean.setOffset((int) ((float) mCurrentItemScroll * 18 / AppTokenUtil.getNovelReadFontSize()));
                    Gson gson1 = new Gson();
                    saveBookMarkToCloud(mCurrentChapterId, gson1.toJson(bookMarkAppBean));
                    if (mHandler != null) {
                        // The bookmark list event is posted 300 ms later, whether or not the cloud
                        // save succeeds.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(new NovelAddBookMarkEvent(chapter.getTitle(), bookMarkAppBean.getDesc(), System.currentTimeMillis()));
                            }
                        }, 300);
                    }
                    break;
                }
            }

        } catch (Exception e) {

        }
    }

    /**
     * Posts the bookmark content (JSON built by saveBookMark) for one chapter. Success and error
     * states are reported only by toast while the fragment is attached; network failures are
     * silent.
     */
    private void saveBookMarkToCloud(int chapterId, String content) {
        NovelBookMarkReqBean bean = new NovelBookMarkReqBean();
        bean.setChapterId(chapterId);
        bean.setContent(content);
        Gson gson = new Gson();
        String postJson = gson.toJson(bean);
        String url = "http://portal.example/api/novel/" + mNovelId + "/bookmark";
        OkHttpManager.getInstance().postAsyn(url, postJson,
                new ResultCallback<BaseBean>() {
                    @Override
                    public void onResponse(BaseBean bean) {
                        final FragmentActivity activity = getActivity();
                        if (!isAdded() || activity == null) {
                            return;
                        }
                        if (bean != null && bean.getState() != null
                                && bean.getState().getCode() == Constant.NORMAL_CODE) {
                            ToastUtil.getInstance().toast("书签添加成功");
                        } else {
                            if (!isAdded() || getActivity() == null) {
                                return;
                            }
                            if (bean != null && bean.getState() != null) {
                                ToastUtil.getInstance().toast(bean.getState().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {

                    }
                });
    }

    /**
     * Opens a chosen bookmark. The list is cleared, its chapter is loaded with reset so the saved
     * offset is scrolled to, and the server is told the bookmark was opened.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(NovelLoadSaveBookMarkEvent event) {
        if (event != null) {
            mFirstChapterId = event.chapterId;
            mCurrentChapterId = mFirstChapterId;
            Gson gson = new Gson();
            // Plain progress for the bookmarked chapter is recorded before the content loads.
            recordChapterProgress(mCurrentChapterId, "", 0, "", null);
            NovelBookMarkAppBean appBean;
            try {
                appBean = gson.fromJson(event.content, NovelBookMarkAppBean.class);
            } catch (JsonSyntaxException e) {
                // a bookmark saved by the editor's preview holds the plain offset number
                appBean = new NovelBookMarkAppBean();
                appBean.setOffset((int) Double.parseDouble(event.content.trim()));
            }
            // Offsets are stored at size 18; 300 restored at size 20 gives 300 × 20 / 18 = 333 px.
            // A plain number such as "1234.5" is truncated to 1234 before this.
            mCurrentItemScroll = (int) ((double) appBean.getOffset() * AppTokenUtil.getNovelReadFontSize() / 18.0);
            mAdapter.clearData();
            if (mFirstChapterId != 0) {
                for (int i = 0; i < mChapterList.size(); i++) {
                    NovelChapterListBean.DataBean dataBean = mChapterList.get(i);
                    if (mFirstChapterId == dataBean.getId()) {
                        mCurrentIndex = i;
                        loadChapterContent("" + dataBean.getId(), true, false);
                        break;
                    }
                }
                // openBookMark runs even if the chapter was not found in the outline; a chapter id
                // of 0 skips it.
                openBookMark(mNovelId, event.id);
            } else {
                mCurrentIndex = 0;
                loadChapterContent("" + mChapterList.get(0).getId(), true, false);
            }
            // The bookmark dialog closes once the jump has started.
            if (mBookMarkDialog != null && mBookMarkDialog.isShowing()) {
                mBookMarkDialog.dismiss();
            }
        }
    }

    /**
     * Tells the server a bookmark was opened, only when logged in. A success state is silent and
     * an error state shows its message while attached.
     */
    private void openBookMark(final int novelId, final int bookmarkId) {
        if (!AppTokenUtil.hasLogin()) {
            return;
        }
        NovelOpenBookmarkReqBean bean = new NovelOpenBookmarkReqBean();
        Gson gson = new Gson();
        bean.setNovelId(novelId);
        bean.setBookmarkId(bookmarkId);
        String postJson = gson.toJson(bean);
        String url = "http://portal.example/api/novel/" + novelId + "/bookmark/" + bookmarkId + "/open";
        OkHttpManager.getInstance().putAsyn(url, postJson, new ResultCallback<BaseBean>() {

                    @Override
                    public void onResponse(BaseBean bean) {
                        final FragmentActivity activity = getActivity();
                        if (!isAdded() || activity == null) {
                            return;
                        }
                        if (bean != null && bean.getState() != null
                                && bean.getState().getCode() == Constant.NORMAL_CODE) {

                        } else {
                            if (!isAdded() || getActivity() == null) {
                                return;
                            }
                            if (bean != null && bean.getState() != null) {
                                ToastUtil.getInstance().toast(bean.getState().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {

                    }
                }
        );
    }

    /**
     * Clears the list and reloads the given chapter as the only item, closing menus and settings
     * first. This is also how a paid chapter reloads after checkOrderStatus succeeds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(NovelOpenChapterEvent event) {
        if (event != null) {
            mMenuTop.setVisibility(View.GONE);
            mMenuBottom.setVisibility(View.GONE);
            mRlBookmark.setVisibility(View.VISIBLE);
            mSettingPanel.setVisibility(View.GONE);
            refreshSettingBtnStatus();
            mFirstChapterId = event.chapterId;
            mCurrentChapterId = mFirstChapterId;
            mAdapter.clearData();
            if (mFirstChapterId != 0) {
                for (int i = 0; i < mChapterList.size(); i++) {
                    NovelChapterListBean.DataBean dataBean = mChapterList.get(i);
                    if (mFirstChapterId == dataBean.getId()) {
                        mCurrentIndex = i;
                        loadChapterContent("" + dataBean.getId(), false, false);
                        break;
                    }
                }
            } else {
                mCurrentIndex = 0;
                loadChapterContent("" + mChapterList.get(0).getId(), false, false);
            }
        }
    }

    /**
     * Records plain progress for the chapter shown at the last visible position, matched by title.
     * A negative position counts as 0, and a position past the data does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(NovelReadNewChapterEvent event) {
        if (event != null) {
            int lastVisibleItemPosition = mGridLayoutManager.findLastVisibleItemPosition();
            if (lastVisibleItemPosition < 0) {
                lastVisibleItemPosition = 0;
            }
            if (mAdapter.getDataSize() > lastVisibleItemPosition) {
                NovelPotalChapterBean.Data data = mAdapter.getData().get(lastVisibleItemPosition);
                for (NovelChapterListBean.DataBean chapter : mChapterList
                ) {
                    if (chapter.getTitle().equals(data.getTitle())) {
                        recordChapterProgress(chapter.getId(), "", 0, "", null);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Shows the re-read confirmation from outside this fragment; confirming runs the same
     * reReadChapter flow as the re-read button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(NovelResetChapterEvent event) {
        if (event != null) {
            mReReadDialog = new NovelReReadDialog(getActivity(), new NovelReReadDialog.Callback() {
                @Override
                public void confirm() {
                    if (mCurrentChapterId == 0) {
                        mCurrentChapterId = mChapterList.get(0).getId();
                    }
                    reReadChapter(mCurrentChapterId);
                }

                @Override
                public void cancel() {

                }
            });
            if (mReReadDialog != null && !mReReadDialog.isShowing()) {
                mReReadDialog.show();
            }
        }
    }

    /**
     * Reuses the settings button handler, so toggling the panel and its icon stays in one place.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(NovelMenuClickSettingEvent event) {
        if (event != null) {
            mSetting.callOnClick();
        }
    }

    /**
     * Triggers the dark/light handler bound through click(), which toggles the stored mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(NovelMenuClickDarkLightEvent event) {
        if (event != null) {
            mDarkLight.callOnClick();
        }
    }

    /**
     * Repaints after any mode change, including ones this fragment posted itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(NovelSettingDarkLightEvent event) {
        if (event != null) {
            updateDarkLighrMode();
        }
    }

    /**
     * Repaints the page, the menus, the settings panel and the ad bar for mode 1 (dark) or mode 0
     * (light); other values leave the colours as they are. The dark/light button shows the mode it
     * switches to.
     */
    private void updateDarkLighrMode() {
        if (AppTokenUtil.getNovelDarkLightMode() == 1) {
            mContainer.setBackgroundColor(Color.parseColor("#151515"));
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                getActivity().getWindow().setStatusBarColor(Color.parseColor("#151515"));
                mReadHeader.setBackgroundColor(Color.parseColor("#151515"));
            }
            mIvBookMark.setImageResource(R.drawable.novel_read_book_mark_icon_dark);
            mMenuBottom.setBackgroundColor(Color.parseColor("#242424"));
            mMenuTop.setBackgroundColor(Color.parseColor("#242424"));
            mSettingPanel.setBackgroundColor(Color.parseColor("#242424"));
            mFontTitle.setTextColor(Color.parseColor("#9B9B9B"));
            mCurFontSize.setTextColor(Color.parseColor("#9B9B9B"));
            mFontSub.setTextColor(Color.parseColor("#9B9B9B"));
            mFontSub.setBackgroundResource(R.drawable.novel_read_setting_font_bg_radius_30_dark);
            mFontAdd.setTextColor(Color.parseColor("#9B9B9B"));
            mFontAdd.setBackgroundResource(R.drawable.novel_read_setting_font_bg_radius_30_dark);
            mBgTitle.setTextColor(Color.parseColor("#9B9B9B"));
            mSettingLight.setImageResource(R.drawable.novel_read_setting_light_dark);
            mSettingDark.setImageResource(R.drawable.novel_read_setting_dark_dark);
            mIvReadIcon.setImageResource(R.drawable.novel_read_settings_dark);
            mTvReadText.setTextColor(Color.parseColor("#94918D"));
            mMenuOpenIcon.setImageResource(R.drawable.novel_read_menu_dark);
            mMenuOpenText.setTextColor(Color.parseColor("#94918D"));
            mMenuResetIcon.setImageResource(R.drawable.novel_read_refresh_dark);
            mMenuResetText.setTextColor(Color.parseColor("#94918D"));
            mDarkLightIcon.setImageResource(R.drawable.novel_settings_dark_tolight_icon);
            mDarkLightText.setTextColor(Color.parseColor("#94918D"));
            mDarkLightText.setText("日间");
            mBottomBgPanel.setBackgroundColor(Color.parseColor("#393939"));
            mBottomVideoRewrad.setBackgroundResource(R.drawable.bg_dark_banner_ad_radius_50);
            mBottomCloseAdText.setTextColor(Color.parseColor("#94918D"));

            // The steps above reset the settings icon to idle, so an open panel gets its selected
            // look back here.
            if (mSettingPanel.getVisibility() == View.VISIBLE) {
                mIvReadIcon.setImageResource(R.drawable.novel_read_settings_select);
                mTvReadText.setTextColor(Color.parseColor("#F58647"));
            }
        } else if (AppTokenUtil.getNovelDarkLightMode() == 0) {
            mContainer.setBackgroundColor(Color.parseColor("#F5F2F0"));
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                getActivity().getWindow().setStatusBarColor(Color.parseColor("#F5F2F0"));
                mReadHeader.setBackgroundColor(Color.parseColor("#F5F2F0"));
            }
            mIvBookMark.setImageResource(R.drawable.novel_read_book_mark_icon);
            mMenuBottom.setBackgroundColor(Color.parseColor("#F9F8F7"));
            mMenuTop.setBackgroundColor(Color.parseColor("#F9F8F7"));
            mSettingPanel.setBackgroundColor(Color.parseColor("#F9F8F7"));
            mFontTitle.setTextColor(Color.parseColor("#5A514B"));
            mCurFontSize.setTextColor(Color.parseColor("#5A514B"));
            mFontSub.setTextColor(Color.parseColor("#5A514B"));
            mFontSub.setBackgroundResource(R.drawable.novel_read_setting_font_bg_radius_30);
            mFontAdd.setTextColor(Color.parseColor("#5A514B"));
            mFontAdd.setBackgroundResource(R.drawable.novel_read_setting_font_bg_radius_30);
            mBgTitle.setTextColor(Color.parseColor("#5A514B"));
            mSettingLight.setImageResource(R.drawable.novel_read_setting_light);
            mSettingDark.setImageResource(R.drawable.novel_read_setting_dark);
            mIvReadIcon.setImageResource(R.drawable.novel_read_settings);
            mTvReadText.setTextColor(Color.parseColor("#5A514B"));
            mMenuOpenIcon.setImageResource(R.drawable.novel_read_menu);
            mMenuOpenText.setTextColor(Color.parseColor("#5A514B"));
            mMenuResetIcon.setImageResource(R.drawable.novel_read_refresh);
            mMenuResetText.setTextColor(Color.parseColor("#5A514B"));
            mDarkLightIcon.setImageResource(R.drawable.novel_read_dark);
            mDarkLightText.setTextColor(Color.parseColor("#5A514B"));
            mDarkLightText.setText("夜间");
            mBottomBgPanel.setBackgroundColor(Color.parseColor("#FFFFFF"));
            mBottomVideoRewrad.setBackgroundResource(R.drawable.bg_main_color_radius_50);
            mBottomCloseAdText.setTextColor(Color.parseColor("#999999"));

            if (mSettingPanel.getVisibility() == View.VISIBLE) {
                mIvReadIcon.setImageResource(R.drawable.novel_read_settings_select);
                mTvReadText.setTextColor(Color.parseColor("#F58647"));
            }
        }
    }

    /**
     * Sets the settings button look: orange while the panel is open, otherwise the idle look for
     * mode 0 or mode 1.
     */
    private void refreshSettingBtnStatus() {
        if (mSettingPanel.getVisibility() == View.VISIBLE) {
            mIvReadIcon.setImageResource(R.drawable.novel_read_settings_select);
            mTvReadText.setTextColor(Color.parseColor("#F58647"));
        } else if (AppTokenUtil.getNovelDarkLightMode() == 0) {
            mIvReadIcon.setImageResource(R.drawable.novel_read_settings);
            mTvReadText.setTextColor(Color.parseColor("#5A514B"));
        } else if (AppTokenUtil.getNovelDarkLightMode() == 1) {
            mIvReadIcon.setImageResource(R.drawable.novel_read_settings_dark);
            mTvReadText.setTextColor(Color.parseColor("#94918D"));
        }
    }

    /**
     * Starts the 30-minute banner pause after a reward video.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(FinishAdVideoRewardEvent event) {
        if (event != null) {
            finishAdReward();
        }
    }

    /**
     * Hides the banner, then shows it again after 2 s. It reappears only if one has loaded, the
     * 2-minute hide is not active and the 30 minutes after a reward video have passed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(NovelShowAdScreenEvent event) {
        if (event != null) {
            mBottomAdRl.setVisibility(View.GONE);
            mBottomCloseBannerAd.setVisibility(View.GONE);
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (hasLoadBannerAd && !isWaitingshow && mBottomAdRl != null && mBottomCloseBannerAd != null
                            && System.currentTimeMillis() - AppTokenUtil.getNovelRewardVideoStartTime() >= 30 * 60 * 1000) {
                        mBottomAdRl.setVisibility(View.VISIBLE);
                        mBottomCloseBannerAd.setVisibility(View.GONE);
                    }
                }
            }, 2000);
        }
    }

    /**
     * Adapter with one view type and no header, footer or paging. Each item holds one whole
     * chapter.
     */
    class Adapter extends BasePageRecyclerViewAdapter<NovelPotalChapterBean.Data> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public void loadMore() {

        }

        @Override
        public int getItemCount() {
            // Counts only loaded chapters, with no extra rows.
            return mAdapterData.size();
        }

        @Override
        public int getItemViewType(int position) {
            return TYPE_ITEM;
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Both branches inflate the same layout, because only one view type is ever returned.
            if (viewType != TYPE_ITEM) {
                View holderView = mInflater.inflate(R.layout.novel_read_list_item, parent, false);
                return new ItemViewHolder(holderView);
            } else {
                View holderView = mInflater.inflate(R.layout.novel_read_list_item, parent, false);
                return new ItemViewHolder(holderView);
            }
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Binding errors are swallowed, so a chapter that fails to bind stays blank instead of
            // crashing the list.
            try {
                if (holder instanceof ItemViewHolder) {
                    NovelPotalChapterBean.Data data = mAdapterData.get(position);
                    ((ItemViewHolder) holder).bindView(data, position);
                } else if (holder instanceof LoadMoreViewHolder) {
                    loadMore();
                } else if (holder instanceof FooterViewHolder) {
                    ((FooterViewHolder) holder).bindView(position);
                }
            } catch (Exception e) {

            }
        }

        /**
         * Footer holder with an empty bind, kept for the footer branch of onBindViewHolder.
         */
        protected class FooterViewHolder extends BasePageRecyclerViewFragment.FooterViewHolder {
            public FooterViewHolder(View view) {
                super(view);
            }

            public void bindView(int position) {
            }
        }

        @Override
        public void onViewAttachedToWindow(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewAttachedToWindow(holder);
        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
        }
    }

    /**
     * Holds the rich text view that renders one chapter.
     */
    class ItemViewHolder extends BaseRecyclerViewHolder {
        private NovelRichView mReadView;

        public ItemViewHolder(View view) {
            super(view);
            mView = view;
            mReadView = view.findViewById(R.id.novel_read_text);
        }

        /**
         * Renders the chapter 300 ms after binding and wires the tap that toggles the menu. Empty
         * content becomes a single space. Locked chapters render their abstract; open chapters
         * render their content and may ask for another chapter through the return value.
         */
        public void bindView(final NovelPotalChapterBean.Data data, final int position) {
            if (data != null) {
                if (data.getErrorCode() == 581020) {
                    if (TextUtils.isEmpty(data.getContent())) {
                        data.setContent(" ");
                    }
                    mReadView.setNovelId(mNovelId);
                    // The chapter id comes from mCurrentIndex, the chapter last requested, not
                    // from this item's position.
                    mReadView.setChapterId(mChapterList.get(mCurrentIndex).getId());
                    mReadView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Locked chapters ignore the return value, so reading does not go on
                            // past a locked chapter.
                            mReadView.setRichView(data.getAbsContent(), 55, null, data.getTitle());
                        }
                    }, 300);

                } else {
                    if (TextUtils.isEmpty(data.getContent())) {
                        data.setContent(" ");
                    }
                    mReadView.setNovelId(mNovelId);
                    mReadView.setChapterId(mChapterList.get(mCurrentIndex).getId());
                    mReadView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            int backChapterId = mReadView.setRichView(data.getContent(), 55, null, data.getTitle());
                            // A return of -1 means go on to the next chapter in the outline, e.g.
                            // from index 3 to 4, while a positive value is a chapter id to jump
                            // to. Zero or other values load nothing.
                            if (backChapterId == -1) {
                                mCurrentIndex++;
                                if (mCurrentIndex < mChapterList.size()) {
                                    loadChapterContent("" + mChapterList.get(mCurrentIndex).getId(), false, false);
                                }
                            } else if (backChapterId > 0) {
                                // 跳转到返回的章节
                                for (int i = 0; i < mChapterList.size(); i++) {
                                    if (mChapterList.get(i).getId() == backChapterId) {
                                        mCurrentIndex = i;
                                        break;
                                    }
                                }
                                // If the returned id is not in the outline, mCurrentIndex is
                                // unchanged and the chapter at that index is requested again.
                                if (mCurrentIndex < mChapterList.size()) {
                                    loadChapterContent("" + mChapterList.get(mCurrentIndex).getId(), false, false);
                                }
                            }
                        }
                    }, 300);
                }

                // Same toggle as NovelReadClickEvent: shows the bottom menu with its colours or
                // hides it and shows the bookmark button again.
                mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mMenuBottom.getVisibility() == View.GONE) {
                            mMenuTop.setVisibility(View.GONE);
                            mMenuBottom.setVisibility(View.VISIBLE);
                            mSettingPanel.setVisibility(View.GONE);
                            refreshSettingBtnStatus();
                            if (AppTokenUtil.getNovelDarkLightMode() == 1) {
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                                    getActivity().getWindow().setStatusBarColor(Color.parseColor("#242424"));
                                    mReadHeader.setBackgroundColor(Color.parseColor("#242424"));
                                }
                            } else {
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                                    getActivity().getWindow().setStatusBarColor(Color.parseColor("#F9F8F7"));
                                    mReadHeader.setBackgroundColor(Color.parseColor("#F9F8F7"));
                                }
                            }
                            mRlBookmark.setVisibility(View.INVISIBLE);
                        } else {
                            mMenuTop.setVisibility(View.GONE);
                            mMenuBottom.setVisibility(View.GONE);
                            mSettingPanel.setVisibility(View.GONE);
                            refreshSettingBtnStatus();
                            if (AppTokenUtil.getNovelDarkLightMode() == 1) {
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                                    getActivity().getWindow().setStatusBarColor(Color.parseColor("#151515"));
                                    mReadHeader.setBackgroundColor(Color.parseColor("#151515"));
                                }
                            } else {
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                                    getActivity().getWindow().setStatusBarColor(Color.parseColor("#F5F2F0"));
                                    mReadHeader.setBackgroundColor(Color.parseColor("#F5F2F0"));
                                }
                            }
                            mRlBookmark.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        }
    }

    /**
     * Holder type checked in onBindViewHolder; onCreateViewHolder never creates one.
     */
    class LoadMoreViewHolder extends BaseRecyclerViewHolder {
        public LoadMoreViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Page info for the base page logging, with fixed page name, URL and type values.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("预览页");
        mPageParamBean.setPageUrl("/novel/preview");
        mPageParamBean.setPageDetailType("novel_previev");
        mPageParamBean.setPageType("WEBSITE");
    }

    @Override
    public void onRefresh() {

    }

    @Override
    protected String setClassName() {
        return "";
    }

    /**
     * Shows the close-reason popup for the banner, with five reasons that only one at a time can
     * select. Confirm sends the reason and source and hides adView. The screen is dimmed while the
     * popup is open.
     */
    private void showPopWindow(View view, View adView) {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(getContext()).inflate(
                R.layout.topnon_ad_feedback_layout_novel_banner, null);
        mReasonSame = contentView.findViewById(R.id.close_reason_same);
        mReasonShit = contentView.findViewById(R.id.close_reason_shit);
        mReasonUnlike = contentView.findViewById(R.id.close_reason_unlike);
        mReasonDirectClose = contentView.findViewById(R.id.close_reason_close_direct);
        mReasonNotInterest = contentView.findViewById(R.id.close_reason_not_interest);
        mReasonConfirm = contentView.findViewById(R.id.close_reason_confirm);

        mTopArrow = contentView.findViewById(R.id.top_arrow);
        mBottomArrow = contentView.findViewById(R.id.bottom_arrow);

        // Each reason passes its index 0 to 4; refreshFeedBack turns that into reason code 1 to 5.
        mReasonSame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshFeedBack(0);
            }
        });

        mReasonShit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshFeedBack(1);
            }
        });

        mReasonUnlike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshFeedBack(2);
            }
        });

        mReasonDirectClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshFeedBack(3);
            }
        });

        mReasonNotInterest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshFeedBack(4);
            }
        });

        // Confirm is enabled only while a reason is selected, so the code sent is the reason just
        // chosen.
        mReasonConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeFeedback(mCloseReason, mCloseSource);
                if (adView != null) {
                    adView.setVisibility(View.GONE);
                }
                if (mFeedbackWindow != null && mFeedbackWindow.isShowing()) {
                    mFeedbackWindow.dismiss();
                }
            }
        });

        // A focusable popup, so a tap outside or back closes it and onDismiss clears the dim.
        mFeedbackWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        // A transparent background drawable lets outside touches close the popup.
        mFeedbackWindow.setBackgroundDrawable(new ColorDrawable(0));

        // 0.6 gives an overlay alpha of 255 × 0.6 = 153.
        applyDim(0.6f);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int px = location[1];
        int screenHeight = UIUtils.getScreenHeight();
        mFeedbackWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                clearDim();
            }
        });
        // Opens below the anchor with the top arrow when more than 190 dp of screen remain below
        // it. Otherwise it opens 220 dp above with the bottom arrow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 下方空间足够时显示在按钮下方，否则显示在上方
            if (screenHeight - px > UIUtils.dp2Px(190)) {
                mTopArrow.setVisibility(View.VISIBLE);
                mBottomArrow.setVisibility(View.INVISIBLE);
                mFeedbackWindow.showAsDropDown(view, 0, 0, Gravity.BOTTOM);
            } else {
                mTopArrow.setVisibility(View.INVISIBLE);
                mBottomArrow.setVisibility(View.VISIBLE);
                mFeedbackWindow.showAsDropDown(view, 0, -UIUtils.dp2Px(220), Gravity.TOP);
            }
        }
    }

    /**
     * Draws every reason as unselected with confirm disabled, then toggles the tapped reason.
     * Selecting it highlights it, enables confirm and sets mCloseReason to the index plus one;
     * tapping it again clears it. Every other reason flag is cleared, so at most one is selected.
     */
    private void refreshFeedBack(int reason) {
        mReasonSame.setTextColor(Color.parseColor("#000000"));
        mReasonSame.setBackgroundResource(R.drawable.bg_f3f3f5_radius_4);

        mReasonShit.setTextColor(Color.parseColor("#000000"));
        mReasonShit.setBackgroundResource(R.drawable.bg_f3f3f5_radius_4);

        mReasonUnlike.setTextColor(Color.parseColor("#000000"));
        mReasonUnlike.setBackgroundResource(R.drawable.bg_f3f3f5_radius_4);

        mReasonDirectClose.setTextColor(Color.parseColor("#000000"));
        mReasonDirectClose.setBackgroundResource(R.drawable.bg_f3f3f5_radius_4);

        mReasonNotInterest.setTextColor(Color.parseColor("#000000"));
        mReasonNotInterest.setBackgroundResource(R.drawable.bg_f3f3f5_radius_4);

        mReasonConfirm.setTextColor(Color.parseColor("#D3D3D3"));
        mReasonConfirm.setText("确定");
        mReasonConfirm.setBackgroundResource(R.drawable.search_result_product_tag_bg);
        mReasonConfirm.setEnabled(false);

        // e.g. tapping reason 2 once selects it and sets code 3. Tapping it again deselects it and
        // leaves confirm disabled, though mCloseReason keeps 3.
        switch (reason) {
            case 0:
                if (selectReasonSame) {
                    selectReasonSame = false;
                } else {
                    selectReasonSame = true;
                    mReasonSame.setTextColor(Color.parseColor("#F9627D"));
                    mReasonSame.setBackgroundResource(R.drawable.bg_ffeaeb_radius_4);

                    mReasonConfirm.setTextColor(Color.parseColor("#FFFFFF"));
                    mReasonConfirm.setText("");
                    mReasonConfirm.setBackgroundResource(R.drawable.ad_feedback_btn);
                    mReasonConfirm.setEnabled(true);

                    mCloseReason = 1;

                }

                selectReasonShit = false;
                selectReasonUnlike = false;
                selectReasonDirectClose = false;
                selectReasonNotInterest = false;
                break;
            case 1:
                if (selectReasonShit) {
                    selectReasonShit = false;
                } else {
                    selectReasonShit = true;
                    mReasonShit.setTextColor(Color.parseColor("#F9627D"));
                    mReasonShit.setBackgroundResource(R.drawable.bg_ffeaeb_radius_4);

                    mReasonConfirm.setText("");
                    mReasonConfirm.setBackgroundResource(R.drawable.ad_feedback_btn);
                    mReasonConfirm.setEnabled(true);

                    mCloseReason = 2;


                }

                selectReasonSame = false;
                selectReasonUnlike = false;
                selectReasonDirectClose = false;
                selectReasonNotInterest = false;
                break;
            case 2:
                if (selectReasonUnlike) {
                    selectReasonUnlike = false;
                } else {
                    selectReasonUnlike = true;
                    mReasonUnlike.setTextColor(Color.parseColor("#F9627D"));
                    mReasonUnlike.setBackgroundResource(R.drawable.bg_ffeaeb_radius_4);

                    mReasonConfirm.setText("");
                    mReasonConfirm.setBackgroundResource(R.drawable.ad_feedback_btn);
                    mReasonConfirm.setEnabled(true);

                    mCloseReason = 3;

                }

                selectReasonSame = false;
                selectReasonShit = false;
                selectReasonDirectClose = false;
                selectReasonNotInterest = false;
                break;
            case 3:
                if (selectReasonDirectClose) {
                    selectReasonDirectClose = false;
                } else {
                    selectReasonDirectClose = true;
                    mReasonDirectClose.setTextColor(Color.parseColor("#F9627D"));
                    mReasonDirectClose.setBackgroundResource(R.drawable.bg_ffeaeb_radius_4);
                    mReasonConfirm.setText("");
                    mReasonConfirm.setBackgroundResource(R.drawable.ad_feedback_btn);
                    mReasonConfirm.setEnabled(true);

                    mCloseReason = 4;

                }

                selectReasonSame = false;
                selectReasonShit = false;
                selectReasonUnlike = false;
                selectReasonNotInterest = false;
                break;
            case 4:

                if (selectReasonNotInterest) {
                    selectReasonNotInterest = false;
                } else {
                    selectReasonNotInterest = true;
                    mReasonNotInterest.setTextColor(Color.parseColor("#F9627D"));
                    mReasonNotInterest.setBackgroundResource(R.drawable.bg_ffeaeb_radius_4);
                    mReasonConfirm.setText("");
                    mReasonConfirm.setBackgroundResource(R.drawable.ad_feedback_btn);
                    mReasonConfirm.setEnabled(true);
                    mCloseReason = 5;

                }

                selectReasonSame = false;
                selectReasonShit = false;
                selectReasonUnlike = false;
                selectReasonDirectClose = false;
                break;
        }
    }

    /**
     * Dims the whole window by adding a black drawable to the root view's overlay. dimAmount runs
     * from 0 (clear) to 1 (black).
     */
    public void applyDim(float dimAmount) {
        ViewGroup parent = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView().getRootView();
        Drawable dim = new ColorDrawable(Color.BLACK);
        dim.setBounds(0, 0, parent.getWidth(), parent.getHeight());
        dim.setAlpha((int) (255 * dimAmount));

        ViewGroupOverlay overlay = parent.getOverlay();
        overlay.add(dim);
    }

    /**
     * Removes every drawable from the root overlay, not only the dim added by applyDim.
     */
    public void clearDim() {
        ViewGroup parent = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView().getRootView();
        ViewGroupOverlay overlay = parent.getOverlay();
        overlay.clear();
    }

    /**
     * Sends the chosen close reason and ad source. An error state shows its message and network
     * failures are silent.
     */
    private void closeFeedback(int closeReason, String source) {
        Gson gson = new Gson();
        CloseFeedbackBean bean = new CloseFeedbackBean();
        bean.setCloseReason(closeReason);
        bean.setSource(source);
        String postJson = gson.toJson(bean);
        OkHttpManager.getInstance().postAsyn("http://portal.example/api/ad-close-feedback", postJson, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean baseBean) {
                if (baseBean != null && baseBean.getState() != null
                        && baseBean.getState().getCode() == Constant.NORMAL_CODE) {
                    // 成功了
                } else {
                    if (baseBean != null && baseBean.getState() != null) {
                        ToastUtil.getInstance().toast(baseBean.getState().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(String errorMessage) {

            }
        });
    }


    /**
     * Stops the heartbeat, releases the immersion bar and unregisters from EventBus, so no more
     * events reach this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null && mHeartHeatRunnable != null) {
            mHeartConnect = false;
            mHeartRunning = false;
            mHandler.removeCallbacks(mHeartHeatRunnable);
        }
        try {
            ImmersionBar.destroy(this);
        } catch (Exception e) {
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Logs the time since mLogTime before leaving and stops the heartbeat, so time spent away is
     * not counted.
     */
    @Override
    public void onPause() {
        super.onPause();
        PageParamBean pageParamBean = new PageParamBean();
        pageParamBean.setPageName("小说阅读器");
        pageParamBean.setPageType("novel_reader");
        pageParamBean.setPageUrl("/novel/reader" + "/" + mNovelId);
        A13LogManager.getInstance().novelHeartHeat(Math.abs(System.currentTimeMillis() - mLogTime), pageParamBean, mNovelId);
        mLogTime = System.currentTimeMillis();
        if (mHandler != null && mHeartHeatRunnable != null) {
            mHeartConnect = false;
            mHeartRunning = false;
            mHandler.removeCallbacks(mHeartHeatRunnable);
        }
    }

    /**
     * Restarts the time count, and the heartbeat once mHandler and the heartbeat task exist.
     */
    @Override
    public void onResume() {
        super.onResume();
        mLogTime = System.currentTimeMillis();
        if (mHandler != null && mHeartHeatRunnable != null) {
            refreshHeartHeart();
        }
    }

    /**
     * Marks user activity for the next heartbeat tick. A new two-minute chain starts only when
     * none is running, and the count restarts from now.
     */
    private void refreshHeartHeart() {
        mHeartConnect = true;
        if (!mHeartRunning) {
            mLogTime = System.currentTimeMillis();
            mHeartRunning = true;
            mHandler.postDelayed(mHeartHeatRunnable, 2 * 60 * 1000);
        }
    }
}
