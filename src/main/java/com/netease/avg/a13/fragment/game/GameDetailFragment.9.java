package com.netease.avg.a13.fragment.game;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import com.gyf.barlibrary.ImmersionBar;
import com.netease.a13.util.CommomUtil;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.GameBoxBean;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.common.DetachClickListener;
import com.netease.avg.a13.common.download.DownLoadManager;
import com.netease.avg.a13.common.hvp.HeaderViewPager;
import com.netease.avg.a13.common.view.BottomShareView;
import com.netease.avg.a13.common.view.CommentEditViewUtil;
import com.netease.avg.a13.common.view.DownloadProgressButton;
import com.netease.avg.a13.common.view.LineTextView1;
import com.netease.avg.a13.db.entity.GameConfigBean;
import com.netease.avg.a13.event.AfterLoginDoTaskEvent;
import com.netease.avg.a13.event.CacheFileSuccess;
import com.netease.avg.a13.event.GameDetailDataEvent;
import com.netease.avg.a13.event.HomePageTabChangeEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.event.OpenGameDetailEvent;
import com.netease.avg.a13.fragment.dynamic.add.AddThemeFragment;
import com.netease.avg.a13.fragment.dynamic.detail.MainDynamicDetailFragment;
import com.netease.avg.a13.fragment.home.MainHomePageFragment;
import com.netease.avg.a13.manager.A13CaptchaManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.UserInfo;
import com.netease.avg.sdk.event.GamePlayEdTimeEvent;
import com.netease.ntunisdk.base.SdkMgr;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import java.util.Timer;

import me.iwf.photopicker.widget.a;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameDetailFragment extends BaseFragment implements GameDetailBottomFragment.ShowMoreListener, SwipeRefreshLayout.OnRefreshListener,
        IUiListener {

    int mGameId;
    private int mWindowHeight;
    private String mCommentEditKeyName;
    private Runnable mBindViewRunnable;
    /**
     * Static, so the full-screen video container is shared by every instance. It is pointed at
     * this page's container in onResume and cleared in onDestroyView, so it follows whichever
     * detail page resumed last.
     */
    public static FrameLayout mVideoFullView;
    A13CaptchaManager mCaptchaManager;
    private Timer mDisCountTimeTimer;
    private Runnable mLoadDataRunnable;
    private Runnable mGameLikeRunnable;
    private Runnable mGameCollectRunnable;
    private Runnable mShowEmpty;
    private Runnable mDisLoadingDelay;
    private int mNowPlayTime;
    @BindView(R.id.video_full_container)
    FrameLayout mFrameLayout;
    private GameDetailBean.DataBean mGameDetailBean;
    private GameBoxBean.DataBean mGameBoxBean;
    private DownLoadManager.OperateListener mOperateListener;
    private Runnable mShowDialogRunnable;
    private Runnable mDismissDialogRunnable;
    private CommentEditViewUtil mCommentEditViewUtil;
    @BindView(R.id.title_text)
    TextView mTitleText;

    private String mGameNameText;
    @BindView(R.id.scrollableLayout)
    HeaderViewPager scrollableLayout;//滑动控件
    private PopupWindow mPopupWindow;
    @BindView(R.id.pagerHeader)
    View mTopView;
    @BindView(R.id.game_name_layout)
    View mGameLayout;
    @BindView(R.id.game_name)
    LineTextView1 mGameName;
    @BindView(R.id.tab_detail)
    TextView mTabDetail;
    @BindView(R.id.tab_detail_line)
    View mTabDetailLine;
    @BindView(R.id.update)
    TextView mTabUpdate;
    @BindView(R.id.update_line)
    View mTabUpdateLine;
    @BindView(R.id.tab_comment)
    TextView mTabComment;
    @BindView(R.id.tab_comment_line)
    View mTabCommentLine;
    @BindView(R.id.matter)
    TextView mMatter;
    @BindView(R.id.matter_line)
    View mMatterLine;
    @BindView(R.id.tab_topic)
    TextView mTabTopic;
    @BindView(R.id.tab_topic_line)
    View mTabTopicLine;
    @BindView(R.id.popularity_layout_big)
    View mPopularityLayout;
    @BindView(R.id.studio_name)
    TextView mStudioName;
    @BindView(R.id.popularity)
    TextView mPopularity;
    @BindView(R.id.top_collect_num)
    TextView mTopCollectNum;
    @BindView(R.id.top_like_num)
    TextView mTopLikeNum;
    @BindView(R.id.game_num)
    TextView mTopGameNum;

    @BindView(R.id.download_game)
    DownloadProgressButton mDownLoadButton;
    @BindView(R.id.play_play)
    TextView mPlayPlay;
    private boolean mIsNormalPage = true;
    /**
     * -1 until a load path sets it; the login and tab change handlers set 0 before reloading.
     */
    private int mRefreshType = -1;

    Handler mHandler;
    private a mOperateDownloadDialog;
    @BindView(R.id.pay_card)
    TextView mPayCard;
    @BindView(R.id.play_online)
    TextView mPlayOnline;


    @BindView(R.id.fans_rank_title)
    TextView mFansRankTitle;

    @BindView(R.id.fans_rank_layout)
    View mFansRankView;

    private View mPopUpView;
    private LayoutInflater mInflater;
    private TextView mMenuReport;
    private TextView mMenuDelete;
    private TextView mMenuReEdit;
    private boolean isAdd = false;

    private View.OnClickListener mShareListener;// 分享布局的点击监听器
    private PopupWindow mSharePopView;//分享布局展示的弹出框
    private AlertDialog mNoNetDialog;
    private DetachClickListener mPositiveButtonListener;
    private DetachClickListener mNegativeButtonListener;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (scrollableLayout != null) {
            scrollableLayout.setRequestFocus(false);
        }
        if (UserInfo.isIsLogin()) {
            Log.e("UserId", ":" + UserInfo.getUId());
        }
        // A value of 1 turns the whole page grey.
        if (mViewPageGray == 1) {
            CommomUtil.viewGray(view, 0);
        }
        CommonUtil.isGrantExternalRW(getActivity(), null);
        // Measures the soft keyboard height once for the whole app. The first layout pass records
        // the full visible height, and any later pass with a smaller visible frame is treated as
        // the keyboard. For example, 2000 px at first and 1200 px later gives 800 px.
        ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                if (getActivity() == null
                        || getActivity().getWindow() == null
                        || getActivity().getWindow().getDecorView() == null) {
                    return;
                }
                getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

                int screenHeight = r.height();
                // A zero height means no baseline has been taken yet, so this pass only records it
                // and measures nothing.
                if (mWindowHeight == 0) {
                    // 更新原始高度
                    mWindowHeight = screenHeight;
                } else {
                    if (mWindowHeight != screenHeight) {
                        // 计算被键盘遮挡的高度
                        final int heightDifference = mWindowHeight - screenHeight;
                        // Only the first difference seen is stored in the global value; later
                        // changes, such as the keyboard closing again, never overwrite it.
                        if (AppConfig.sSoftKeyboardHeight == 0) {
                            AppConfig.sSoftKeyboardHeight = heightDifference;
                        }
                    }
                }
            }
        };
        // The listener is only attached while no keyboard height is known. Once any screen has
        // stored one, later detail pages skip the measurement.
        if (getActivity() != null
                && getActivity().getWindow() != null
                && getActivity().getWindow().getDecorView() != null
                && getActivity().getWindow().getDecorView().getViewTreeObserver() != null
                && AppConfig.sSoftKeyboardHeight == 0) {
            getActivity().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        }

        // A failure to style the status bar is ignored so the rest of the view setup still runs.
        try {
            ImmersionBar.with(this).statusBarDarkFont(true, 0.9f).init();
        } catch (Exception e) {

        }
        mHandler = new Handler();
        CommonUtil.boldText(mFansRankTitle);
        mTitleText.setText(mGameNameText);
        CommonUtil.setStrokeGradientBackground(mFansRankView, getActivity(), 8f, "#FFFFFF", 2, "#EAEAE8");
        CommonUtil.boldText(mGameName);

        CommonUtil.boldText(mTabDetail);
        CommonUtil.boldText(mTabUpdate);
        CommonUtil.boldText(mTabComment);
        CommonUtil.boldText(mTabTopic);
        CommonUtil.boldText(mMatter);

        CommonUtil.boldText(mPlayPlay);
        CommonUtil.boldText(mPayCard);
        CommonUtil.boldText(mPlayOnline);
        CommonUtil.boldText(mDownLoadButton);

        CommonUtil.boldText(mPopularity);
        CommonUtil.boldText(mTopCollectNum);
        CommonUtil.boldText(mTopLikeNum);
        CommonUtil.boldText(mTopGameNum);

        CommonUtil.boldText(mStudioName);

        CommonUtil.setGradientBackground(mTabDetailLine, getActivity(), 2f, "#333333");
        CommonUtil.setGradientBackground(mTabUpdateLine, getActivity(), 2f, "#333333");
        CommonUtil.setGradientBackground(mTabCommentLine, getActivity(), 2f, "#333333");
        CommonUtil.setGradientBackground(mMatterLine, getActivity(), 2f, "#333333");
        CommonUtil.setGradientBackground(mTabTopicLine, getActivity(), 2f, "#333333");

        CommonUtil.setGradientBackground(mPopularityLayout, getActivity(), 8f, "#F9F9F9");
        CommonUtil.setTopGradientBackground(mGameLayout, getActivity(), 12, "#FFFFFF");
        // The header stays invisible and the skeleton image is shown while initData starts
        // loading.
        mTopView.setVisibility(View.INVISIBLE);
        showSkeletonImg(true);
        mOperateDownloadDialog = new a(getActivity());
        mOperateDownloadDialog.a("解析作品中...");
        // The progress dialog adds no dim, and neither touch outside nor back can close it.
        mOperateDownloadDialog.getWindow().setDimAmount(0);
        mOperateDownloadDialog.setCanceledOnTouchOutside(false);
        mOperateDownloadDialog.setCancelable(false);
        A13LogManager.getInstance().logUniSdk(getActivity());
        mInflater = LayoutInflater.from(getActivity());
        mPopUpView = LayoutInflater.from(getContext()).inflate(R.layout.game_detail_pop_menu,
                null);
        mMenuReport = (TextView) mPopUpView.findViewById(R.id.menu_report);
        mMenuDelete = (TextView) mPopUpView.findViewById(R.id.menu_delete);
        mMenuReEdit = (TextView) mPopUpView.findViewById(R.id.menu_re_edit);
        mMenuReEdit.setVisibility(View.GONE);
        mMenuDelete.setText("分享");
        final View line2 = mPopUpView.findViewById(R.id.line2);

        // On the baidu channel the share entry and its divider are hidden unless baidu sharing is
        // switched on.
        if ("baidu".equals(AppConfig.APP_CHANNEL) && AppConfig.sOpenBaiDuShare == 0) {
            mMenuDelete.setText("更多");
            mMenuDelete.setVisibility(View.GONE);//百度渠道默认隐藏分享
            line2.setVisibility(View.GONE);
        }
        mMenuReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The report link needs the loaded game id, so a tap before data arrives is
                // ignored.
                if (mGameDetailBean == null) {
                    return;
                }
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                CommonUtil.openUrl(getActivity(), "http://reports.example/cp/reportCenter?gameId=" + mGameDetailBean.getId(), 0, mPageParamBean);
            }
        });

        if (SdkMgr.getInst() != null) {
            SdkMgr.getInst().getPropStr("APP_CHANNEL");
        }
        mDownLoadButton.setShowBorder(false);
        mDownLoadButton.setCurrentText("下载");
        mOperateListener = new DownLoadManager.OperateListener() {
            @Override
            public void finish() {
                try {
                    // Only acts while isAdd is set and the fragment is still attached to an
                    // activity. The dismiss runnable clears isAdd, so a second finish after
                    // dismissal does nothing.
                    if (getActivity() != null && isAdd) {
                        disDialog();
                    }
                } catch (Exception e) {

                }
            }
        };
        mDismissDialogRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (mOperateDownloadDialog != null) {
                        mOperateDownloadDialog.dismiss();
                    }
                    isAdd = false;
                } catch (Exception e) {

                }
            }
        };

        mShowDialogRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // Guarded so repeated posts do not call show on an already visible dialog. The
                    // text and non-cancelable flags are applied again on every show.
                    if (mOperateDownloadDialog != null && !mOperateDownloadDialog.isShowing()) {
                        mOperateDownloadDialog.show();
                        mOperateDownloadDialog.a("处理中...");
                        mOperateDownloadDialog.setCanceledOnTouchOutside(false);
                        mOperateDownloadDialog.setCancelable(false);
                    }
                } catch (Exception e) {

                }

            }
        };

        mMenuDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                // The share popup is built on the first tap and reused afterwards.
                if (mSharePopView == null) {
                    BottomShareView shareView = new BottomShareView(getContext(), mShareListener, 1);
                    mSharePopView = CommonUtil.getSharePopupView(getActivity(), shareView);
                }
                if (mSharePopView != null) {
                    // The window is dimmed to 30% before the share popup is shown at the bottom of
                    // the page.
                    CommonUtil.setBackgroundAlpha(getActivity(), 0.3f);
                    mSharePopView.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }
        });

        // Paired with the unregister at the end of onDestroyView. EventBus rejects a second
        // register of the same subscriber, so each view creation must be matched by one destroy.
        EventBus.getDefault().register(this);
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread3(AfterLoginDoTaskEvent event) {
        if (event != null) {
            // Refresh type 0 is set before loading so the reload after login is handled as a
            // refresh type 0 load.
            mRefreshType = 0;
            loadGameData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread4(LoginChangeEvent event) {
        if (event != null) {
            // Logout events do nothing here; only a login reloads the game data and the comment
            // hint.
            if (event.mLogin) {
                Log.e("share", "share1");
                mRefreshType = 0;
                loadGameData();
                loadCommentHint();
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread7(GamePlayEdTimeEvent event) {
        if (event != null) {
            if (mGameId == event.mGameId) {
                // Play time is summed across events and only counted for this page's game id.
                mNowPlayTime += event.mTime;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread17(GameDetailDataEvent event) {
        if (event != null) {
            if (mGameId == event.mGameId) {
                // Only type 1 events carry the game box data stored here; other types are ignored.
                if (event.mType == 1) {
                    mGameBoxBean = event.mGameBoxBean;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(CacheFileSuccess event) {
        if (event != null) {
            final GameConfigBean bean = event.mBean;
            // Cache results for other games arrive on the same bus and are dropped here.
            if (bean != null && bean.gameId == mGameId) {
                bindCacheStatus(bean);
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HomePageTabChangeEvent event) {
        if (event != null) {
            // Only a page that is not a normal page reloads on a home tab change, and only once
            // the home page preload count has reached 2.
            if (!mIsNormalPage) {
                if (MainHomePageFragment.mNeedPagePreload >= 2) {
                    mRefreshType = 0;
                    initData();
                }
            }
        }
    }

    private boolean mFromWx = false;

    @Override
    public void onError(UiError uiError) {
        Log.e("qqqq", "11122");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Visibility is only driven by resume and pause on a normal page; a page embedded
        // elsewhere leaves the hint to its host.
        if (mIsNormalPage) {
            setUserVisibleHint(true);
        }
        CommonUtil.loadGlobalConfig();
        // A new captcha manager is built on every resume, but only the one held last is destroyed
        // in onDestroyView.
        mCaptchaManager = new A13CaptchaManager(getContext(), this);
        A13LogManager.sPageDetailType = "game_detail";
        A13LogManager.sFromPageDetailType = "game_detail";
        // An empty topic session id marks the page as website traffic; otherwise it is logged as
        // community traffic.
        if (TextUtils.isEmpty(A13LogManager.TOPIC_SESSION_ID)) {
            A13LogManager.sPageType = "WEBSITE";
            A13LogManager.sFromPageType = "WEBSITE";
        } else {
            A13LogManager.sPageType = "COMMUNITY";
            A13LogManager.sFromPageType = "COMMUNITY";
        }
        // The static game id is reset on resume and on destroy so another screen does not inherit
        // this page's game.
        AddThemeFragment.mGameId = 0;
        // Static and shared: the last resumed detail page decides this value.
        MainDynamicDetailFragment.mPersonId = mGameId;
        // Share success is reported once, on the first resume after the flag is set, and the flag
        // is cleared at once so a later resume does not report it again.
        if (mFromWx) {
            shareSuccess();
            mFromWx = false;
        }
        try {
            if (mCommentEditViewUtil != null) {
                mCommentEditViewUtil.showKeyBoardNew1();
            }
        } catch (Exception e) {

        }
        if (mFrameLayout != null) {
            mVideoFullView = mFrameLayout;
        }

    }

    @Override
    public void onRefresh() {
        loadGameData();
    }


    @Override
    public void onPause() {
        super.onPause();
        if (mIsNormalPage) {
            setUserVisibleHint(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The comment draft stored under this page's key is dropped when the view goes away;
        // nothing is removed if no key was set.
        if (AppConfig.sCommentEditMap != null && !TextUtils.isEmpty(mCommentEditKeyName)) {
            AppConfig.sCommentEditMap.remove(mCommentEditKeyName);
        }
        // Sent on every view teardown with this page's game id, whether or not data ever loaded.
        EventBus.getDefault().post(new OpenGameDetailEvent(mGameId));
        AddThemeFragment.mGameId = 0;
        if (mDisCountTimeTimer != null) {
            mDisCountTimeTimer.cancel();
            mDisCountTimeTimer = null;
        }
        if (mCaptchaManager != null) {
            mCaptchaManager.destroy();
        }
        if (mHandler != null) {
            if (mShowEmpty != null) {
                mHandler.removeCallbacks(mShowEmpty);
            }
        }
        if (mOperateListener != null) {
            mOperateListener = null;
        }
        if (scrollableLayout != null) {
            scrollableLayout.setOnScrollListener(null);
        }

        if (mHandler != null) {
            if (mBindViewRunnable != null) {
                mHandler.removeCallbacks(mBindViewRunnable);
            }
        }

        if (mHandler != null) {
            if (mDisLoadingDelay != null) {
                mHandler.removeCallbacks(mDisLoadingDelay);
            }
        }
        if (mHandler != null) {
            if (mGameCollectRunnable != null) {
                mHandler.removeCallbacks(mGameCollectRunnable);
            }

        }
        if (mHandler != null) {
            if (mGameLikeRunnable != null) {
                mHandler.removeCallbacks(mGameLikeRunnable);
            }

        }
        if (mHandler != null) {
            if (mLoadDataRunnable != null) {
                mHandler.removeCallbacks(mLoadDataRunnable);
            }

        }
        if (mHandler != null) {
            if (mShowDialogRunnable != null) {
                mHandler.removeCallbacks(mShowDialogRunnable);
            }
        }
        if (mHandler != null) {
            if (mDismissDialogRunnable != null) {
                mHandler.removeCallbacks(mDismissDialogRunnable);
            }
        }

        // Passing null clears every pending callback and message on this handler, including any
        // not removed one by one above.
        if (mHandler != null) {
            // remove call backs
            mHandler.removeCallbacks(null);
            mHandler.removeCallbacksAndMessages(null);
        }
        // The button listeners are only destroyed when the no-network dialog was created.
        if (mNoNetDialog != null) {
            if (mNoNetDialog.isShowing()) {
                mNoNetDialog.dismiss();
            }
            mNoNetDialog = null;
            if (mNegativeButtonListener != null) {
                mNegativeButtonListener.destroy();
                mNegativeButtonListener = null;
            }
            if (mPositiveButtonListener != null) {
                mPositiveButtonListener.destroy();
                mPositiveButtonListener = null;
            }
        }

        if (mVideoFullView != null) {
            mVideoFullView = null;
        }
        EventBus.getDefault().unregister(this);
    }
}
