/*
 * Loads one game's detail and keeps the page in step with it. loadGameData fans out to the detail,
 * banner, brief and star-sand requests. loadGameDetail reads a cached copy on a worker thread
 * while the network request runs; both results end in gameDetailArrived, which posts
 * mBindViewRunnable so bindView runs on the main thread. onViewCreated must finish its setup
 * before initData, because initData and the network callbacks post through mHandler and use the
 * runnables built there. Download state comes from a database record, read by GameAsyncTask or
 * pushed by CacheFileSuccess, and both paths end in bindBottomStatus, which picks the bottom
 * buttons and their widths.
 */
package com.netease.avg.a13.fragment.game;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import butterknife.BindView;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.BannerBean;
import com.netease.avg.a13.bean.GameBoxBean;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.sdk.bean.GameTotalConfigBean;
import com.netease.avg.a13.bean.MaterialBean;
import com.netease.avg.a13.common.DetachClickListener;
import com.netease.avg.a13.common.dialog.WorksSoldOutDialog;
import com.netease.avg.a13.common.download.DownLoadManager;
import com.netease.avg.a13.common.hvp.HeaderViewPager;
import com.netease.avg.a13.common.view.CommentEditViewUtil;
import com.netease.avg.a13.common.view.DownloadProgressButton;
import com.netease.avg.a13.common.view.FixBugViewpager;
import com.netease.avg.a13.common.view.LineTextView1;
import com.netease.avg.a13.common.view.NoScrollViewPager;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.manager.A13CaptchaManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.bean.PageParamBean;
import com.tencent.tauth.IUiListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import me.iwf.photopicker.widget.LoadingDialog;
import android.app.Activity;
import android.view.Gravity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.netease.avg.a13.common.view.FansUserIconView;
import com.netease.avg.a13.fragment.H5PageFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.util.AppTokenUtil;
import java.util.TimerTask;
import com.netease.a14.AVG;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.fragment.ClassifyFragment;
import com.netease.avg.a13.util.PreloadUtils;
import android.view.animation.AnimationUtils;
import androidx.fragment.app.FragmentActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.avg.a13.common.download.DownLoadService;
import com.netease.avg.a13.db.entity.GameConfigBean;
import com.netease.avg.a13.manager.DBCacheManager;
import com.netease.avg.a13.manager.UserCollectManager;
import com.netease.avg.a13.manager.UserLikeManager;
import android.content.ClipboardManager;
import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.a13.fragment.home.MainHomePageFragment;
import com.netease.avg.a13.util.DeviceUtils;
import com.netease.ntunisdk.base.ShareInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.a14.util.WatchManUtil;
import com.netease.avg.sdk.bean.BriefBean;
import com.netease.avg.a13.bean.CommentHintBean;
import com.netease.avg.a13.bean.CommonBean;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.StarSandConfigBean;
import com.netease.avg.a13.db.KeyValueDaoUtils;
import com.netease.avg.a13.event.VoiceLineNotifyEvent;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import java.lang.reflect.Type;
import java.util.HashMap;
import org.greenrobot.eventbus.EventBus;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.widget.Button;
import androidx.appcompat.app.AlertDialog;
import com.netease.avg.a13.bean.SearchTopicThemeBean;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import butterknife.OnClick;
import com.netease.avg.a13.common.dialog.GameCollectRemindDialog;
import com.netease.avg.a13.common.view.GameCollectBottomPopView;
import com.netease.avg.a13.fragment.card.CardBoxDetailFragment;
import com.netease.avg.a13.fragment.card.GameBoxFragment;
import com.netease.avg.a13.fragment.person.AuthorInfoFragment;
import com.netease.avg.sdk.util.SDCardUtil;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tencent.connect.common.Constants;
import com.tencent.tauth.Tencent;
import android.graphics.Rect;
import android.view.ViewTreeObserver;
import com.netease.a13.util.CommomUtil;
import com.netease.avg.a13.common.view.BottomShareView;
import com.netease.avg.a13.event.AfterLoginDoTaskEvent;
import com.netease.avg.a13.event.CacheFileSuccess;
import com.netease.avg.a13.event.GameDetailDataEvent;
import com.netease.avg.a13.event.HomePageTabChangeEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.event.OpenGameDetailEvent;
import com.netease.avg.a13.fragment.dynamic.add.AddThemeFragment;
import com.netease.avg.a13.fragment.dynamic.detail.MainDynamicDetailFragment;
import com.netease.avg.sdk.UserInfo;
import com.netease.avg.sdk.event.GamePlayEdTimeEvent;
import com.netease.ntunisdk.base.SdkMgr;
import com.tencent.tauth.UiError;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.os.AsyncTask;
import com.netease.a14.event.TeenStatusChangeEvent;
import com.netease.avg.a13.event.DeleteDynamicEvent;
import com.netease.avg.a13.event.GameCommentChangeEvent;
import com.netease.avg.a13.event.GameReserveEvent;
import com.netease.avg.a13.event.GoGameTopicPosEvent;
import com.netease.avg.a13.event.PublishTopicEvent;
import com.netease.avg.a13.event.RemoveTopicEvent;
import com.netease.avg.a13.fragment.dynamic.detail.AddCommentEvent;
import com.netease.avg.a13.util.ImageCatchUtil;
import com.netease.avg.sdk.event.UserCollectEvent;
import com.netease.avg.sdk.event.UserLikeEvent;
import java.lang.ref.WeakReference;

/**
 * Header screen of a game's detail page: binds the game's cover, title, counters, discount and tag
 * chips from a GameDetailBean.DataBean. It also takes show-more callbacks from
 * GameDetailBottomFragment, swipe-to-refresh and Tencent SDK UI callbacks.
 *
 * Game detail page: shows details and covers, handles like, favorite, comment editing and download
 * actions, and moves network results onto the UI through mHandler.
 *
 * Game detail screen whose pager holds five child fragments in fixed order: 0 detail, 1 update
 * log, 2 comments, 3 topics, 4 matter. The casts below rely on this order.
 *
 * Game detail page. It hosts the detail pager, the comment editor overlay and the collect
 * reminder, and it receives Tencent QQ share callbacks as an IUiListener.
 */
public class GameDetailFragment extends BaseFragment implements GameDetailBottomFragment.ShowMoreListener,
        SwipeRefreshLayout.OnRefreshListener, IUiListener {
    /**
     * Static, so the value is shared by every instance of this fragment and outlives any single
     * page.
     *
     * Static, so it is shared by every instance. Each bindView overwrites it with its own
     * full-screen video container, so the most recently bound page wins.
     *
     * Static, so the full-screen video container is shared by every instance. It is pointed at
     * this page's container in onResume and cleared in onDestroyView, so it follows whichever
     * detail page resumed last.
     */
    public static FrameLayout mVideoFullView;
    /**
     * Index of the selected detail tab. It is static, so every instance shares it. selectPagerItem
     * writes it before moving the pager, and mBindViewRunnable reads it to show the bottom action
     * bar only when it is 0, so the tab chosen on one detail page affects the next page's first
     * bind.
     */
    public static int sPosition;

    public static final String REPORT_URL = "http://games.example/cp/reportCenter";

    /**
     * Id used in every request URL and to filter EventBus events. It stays 0 when the page is
     * built with the no-argument constructor or with a null DataBean, and with mClosePage set a 0
     * id makes loadGameDetail pop the page.
     */
    int mGameId;

    /**
     * Title text, taken from a constructor argument and overwritten by each bindView. initData
     * passes it to the comments child when it builds it, and a play click passes it to playGame.
     */
    private String mGameNameText;

    private LayoutInflater mInflater;

    /**
     * Banner for slot 10. bindView reads it from PreloadUtils.sGameDeatilBannerBean, which any
     * page may have stored, and loadGameDetailActivity replaces both this field and that cache
     * with its fresh response.
     */
    private BannerBean mBannerBean;

    /**
     * Copied from DataBean.getReserve in gameDetailArrived. A value of 1 makes bindBottomStatus
     * leave only the reservation button, makes bindView hide the word-count and update rows, makes
     * bindTag add a status chip, and makes a play click toggle the reservation instead of starting
     * the game.
     */
    private int mReserve;
    /**
     * Card box data, set only through GameDetailDataEvent with mType 1. While it is null, a
     * pay_card click opens nothing, even after a login.
     */
    private GameBoxBean.DataBean mGameBoxBean;

    /**
     * No-argument constructor. It is the only one that sets mClosePage, so a page made this way,
     * with mGameId still 0, closes itself when loadGameDetail runs.
     */
    @SuppressLint("ValidFragment")
    public GameDetailFragment() {
        mClosePage = true;
    }

    @BindView(R.id.skeleton_img_layout)
    ViewGroup mSkeletonLayout;

    @BindView(R.id.container)
    RelativeLayout mContainer;

    @BindView(R.id.pay_card)
    TextView mPayCard;

    @BindView(R.id.play_play)
    TextView mPlayPlay;

    @BindView(R.id.bottom_bg)
    View mBottomLayout;

    /**
     * Shows the first banner entry in mGameAd10, or hides the view when the response, its list or
     * the first entry is missing. pageType 1 marks a fresh network response and is the only case
     * that fills pageParamBean with the banner's board and photo names and logs an ad impression.
     * bindView passes 0 for the cached banner, so a rebind from cache adds no impression. The
     * click handler reads the response captured here, so each call replaces the listener.
     */
    private void bindActivity10(BannerBean response, int pageType) {
        if (response == null || response.getData() == null || response.getData().size() <= 0 || response.getData().get(0) == null) {
            mGameAd10.setVisibility(View.GONE);
            return;
        }
        mGameAd10.setVisibility(View.VISIBLE);
        // pageParamBean is built from mPageParamBean on the first call and then kept. The banner
        // fields set below therefore carry over to later calls and to the click handler's openUrl.
        if (pageParamBean == null) {
            pageParamBean = CommonUtil.copyPageParamBean(mPageParamBean);
        }
        if (pageType == 1) {
            pageParamBean.setPageDetailLocationName(response.getData().get(0).getBoardName());
            pageParamBean.setFromAdName(response.getData().get(0).getPhotoName());
            pageParamBean.setPhotoName(response.getData().get(0).getPhotoName());
            pageParamBean.setIsAdPage(1);

            List<BannerBean.DataBean> list = new ArrayList<>();
            list.add(response.getData().get(0));

            A13LogManager.getInstance().doAdsShowNew(pageParamBean, list);
        }
        ImageLoadManager.getInstance().loadGameCover(0, this, response.getData().get(0).getPhoto(), mGameAd10);
        mGameAd10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An offline click only shows a toast and does not try to open the link.
                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                    ToastUtil.getInstance().toast("网络未连接");
                    return;
                }
                String url = response.getData().get(0).getUrl();
                // An entry with an empty URL is still shown, but clicking it does nothing.
                if (!TextUtils.isEmpty(url)) {
                    CommonUtil.openUrl(getActivity(), url, response.getData().get(0).getUrlType(), pageParamBean);
                }
            }
        });
    }

    @BindView(R.id.game_num_layout)
    View mGamaNumLayout;

    @BindView(R.id.game_ad_10)
    ImageView mGameAd10;

    @BindView(R.id.game_name_layout)
    View mGameLayout;

    @BindView(R.id.tab_layout)
    LinearLayout mTabLayout;

    @BindView(R.id.top_mask_img)
    View mTopMask;

    @BindView(R.id.top_mask_img1)
    View mTopMask1;

    /**
     * Chooses which bottom buttons show and how wide they are. status > 0 is the playable case
     * (GameAsyncTask and bindCacheStatus pass 1 for a record with status 2): the play button shows
     * and the online and download buttons hide; any other value shows online and download. A card
     * box adds pay_card and narrows the rest. For example, status 0 with a box gives 78 + 10, 78 +
     * 10 and 78 sp, and without one gives 119 + 10 and 119 sp. Finally, mReserve of 1 overrides
     * all of this.
     */
    private void bindBottomStatus(int status) {
        // This is called from async paths (GameAsyncTask and event handlers), so a detached
        // fragment or unbound views end the call before any view is touched.
        if (!isAdded() || isDetached()) {
            return;
        }
        if (mPlayPlay == null) {
            return;
        }
        // With a card box, pay_card (119 sp plus a 10 sp gap) and play (119 sp) together fill
        // about the same width that play alone takes without one (248 sp).
        if (status > 0) {
            mPlayPlay.setVisibility(View.VISIBLE);
            if (mGameDetailBean != null && mGameDetailBean.getCardBoxCount() > 0) {
                mPayCard.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) mPayCard.getLayoutParams();
                if (param != null) {
                    param.width = CommonUtil.sp2px(getActivity(), 119);
                    param.rightMargin = CommonUtil.sp2px(getActivity(), 10);
                    param.leftMargin = 0;
                    mPayCard.setLayoutParams(param);
                }
                LinearLayout.LayoutParams param1 = (LinearLayout.LayoutParams) mPlayPlay.getLayoutParams();
                if (param1 != null) {
                    param1.width = CommonUtil.sp2px(getActivity(), 119);
                    param1.rightMargin = 0;
                    param1.leftMargin = 0;
                    mPlayPlay.setLayoutParams(param1);
                }
            } else {
                mPayCard.setVisibility(View.GONE);
                LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) mPlayPlay.getLayoutParams();
                if (param != null) {
                    param.width = CommonUtil.sp2px(getActivity(), 248);
                    param.rightMargin = 0;
                    param.leftMargin = 0;
                    mPlayPlay.setLayoutParams(param);
                }
            }
            mPlayOnline.setVisibility(View.GONE);
            mDownLoadButton.setVisibility(View.GONE);
        } else {
            mPlayPlay.setVisibility(View.GONE);
            if (mGameDetailBean != null && mGameDetailBean.getCardBoxCount() > 0) {
                mPayCard.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) mPayCard.getLayoutParams();
                if (param != null) {
                    param.width = CommonUtil.sp2px(getActivity(), 78);
                    param.rightMargin = CommonUtil.sp2px(getActivity(), 10);
                    param.leftMargin = 0;
                    mPayCard.setLayoutParams(param);
                }
                LinearLayout.LayoutParams param1 = (LinearLayout.LayoutParams) mPlayOnline.getLayoutParams();
                if (param1 != null) {
                    param1.width = CommonUtil.sp2px(getActivity(), 78);
                    param1.rightMargin = CommonUtil.sp2px(getActivity(), 10);
                    param1.leftMargin = 0;
                    mPlayOnline.setLayoutParams(param1);
                }
                LinearLayout.LayoutParams param2 = (LinearLayout.LayoutParams) mDownLoadButton.getLayoutParams();
                if (param2 != null) {
                    param2.width = CommonUtil.sp2px(getActivity(), 78);
                    param2.rightMargin = 0;
                    param2.leftMargin = 0;
                    mDownLoadButton.setLayoutParams(param2);
                }
            } else {
                mPayCard.setVisibility(View.GONE);
                LinearLayout.LayoutParams param1 = (LinearLayout.LayoutParams) mPlayOnline.getLayoutParams();
                if (param1 != null) {
                    param1.width = CommonUtil.sp2px(getActivity(), 119);
                    param1.rightMargin = CommonUtil.sp2px(getActivity(), 10);
                    param1.leftMargin = 0;
                    mPlayOnline.setLayoutParams(param1);
                }
                LinearLayout.LayoutParams param2 = (LinearLayout.LayoutParams) mDownLoadButton.getLayoutParams();
                if (param2 != null) {
                    param2.width = CommonUtil.sp2px(getActivity(), 119);
                    param2.rightMargin = 0;
                    param2.leftMargin = 0;
                    mDownLoadButton.setLayoutParams(param2);
                }
            }

            mPlayOnline.setVisibility(View.VISIBLE);
            mDownLoadButton.setVisibility(View.VISIBLE);
        }

        // Runs after either branch above, so a reservation game always ends with a single 248 sp
        // play button, whatever status was passed. Its text and colours come from
        // bindReserveStatus when the detail is present.
        if (mReserve == 1) {
            mPayCard.setVisibility(View.GONE);
            mPlayOnline.setVisibility(View.GONE);
            mDownLoadButton.setVisibility(View.GONE);
            mPlayPlay.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) mPlayPlay.getLayoutParams();
            if (param != null) {
                param.width = CommonUtil.sp2px(getActivity(), 248);
                param.rightMargin = 0;
                param.leftMargin = 0;
                mPlayPlay.setLayoutParams(param);
            }
            //绑定预约状态
            if (mGameDetailBean != null) {
                bindReserveStatus(mGameDetailBean.getIsReserved());
            }
        } else {
            // Restores the normal play label, colour and drawable. bindReserveStatus replaces the
            // background with a gradient, and an earlier call may have left the reservation look
            // in place.
            mPlayPlay.setText("开始看");
            mPlayPlay.setTextColor(Color.parseColor("#FFFFFF"));
            mPlayPlay.setBackgroundResource(R.drawable.play_on_new_bg);
        }
    }

    @BindView(R.id.play_online)
    TextView mPlayOnline;

    @BindView(R.id.download_game)
    DownloadProgressButton mDownLoadButton;

    @BindView(R.id.bottom_collect_num)
    TextView mCollectNum;

    @BindView(R.id.bottom_like_num)
    TextView mLikeNum;

    @BindView(R.id.tab_detail)
    TextView mTabDetail;

    @BindView(R.id.tab_topic)
    TextView mTabTopic;

    @BindView(R.id.update)
    TextView mTabUpdate;

    @BindView(R.id.tab_comment)
    TextView mTabComment;

    @BindView(R.id.tab_detail_line)
    View mTabDetailLine;

    @BindView(R.id.tab_topic_line)
    View mTabTopicLine;

    @BindView(R.id.update_line)
    View mTabUpdateLine;

    @BindView(R.id.tab_comment_line)
    View mTabCommentLine;

    @BindView(R.id.matter_line)
    View mMatterLine;

    @BindView(R.id.viewPager)
    NoScrollViewPager mViewPager;

    /**
     * Adapter for the looping cover pager. initData creates and attaches it, and bindHeaderView
     * attaches it again once cover views exist.
     */
    private CoverPagerAdapter mCoverPagerAdapter;

    /**
     * Fragment adapter over mFragments; updateTeen notifies it when it grows the list.
     */
    private FragmentPagerAdapter mAdapter;


    /**
     * Shows mCoverViewList in a loop. With two or more views the count is Integer.MAX_VALUE and
     * each position maps to a view by modulo. destroyItem leaves pages in place, so
     * instantiateItem may be handed a view that is still attached and must detach it first.
     */
    class CoverPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
        @Override
        public int getCount() {
            // 多于一张时无限循环
            if (mCoverViewList.size() <= 1) {
                return mCoverViewList.size();
            }
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            try {
                if (mCoverViewList.size() > 0) {

                    // Maps the position to a view index; for example, position 2001 with 4 views
                    // gives view 1.
                    View view = mCoverViewList.get(position % mCoverViewList.size());
                    // ViewGroup.addView throws IllegalStateException for a view that already has a
                    // parent. Because destroyItem never removes pages, a view can still be in the
                    // container when its position is instantiated again.
                    if (container.equals(view.getParent())) {
                        container.removeView(view);
                    }
                    container.addView(view);
                    return view;
                } else {
                    return null;
                }
            } catch (Exception e) {

            }

            return null;
        }

        /**
         * Empty, so pages stay attached to the container after they scroll away, and
         * instantiateItem re-attaches the same view objects.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

    /**
     * Title bar background. initData sets its alpha to 0, and the scroll listener sets it to the
     * scrolled fraction.
     */
    @BindView(R.id.header_layout)
    View mHeaderView;

    /**
     * Temporary cover image. bindView loads it, then removes it from its parent one second later
     * and sets this field to null.
     */
    @BindView(R.id.game_cover_mask)
    ImageView mGameCoverMask;

    /**
     * Spacer that initData sizes to the status bar height. The comment editor sets its height to
     * 0, and disMissEditView restores it.
     */
    @BindView(R.id.status_bar_fix)
    View status_bar_fix;

    @BindView(R.id.game_cover_view_pager)
    FixBugViewpager mGameCoverViewPager;

    @BindView(R.id.game_cover_position)
    TextView mGameCoverPosition;

    @BindView(R.id.matter)
    TextView mMatter;

    @BindView(R.id.pagerHeader)
    View mTopView;

    @BindView(R.id.game_comment)
    View mGameComment;

    @BindView(R.id.ic_top_more)
    ImageView mTopMore;

    @BindView(R.id.title_text)
    TextView mTitleText;

    @BindView(com.netease.a13.R.id.ic_back)
    ImageView mTopBack;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.scrollableLayout)
    HeaderViewPager scrollableLayout;//滑动控件

    /**
     * Page views for the cover pager, one per entry in mCoverViewSrcList at the same index.
     * initCoverViewPager rebuilds both lists.
     */
    private List<View> mCoverViewList = new ArrayList<>();
    private List<String> mCoverViewSrcList = new ArrayList<>();
    /**
     * Number of distinct cover images before any duplication, used as the denominator of the "n/m"
     * indicator. For two images it is 2, while the lists hold 4 entries.
     */
    private int mCoverImgNumber = 1;
    /**
     * Pager children in tab order. initData rebuilds it, and adds three of the five children only
     * outside teen mode.
     */
    private List<BaseFragment> mFragments = new ArrayList<>();

    /**
     * Expected child count: 5 normally and 2 after updateTeen in teen mode. selectPagerItem does
     * nothing unless mFragments.size() equals it, and the casts to the comments, topics and matter
     * children check it first.
     */
    private int mFragmentSize = 5;
    /**
     * Share thumbnail, built from mGameImage1 on each WeChat or Weibo share click.
     */
    private Bitmap bitmap = null;
    private String mGameDesc;

    @BindView(R.id.game_name)
    LineTextView1 mGameName;

    @BindView(R.id.game_tag_layout)
    LinearLayout mGameTagLayout;

    @BindView(R.id.game_image1)
    ImageView mGameImage1;

    @BindView(R.id.popularity_layout_big)
    View mPopularityLayout;

    @BindView(R.id.popularity)
    TextView mPopularity;

    @BindView(R.id.studio_layout)
    View mStudioLayout;

    @BindView(R.id.studio_name)
    TextView mStudioName;

    @BindView(R.id.studio_icon)
    UserIconView mStudioIcon;

    @BindView(R.id.matter_layout)
    View mMatterLayout;

    @BindView(R.id.game_sub_title)
    TextView mGameSubTitle;

    @BindView(R.id.home_share_more)
    ImageView mHomeShare;

    @BindView(R.id.top_collect_num)
    TextView mTopCollectNum;

    @BindView(R.id.game_num)
    TextView mTopGameNum;

    @BindView(R.id.tab_topic_num)
    TextView mTabTopicNum;

    @BindView(R.id.tab_comment_num)
    TextView mTabCommentNum;

    @BindView(R.id.top_like_num)
    TextView mTopLikeNum;

    GameDetailBean gameDetailBean;
    /**
     * -1 marks an unknown server version; downloads use it only when it is above 0.
     *
     * -1 means the brief has not arrived yet. loadGameConfig hands the game to the download
     * manager only when this is above 0.
     */
    private int mGameVersion = -1;// 游戏的版本号

    /**
     * 获取文件大小
     */
    private long mGameSizeNum = 0;// 游戏的文件大小
    private boolean showDialog;
    private DetachClickListener mPositiveButtonListener;
    private DetachClickListener mNegativeButtonListener;
    /**
     * Detail child at index 0. It receives this fragment as its show-more listener and the bottom
     * bar view, and doBack asks it first.
     */
    private GameDetailBottomFragment mGameDetailBottomFragment;

    /**
     * Detail passed to the DataBean constructor, wrapped in a GameDetailBean.
     */
    private GameDetailBean mFromGameDetailBean;

    /**
     * Page parameters for banner logging and banner clicks, created lazily by bindActivity10.
     */
    private PageParamBean pageParamBean;

    /**
     * Scroll distance over which the header fades in: cover pager height minus top mask height,
     * recomputed in the scroll listener. It starts at 1, and the listener returns before dividing
     * when the result is below 1.
     */
    private int mHeight = 1;

    @BindView(R.id.top_send_gift_img)
    View mTopSendGifImg;

    /**
     * Set when a WeChat share is launched. The next onResume treats the return as a completed
     * share, logs it and clears the flag.
     */
    private boolean mFromWx = false;
    /**
     * Channel number for share logging, set by the share listener: 0 for R.id.wx, 1 for R.id.wxp,
     * 2 for R.id.qqhy, 3 for R.id.qqzn and 4 for R.id.wb. It is -1 until a share is chosen.
     */
    private int mShareType = -1;
    /**
     * Session id taken from DeviceUtils when a share starts. shareSuccess reuses it, so the start
     * log and the success log carry the same value.
     */
    private String mShareSession = "";

    /**
     * Set by the first bindHeaderView; later bindView calls, including refreshes, keep the
     * existing cover pager.
     */
    private boolean mHadBindHeaderCover;

    @BindView(R.id.recommend_comment_view)
    View mRecommendCommentView;

    @BindView(R.id.recommend_comment_list)
    LinearLayout mRecommendCommentList;

    /**
     * Topics child at index 3. Publish and delete events clear its mIndexList before it reloads.
     */
    private GameTopicsFragmentNew mGameTopicsFragmentNew;

    @BindView(R.id.tab_topic_layout)
    View mTabTopicLayout;

    @BindView(R.id.tab_comment_layout)
    View mTabCommentLayout;

    @BindView(R.id.fans_rank_layout)
    View mFansRankView;

    @BindView(R.id.fans_rank_item_layout)
    LinearLayout mFansRankItemLayout;

    /**
     * Full config from loadGameConfig. bindCacheStatus(GameConfigBean) shows its resource size in
     * the download label and returns early while it is null.
     */
    private GameTotalConfigBean mTotalConfigBean;

    /**
     * False for the copy embedded in the home page. For that copy, initData waits for
     * MainHomePageFragment.mNeedPagePreload to reach 2 and adds a top margin and the home share
     * icon, and onResume and onPause leave the visibility hint alone.
     */
    private boolean mIsNormalPage = true;

    private ProgressDialog mInitX5Dialog;

    /**
     * Skeleton view currently in mSkeletonLayout. It is removed before a new one is inflated and
     * when the skeleton hides.
     */
    View mSkeletonView;
    /**
     * Any negative value is provisional. It is -1 at start, or minus the played time from the
     * thread copy. The first network response replaces it while it is negative, and later
     * responses leave it alone.
     *
     * Starts at -1, so before a real value is set the reminder threshold in doBack needs one unit
     * more of mNowPlayTime.
     */
    private int mPlayedTime = -1;

    /**
     * Loaded lazily from the key-value store only while the list is empty. If the stored string is
     * empty, the list stays empty and loading is retried on the next detail response.
     *
     * Game ids, as strings, whose collect reminder has already been shown. doBack adds to it and
     * stores the whole list as JSON under "had_popup_game_ids".
     */
    private List<String> mHadPopIds = new ArrayList<>();

    /**
     * Detail currently bound. Each gameDetailArrived replaces it, and like, collect and
     * reservation updates change it in place, so the counts on screen come from this object.
     */
    private GameDetailBean.DataBean mGameDetailBean;
    /**
     * Detail of the game whose page got its detail last; static, so list items elsewhere read it.
     * Cleared when that page's view goes away.
     */
    public static GameDetailBean.DataBean sCurrentGameDetailBean;

    @BindView(R.id.fans_rank_title)
    TextView mFansRankTitle;

    @BindView(R.id.discount_layout)
    View mDiscountLayout;

    @BindView(R.id.discount_icon)
    ImageView mDiscountIcon;

    @BindView(R.id.discount_time)
    TextView mDiscountTime;

    @BindView(R.id.discount_info)
    TextView mDiscountInfo;

    /**
     * Timer for the discount countdown. bindDisCountTime replaces it; bindView (when the discount
     * is gone) and onDestroyView cancel it.
     */
    private Timer mDisCountTimeTimer;

    /**
     * Created in onViewCreated on the main thread. Network callbacks, timer ticks and worker
     * threads post their view work through it, and most posts are skipped while it is null.
     */
    Handler mHandler;

    @BindView(R.id.update_layout)
    View mUpdateLayout;

    @BindView(R.id.video_full_container)
    FrameLayout mFrameLayout;


    private List<MaterialBean.DataBean.MaterialListBean> mMatterListBean = new ArrayList<>();

    /**
     * True from showDialog until mDismissDialogRunnable runs. mOperateListener.finish dismisses
     * the operation dialog only while it is set.
     */
    private boolean isAdd = false;
    /**
     * One timestamp shared by three debounces: comment hint chips (2000 ms), the comment entry
     * (300 ms) and the download button (1000 ms). A click on one within its window of a click on
     * another is also dropped.
     */
    long mLastClickTime = 0L;

    /**
     * Starts a GameAsyncTask that reads this game's download record off the main thread. getFinish
     * blocks a second task until the first one's onPostExecute sets it back to true, so calls made
     * meanwhile are dropped rather than queued.
     */
    private void bindCacheStatus() {
        if (!getFinish) {
            return;
        }
        GameAsyncTask asyncTask = new GameAsyncTask(this);
        asyncTask.execute();
        getFinish = false;
    }

    /**
     * True means no cache task is running, so bindCacheStatus may start one.
     *
     * True when no cache read is pending. GameAsyncTask sets it back once its result arrives.
     */
    boolean getFinish = true;
    private boolean mDoCache = false;

    @BindView(R.id.bottom_ic_collect)
    ImageView mIcCollect;

    @BindView(R.id.bottom_ic_like)
    ImageView mIcLike;

    /**
     * Callback passed to the download manager; its finish dismisses the operation dialog.
     * onDestroyView sets it to null, so download calls made after that pass a null listener.
     */
    private DownLoadManager.OperateListener mOperateListener;
    /**
     * Helper for the comment editor overlay. It is non-null together with mCommentEditView while
     * the overlay is open, which is how doBack knows to close it.
     */
    private CommentEditViewUtil mCommentEditViewUtil;
    private View mCommentEditView;
    /**
     * Draft key "game_comment_<id>", set in loadGameDetail. onDestroyView removes that key from
     * AppConfig.sCommentEditMap.
     */
    private String mCommentEditKeyName;

    @BindView(R.id.write_comment)
    ImageView mWriteComment;

    @BindView(R.id.edit_comment)
    TextView mEditComment;

    /**
     * Null until the comment tab is first opened or a login happens. The tab click uses null to
     * decide whether to request hints, and loadCommentHint creates the list before its request, so
     * later clicks do not request again.
     */
    private List<String> mCommentHints;


    private int mAuthorId;

    private boolean mStateFlag;
    private Runnable mBindViewRunnable;
    /**
     * Recreated on every onResume and destroyed in onDestroyView.
     */
    A13CaptchaManager mCaptchaManager;
    private Runnable mDialogCancelRunnable;
    private Runnable mDisLoadingDelay;
    private Runnable mDismissDialogRunnable;
    private Runnable mGameAnimationLikeRunnable;
    private Runnable mGameAnimationUnLikeRunnable;
    private Runnable mGameCollectRunnable;
    private int mGameCommentNum;
    private GameCommentsFragment mGameCommentsFragment;
    private Runnable mGameLikeRunnable;
    private GameMatterFragment mGameMatterFragment;
    private Runnable mGameUnLikeRunnable;
    private GameUpdateLogFragment mGameUpdateLogFragment;
    private PopupWindow mGroupPopupWindow;
    /**
     * Time of the last shareSuccess that logged, used for its 500 ms debounce.
     */
    long mLastTime;
    private Runnable mLoadDataRunnable;
    private TextView mMenuDelete;
    private TextView mMenuReEdit;
    private TextView mMenuReport;
    private AlertDialog mNoNetDialog;
    /**
     * Play time added up from GamePlayEdTimeEvent for this game while the page lives. doBack adds
     * it to mPlayedTime and compares the sum with 600.
     */
    private int mNowPlayTime;
    private LoadingDialog mOperateDownloadDialog;
    private View mPopUpView;
    private PopupWindow mPopupWindow;

    private View.OnClickListener mShareListener;// 分享布局的点击监听器
    private PopupWindow mSharePopView;//分享布局展示的弹出框
    private Runnable mShowDialogRunnable;
    private Runnable mShowEmpty;
    private Runnable mSkeletonImgRunnable;
    private Runnable mVersionLoadRunnable;
    /**
     * Visible window height measured on the first global layout. Later layouts with a different
     * height give the keyboard height.
     */
    private int mWindowHeight;
    private WorksSoldOutDialog mWorksSoldOutDialog;
    private int numSponsor;

    /**
     * -1 means the bottom fragment has not been asked to load yet, and bindView skips it. Any
     * value >= 0 is passed to loadData and then reset to 0.
     *
     * -1 before the first detail response, then 0. A value of 1 refreshes only the comments child
     * and 2 only the topics child.
     *
     * -1 until a load path sets it; the login and tab change handlers set 0 before reloading.
     */
    private int mRefreshType = -1; //不变默认,1刷新评论,2刷新话题
    private int mClickTime = 0;
    /**
     * Set only by the no-argument constructor.
     */
    private boolean mClosePage;

    /**
     * Rebuilds the fan avatars: up to three from getFansRank, a thin divider only when both lists
     * have entries, then up to three from getWeekFansRank, each ranked i + 1 within its own list.
     * Null entries are skipped but still use a slot, so [null, a, b, c] shows a and b ranked 2 and
     * 3. The whole card hides when both lists are empty or null.
     */
    private void bindFansRankView() {
        if (mGameDetailBean != null && mFansRankView != null) {
            mFansRankItemLayout.removeAllViews();
            if ((mGameDetailBean.getFansRank() == null || mGameDetailBean.getFansRank().size() <= 0)
                    && (mGameDetailBean.getWeekFansRank() == null || mGameDetailBean.getWeekFansRank().size() <= 0)) {
                mFansRankView.setVisibility(View.GONE);
            } else {
                mFansRankView.setVisibility(View.VISIBLE);
                if (mGameDetailBean.getFansRank() != null && mGameDetailBean.getFansRank().size() > 0) {
                    for (int i = 0; i < mGameDetailBean.getFansRank().size() && i < 3; i++) {
                        GameDetailBean.DataBean.FansRankBean fansRankBean = mGameDetailBean.getFansRank().get(i);
                        if (null != fansRankBean) {
                            FansUserIconView iconView = new FansUserIconView(getActivity());
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                    CommonUtil.sp2px(getActivity(), 27), CommonUtil.sp2px(getActivity(), 27));
                            layoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 3);
                            iconView.setLayoutParams(layoutParams);
                            iconView.bindView(fansRankBean.getAvatar(), i + 1);
                            mFansRankItemLayout.addView(iconView);
                        }
                    }
                }

                if (mGameDetailBean.getFansRank() != null && mGameDetailBean.getFansRank().size() > 0
                        && mGameDetailBean.getWeekFansRank() != null && mGameDetailBean.getWeekFansRank().size() > 0) {
                    View line = new View(getActivity());
                    LinearLayout.LayoutParams lineLayoutParams = new LinearLayout.LayoutParams(
                            CommonUtil.sp2px(getActivity(), 0.7f), CommonUtil.sp2px(getActivity(), 9));
                    lineLayoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 4);
                    lineLayoutParams.leftMargin = CommonUtil.sp2px(getActivity(), 2);
                    lineLayoutParams.gravity = Gravity.CENTER_VERTICAL;
                    line.setBackgroundColor(Color.parseColor("#DFDFDF"));
                    line.setLayoutParams(lineLayoutParams);
                    mFansRankItemLayout.addView(line);
                }

                if (mGameDetailBean.getWeekFansRank() != null && mGameDetailBean.getWeekFansRank().size() > 0) {
                    for (int i = 0; i < mGameDetailBean.getWeekFansRank().size() && i < 3; i++) {
                        GameDetailBean.DataBean.FansRankBean fansRankBean = mGameDetailBean.getWeekFansRank().get(i);
                        if (null != fansRankBean) {
                            FansUserIconView iconView = new FansUserIconView(getActivity());
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                    CommonUtil.sp2px(getActivity(), 27), CommonUtil.sp2px(getActivity(), 27));
                            layoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 3);
                            iconView.setLayoutParams(layoutParams);
                            iconView.bindView(fansRankBean.getAvatar(), i + 1);
                            mFansRankItemLayout.addView(iconView);
                        }
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the hint chips, posted through mHandler so the views are touched on the main thread
     * whatever thread called it. The first chip gets a 12 sp left margin, the last 6 sp left and
     * 12 sp right, and the rest 6 sp left. A single hint takes only the first branch, so it gets
     * no 12 sp right margin. An empty list hides the row. Afterwards the comments list is padded
     * by the comment bar's height.
     */
    private void bindCommentHints() {
        if (null != mHandler) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (isAdded() && !isDetached()) {
                        if (null != mCommentHints && null != mRecommendCommentView) {
                            mRecommendCommentList.removeAllViews();
                            if (mCommentHints.size() > 0) {
                                mRecommendCommentView.setVisibility(View.VISIBLE);
                                for (int i = 0; i < mCommentHints.size(); i++) {
                                    final int position = i;
                                    View view = mInflater.inflate(R.layout.game_comment_hint_tag, mRecommendCommentList, false);
                                    TextView tag = view.findViewById(R.id.tag);
                                    tag.setText(mCommentHints.get(i));
                                    CommonUtil.setStrokeGradientBackground(tag, (Activity) getContext(), 15, "#00D4D4D4", 2, "#D4D4D4");
                                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tag.getLayoutParams();
                                    if (i == 0) {
                                        layoutParams.leftMargin = CommonUtil.sp2px(getActivity(), 12);
                                    } else if (i == mCommentHints.size() - 1) {
                                        layoutParams.leftMargin = CommonUtil.sp2px(getActivity(), 6);
                                        layoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 12);
                                    } else {
                                        layoutParams.leftMargin = CommonUtil.sp2px(getActivity(), 6);
                                        layoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 0);
                                    }
                                    tag.setLayoutParams(layoutParams);
                                    tag.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Two-second debounce, sharing mLastClickTime with the
                                            // other debounced clicks.
                                            if (Math.abs(System.currentTimeMillis() - mLastClickTime) < 2000) {
                                                return;
                                            }
                                            mLastClickTime = System.currentTimeMillis();
                                            final Runnable runnable = new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Sends the hint text as the comment, with an empty
                                                    // second list.
                                                    publishComment(mCommentHints.get(position), new ArrayList<Integer>());
                                                }
                                            };

                                            // A logged-in tap goes through canSpeech, which is
                                            // handed the runnable that sends. A logged-out tap
                                            // only opens login, with no follow-up, so the hint is
                                            // not sent after logging in.
                                            if (AppTokenUtil.hasLogin()) {
                                                CommonUtil.canSpeech(getActivity(), runnable);
                                            } else {
                                                LoginManager.getInstance().loginIn(getActivity(), null);
                                            }
                                        }
                                    });
                                    mRecommendCommentList.addView(view);
                                }

                            } else {
                                mRecommendCommentView.setVisibility(View.GONE);
                            }

                            // Posted to the row so that mGameComment has been laid out and has a
                            // height. Index 2 is the comments child; with only two children in
                            // teen mode the lookup throws, and the catch leaves the padding
                            // unchanged.
                            mRecommendCommentView.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        RecyclerView recyclerView = (RecyclerView) mFragments.get(2).getScrollableView();
                                        recyclerView.setPadding(0, 0, 0, mGameComment.getHeight());
                                    } catch (Exception e) {

                                    }
                                }
                            });
                        }
                    }
                }
            });
        }
    }

    /**
     * Status 1 shows the reserved look (grey text on light grey); any other value shows the
     * reserve-now look in the theme pink.
     */
    private void bindReserveStatus(int status) {
        if (status == 1) {
            CommonUtil.setGradientBackground(mPlayPlay, getActivity(), 20, "#F5F5F5");
            mPlayPlay.setText("已预约");
            mPlayPlay.setTextColor(Color.parseColor("#CCCCCC"));
        } else {
            CommonUtil.setGradientBackground(mPlayPlay, getActivity(), 20, "#FF7CC0");
            mPlayPlay.setText("立即预约");
            mPlayPlay.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    /**
     * Counts down to an absolute end time in milliseconds. Any running timer is cancelled first,
     * so only one ticks, and nothing starts when less than one second is left. Each tick runs on
     * the Timer's thread every 1000 ms, splits the remaining seconds and posts the text to
     * mDiscountTime. For example, 90061 s left gives 1 s, then 1501 min → 1 min, then 25 h → 1 h
     * and 1 day, so the text reads 1 day followed by "01:01:01".
     */
    private void bindDisCountTime(final long time) {
        if (null != mDisCountTimeTimer) {
            mDisCountTimeTimer.cancel();
            mDisCountTimeTimer = null;
        }
        // Integer division truncates, so 999 ms left gives 0 and the method returns.
        long l = (time - System.currentTimeMillis()) / 1000;
        if (l <= 0) {
            return;
        }

        mDisCountTimeTimer = new Timer();
        mDisCountTimeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                long differ = (time - System.currentTimeMillis()) / 1000;
                // From 0 to 999 ms left, differ is still 0 and the text reads zero; the first tick
                // after the end takes the reload branch.
                if (differ >= 0) {
                    final long second = differ % 60;
                    differ = differ / 60;
                    final long minute = differ % 60;
                    differ = differ / 60;
                    final long hour = differ % 24;
                    final long day = differ / 24;
                    final StringBuilder builder = new StringBuilder();
                    builder.append("距结束：");
                    builder.append(day).append("天");
                    if (hour < 10) {
                        builder.append("0").append(hour).append(":");
                    } else {
                        builder.append(hour).append(":");
                    }
                    if (minute < 10) {
                        builder.append("0").append(minute).append(":");
                    } else {
                        builder.append(minute).append(":");
                    }
                    if (second < 10) {
                        builder.append("0").append(second);
                    } else {
                        builder.append(second);
                    }

                    if (null != mHandler) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (isAdded() && !isDetached()) {
                                    if (null != mDiscountTime) {
                                        mDiscountTime.setText(builder);
                                    }
                                }
                            }
                        });
                    }

                } else {
                    // Runs on the Timer's thread. loadGameDetail only starts a thread and an async
                    // request, and the new response rebinds the discount row.
                    loadGameDetail();
                    // Stops this timer once the reload has started, so the end is handled once.
                    if (mDisCountTimeTimer != null) {
                        mDisCountTimeTimer.cancel();
                    }
                }
            }
        }, 0, 1000);
    }

    /**
     * Builds the cover pager from the current detail and hooks up the indicator. It returns before
     * touching the adapter if there are no cover sources. The flag is set first, so even an empty
     * result stops bindView from trying again.
     */
    private void bindHeaderView() {
        mHadBindHeaderCover = true;
        initCoverViewPager();
        if (mCoverViewSrcList.size() < 1) {
            return;
        }
        mGameCoverViewPager.setAdapter(mCoverPagerAdapter);
        mCoverPagerAdapter.notifyDataSetChanged();
        mGameCoverViewPager.setOffscreenPageLimit(1);
        // start far into the looping pager so it can be swiped both ways
        int currentItem = 0;
        if (mCoverViewList.size() > 1) {
            // Starts 500 laps in so the looping pager can also be swiped backward. For example, 4
            // views start at 2000, and 2000 % 4 is 0, the first image.
            currentItem = mCoverViewList.size() * 500;
        }
        mGameCoverViewPager.setCurrentItem(currentItem);
        mGameCoverPosition.setText("1/" + mCoverImgNumber);
        for (int i = 0; i < mCoverViewList.size(); i++) {
            showImage(mCoverViewList.get(i), i);
        }
        if (mCoverViewList.size() > 1) {
            mGameCoverPosition.setVisibility(View.VISIBLE);
        } else {
            mGameCoverPosition.setVisibility(View.GONE);
        }
        mGameCoverViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // ViewPager reports 1 while dragging and 2 while settling. Swipe-to-refresh is
            // disabled during a horizontal drag and enabled again once the page settles; idle (0)
            // leaves it unchanged.
            @Override
            public void onPageScrollStateChanged(int arg0) {
                if (mSwipeRefreshLayout == null) {
                    return;
                }
                if (arg0 == 1) {
                    mSwipeRefreshLayout.setEnabled(false);
                } else if (arg0 == 2) {
                    mSwipeRefreshLayout.setEnabled(true);
                }

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {
                // Maps the looping position back to an image number. With two images duplicated
                // into 4 views, position 2003 gives view 3, and 3 % 2 gives 1, shown as "2/2".
                int page = arg0 % mCoverViewList.size();
                if (page < mCoverViewList.size()) {
                    // Skips the second modulo when the image count is 0.
                    if (mCoverImgNumber > 0) {
                        page = page % mCoverImgNumber;
                    }
                    mGameCoverPosition.setText((page + 1) + "/" + mCoverImgNumber);
                }
            }
        });

        CommonUtil.setGradientBackground(mGameCoverPosition, getActivity(), 10, "#80000000");
    }

    /**
     * Shows the studio row only when the studio name is non-empty. The icon's bottom tip opens the
     * studio help page in an H5 fragment, and isClickQuickly drops rapid repeats.
     */
    private void bindStudioInfo() {
        if (mGameDetailBean == null || mStudioLayout == null) {
            return;
        }
        if (!TextUtils.isEmpty(mGameDetailBean.getStudioName())) {
            mStudioLayout.setVisibility(View.VISIBLE);
            mStudioName.setText(mGameDetailBean.getStudioName());
            mStudioIcon.bindView(mGameDetailBean.getStudioLogo(), mGameDetailBean.getStudioLvImg(), 0);
            mStudioIcon.setBottomTipsClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CommonUtil.isClickQuickly()) {
                        return;
                    }
                    String url = "http://studio-help.example/appHelp/studioIntroduce.html";
                    BaseFragment fragment = new H5PageFragment(CommonUtil.checkUrl(url), true);
                    fragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startActivity(getActivity(), fragment);
                }
            });

        } else {
            mStudioLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Makes bindView log the preview module once per fragment instance, before it checks whether
     * data has arrived.
     */
    private boolean hasLoggedPreview;

    /**
     * Rebuilds the tag chips in a fixed order: recommend reason, reservation status, current
     * status, exclusive, finished, contract, and full screen (adaptMode 2). Each clickable chip
     * opens ClassifyFragment with a one-entry category list: name is the filter field, id is the
     * text shown and key is the value. Teen mode stops the click with a toast. The reservation
     * chip has no click handler.
     */
    private void bindTag() {
        if (!isAdded() || isDetached()) {
            return;
        }
        if (mGameTagLayout == null || mGameDetailBean == null) {
            return;
        }

        mGameTagLayout.removeAllViews();

        // 分类
        if (!TextUtils.isEmpty(mGameDetailBean.getRecommendReasonName())) {
            TextView tag = (TextView) mInflater.inflate(R.layout.game_detail_content_tag_layout, mGameTagLayout,
                    false);
            tag.setText(mGameDetailBean.getRecommendReasonName());
            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AVG.sTeenStatus > 0) {
                        ToastUtil.getInstance().toastCenter("青少年模式暂不支持");
                        return;
                    }
                    GameDetailBean.DataBean.CategoriesBean categoriesBean = new GameDetailBean.DataBean.CategoriesBean();
                    categoriesBean.setName("recommendReason");
                    categoriesBean.setId(mGameDetailBean.getRecommendReasonName());
                    categoriesBean.setKey(String.valueOf(mGameDetailBean.getRecommendReason()));

                    List<GameDetailBean.DataBean.CategoriesBean> mCategories = new ArrayList<>();
                    mCategories.add(categoriesBean);
                    BaseFragment classifyFragment = new ClassifyFragment(mCategories, 0);
                    classifyFragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startActivity(
                            getContext(), classifyFragment);
                }
            });
            mGameTagLayout.addView(tag);
            // The chip was inflated with its parent, so its params are LinearLayout.LayoutParams
            // and only the right gap needs setting.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tag
                    .getLayoutParams();
            if (params != null) {
                params.rightMargin = CommonUtil.sp2px(getActivity(), 4.0F);
                tag.setLayoutParams(params);
            }
            CommonUtil.setGradientBackground(tag, getActivity(), 2.0F, "#F3F3F5");
        }

        // 预约状态
        if (mReserve == 1) {
            TextView currentStatus = (TextView) mInflater.inflate(R.layout.game_detail_content_tag_layout,
                    mGameTagLayout,
                    false);
            currentStatus.setText("预约中");
            mGameTagLayout.addView(currentStatus);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) currentStatus
                    .getLayoutParams();
            if (params != null) {
                params.rightMargin = CommonUtil.sp2px(getActivity(), 4.0F);
                currentStatus.setLayoutParams(params);
            }
            CommonUtil.setGradientBackground(currentStatus, getActivity(), 2.0F, "#F3F3F5");
        }

        // 状态
        if (!TextUtils.isEmpty(mGameDetailBean.getCurrentStatusName())) {
            // Inflated with no parent, so the root layout attributes from the XML are not applied.
            // addView then gives the chip LinearLayout's default params, which the cast below
            // relies on.
            TextView currentStatus = (TextView) mInflater.inflate(R.layout.game_detail_content_tag_layout, null,
                    false);
            currentStatus.setText(mGameDetailBean.getCurrentStatusName());
            currentStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AVG.sTeenStatus > 0) {
                        ToastUtil.getInstance().toastCenter("青少年模式暂不支持");
                        return;
                    }
                    GameDetailBean.DataBean.CategoriesBean categoriesBean = new GameDetailBean.DataBean.CategoriesBean();
                    categoriesBean.setName("currentStatus");
                    categoriesBean.setId(mGameDetailBean.getCurrentStatusName());
                    categoriesBean.setKey(String.valueOf(mGameDetailBean.getCurrentStatus()));

                    List<GameDetailBean.DataBean.CategoriesBean> mCategories = new ArrayList<>();
                    mCategories.add(categoriesBean);
                    BaseFragment classifyFragment = new ClassifyFragment(mCategories, 0);
                    classifyFragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startActivity(
                            getContext(), classifyFragment);
                }
            });
            mGameTagLayout.addView(currentStatus);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) currentStatus
                    .getLayoutParams();
            if (params != null) {
                params.rightMargin = CommonUtil.sp2px(getActivity(), 4.0F);
                currentStatus.setLayoutParams(params);
            }
            CommonUtil.setGradientBackground(currentStatus, getActivity(), 2.0F, "#F3F3F5");
        }

        // 是否独家
        if (mGameDetailBean.getIsExclusive() == 1) {
            TextView isExclusive = (TextView) mInflater.inflate(R.layout.game_detail_content_tag_layout,
                    mGameTagLayout,
                    false);
            isExclusive.setText("独家");
            isExclusive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AVG.sTeenStatus > 0) {
                        ToastUtil.getInstance().toastCenter("青少年模式暂不支持");
                        return;
                    }
                    GameDetailBean.DataBean.CategoriesBean categoriesBean = new GameDetailBean.DataBean.CategoriesBean();
                    categoriesBean.setName("isExclusive");
                    categoriesBean.setId("独家");
                    categoriesBean.setKey("1");

                    List<GameDetailBean.DataBean.CategoriesBean> mCategories = new ArrayList<>();
                    mCategories.add(categoriesBean);
                    BaseFragment classifyFragment = new ClassifyFragment(mCategories, 0);
                    classifyFragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startActivity(
                            getContext(), classifyFragment);
                }
            });
            mGameTagLayout.addView(isExclusive);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) isExclusive
                    .getLayoutParams();
            if (params != null) {
                params.rightMargin = CommonUtil.sp2px(getActivity(), 4.0F);
                isExclusive.setLayoutParams(params);
            }
            CommonUtil.setGradientBackground(isExclusive, getActivity(), 2.0F, "#F3F3F5");
        }

        // 是否完结
        if (mGameDetailBean.getIsFinish() == 1) {
            TextView isFinish = (TextView) mInflater.inflate(R.layout.game_detail_content_tag_layout,
                    mGameTagLayout,
                    false);
            isFinish.setText("完结");
            isFinish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AVG.sTeenStatus > 0) {
                        ToastUtil.getInstance().toastCenter("青少年模式暂不支持");
                        return;
                    }
                    GameDetailBean.DataBean.CategoriesBean categoriesBean = new GameDetailBean.DataBean.CategoriesBean();
                    categoriesBean.setName("isFinish");
                    categoriesBean.setId("完结");
                    categoriesBean.setKey("1");

                    List<GameDetailBean.DataBean.CategoriesBean> mCategories = new ArrayList<>();
                    mCategories.add(categoriesBean);
                    BaseFragment classifyFragment = new ClassifyFragment(mCategories, 0);
                    classifyFragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startActivity(
                            getContext(), classifyFragment);
                }
            });
            mGameTagLayout.addView(isFinish);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) isFinish
                    .getLayoutParams();
            if (params != null) {
                params.rightMargin = CommonUtil.sp2px(getActivity(), 4.0F);
                isFinish.setLayoutParams(params);
            }
            CommonUtil.setGradientBackground(isFinish, getActivity(), 2.0F, "#F3F3F5");
        }

        // 是否签约
        if (mGameDetailBean.getIsContract() == 1) {
            TextView isExclusive = (TextView) mInflater.inflate(R.layout.game_detail_content_tag_layout,
                    mGameTagLayout,
                    false);
            isExclusive.setText("签约");
            isExclusive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AVG.sTeenStatus > 0) {
                        ToastUtil.getInstance().toastCenter("青少年模式暂不支持");
                        return;
                    }
                    GameDetailBean.DataBean.CategoriesBean categoriesBean = new GameDetailBean.DataBean.CategoriesBean();
                    categoriesBean.setName("isContract");
                    categoriesBean.setId("签约");
                    categoriesBean.setKey("1");

                    List<GameDetailBean.DataBean.CategoriesBean> mCategories = new ArrayList<>();
                    mCategories.add(categoriesBean);
                    BaseFragment classifyFragment = new ClassifyFragment(mCategories, 0);
                    classifyFragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startActivity(
                            getContext(), classifyFragment);
                }
            });
            mGameTagLayout.addView(isExclusive);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) isExclusive
                    .getLayoutParams();
            if (params != null) {
                params.rightMargin = CommonUtil.sp2px(getActivity(), 4.0F);
                isExclusive.setLayoutParams(params);
            }
            CommonUtil.setGradientBackground(isExclusive, getActivity(), 2.0F, "#F3F3F5");
        }

        // 是否全屏
        if (mGameDetailBean.getAdaptMode() == 2) {
            TextView isExclusive = (TextView) mInflater.inflate(R.layout.game_detail_content_tag_layout,
                    mGameTagLayout,
                    false);
            isExclusive.setText("全屏");
            isExclusive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AVG.sTeenStatus > 0) {
                        ToastUtil.getInstance().toastCenter("青少年模式暂不支持");
                        return;
                    }
                    GameDetailBean.DataBean.CategoriesBean categoriesBean = new GameDetailBean.DataBean.CategoriesBean();
                    categoriesBean.setName("adaptMode");
                    categoriesBean.setId("全屏");
                    categoriesBean.setKey("2");

                    List<GameDetailBean.DataBean.CategoriesBean> mCategories = new ArrayList<>();
                    mCategories.add(categoriesBean);
                    BaseFragment classifyFragment = new ClassifyFragment(mCategories, 0);
                    classifyFragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startActivity(
                            getContext(), classifyFragment);
                }
            });
            mGameTagLayout.addView(isExclusive);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) isExclusive
                    .getLayoutParams();
            if (params != null) {
                params.rightMargin = CommonUtil.sp2px(getActivity(), 4.0F);
                isExclusive.setLayoutParams(params);
            }
            CommonUtil.setGradientBackground(isExclusive, getActivity(), 2.0F, "#F3F3F5");
        }
    }

    /**
     * Binds all header and bottom-bar views from mGameDetailBean. mBindViewRunnable calls it on
     * the main thread after each accepted detail. It returns when the detail or the bound views
     * are missing or the activity is gone. It builds the cover pager only on the first bind and
     * asks the detail child to load with the pending refresh type. It then fills in the banner,
     * fans, images, title, discount, tags, studio, download state, counters and the like and
     * collect state.
     */
    private void bindView() {
        if (!hasLoggedPreview) {
            hasLoggedPreview = true;
            A13LogManager.getInstance().gameModuleShow(mGameId, "0", "作品预览");
        }

        if (mGameDetailBean == null || mTabCommentNum == null) {
            return;
        }
        if(getActivity() == null) {
            return;
        }

        if (!mHadBindHeaderCover) {
            bindHeaderView();
        }

        // Points the shared full-screen video container at this page's container.
        mVideoFullView = mFrameLayout;

        mTabCommentNum.setText(CommonUtil.buildNum(mGameDetailBean.getCommentCount()));
        mTabTopicNum.setText(CommonUtil.buildNum(mGameDetailBean.getTopicCount()));

        // Skipped while mRefreshType is -1. Otherwise, after 40 ms the detail child loads with the
        // current type, which is then reset to 0 so the next bind does a plain load.
        if (mRefreshType >= 0) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded()) {
                        return;
                    }
                    if (mGameDetailBottomFragment != null) {
                        mGameDetailBottomFragment.loadData(mGameDetailBean, mRefreshType);
                        mRefreshType = 0;
                    }
                }
            }, 40);

        }


        // Uses whatever banner is in the preload cache, with pageType 0 so no impression is logged
        // for it.
        mBannerBean = PreloadUtils.sGameDeatilBannerBean;
        bindFansRankView();

        bindActivity10(mBannerBean, 0);

        String cover = mGameDetailBean.getCover();
        // The animated cover replaces the static one only when a GIF URL is present and
        // AppConfig.sUseCoverGif is on. downLoadGame and initCoverViewPager apply the same rule.
        if (!TextUtils.isEmpty(mGameDetailBean.getCoverGif()) && AppConfig.sUseCoverGif) {
            cover = mGameDetailBean.getCoverGif();
        }
        ImageLoadManager.getInstance().loadGameCover(0, GameDetailFragment.this, cover,
                mGameCoverMask);
        // mGameImage1 always gets the static cover, and the WeChat and Weibo share thumbnails are
        // drawn from this view.
        ImageLoadManager.getInstance().loadGameCover(2, GameDetailFragment.this,
                mGameDetailBean.getCover(), mGameImage1);

        // One second after binding, the temporary cover view is cleared and detached and the field
        // is set to null. The null check makes later binds skip this step.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isDetached()) {
                    return;
                }
                if (!isAdded()) {
                    return;
                }
                if (mGameCoverMask != null) {
                    mGameCoverMask.setImageDrawable(null);
                    ViewGroup parent = (ViewGroup) mGameCoverMask.getParent();
                    if (parent != null) {
                        parent.removeView(mGameCoverMask);
                    }
                    mGameCoverMask = null;
                }
            }
        }, 1000);

        String gameName = mGameDetailBean.getGameName();
        mTitleText.setText(gameName);
        mGameNameText = gameName;
        mGameName.setText(gameName);
        CommonUtil.boldText(mGameName);
        mGameName.setMText(gameName);
        mGameName.setTextSize(20.0F);
        mGameName.setTextColor(Color.parseColor("#000000"));
        mGameName.invalidate();

        if (TextUtils.isEmpty(mGameDetailBean.getSubtitle())) {
            mGameSubTitle.setVisibility(View.GONE);
        } else {
            mGameSubTitle.setText(mGameDetailBean.getSubtitle());
        }

        // Both rows hide for a reservation game and show again otherwise, so a refresh that
        // changes mReserve restores them.
        if (mReserve == 1) {
            mGamaNumLayout.setVisibility(View.GONE);
            mUpdateLayout.setVisibility(View.GONE);
        } else {
            mUpdateLayout.setVisibility(View.VISIBLE);
            mGamaNumLayout.setVisibility(View.VISIBLE);
        }

        // 根据折扣信息展示样式
        if (!TextUtils.isEmpty(mGameDetailBean.getDiscountName())) {
            mDiscountLayout.setVisibility(View.VISIBLE);
            mDiscountLayout.setBackgroundResource(R.drawable.game_detail_discount_bg);
            mDiscountIcon.setImageResource(R.drawable.game_detail_discount_icon);
            mDiscountInfo.setText(mGameDetailBean.getDiscountName());
            CommonUtil.boldText(mDiscountInfo);
            // onResponse set getDiscountEndTime1 to the local time plus the server's remaining
            // time, so the countdown follows the device clock.
            bindDisCountTime(mGameDetailBean.getDiscountEndTime1());
        } else {
            // Without a discount the row hides, its drawables are released and the countdown
            // stops.
            mDiscountLayout.setVisibility(View.GONE);
            mDiscountLayout.setBackground(null);
            mDiscountIcon.setImageDrawable(null);
            if (mDisCountTimeTimer != null) {
                mDisCountTimeTimer.cancel();
                mDisCountTimeTimer = null;
            }
        }

        bindTag();

        bindStudioInfo();

        bindCacheStatus();

        mTopGameNum.setText(CommonUtil.buildNum(mGameDetailBean.getWordCount()));
        mPopularity.setText(CommonUtil.buildNum(mGameDetailBean.getPopularity()));
        mTopCollectNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedFavoriteCount()));
        mTopLikeNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedLikeCount()));

        mLikeNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedLikeCount()));
        mCollectNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedFavoriteCount()));


        // The like and collect icons use the selected state: the count is in the theme colour when
        // active and grey otherwise.
        if (mGameDetailBean.isIsLike()) {
            mIcLike.setSelected(true);
            mLikeNum.setTextColor(getResources().getColor(R.color.main_theme_color));
        } else {
            mIcLike.setSelected(false);
            mLikeNum.setTextColor(getResources().getColor(R.color.text_color_99));
        }
        if (mGameDetailBean.isIsFavorite()) {
            mIcCollect.setSelected(true);
            mCollectNum.setTextColor(getResources().getColor(R.color.main_theme_color));
        } else {
            mIcCollect.setSelected(false);
            mCollectNum.setTextColor(getResources().getColor(R.color.text_color_99));
        }


    }

    /**
     * Toggles the favourite. type 1 comes from the post-login callback and only ever adds: if the
     * game is already a favourite after login, nothing happens. The icon and local count change
     * only when the request succeeds, through mGameCollectRunnable posted to mHandler; a failure
     * changes nothing and shows nothing. The runnable is kept in a field so onDestroyView can
     * remove it.
     */
    private void bottomCollect(int type) {
        if (mGameDetailBean == null)
            return;
        final boolean collect = !mGameDetailBean.isIsFavorite();
        if (!collect && type == 1) {
            return;
        }
        mGameCollectRunnable = new Runnable() {
            @Override
            public void run() {
                if (mIcCollect == null || mCollectNum == null || mGameDetailBean == null)
                    return;
                if (collect) {
                    mCollectNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                    mIcCollect.setSelected(true);
                    mGameDetailBean.setIsFavorite(true);
                    // The count is changed locally by one rather than reloaded; for example, 120
                    // becomes 121 on collect.
                    mGameDetailBean.setRevisedFavoriteCount(mGameDetailBean.getRevisedFavoriteCount() + 1);
                } else {
                    mCollectNum.setTextColor(getResources().getColor(R.color.text_color_99));
                    mIcCollect.setSelected(false);
                    mGameDetailBean.setIsFavorite(false);
                    mGameDetailBean.setRevisedFavoriteCount(mGameDetailBean.getRevisedFavoriteCount() - 1);
                }
                mCollectNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedFavoriteCount()));
                mTopCollectNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedFavoriteCount()));
            }
        };
        UserCollectManager.getInstance().userCollect("", getActivity(), UserCollectManager.TYPE_GAME, collect,
                mGameId, new UserCollectManager.UserFavoriteListener() {
                    @Override
                    public void fail(final String errorMsg) {

                    }

                    @Override
                    public void success(String success) {
                        if (mHandler != null && mGameCollectRunnable != null)
                            mHandler.post(mGameCollectRunnable);
                    }
                });
    }

    /**
     * Toggles the like. The four runnables are rebuilt on each call and read the current fields
     * when they run. A like raises the count and starts the show animation at once, and 200 ms
     * later marks the icon selected and colours the count. An unlike lowers the count and clears
     * the icon straight away. type 1 comes from the post-login callback and returns if the game is
     * already liked, so logging in never removes a like. A failed request only toasts the server
     * message.
     */
    private void bottomLike(int type) {
        mGameLikeRunnable = new Runnable() {
            @Override
            public void run() {
                if (mIcLike == null || mLikeNum == null || mTopLikeNum == null) {
                    return;
                }
                mGameDetailBean.setIsLike(true);
                mIcLike.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.like_animation_show));
                mGameDetailBean.setRevisedLikeCount(mGameDetailBean.getRevisedLikeCount() + 1);
                mLikeNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedLikeCount()));
                mTopLikeNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedLikeCount()));
                if (mHandler != null && mGameAnimationLikeRunnable != null)
                    mHandler.postDelayed(mGameAnimationLikeRunnable, 200);
            }
        };
        mGameUnLikeRunnable = new Runnable() {
            @Override
            public void run() {
                if (mIcLike == null || mLikeNum == null || mTopLikeNum == null) {
                    return;
                }
                mGameDetailBean.setIsLike(false);
                mGameDetailBean.setRevisedLikeCount(mGameDetailBean.getRevisedLikeCount() - 1);
                mLikeNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedLikeCount()));
                mTopLikeNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedLikeCount()));
                if (mHandler != null && mGameAnimationUnLikeRunnable != null)
                    mHandler.post(mGameAnimationUnLikeRunnable);
            }
        };
        mGameAnimationLikeRunnable = new Runnable() {
            @Override
            public void run() {
                if (mIcLike == null || mLikeNum == null || mTopLikeNum == null) {
                    return;
                }
                mIcLike.setSelected(true);
                mLikeNum.setTextColor(getResources().getColor(R.color.main_theme_color));
            }
        };
        mGameAnimationUnLikeRunnable = new Runnable() {
            @Override
            public void run() {
                if (mIcLike == null || mLikeNum == null || mTopLikeNum == null) {
                    return;
                }
                mIcLike.setSelected(false);
                mLikeNum.setTextColor(getResources().getColor(R.color.text_color_99));
            }
        };
        if (mGameDetailBean.isIsLike() && type == 1) {
            return;
        }
        if (mGameDetailBean != null && !mGameDetailBean.isIsLike()) {
            UserLikeManager.getInstance().userLike("", getActivity(), UserLikeManager.TYPE_GAME, true, mGameId, new UserLikeManager.UserLikeManagerListener() {
                @Override
                public void success(String successMessage) {
                    if (mHandler != null && mGameLikeRunnable != null)
                        mHandler.post(mGameLikeRunnable);
                }

                @Override
                public void fail(final String errorMsg) {
                    ToastUtil.getInstance().toast(errorMsg);
                }
            });
        } else {
            UserLikeManager.getInstance().userLike("", getActivity(), UserLikeManager.TYPE_GAME, false, mGameId, new UserLikeManager.UserLikeManagerListener() {
                @Override
                public void success(String successMessage) {
                    if (mHandler != null && mGameUnLikeRunnable != null)
                        mHandler.post(mGameUnLikeRunnable);
                }

                @Override
                public void fail(final String errorMsg) {
                    ToastUtil.getInstance().toast(errorMsg);
                }
            });
        }
    }


    /**
     * Cancels a pending show and the 15-second cancel-enable step, then dismisses the operation
     * dialog 400 ms later; the dismiss step also clears isAdd.
     */
    final void disDialog() {
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.removeCallbacks(mShowDialogRunnable);
        }
        if (mHandler != null && mDialogCancelRunnable != null) {
            mHandler.removeCallbacks(mDialogCancelRunnable);
        }
        if (mHandler != null && mDismissDialogRunnable != null) {
            mHandler.postDelayed(mDismissDialogRunnable, 400);
        }
    }

    /**
     * Undoes what the edit_comment click set up. It hides the keyboard and emoji panel, removes
     * the overlay and destroys the helper. It restores the swipe layout's top margin and refresh,
     * the status-bar spacer and the status bar style. It then reopens the comment tab and shows
     * the hint bar again. Any exception ends the method at that step silently, so without a helper
     * nothing after the first call runs.
     */
    private void disMissEditView() {
        try {
            mCommentEditViewUtil.showKeyBoardNew(false);
            mCommentEditViewUtil.showEmotionList(false, false, false);
            mContainer.removeView(mCommentEditView);
            mCommentEditViewUtil.destroy();
            mCommentEditViewUtil = null;
            FragmentActivity activity = getActivity();
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setEnabled(true);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mSwipeRefreshLayout.getLayoutParams();
                layoutParams.topMargin = 0;
                mSwipeRefreshLayout.setLayoutParams(layoutParams);
                status_bar_fix.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.getStatusHeight(getActivity())));
            }
            if (activity != null) {
                ImmersionBar
                        .with(this)
                        .statusBarDarkFont(true, 0.9F).init();
            }
            // Goes through click() with the comment tab's id, which asks that child to load,
            // selects tab 2 and may request hints.
            mTabCommentLayout.callOnClick();

            if (mEditComment != null && mEditComment.getVisibility() == View.INVISIBLE) {
                mEditComment.setVisibility(View.VISIBLE);
            }
            if (mRecommendCommentView != null && mRecommendCommentView.getVisibility() == View.INVISIBLE) {
                mRecommendCommentView.setVisibility(View.VISIBLE);
            }
        } catch (Exception E) {
        }
    }

    /**
     * Runs on the worker thread started by the download click. It clears a cache through
     * deleteAvgNetease, shows the operation dialog and reads this game's record. With no record,
     * the game is added as a new download if the server version is known; otherwise
     * loadGameConfig(true) fetches the config and adds it if the version has arrived by then.
     * Otherwise status 1, 5 or 6 stops the download, 4 or 7 re-adds it, and other statuses do
     * nothing.
     */
    private void downLoadGame() {
        DBCacheManager.getInstance().deleteAvgNetease();
        showDialog();
        final GameConfigBean bean = DBCacheManager.getInstance().getGameConfigBean(mGameId);
        if (bean == null) {
            if (DownLoadService.getDownLoadManager() != null && mGameDetailBean != null && mGameVersion > 0) {
                String cover = mGameDetailBean.getCover();
                if (!TextUtils.isEmpty(mGameDetailBean.getCoverGif()) && AppConfig.sUseCoverGif) {
                    cover = mGameDetailBean.getCoverGif();
                }
                DownLoadService.getDownLoadManager().addGameInfoToDB(mGameDetailBean.getId(), mGameVersion,
                        mGameDetailBean.getGameName(), cover, 0, mOperateListener, true);
            } else {
                loadGameConfig(true, null);
            }
            return;
        }
        // A record with feature version 0, or one in status 2 with an older version, is re-added
        // with flag 1. For example, status 2 at version 3 while the brief reported 5 is re-added
        // with version 5; with mGameVersion still -1, only feature version 0 leads here.
        if (bean.getFeatureVersion() == 0 || (bean.status == 2 && mGameVersion > bean.gameVersion)) {
            String cover = mGameDetailBean.getCover();
            if (!TextUtils.isEmpty(mGameDetailBean.getCoverGif()) && AppConfig.sUseCoverGif) {
                cover = mGameDetailBean.getCoverGif();
            }
            if (DownLoadService.getDownLoadManager() != null) {
                DownLoadService.getDownLoadManager().addGameInfoToDB((int) bean.gameId, mGameVersion,
                        mGameDetailBean.getGameName(), cover, 1, mOperateListener, true);
            } else {
                mOperateListener.finish();
                ToastUtil.getInstance().toast("服务异常，请稍后重试");
            }
            return;
        }
        switch (bean.getStatus()) {
            case 1:
            case 5:
            case 6:
                // The stop runs on its own thread. Without a download manager, the listener
                // finishes and a service-error toast shows.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (DownLoadService.getDownLoadManager() != null) {
                            DownLoadService.getDownLoadManager().stopGameDownload((int) bean.gameId, 4, mOperateListener, 0);
                        } else {
                            if (mOperateListener != null) {
                                mOperateListener.finish();
                            }
                            ToastUtil.getInstance().toast("服务异常，请稍后重试");
                        }
                    }
                }).start();
                break;
            case 4:
                if (DownLoadService.getDownLoadManager() != null) {
                    // Resumes with the record's stored version and the static cover, not
                    // mGameVersion or the GIF.
                    DownLoadService.getDownLoadManager().addGameInfoToDB(mGameDetailBean.getId(), bean.gameVersion,
                            mGameDetailBean.getGameName(), mGameDetailBean.getCover(), 0, mOperateListener, true);
                } else {
                    if (mOperateListener != null) {
                        mOperateListener.finish();
                    }
                    ToastUtil.getInstance().toast("服务异常，请稍后重试");
                }
                break;
            case 7:
                if (DownLoadService.getDownLoadManager() != null) {
                    DownLoadService.getDownLoadManager().addGameInfoToDB(mGameDetailBean.getId(), bean.gameVersion,
                            mGameDetailBean.getGameName(), mGameDetailBean.getCover(), 0, mOperateListener, true);
                } else {
                    if (mOperateListener != null) {
                        mOperateListener.finish();
                    }
                    ToastUtil.getInstance().toast("服务异常，请稍后重试");
                }
                break;
            default:
                break;
        }

    }

    /**
     * Accepts a detail either from the cached read (on a worker thread) or from the network
     * callback, so it only sets fields and posts view work through mHandler. A normal code stores
     * the data and its derived fields and posts mBindViewRunnable. Code 505103 posts a dialog with
     * the server message, or built-in text when that is empty; its OK button closes the page, and
     * an empty view is shown. Any other result, including null, posts an empty view with the
     * server message when there is one.
     */
    private void gameDetailArrived(final GameDetailBean response) {
        if (response != null && response.getData() != null
                && response.getState() != null && response.getState().getCode() == Constant.NORMAL_CODE) {
            mGameDetailBean = response.getData();
            // Shared pointer for other screens. onDestroyView clears it only if it still points at
            // this page's detail.
            sCurrentGameDetailBean = mGameDetailBean;
            mReserve = mGameDetailBean.getReserve();
            mGameDesc = mGameDetailBean.getDescription();
            mGameCommentNum = mGameDetailBean.getCommentCount();
            mAuthorId = mGameDetailBean.getAuthorId();
            if (mHandler != null && mBindViewRunnable != null)
                mHandler.post(mBindViewRunnable);
        } else if (response != null && response.getState() != null && response.getState().getCode() == 505103) {
            mShowEmpty = new Runnable() {
                @Override
                public void run() {
                    if (!isAdded() || isDetached())
                        return;
                    StringBuilder message;
                    if (!TextUtils.isEmpty(response.getState().getMessage())) {
                        message = new StringBuilder(response.getState().getMessage());
                    } else {
                        message = new StringBuilder("该内容已失效，无法访问");
                    }
                    mWorksSoldOutDialog = new WorksSoldOutDialog(getActivity(), new WorksSoldOutDialog.ClickListener() {
                        @Override
                        public void ok() {
                            A13FragmentManager.getInstance().popTopFragment(getActivity());
                        }
                    }, message.toString());
                    mWorksSoldOutDialog.show();
                    if (!TextUtils.isEmpty(response.getState().getMessage())) {
                        setEmptyText("作品已下架");
                        showEmptyView(true, 0);
                    } else {
                        showEmptyView(true, 1);
                    }
                }
            };
            if (mHandler != null) {
                mHandler.post(mShowEmpty);
            }
        } else {
            mShowEmpty = new Runnable() {
                @Override
                public void run() {
                    if (!isAdded() || isDetached())
                        return;
                    if (response != null && response.getState() != null && !TextUtils.isEmpty(response.getState().getMessage())) {
                        setEmptyText(response.getState().getMessage());
                        showEmptyView(true, 0);
                    } else {
                        showEmptyView(true, 1);
                    }
                }
            };
            if (mHandler != null) {
                mHandler.post(mShowEmpty);
            }
        }

    }

    /**
     * Builds the cover sources: the cover (or the GIF, under the same rule as bindView) first,
     * then each non-empty entry of the comma-separated preview list. A cover plus "b.jpg,,c.jpg"
     * gives 3 images. It then inflates one page view per source.
     */
    private void initCoverViewPager() {
        mCoverViewList.clear();
        List<String> coverImgsArr = new ArrayList<>();
        mCoverViewSrcList.clear();
        if (mGameDetailBean != null) {
            String cover = mGameDetailBean.getCover();
            if (!TextUtils.isEmpty(mGameDetailBean.getCoverGif()) && AppConfig.sUseCoverGif) {
                cover = mGameDetailBean.getCoverGif();
            }
            if (!TextUtils.isEmpty(cover)) {
                coverImgsArr.add(cover);
            }
        }
        if (mGameDetailBean != null && !TextUtils.isEmpty(mGameDetailBean.getPreviewPictures())) {
            String[] covers = mGameDetailBean.getPreviewPictures().split(",");
            if (covers.length > 0) {
                for (int i = 0; i < covers.length; i++) {
                    if (!TextUtils.isEmpty(covers[i]))
                        coverImgsArr.add(covers[i]);
                }
            }
        }
        mCoverImgNumber = coverImgsArr.size();
        // With only two page views, the pages on both sides of the current one in the looping
        // pager would be the same view. One image, or three or more, are used as they are.
        if (coverImgsArr.size() < 2) {
            mCoverViewSrcList.addAll(coverImgsArr);
        } else if (coverImgsArr.size() < 3) {
            // With exactly two images, repeat them to fill four pages
            mCoverViewSrcList.add(coverImgsArr.get(0));
            mCoverViewSrcList.add(coverImgsArr.get(1));
            mCoverViewSrcList.add(coverImgsArr.get(0));
            mCoverViewSrcList.add(coverImgsArr.get(1));
        } else {
            mCoverViewSrcList.addAll(coverImgsArr);
        }
        // Both branches inflate the same layout with no parent; showImage later loads each source
        // into its page.
        for (int j = 0; j < mCoverViewSrcList.size(); j++) {
            View imageCoverItemLayout;
            if (j == 0) {
                imageCoverItemLayout = mInflater.inflate(R.layout.game_detail_cover_1, null, false);
                mCoverViewList.add(imageCoverItemLayout);
            } else {
                imageCoverItemLayout = mInflater.inflate(R.layout.game_detail_cover_1, null, false);
                mCoverViewList.add(imageCoverItemLayout);
            }
        }

    }

    /**
     * FragmentPagerAdapter over mFragments. getCount and getItem read the list live, so a change
     * in its size needs notifyDataSetChanged before the pager next lays out.
     */
    class PagerAdapter extends FragmentPagerAdapter {

        public PagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    /**
     * Page setup, run from onViewCreated and, for the embedded copy, again from the home tab
     * event. The embedded copy waits until MainHomePageFragment.mNeedPagePreload reaches 2. It
     * configures refresh, builds the children and adapters, the scroll-driven header fade, the
     * retry, the bind runnable and the share listener, then starts the loads. The whole body is
     * inside one try block, so an exception anywhere silently skips every later step.
     */
    private void initData() {
        try {
            if (!mIsNormalPage && MainHomePageFragment.mNeedPagePreload < 2) {
                return;
            }
            if (mSwipeRefreshLayout != null) {
                // All three distances are 300 px, so the spinner stops at 300 px and a 300 px pull
                // triggers the refresh.
                mSwipeRefreshLayout.setProgressViewEndTarget(false, 300);
                mSwipeRefreshLayout.setProgressViewOffset(false, 0, 300);
                mSwipeRefreshLayout.setDistanceToTriggerSync(300);
                mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.refresh_color));
                mSwipeRefreshLayout.setOnRefreshListener(this);
                setSwipeRefreshLayout(null);
            }

            // Hides the gift marker on the share icon when today's type-0 share credit is already
            // marked shared (getShared returns 1).
            if (AppConfig.sUserBean != null && AppConfig.sUserBean.getTodayCreditShareStatusList() != null) {
                List<UserInfoBean.DataBean.TodayCreditShareStatusListBean> list = AppConfig.sUserBean.getTodayCreditShareStatusList();
                if (list != null) {
                    for (UserInfoBean.DataBean.TodayCreditShareStatusListBean bean : list) {
                        if (bean != null && bean.getType() == 0) {
                            if (bean.getShared() == 1) {
                                if (mTopSendGifImg != null) {
                                    mTopSendGifImg.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }
            }

            mInitX5Dialog = new ProgressDialog(getActivity());
            mInitX5Dialog.setMessage("初始化引擎...");
            mInitX5Dialog.setCanceledOnTouchOutside(false);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.getStatusHeight(getActivity()));
            status_bar_fix.setLayoutParams(layoutParams);
            status_bar_fix.setAlpha(0);
            mTitleText.setAlpha(0);
            mHeaderView.setAlpha(0);

            mCoverPagerAdapter = new CoverPagerAdapter();
            mGameCoverViewPager.setAdapter(mCoverPagerAdapter);

            // Cleared first, so a second initData replaces the children with new instances instead
            // of appending to them.
            mFragments.clear();

            mGameDetailBottomFragment = new GameDetailBottomFragment(this, mBottomLayout);
            mGameDetailBottomFragment.setParentPageParamInfo(mPageParamBean);
            mGameUpdateLogFragment = new GameUpdateLogFragment(mGameId);
            mGameUpdateLogFragment.setParentPageParamInfo(mPageParamBean);
            mGameCommentsFragment = new GameCommentsFragment(mGameId, mGameNameText, mGameDesc, mGameCommentNum);
            mGameCommentsFragment.setParentPageParamInfo(mPageParamBean);
            mGameTopicsFragmentNew = new GameTopicsFragmentNew(mGameId, 1);
            mGameTopicsFragmentNew.setParentPageParamInfo(mPageParamBean);
            mGameMatterFragment = new GameMatterFragment(mGameId);
            mGameMatterFragment.setParentPageParamInfo(mPageParamBean);

            mFragments.add(mGameDetailBottomFragment);
            mFragments.add(mGameUpdateLogFragment);
            // Teen mode keeps only the detail and update-log children; updateTeen then hides the
            // other tabs and sets mFragmentSize to 2.
            if(AVG.sTeenStatus<=0) {
                mFragments.add(mGameCommentsFragment);
                mFragments.add(mGameTopicsFragmentNew);
                mFragments.add(mGameMatterFragment);
            }
            updateTeen();

            int topMargin = 0;
            if (!mIsNormalPage) {
                topMargin = CommonUtil.getDimens(getActivity(), R.dimen.home_normal_page_top_margin);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mSwipeRefreshLayout.getLayoutParams();
                if (params != null) {
                    params.topMargin = topMargin;
                    mSwipeRefreshLayout.setLayoutParams(params);
                }
                mHomeShare.setVisibility(View.VISIBLE);
                mHomeShare.setImageResource(R.drawable.ic_nav_share2);
                topMargin -= 20;
            }
            // HeaderViewPager scrolls along with the current child's scrollable view. The page
            // listener below keeps this in step with the selected tab.
            scrollableLayout.setCurrentScrollableContainer(mFragments.get(0));

            // The header stops scrolling at this distance from the top: the status bar, plus 43
            // sp, plus the action bar height, less topMargin. For the embedded copy, topMargin is
            // the home top margin minus 20 px.
            scrollableLayout.setTopOffset(CommonUtil.getStatusBarHeight(getActivity()) + CommonUtil.sp2px(getActivity(), 43)
                    + CommonUtil.getDimens(getActivity(), R.dimen.action_bar_height) - topMargin);

            mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int i) {
                    scrollableLayout.setCurrentScrollableContainer(mFragments.get(i));
                }
            });

            scrollableLayout.setOnScrollListener(new HeaderViewPager.OnScrollListener() {
                @Override
                public void onScroll(int currentY, int maxY) {
                    if (mHeaderView == null || mTitleText == null) {
                        return;
                    }
                    // Only the detail tab gets the scroll notice.
                    if (mGameDetailBottomFragment != null && mViewPager != null && mViewPager.getCurrentItem() == 0) {
                        mGameDetailBottomFragment.doScrollChange();
                    }
                    // Pull-to-refresh works only when the header is scrolled fully to the top.
                    mSwipeRefreshLayout.setEnabled(currentY == 0);
                    // Heights of 1 or less mean the views are not laid out yet.
                    if (mTopMask.getHeight() > 1 && mGameCoverViewPager.getHeight() > 1) {
                        mHeight = mGameCoverViewPager.getHeight() - mTopMask.getHeight();
                        if (mHeight < 1) {
                            return;
                        }
                        // Fraction of the fade. A 600 px cover with a 150 px mask gives mHeight
                        // 450, so at y 225 the title bar is half opaque. From about y 428 (0.95)
                        // on, the dark back and share icons replace the light ones.
                        float f = currentY * 1.0f / mHeight;
                        if (f >= 0.95) {
                            mTopMore.setImageResource(R.drawable.ic_nav_share_game_2);
                            mTopBack.setImageResource(R.drawable.ic_nav_back_game_2);
                        } else {
                            mTopMore.setImageResource(R.drawable.ic_nav_share2);
                            mTopBack.setImageResource(R.drawable.ic_nav_back2);
                        }
                        mHeaderView.setAlpha(f);
                        mTitleText.setAlpha(f);
                        mTopMask1.setAlpha(f);
                        mTopMask1.setVisibility(View.VISIBLE);
                    }

                }
            });

            // Retry from the empty view hides the content, shows loading and reloads. The 500 ms
            // step after a successful response shows the swipe layout again.
            setEmptyListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                    showEmptyView(false);
                    showLoadingView1();
                    loadGameData();
                }
            });

            mAdapter = new PagerAdapter(getChildFragmentManager());
            // A limit of 4 keeps all five children alive, so switching tabs does not recreate
            // them.
            mViewPager.setOffscreenPageLimit(4);
            mViewPager.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            // Does nothing unless the child count matches mFragmentSize.
            selectPagerItem(0);
            // Stays invisible until mBindViewRunnable shows it for tab 0.
            mBottomLayout.setVisibility(View.INVISIBLE);
            setEmptyText("作品已下架");
            setEmptyImg(R.drawable.empty_1);
            mDisLoadingDelay = new Runnable() {
                @Override
                public void run() {
                    try {
                        dismissLoadingView();
                    } catch (Exception e) {
                    }
                }
            };

            // Posted by gameDetailArrived. It shows the bottom bar only when the shared tab index
            // is 0, shows the top menu and pager header, clears the loading and empty views, then
            // binds. An exception from bindView is swallowed and the page stays partly bound.
            mBindViewRunnable = new Runnable() {
                @Override
                public void run() {
                    if (!isAdded()) {
                        return;
                    }
                    if (isDetached()) {
                        return;
                    }
                    if (mBottomLayout != null) {
                        if (sPosition == 0) {
                            mBottomLayout.setVisibility(View.VISIBLE);
                        } else {
                            mBottomLayout.setVisibility(View.GONE);
                        }
                        mTopMore.setVisibility(View.VISIBLE);
                        mTopView.setVisibility(View.VISIBLE);
                        dismissLoadingView();
                        showEmptyView(false);
                        try {
                            bindView();
                        } catch (Exception e) {
                        }
                    } else {
                        return;
                    }
                }
            };
            mLoadDataRunnable = new Runnable() {
                @Override
                public void run() {
                }
            };
            mHandler.postDelayed(mLoadDataRunnable, mLoadDataDelay);
            // Handles the share popup. For each channel it builds ShareInfo with a title, text,
            // link and thumbnail, and dismisses the popup; copy-link and cancel return before
            // anything is logged. It then logs the start with the login flag and hands the share
            // to Weibo, to the Tencent SDK with this fragment as listener, or to WeChat.
            mShareListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mGameDetailBean == null) {
                        return;
                    }
                    ShareInfo info = new ShareInfo();
                    switch (view.getId()) {
                        case R.id.wxp:
                            // The WeChat install check comes before mShareType is set and before
                            // the log, so a missing client leaves no log entry.
                            if (!CommonUtil.isWxInstall(getContext().getApplicationContext())) {
                                ToastUtil.getInstance().toast("未安装微信客户端");
                                return;
                            }
                            mShareType = 1;
                            bitmap = CommonUtil.buildWxBitmap(getActivity(), mGameImage1);
                            info.setShareChannel(102);
                            info.setTitle("《" + mGameDetailBean.getGameName() + "》| 易次元：星河互动阅读平台");
                            info.setText("");
                            info.setDesc("");
                            info.setLink(CommonUtil.checkUrl("http://games.example/game/detail/" + mGameDetailBean.getId() + AppConfig.WXP_TAG));
                            info.setShareThumb(bitmap);
                            mSharePopView.dismiss();
                            // No listener is passed to shareWx, so completion of a WeChat share is
                            // inferred in onResume from this flag.
                            mFromWx = true;
                            break;
                        case R.id.wx:
                            if (!CommonUtil.isWxInstall(getContext().getApplicationContext())) {
                                ToastUtil.getInstance().toast("未安装微信客户端");
                                return;
                            }
                            mShareType = 0;
                            bitmap = CommonUtil.buildWxBitmap(getActivity(), mGameImage1);
                            info.setShareChannel(101);
                            info.setTitle("《" + mGameDetailBean.getGameName() + "》| 易次元：星河互动阅读平台");
                            info.setText(mGameDetailBean.getDescription());
                            info.setDesc("");
                            info.setLink(CommonUtil.checkUrl("http://games.example/game/detail/" + mGameDetailBean.getId() + AppConfig.WX_TAG));
                            info.setShareThumb(bitmap);
                            mSharePopView.dismiss();
                            mFromWx = true;
                            break;
                        case R.id.qqhy:
                            mShareType = 2;
                            info.setShareChannel(105);
                            info.setTitle("《" + mGameDetailBean.getGameName() + "》这么好的作品，不能只有我一个人入坑!");
                            info.setText(mGameDetailBean.getDescription());
                            info.setDesc("");
                            info.setImage(mGameDetailBean.getCover());
                            info.setLink(CommonUtil.checkUrl("http://games.example/game/detail/" + mGameDetailBean.getId() + AppConfig.QQ_TAG));
                            info.setShareThumb(null);
                            mSharePopView.dismiss();
                            break;
                        case R.id.qqzn:
                            mShareType = 3;
                            info.setShareChannel(106);
                            info.setTitle("《" + mGameDetailBean.getGameName() + "》这么好的作品，不能只有我一个人入坑!");
                            info.setText(mGameDetailBean.getDescription());
                            info.setDesc("");
                            info.setImage(mGameDetailBean.getCover());
                            info.setLink(CommonUtil.checkUrl("http://games.example/game/detail/" + mGameDetailBean.getId() + AppConfig.QQP_TAG));
                            info.setShareThumb(null);
                            mSharePopView.dismiss();
                            break;
                        case R.id.wb:
                            mShareType = 4;
                            bitmap = CommonUtil.buildSinaBitmap(getActivity(), mGameImage1);
                            info.setShareChannel(100);
                            info.setText("不管别人的故事多精彩，这次我要做主角！来 #星河易次元# 体验《" + mGameDetailBean.getGameName() + "》吧! 传送门:" + CommonUtil.checkUrl("http://games.example/game/detail/" + mGameDetailBean.getId() + AppConfig.WB_TAG));
                            info.setTitle("");
                            info.setDesc("");
                            info.setShareThumb(bitmap);
                            mSharePopView.dismiss();
                            break;
                        case R.id.copy_link:
                            ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                            // The copied link carries no channel tag and uses mGameId rather than
                            // the detail's id.
                            cmb.setText(CommonUtil.checkUrl("http://games.example/game/detail/" + mGameId));
                            ToastUtil.getInstance().toast("复制成功");
                            mSharePopView.dismiss();
                            return;
                        case R.id.cancel_share:
                            mSharePopView.dismiss();
                            return;
                    }
                    mShareSession = DeviceUtils.getShareSession();
                    if (AppTokenUtil.hasLogin()) {
                        A13LogManager.getInstance().logShare(0, mGameId, mShareType, 0, 1, mShareSession);
                    } else {
                        A13LogManager.getInstance().logShare(0, mGameId, mShareType, 0, 0, mShareSession);
                    }
                    // Unlike the WeChat check, the Weibo install check comes after the start is
                    // logged.
                    if (view.getId() == R.id.wb) {
                        if (!CommonUtil.isWbInstall(getContext().getApplicationContext())) {
                            ToastUtil.getInstance().toast("未安装微博客户端");
                            return;
                        }
                        CommonUtil.shareWB(getActivity(), info.getText(), info.getShareThumb());
                    } else if (view.getId() == R.id.qqhy || view.getId() == R.id.qqzn) {
                        // QQ and Qzone results come back through onComplete, onCancel and onError,
                        // and through onActivityResult.
                        CommonUtil.shareQQ(getActivity(), info, GameDetailFragment.this);
                    } else {
                        CommonUtil.shareWx(1, getActivity(), info);
                    }
                }
            };
            loadGameData();
        } catch (Exception e) {
        }
    }

    /**
     * Fetches comment hints for this game and binds them. The list is created before the request,
     * so the comment tab's null check requests only once; a failed request leaves the list as it
     * was.
     */
    private void loadCommentHint() {
        if (mCommentHints == null) {
            mCommentHints = new ArrayList<>();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("gameId", String.valueOf(mGameId));
        OkHttpManager.getInstance()
                .getAsyn("http://api.example/avg-portal-api/game/comment/new/hint", params,
                        new ResultCallback<CommentHintBean>() {
                            @Override
                            public void onResponse(CommentHintBean response) {
                                if (mCommentHints != null) {
                                    mCommentHints.clear();
                                    if (response != null && response.getData() != null &&
                                            response.getData().getList() != null) {
                                        mCommentHints.addAll(response.getData().getList());
                                    }
                                    bindCommentHints();
                                }
                            }

                            @Override
                            public void onFailure(String url) {
                            }
                        });
    }

    /**
     * Fetches the full config into mTotalConfigBean. With doCache set and the download manager and
     * server version available, the game is added as a new download with the static cover, and
     * dismissing the dialog is left to mOperateListener. Every other outcome, including a parse
     * error or a failed request, dismisses the operation dialog through disDialog.
     */
    private void loadGameConfig(boolean doCache, GameConfigBean gameConfigBean) {
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/game/" + mGameId + "/config/total", null,
                new ResultCallback<CommonBean>() {
                    @Override
                    public void onFailure(String url) {
                        isAdd = false;
                        mDoCache = false;
                        disDialog();
                    }

                    @Override
                    public void onResponse(CommonBean response) {
                        if (response != null && response.getData() != null) {
                            Gson gson = new Gson();
                            try {
                                GameTotalConfigBean gameConfigBeans = gson.fromJson(response.getData(), GameTotalConfigBean.class);

                                mTotalConfigBean = gameConfigBeans;
                                if (doCache) {
                                    if (DownLoadService.getDownLoadManager() != null && mGameDetailBean !=
                                            null && mGameVersion > 0) {
                                        DownLoadService.getDownLoadManager().addGameInfoToDB
                                                (mGameDetailBean.getId(), mGameVersion, mGameDetailBean.getGameName(),
                                                        mGameDetailBean.getCover(), 0, mOperateListener, true);
                                    } else {
                                        disDialog();
                                    }
                                } else {
                                    disDialog();
                                }
                            } catch (Exception e) {
                                disDialog();
                            }
                            mDoCache = false;
                        } else {
                            mDoCache = false;
                            isAdd = false;
                            disDialog();
                        }
                    }
                });
    }

    /**
     * Types 1 and 2 reload only the detail. Any other value, including -1 on the first load, also
     * loads the banner, the brief (version and size) and the star-sand config.
     */
    private void loadGameData() {
        if (mRefreshType == 1) {
            loadGameDetail();
        } else if (mRefreshType == 2) {
            loadGameDetail();
        } else {
            loadGameDetail();
            loadGameDetailActivity();
            loadGameVersion();
            loadStarSandConfig();
        }
    }

    /**
     * Loads the detail from two sources at once. A worker thread reads the cached copy; if nothing
     * is bound yet, it delivers that copy through gameDetailArrived and hides the skeleton. The
     * network request then delivers the fresh copy, skipping gameDetailArrived when it matches the
     * cached one. It saves the copy to the cache, refreshes the children that match mRefreshType
     * and stops the spinner after 500 ms. Both the success and the failure callbacks load the
     * stored reminder ids when the list is empty.
     */
    private void loadGameDetail() {
        // Closes the page when it was created without an id.
        if (mClosePage && mGameId == 0) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
        mCommentEditKeyName = "game_comment_" + mGameId;

        StringBuilder url = new StringBuilder("http://api.example/avg-portal-api/game");
        url.append("/").append(mGameId).append("/detail");

        new Thread(new Runnable() {
            @Override
            public void run() {
                GameDetailBean gameDetailBean = CommonUtil.getNetUrlData(GameDetailBean.class,
                        CommonUtil.checkUrl(url.toString()), getActivity(), true);
                if (gameDetailBean != null) {
                    // Stores the cached copy, re-parsed from its JSON; onResponse compares the
                    // network result with it by JSON text.
                    GameDetailFragment.this.gameDetailBean = CommonUtil.getJsonObject(GameDetailBean.class,
                            new Gson().toJson(gameDetailBean));
                    // Delivered only when nothing is bound yet, so a network response that arrived
                    // first is not replaced by the cached copy.
                    if (mGameDetailBean == null) {
                        gameDetailArrived(gameDetailBean);
                    }
                    showSkeletonImg(false);

                    if (GameDetailFragment.this.gameDetailBean != null && GameDetailFragment.this.gameDetailBean.getData() !=
                            null && GameDetailFragment.this.gameDetailBean.getData().getPlayedTime() > 0) {
                        mPlayedTime = -GameDetailFragment.this.gameDetailBean.getData().getPlayedTime();
                    }

                }
            }
        }).start();

        HashMap<String, String> params = new HashMap<>();
        params.put("showStaff", String.valueOf(1));
        if (AVG.sTeenStatus > 0) {
            params.put("isTeenMode", "1");
            params.put("showStaff", "1");
        }
        OkHttpManager.getInstance().getAsyn(url.toString(), params, new ResultCallback<GameDetailBean>() {
            @Override
            public void onFailure(String url) {
                loadDataFail();
                showSkeletonImg(false);
                // The failure path still loads the stored reminder ids, so doBack can skip
                // reminders already shown.
                if (!(mHadPopIds != null && mHadPopIds.size() == 0 && isAdded() && !isDetached() && getActivity() !=
                        null)) {
                    return;
                }
                KeyValueDaoUtils keyValueDaoUtils =
                        new KeyValueDaoUtils(getActivity());
                String hadId =
                        keyValueDaoUtils.queryString("had_popup_game_ids");
                if (!TextUtils.isEmpty(hadId)) {
                    Type type1 = new TypeToken<List<String>>() {
                    }.getType();
                    Gson gson1 = new Gson();
                    // 使用泛型解析成 列表。
                    mHadPopIds = gson1.fromJson(hadId, type1);
                }
            }

            @Override
            public void onResponse(GameDetailBean response) {
                int newCount = 0;
                Gson gson = new Gson();
                if (response != null && response.getData() != null) {
                    // For example, a cache with 300 leaves mPlayedTime at -300. A response with
                    // 320 replaces it, and later responses keep 320.
                    if (mPlayedTime < 0) {
                        mPlayedTime = response.getData().getPlayedTime();
                    }


                    newCount = response
                            .getData().getSponsorAndAudioCnt();

                    // The server sends the remaining discount time, and adding it to the local
                    // clock gives an end time. For example, 3,600,000 left at time T gives T +
                    // 3,600,000, which bindDisCountTime shows as 0 days and 01:00:00.
                    response.getData().setDiscountEndTime1(System.currentTimeMillis() + response.getData().getDiscountLeftTime());
                }
                // From the first response on, bindView asks the detail child to load.
                if (mRefreshType == -1) {
                    mRefreshType = 0;
                }
                // Compared by JSON text. The result is skipped only when the cache thread has
                // stored a copy and it matches exactly, so a response that arrives before the
                // cache read is still bound.
                if (!(gameDetailBean != null && response != null && gson.toJson(gameDetailBean).equals(gson.toJson
                        (response)))) {
                    gameDetailArrived(response);
                }
                CommonUtil.saveNetUrlData(response, CommonUtil.checkUrl(url.toString()));

                // In teen mode mFragmentSize is 2, so the checks below let only the update log
                // refresh; the comment and topic refreshes need mFragmentSize above 2.
                if (mFragments != null && mFragments.size() == mFragmentSize &&
                        response != null
                        && response.getData() != null) {
                    if (mRefreshType == 1) {
                        if (mFragmentSize > 2) {
                            ((GameCommentsFragment) mFragments.get(2)).loadDataNew(response.getData());
                        }
                    } else if (mRefreshType == 2) {
                        if (mFragmentSize > 3) {
                            ((GameTopicsFragmentNew) mFragments.get(3)).loadDataNew(response.getData());
                        }
                    } else {
                        ((GameUpdateLogFragment) mFragments.get(1)).onRefresh();
                        if (mFragmentSize > 2) {
                            ((GameCommentsFragment) mFragments.get(2)).loadDataNew(response.getData());
                        }
                        if (mFragmentSize > 3) {
                            ((GameTopicsFragmentNew) mFragments.get(3)).loadDataNew(response.getData());
                        }
                    }
                }
                showSkeletonImg(false);
                if (mHandler != null) {
                    int finalCount = newCount;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Hides the matter tab row when the count is 0 or below; in the shown
                            // code only updateTeen makes it visible again.
                            if (finalCount <= 0) {
                                if (mMatterLayout != null) {
                                    mMatterLayout.setVisibility(View.GONE);
                                }
                            }
                        }
                    });
                    // After 500 ms the spinner stops and the swipe layout, hidden by a retry,
                    // shows again.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isAdded() || isDetached()) {
                                return;
                            }
                            if (mSwipeRefreshLayout == null) {
                                return;
                            }
                            if (mSwipeRefreshLayout != null) {
                                mSwipeRefreshLayout.setRefreshing(false);
                                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }, 500);
                }
                if (mHadPopIds != null && mHadPopIds.size() == 0 && isAdded() && !isDetached() &&
                        getActivity() != null) {
                    KeyValueDaoUtils keyValueDaoUtils =
                            new KeyValueDaoUtils(getActivity());
                    String hadId =
                            keyValueDaoUtils.queryString("had_popup_game_ids");
                    if (!TextUtils.isEmpty(hadId)) {
                        Type type1 = new TypeToken<List<String>>() {
                        }.getType();
                        Gson gson1 = new Gson();
                        // 使用泛型解析成 列表。
                        mHadPopIds = gson1.fromJson(hadId, type1);
                    }
                }
            }
        });
    }

    /**
     * Requests banner slot 10, except in teen mode. The result goes into the field and the preload
     * cache, then is bound on the main thread with pageType 1 so the impression is logged.
     */
    private void loadGameDetailActivity() {
        if (AVG.sTeenStatus > 0) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/slideshow/location/10",
                params,
                new ResultCallback<BannerBean>() {
                    @Override
                    public void onResponse(BannerBean response) {
                        mBannerBean = response;
                        PreloadUtils.sGameDeatilBannerBean = response;
                        if (mHandler != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isAdded() || isDetached()) {
                                        return;
                                    }
                                    if (mGameAd10 != null && getActivity() != null) {
                                        bindActivity10(mBannerBean, 1);
                                    }
                                }
                            });
                        }

                    }

                    @Override
                    public void onFailure(String url) {
                    }
                });
    }

    /**
     * Requests the brief and takes the first entry's latest version and size. 100 ms later it
     * rebinds the download state so the button can show the size or an update. A failed request
     * calls finishRefresh.
     */
    private void loadGameVersion() {
        HashMap<String, String> params = new HashMap<>();
        params.put("gameId", String.valueOf(mGameId));
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/game/brief", params,
                new ResultCallback<BriefBean>() {
                    @Override
                    public void onFailure(String url) {
                        finishRefresh();
                    }

                    @Override
                    public void onResponse(BriefBean response) {
                        if (response != null && response.getData() != null && response.getData().size() > 0) {
                            BriefBean.DataBean dataBean = response.getData().get(0);
                            if (dataBean != null) {
                                mGameVersion = dataBean.getLatestVersionId();
                                mGameSizeNum = dataBean.getSize();
                                {
                                    mVersionLoadRunnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            bindCacheStatus();
                                        }
                                    };

                                    if (mHandler != null) {
                                        mHandler.postDelayed(mVersionLoadRunnable, 100);
                                    }
                                }


                            }
                        }
                    }
                });
    }

    /**
     * Loaded once per process: the result goes into AppConfig.sStarSandConfigBean, and later calls
     * return while it is set.
     */
    private void loadStarSandConfig() {
        if (AppConfig.sStarSandConfigBean != null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn(
                "http://api.example/avg-portal-api/card-box/card/star-sand/config",
                params,
                new ResultCallback<StarSandConfigBean>() {
                    @Override
                    public void onResponse(StarSandConfigBean response) {
                        if (response != null && response.getData() != null) {
                            AppConfig.sStarSandConfigBean = response.getData();
                        }
                    }

                    @Override
                    public void onFailure(String url) {

                    }
                });
    }

    /**
     * isSendQuickly drops rapid repeat sends. It then asks WatchManUtil.setDunToken for a token,
     * passing 3000 as its first argument, and sends the comment from the callback with that token.
     */
    final void publishComment(String content, List<Integer> list) {
        if (CommonUtil.isSendQuickly(0)) {
            return;
        }
        // the comment is sent once the anti-spam token has been fetched
        WatchManUtil.setDunToken(3000, token -> sendComment(token, content, list));
    }

    /**
     * Posts the comment with the anti-spam token, as CommentTokenCallback does once a token is read.
     */
    private void sendComment(String token, String content, List<Integer> list) {
        new CommentTokenCallback(this, content, list).onResult(0, null, token);
    }

    /**
     * Asks the server to flip the reservation: (isReserved + 1) % 2 turns 0 into 1 and 1 into 0. A
     * success leaves the views alone here; the GameReserveEvent handler updates them when that
     * event arrives. A failure toasts the message.
     */
    private void reserveChange(final GameDetailBean.DataBean dataBean) {
        if (dataBean == null) {
            return;
        }
        if (getActivity() != null) {
            int reserveType = (dataBean.getIsReserved() + 1) % 2;
            UserLikeManager.getInstance().userGameReserve(getActivity(), reserveType, dataBean.getId(),
                    new UserLikeManager.UserLikeManagerListener() {
                @Override
                public void success(String msg) {
                }

                @Override
                public void fail(String msg) {
                    ToastUtil.getInstance().toast(msg);
                }
            });
        }
    }

    /**
     * Switches tabs, and returns unless the views are bound and the child count matches
     * mFragmentSize. It stores the new index in the shared sPosition. It shows the bottom bar only
     * for tab 0, the write button only for tab 3 and the comment bar only for tab 2. It resets
     * every tab label and underline, highlights the chosen one, scrolls that child to its top,
     * moves the pager, and posts VoiceLineNotifyEvent when the index changed.
     */
    private void selectPagerItem(final int postion) {
        if (!isAdded() || isDetached() || mTabDetail == null) {
            return;
        }
        if (mFragments.size() != mFragmentSize) {
            return;
        }
        // Read from the shared static, so the previous index may have been set by another detail
        // page.
        final int lastPosition = sPosition;
        sPosition = postion;
        if (mGameMatterFragment != null) {
            mGameMatterFragment.changeAudioImg();
        }
        if (postion == 0) {
            mBottomLayout.setVisibility(View.VISIBLE);
        } else {
            mBottomLayout.setVisibility(View.GONE);
        }
        if (postion == 3) {
            mWriteComment.setVisibility(View.VISIBLE);
        } else {
            mWriteComment.setVisibility(View.GONE);
        }
        if (postion == 2) {
            mGameComment.setVisibility(View.VISIBLE);
            CommonUtil.setGradientBackground(mEditComment, getActivity(),
                    15, "#F6F7F9");
        } else{
            mGameComment.setVisibility(View.GONE);
        }

        if (mGameDetailBottomFragment != null) {
            mGameDetailBottomFragment.doViewRecycler();
        }
        mTabDetail.setTextColor(Color.parseColor("#999999"));
        mTabUpdate.setTextColor(Color.parseColor("#999999"));
        mTabComment.setTextColor(Color.parseColor("#999999"));
        mTabTopic.setTextColor(Color.parseColor("#999999"));
        mMatter.setTextColor(Color.parseColor("#999999"));
        mTabDetailLine.setVisibility(View.INVISIBLE);
        mTabUpdateLine.setVisibility(View.INVISIBLE);
        mTabCommentLine.setVisibility(View.INVISIBLE);
        mTabTopicLine.setVisibility(View.INVISIBLE);
        mMatterLine.setVisibility(View.INVISIBLE);
        switch (postion) {
            case 0:
                mTabDetail.setTextColor(Color.parseColor("#333333"));
                mTabDetailLine.setVisibility(View.VISIBLE);
                ((GameDetailBottomFragment) mFragments.get(0)).scrollTop();
                break;
            case 1:
                mTabUpdate.setTextColor(Color.parseColor("#333333"));
                mTabUpdateLine.setVisibility(View.VISIBLE);
                ((GameUpdateLogFragment) mFragments.get(1)).scrollTop();
                break;
            case 2:
                mTabComment.setTextColor(Color.parseColor("#333333"));
                mTabCommentLine.setVisibility(View.VISIBLE);
                // The mFragmentSize guards limit the casts to children that exist only outside
                // teen mode.
                if (mFragmentSize > 2) {
                    ((GameCommentsFragment) mFragments.get(2)).scrollToTop();
                }
                break;
            case 3:
                mWriteComment.setImageResource(R.drawable.ic_community_publish_normal);
                mTabTopic.setTextColor(Color.parseColor("#333333"));
                mTabTopicLine.setVisibility(View.VISIBLE);
                if (mFragmentSize > 3) {
                    ((GameTopicsFragmentNew) mFragments.get(3)).scrollTop();
                }
                break;
            case 4:
                mMatter.setTextColor(Color.parseColor("#333333"));
                mMatterLine.setVisibility(View.VISIBLE);
                if (mFragmentSize > 4) {
                    ((GameMatterFragment) mFragments.get(4)).scrollTop();
                }
                break;
        }
        mViewPager.setCurrentItem(sPosition);
        if (lastPosition != postion) {
            EventBus.getDefault().post(new VoiceLineNotifyEvent());
        }
    }
    /**
     * Marks an operation as in progress and posts the operation dialog, which starts out
     * non-cancelable. If disDialog has not removed the follow-up step, the dialog becomes
     * cancelable after 15,000 ms, letting the user leave a stalled operation.
     */
    private void showDialog() {
        isAdd = true;
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.post(mShowDialogRunnable);
        }
        mDialogCancelRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (null != mOperateDownloadDialog) {
                        mOperateDownloadDialog.setCancelable(true);
                    }
                } catch (Exception e) {

                }

            }
        };
        if (mHandler != null && mDialogCancelRunnable != null) {
            mHandler.postDelayed(mDialogCancelRunnable,15000);
        }
    }

    /**
     * Loads the cover source at the same index into the page's image view; views past the end of
     * the source list are skipped.
     */
    private void showImage(View view, int position) {
        if (view == null || mCoverViewSrcList.size() <= position) {
            return;
        }
        ImageView imageView = view.findViewById(R.id.image);
        ImageLoadManager.getInstance().loadGameCover(0, this,
                mCoverViewSrcList.get(position), imageView);
    }

    /**
     * Offline dialog that offers the system settings. Both listeners are wrapped by
     * DetachClickListener and tied to the dialog, and onDestroyView dismisses the dialog and
     * destroys both wrappers. Button colours are set after show, inside a try, so a missing button
     * keeps the default colour.
     */
    private void showNoNet() {
        mPositiveButtonListener =
                DetachClickListener.wrap(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(Settings.ACTION_SETTINGS);
                        startActivity(intent);
                    }
                });

        mNegativeButtonListener =
                DetachClickListener.wrap(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("网络提示");
        builder.setMessage("网络未连接");
        builder.setPositiveButton("去设置", mPositiveButtonListener);
        builder.setNegativeButton("关闭", mNegativeButtonListener);
        mNoNetDialog = builder.create();
        mPositiveButtonListener.clearOnDetach(mNoNetDialog);
        mNegativeButtonListener.clearOnDetach(mNoNetDialog);
        mNoNetDialog.show();
        try {
            Button positiveButton = (Button) mNoNetDialog.findViewById(android.R.id.button1);
            positiveButton.setTextColor(Color.parseColor("#FF7CC0"));
            Button negativeButton = (Button) mNoNetDialog.findViewById(android.R.id.button2);
            negativeButton.setTextColor(Color.parseColor("#999999"));
        } catch (Exception e) {

        }
    }

    /**
     * Branches on whether the show runnable exists, not on show. The first call, made with true
     * from onViewCreated, creates the runnable and posts it after 100 ms. Every later call,
     * whatever the argument, cancels a pending show and posts the hide. A detail that arrives
     * within 100 ms therefore never shows the skeleton.
     */
    private void showSkeletonImg(final boolean show) {
        if (mHandler == null) {
            return;
        }
        if (mSkeletonImgRunnable == null) {
            if (show) {
                mSkeletonImgRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded() && !isDetached() && mSkeletonLayout != null) {
                            if (mSkeletonView != null) {
                                mSkeletonLayout.removeView(mSkeletonView);
                            }
                            mSkeletonView = mInflater.inflate(R.layout.skeleton_game_detail_layout,
                                    mSkeletonLayout, false);
                            mSkeletonLayout.addView(mSkeletonView);
                            mSkeletonLayout.setVisibility(View.VISIBLE);
                        }
                    }
                };
            }
            mHandler.postDelayed(mSkeletonImgRunnable, 100);
        } else {
            mHandler.removeCallbacks(mSkeletonImgRunnable);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (isAdded() && !isDetached() && mSkeletonLayout != null) {
                        if (mSkeletonView != null) {
                            mSkeletonLayout.removeView(mSkeletonView);
                        }
                        mSkeletonLayout.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Applies teen mode to the tab row. In teen mode it pads the row by 55 sp on each side, hides
     * the comment, topic and matter tabs, and sets mFragmentSize to 2. Otherwise it shows those
     * tabs and sets mFragmentSize to 5; if the children list holds two entries, it appends three
     * more and notifies the adapter.
     */
    private void updateTeen() {
        if (AVG.sTeenStatus > 0) {
            mTabLayout.setPadding(CommonUtil.sp2px(getActivity(), 55), CommonUtil.sp2px
                    (getActivity(), 0), CommonUtil.sp2px
                    (getActivity(), 55), CommonUtil.sp2px
                    (getActivity(), 0));
            mTabCommentLayout.setVisibility(View.GONE);
            mTabTopicLayout.setVisibility(View.GONE);
            mMatterLayout.setVisibility(View.GONE);
            mFragmentSize = 2;
        } else {
            mTabLayout.setPadding(0, 0, 0, 0);
            mTabCommentLayout.setVisibility(View.VISIBLE);
            mTabTopicLayout.setVisibility(View.VISIBLE);
            mMatterLayout.setVisibility(View.VISIBLE);
            if (mFragments.size() == 2) {
                mFragments.add(mGameDetailBottomFragment);
                mFragments.add(mGameUpdateLogFragment);
                mFragments.add(mGameMatterFragment);
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
            mFragmentSize = 5;
        }
    }

    /**
     * On tab 2 it opens the add-comment page, after an offline check. On any other tab it opens
     * the publish-dynamic dialog with this game's topic theme preselected. Both need the detail.
     */
    private void writeComment() {
        if (mViewPager.getCurrentItem() == 2) {
            if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                return;
            }
            if (mGameDetailBean != null) {
                BaseFragment fragment = new AddGameCommentFragmentNew(mGameId, -1,
                        mGameDetailBean.getAuthorId(), false);
                fragment.setFromPageParamInfo(mPageParamBean);
                A13FragmentManager.getInstance().startActivity(getActivity(), fragment);
            }

        } else {
            if (mGameDetailBean != null) {
                SearchTopicThemeBean.DataBean.ListBean bean = new
                        SearchTopicThemeBean.DataBean.ListBean();
                bean.setId(mGameDetailBean.getTopicThemeId());
                bean.setName(mGameDetailBean.getGameName());
                bean.setGameId(mGameDetailBean.getId());
                List<SearchTopicThemeBean.DataBean.ListBean> list =
                        new ArrayList<SearchTopicThemeBean.DataBean.ListBean>();
                list.add(bean);
                CommonUtil.showAddDynamic(getActivity(), mHeaderView, mGameDetailBean.getId(),
                        list, mPageParamBean);
            }
        }
    }

    /**
     * Child at the pager's current index, or null if that index is outside the list.
     */
    @Override
    public Fragment getCurrentVisibleFragment() {
        if (mFragments != null && mViewPager != null) {
            int curncyIndex = this.mViewPager.getCurrentItem();
            if (mFragments.size() > curncyIndex) {
                return mFragments.get(curncyIndex);
            }
        }
        return null;
    }

    /**
     * Retains the instance across activity recreation, so fields such as the detail survive while
     * the view is rebuilt.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_game_detail_layout, container, false);
    }

    /**
     * Empty view whose own back button closes the page.
     */
    @Override
    protected RelativeLayout getEmptyView() {
        RelativeLayout layout = (RelativeLayout) mInflater.inflate(R.layout.empty_view_with_back_layout,
                mLoadContainerView, false);
        layout.findViewById(R.id.ic_back_empty).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                A13FragmentManager.getInstance().popTopFragment(getActivity());
            }
        });
        return layout;
    }

    /**
     * Handles the bound clicks. Tab clicks ask the child to load before switching. Actions that
     * need an account run through LoginManager, with the same work as the follow-up, unless noted
     * below.
     */
    @OnClick({R.id.play_play, R.id.play_online, R.id.update_layout, R.id.matter_layout, R.id.tab_topic_layout,
            R.id.tab_comment_layout, R.id.tab_detail_layout, R.id.write_comment, R.id.fans_rank_layout,
            R.id.studio_layout, R.id.download_game, R.id.bottom_like_layout, R.id.bottom_collect_layout,
            R.id.edit_comment, R.id.ic_top_more, R.id.home_share_more,
            R.id.pay_card, R.id.ic_back, 2131231096, 2131231619})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.pay_card:
                // One box opens its detail directly, several open the box list, and no box data
                // opens nothing. A logged-out tap logs in first and runs this afterwards.
                Runnable jumpRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // 跳转到卡牌详情
                        if (mGameBoxBean != null && mGameBoxBean.getBoxes() != null) {
                            if (mGameBoxBean.getBoxes().size() == 1) {
                                if (mGameBoxBean.getBoxes().get(0) != null) {
                                    CardBoxDetailFragment cardBoxDetailFragment = new CardBoxDetailFragment(mGameBoxBean.getBoxes().get(0).getId());
                                    cardBoxDetailFragment.setFromPageParamInfo(mPageParamBean);
                                    A13FragmentManager.getInstance().startShareActivity(getContext(), cardBoxDetailFragment);
                                }
                            } else {
                                GameBoxFragment gameBoxFragment = new GameBoxFragment(mGameBoxBean, mGameId);
                                gameBoxFragment.setFromPageParamInfo(mPageParamBean);
                                A13FragmentManager.getInstance().startActivity(getActivity(), gameBoxFragment);
                            }
                        }
                    }
                };
                if (AppTokenUtil.hasLogin()) {
                    jumpRunnable.run();
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), jumpRunnable);
                }
                break;
            case R.id.ic_back:
                // doBack closes the editor or shows the collect reminder; the page is popped only
                // when doBack handles nothing.
                if (!doBack()) {
                    A13FragmentManager.getInstance().popTopFragment(getActivity());
                }
                break;
            case R.id.edit_comment:

                // 300 ms debounce on the comment entry, sharing mLastClickTime.
                if (Math.abs(System.currentTimeMillis() - mLastClickTime) <= 300) {
                    return;
                }

                mLastClickTime = System.currentTimeMillis();

                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                    ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                    return;
                }

                // Opens the editor overlay. It hides the hint bar and hint row, shifts the swipe
                // layout up by the status bar height and disables refresh. It collapses the
                // status-bar spacer, sets the status bar style and adds the overlay full-screen to
                // mContainer. A tap on the overlay view closes it through disMissEditView.
                final Runnable editRunnable = new Runnable() {
                    @Override
                    public void run() {
                        mCommentEditView = mInflater.inflate(R.layout.comment_edit_view_layout_new, null, false);

                        FragmentActivity activity = getActivity();
                        if (activity != null) {
                            if (mEditComment != null) {
                                mEditComment.setVisibility(View.INVISIBLE);
                            }
                            if (mRecommendCommentView != null && mRecommendCommentView.getVisibility() == View.VISIBLE) {
                                mRecommendCommentView.setVisibility(View.INVISIBLE);
                            }
                            if (mSwipeRefreshLayout != null) {
                                RelativeLayout.LayoutParams params =
                                        (RelativeLayout.LayoutParams) mSwipeRefreshLayout.getLayoutParams();
                                params.topMargin = -CommonUtil.getStatusBarHeight(getActivity());
                                mSwipeRefreshLayout.setLayoutParams(params);
                                mSwipeRefreshLayout.setEnabled(false);
                            }
                            status_bar_fix.setLayoutParams(
                                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 0));

                            ImmersionBar barConfig = ImmersionBar.with(activity);
                            barConfig.statusBarDarkFont(true, 0.90f);

                            barConfig.init();
                        }

                        mCommentEditView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                disMissEditView();
                            }
                        });
                        mCommentEditViewUtil = new CommentEditViewUtil(
                                GameDetailFragment.this.getActivity(), mGameId, -1,
                                mAuthorId, mCommentEditKeyName,
                                0, mPageParamBean, mCommentEditView, 0);
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.MATCH_PARENT
                        );
                        mContainer.addView(mCommentEditView, params);
                    }
                };


                // Logs in first if needed; canSpeech then decides whether editRunnable runs.
                Runnable realRunnable = new Runnable() {
                    @Override
                    public void run() {
                        CommonUtil.canSpeech(getActivity(), editRunnable);
                    }
                };

                if (AppTokenUtil.hasLogin()) {
                    realRunnable.run();
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), realRunnable);
                }

                break;
            case R.id.bottom_like_layout:
                // A logged-out tap logs in and then likes with type 1, which never unlikes.
                if (!AppTokenUtil.hasLogin()) {
                    LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                        @Override
                        public void run() {
                            bottomLike(1);
                        }
                    });
                } else {
                    bottomLike(0);
                }
                break;
            case R.id.bottom_collect_layout:
                if (!AppTokenUtil.hasLogin()) {
                    LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                        @Override
                        public void run() {
                            bottomCollect(1);
                        }
                    });
                } else {
                    // For a favourite game, a popup offers cancel-collect, group and cancel; it is
                    // built once and reused on later taps. Otherwise the tap collects directly.
                    if (mGameDetailBean != null && mGameDetailBean.isFavorite()) {
                        if (mGroupPopupWindow == null) {
                            GameCollectBottomPopView shareView = new GameCollectBottomPopView(getActivity(),
                                    mGameId, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    switch (v.getId()) {
                                        case R.id.cancel_collect:
                                            bottomCollect(0);
                                            mGroupPopupWindow.dismiss();
                                            break;
                                        case R.id.cancel:
                                            mGroupPopupWindow.dismiss();
                                            break;
                                        case R.id.group:
                                            mGroupPopupWindow.dismiss();
                                            List<Long> gameIds = new ArrayList<>();
                                            gameIds.add(Long.valueOf(mGameId));
                                            CommonUtil.showGameGroupList(getActivity(), getView(), 0, mGameId,0, gameIds, null, mPageParamBean);
                                    }
                                }
                            });
                            mGroupPopupWindow = CommonUtil.getSharePopupView(getActivity(), shareView);
                        }
                        if (mGroupPopupWindow != null) {
                            CommonUtil.setBackgroundAlpha(getActivity(), 0.3f);
                            mGroupPopupWindow.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        }
                    } else {
                        bottomCollect(0);
                    }

                }
                break;
            case R.id.download_game:
                // Without storage permission the click stops here.
                if (!CommonUtil.isGrantExternalRW(getActivity(), null)) {
                    return;
                }
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Less than 20 * 1024 * 1024 = 20,971,520 free, as reported by
                        // getHaveSize, stops the download with a toast.
                        if (SDCardUtil.getHaveSize() < (20 * 1024 * 1024)) {
                            ToastUtil.getInstance().toast("容量空间不足，请清理空间");
                            return;
                        }
                        if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                            if (isAdded() && mHandler != null) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isAdded()) {
                                            showNoNet();
                                        }
                                    }
                                });
                            }
                            return;
                        }

                        // One-second debounce, sharing mLastClickTime. It is checked after the
                        // space and network checks, so those run on every tap.
                        if (Math.abs(System.currentTimeMillis() - mLastClickTime) < 1000) {
                            return;
                        }

                        mLastClickTime = System.currentTimeMillis();

                        downLoadGame();
                    }
                }).start();
                break;
            case R.id.studio_layout:
                if (mGameDetailBean != null && !TextUtils.isEmpty(mGameDetailBean.getStudioName())) {
                    AuthorInfoFragment authorInfoFragment = new AuthorInfoFragment(mGameDetailBean.getStudioId());
                    authorInfoFragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startShareActivity(getActivity(), authorInfoFragment);
                }
                break;
            case R.id.fans_rank_layout:
                A13FragmentManager.getInstance().startShareActivity(getActivity(),
                        new FansRankFragment(mGameId).setFromPageParamInfo(mPageParamBean));
                break;
            case R.id.write_comment:
                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                    ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                    return;
                }
                if (!AppTokenUtil.hasLogin()) {
                    LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                        @Override
                        public void run() {
                            writeComment();
                        }
                    });
                } else {
                    writeComment();
                }
                break;
            case R.id.tab_detail_layout:
                selectPagerItem(0);
                break;
            case R.id.tab_comment_layout:
                // Opening the comment tab also loads the hints the first time.
                if (mGameCommentsFragment != null) {
                    mGameCommentsFragment.needLoadData();
                }
                selectPagerItem(2);
                if (mCommentHints == null) {
                    loadCommentHint();
                }
                break;
            case R.id.tab_topic_layout:
                if (mGameTopicsFragmentNew != null) {
                    mGameTopicsFragmentNew.needLoadData();
                }
                selectPagerItem(3);

                break;
            case R.id.update_layout:
                if (mGameUpdateLogFragment != null) {
                    mGameUpdateLogFragment.needLoadData();
                }
                selectPagerItem(1);
                break;
            case R.id.matter_layout:
                if (mGameMatterFragment != null) {
                    mGameMatterFragment.needLoadData();
                }
                selectPagerItem(4);
                break;
            case R.id.play_play:
            case R.id.play_online:
                // A reservation game toggles the reservation; any other game starts and the cache
                // is cleared through deleteAvgNetease.
                if (mReserve == 1) {
                    reserveChange(mGameDetailBean);
                } else {
                    A13FragmentManager.getInstance().playGame(getActivity(), mGameId, mGameNameText, mPageParamBean);
                    DBCacheManager.getInstance().deleteAvgNetease();
                }
                break;
            case R.id.ic_top_more:
            case R.id.home_share_more:
                // The menu popup is created once. It opens under the tapped icon, shifted left by
                // dp_120 minus half of dp_16, for example 120 − 8 = 112 dp.
                if (mPopupWindow == null) {
                    mPopupWindow = new PopupWindow(mPopUpView, LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT, true);
                    mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
                }
                int contentRealWidth = CommonUtil.getDimens(getContext(), R.dimen.dp_120);
                int defaultMargin = CommonUtil.getDimens(getContext(), R.dimen.dp_16);
                if (view.getId() == R.id.home_share_more) {
                    mPopupWindow.showAsDropDown(mHomeShare, -(contentRealWidth - defaultMargin / 2), 0);
                } else {
                    mPopupWindow.showAsDropDown(mTopMore, -(contentRealWidth - defaultMargin / 2), 0);
                }
                break;
        }
    }

    /**
     * Handles back; true means it was handled and the page stays. The detail child goes first,
     * then an open editor is closed. If neither handled it, this game has had no reminder, the
     * played time reaches 600 and the game is not a favourite, a reminder dialog opens whose
     * button closes the page. The id is then recorded and the list saved on a worker thread.
     */
    public boolean doBack() {
        boolean returnFlag = false;
        if (mGameDetailBottomFragment != null) {
            returnFlag = mGameDetailBottomFragment.doBack();
        }
        if (mCommentEditView != null && mCommentEditViewUtil != null) {
            disMissEditView();
            returnFlag = true;
        }
        // A null mHadPopIds skips the reminder.
        if (!returnFlag && mHadPopIds != null && !mHadPopIds.contains(String.valueOf(mGameId))) {
            // For example, 550 stored plus 60 played now is 610, so the reminder shows.
            if (mPlayedTime + mNowPlayTime >= 600) {
                GameDetailBean.DataBean gameInfo = mGameDetailBean;
                if (gameInfo != null && !gameInfo.isFavorite()) {
                    new GameCollectRemindDialog(getActivity(), mGameId, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            A13FragmentManager.getInstance().popTopFragment(getActivity());
                        }
                    }).show();

                    mHadPopIds.add(String.valueOf(mGameId));
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() == null || !isAdded() || isDetached() || mHadPopIds == null) {
                                return;
                            }
                            KeyValueDaoUtils keyValueDaoUtils = new KeyValueDaoUtils(getActivity());
                            keyValueDaoUtils.insertData("had_popup_game_ids", new Gson().toJson(mHadPopIds));
                        }
                    }).start();
                    return true;
                }
            }
        }

        return returnFlag;
    }

    /**
     * Releases the status-bar helper and the GSY videos; failures are ignored.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            ImmersionBar.destroy(this);

            GSYVideoManager.releaseAllVideos();
        } catch (Exception e) {
        }
    }

    /**
     * Passes results to the Tencent SDK with this fragment as listener. For share result codes
     * under REQUEST_API, it also passes the data to handleResultData.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Tencent.onActivityResultData(requestCode, resultCode, data, this);
        if (requestCode == Constants.REQUEST_API) {
            if (resultCode == Constants.REQUEST_QQ_SHARE
                    || resultCode == Constants.REQUEST_QZONE_SHARE
                    || resultCode == Constants.REQUEST_OLD_SHARE) {
                Tencent.handleResultData(data, this);
            }
        }
    }

    /**
     * A cancelled QQ share is only written to Logcat.
     */
    @Override
    public void onCancel() {
        Log.e("qqqq", "1112");
    }

    /**
     * Completed QQ shares go through shareSuccess and its 500 ms debounce.
     */
    @Override
    public void onComplete(Object o) {
        shareSuccess();
    }

    /**
     * Sets up the view in order: the handler, dialogs, popup menu, download listener and dialog
     * runnables are created before initData, which posts through mHandler and uses them. The
     * skeleton is posted before mInflater is set, but its runnable runs 100 ms later, after this
     * method has returned.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (scrollableLayout != null) {
            scrollableLayout.setRequestFocus(false);
        }
        if (UserInfo.isIsLogin()) {
            Log.e("UserId", ":" + UserInfo.getUId());
        }
        if (mViewPageGray == 1) {
            CommomUtil.viewGray(view, 0);
        }
        CommonUtil.isGrantExternalRW(getActivity(), null);
        // Records the soft keyboard height once per process. The first layout stores the visible
        // height, and a later layout with a different height stores the difference in
        // AppConfig.sSoftKeyboardHeight if that is still 0. For example, 2000 px then 1200 px
        // gives 800. The listener is added only while that value is 0.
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
                if (mWindowHeight == 0) {
                    // 更新原始高度
                    mWindowHeight = screenHeight;
                } else {
                    if (mWindowHeight != screenHeight) {
                        // 计算被键盘遮挡的高度
                        final int heightDifference = mWindowHeight - screenHeight;
                        if (AppConfig.sSoftKeyboardHeight == 0) {
                            AppConfig.sSoftKeyboardHeight = heightDifference;
                        }
                    }
                }
            }
        };
        if (getActivity() != null
                && getActivity().getWindow() != null
                && getActivity().getWindow().getDecorView() != null
                && getActivity().getWindow().getDecorView().getViewTreeObserver() != null
                && AppConfig.sSoftKeyboardHeight == 0) {
            getActivity().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        }

        try {
            ImmersionBar.with(this).statusBarDarkFont(true, 0.9f).init();
        } catch (Exception e) {

        }
        // Created on the main thread, so the work posted to it runs there.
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
        mTopView.setVisibility(View.INVISIBLE);
        // Shown 100 ms later, unless a detail arrives first.
        showSkeletonImg(true);
        // The operation dialog starts non-cancelable; showDialog makes it cancelable after 15 s.
        mOperateDownloadDialog = new LoadingDialog(getActivity());
        mOperateDownloadDialog.setMessage("解析作品中...");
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

        // On the baidu channel with sOpenBaiDuShare at 0, the share entry and its divider are
        // hidden.
        if ("baidu".equals(AppConfig.APP_CHANNEL) && AppConfig.sOpenBaiDuShare == 0) {
            mMenuDelete.setText("更多");
            mMenuDelete.setVisibility(View.GONE);//百度渠道默认隐藏分享
            line2.setVisibility(View.GONE);
        }
        mMenuReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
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
        // The download manager calls finish when an operation ends. It dismisses the dialog only
        // while isAdd marks an operation started from this page.
        mOperateListener = new DownLoadManager.OperateListener() {
            @Override
            public void finish() {
                try {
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

        // Shows the operation dialog if it is not already showing, and makes it non-cancelable
        // again.
        mShowDialogRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (mOperateDownloadDialog != null && !mOperateDownloadDialog.isShowing()) {
                        mOperateDownloadDialog.show();
                        mOperateDownloadDialog.setMessage("处理中...");
                        mOperateDownloadDialog.setCanceledOnTouchOutside(false);
                        mOperateDownloadDialog.setCancelable(false);
                    }
                } catch (Exception e) {

                }

            }
        };

        // This menu entry is relabelled as share. It opens the share popup, built once with
        // mShareListener and then reused.
        mMenuDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                if (mSharePopView == null) {
                    BottomShareView shareView = new BottomShareView(getContext(), mShareListener, 1);
                    mSharePopView = CommonUtil.getSharePopupView(getActivity(), shareView);
                }
                if (mSharePopView != null) {
                    CommonUtil.setBackgroundAlpha(getActivity(), 0.3f);
                    mSharePopView.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }
        });

        // Registered here and unregistered in onDestroyView, so each rebuilt view registers again.
        EventBus.getDefault().register(this);
        initData();
    }

    /**
     * Reloads everything after a login task, with type 0 so the detail child also reloads on the
     * next bind.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread3(AfterLoginDoTaskEvent event) {
        if (event != null) {
            mRefreshType = 0;
            loadGameData();
        }
    }

    /**
     * Only logins trigger the reload and a fresh hint request; a logout leaves the page as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread4(LoginChangeEvent event) {
        if (event != null) {
            if (event.mLogin) {
                Log.e("share", "share1");
                mRefreshType = 0;
                loadGameData();
                loadCommentHint();
            }

        }
    }

    /**
     * Adds play time reported for this game; doBack uses the sum.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread7(GamePlayEdTimeEvent event) {
        if (event != null) {
            if (mGameId == event.mGameId) {
                mNowPlayTime += event.mTime;
            }
        }
    }

    /**
     * Stores card box data for this game; the pay card click reads it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread17(GameDetailDataEvent event) {
        if (event != null) {
            if (mGameId == event.mGameId) {
                if (event.mType == 1) {
                    mGameBoxBean = event.mGameBoxBean;
                }
            }
        }
    }

    /**
     * Updates the download button straight from the record in the event, without the database read
     * that GameAsyncTask does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(CacheFileSuccess event) {
        if (event != null) {
            final GameConfigBean bean = event.mBean;
            if (bean != null && bean.gameId == mGameId) {
                bindCacheStatus(bean);
            }

        }
    }

    /**
     * The embedded copy runs initData again once preloading allows; a normal page ignores the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HomePageTabChangeEvent event) {
        if (event != null) {
            if (!mIsNormalPage) {
                if (MainHomePageFragment.mNeedPagePreload >= 2) {
                    mRefreshType = 0;
                    initData();
                }
            }
        }
    }

    @Override
    public void onError(UiError uiError) {
        Log.e("qqqq", "11122");
    }

    /**
     * Resets the static logging page types and points other screens' static ids at this game. It
     * completes a pending WeChat share, reopens the keyboard if the editor is open, and points the
     * full-screen video container back at this page.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mIsNormalPage) {
            setUserVisibleHint(true);
        }
        CommonUtil.loadGlobalConfig();
        mCaptchaManager = new A13CaptchaManager(getContext(), this);
        A13LogManager.sPageDetailType = "game_detail";
        A13LogManager.sFromPageDetailType = "game_detail";
        // An empty TOPIC_SESSION_ID gives the WEBSITE type; any other value gives COMMUNITY.
        if (TextUtils.isEmpty(A13LogManager.TOPIC_SESSION_ID)) {
            A13LogManager.sPageType = "WEBSITE";
            A13LogManager.sFromPageType = "WEBSITE";
        } else {
            A13LogManager.sPageType = "COMMUNITY";
            A13LogManager.sFromPageType = "COMMUNITY";
        }
        AddThemeFragment.mGameId = 0;
        MainDynamicDetailFragment.mPersonId = mGameId;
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

    /**
     * Swipe refresh reloads according to the current mRefreshType, so after a comment or topic
     * event it may reload only the detail.
     */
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

    /**
     * Tears down what the view used: the shared detail pointer (only if it is still this page's),
     * the comment draft, the discount timer, the captcha manager, the download listener, the
     * scroll listener, every pending handler message, the offline dialog, the shared video
     * container and the EventBus registration. It also posts OpenGameDetailEvent with this game's
     * id.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (sCurrentGameDetailBean == mGameDetailBean) {
            sCurrentGameDetailBean = null;
        }
        if (AppConfig.sCommentEditMap != null && !TextUtils.isEmpty(mCommentEditKeyName)) {
            AppConfig.sCommentEditMap.remove(mCommentEditKeyName);
        }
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

        if (mHandler != null) {
            // remove call backs
            mHandler.removeCallbacks(null);
            // A null token matches everything, so every pending runnable and message on this
            // handler is dropped.
            mHandler.removeCallbacksAndMessages(null);
        }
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

    /**
     * Page info for logging: the name, the path "/game/detail/<id>", the detail type and the game
     * id.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("游戏详情");
        mPageParamBean.setPageUrl("/game/detail/" + mGameId);
        mPageParamBean.setPageDetailType("game_detail");
        mPageParamBean.setGameId(mGameId);
        mPageParamBean.setPageType("WEBSITE");
    }
    /**
     * Logs a completed share with the login flag. Both the QQ listener and onResume after a WeChat
     * share call it, and it returns when the activity is gone.
     */
    public void shareSuccess() {
        if (Math.abs(System.currentTimeMillis() - mLastTime) < 500) {// 这里判断时间间隔，防止回调多次
            return;
        }
        mLastTime = System.currentTimeMillis();
        if (getActivity() == null) {
            return;
        }
        if (!AppTokenUtil.hasLogin()) {
            A13LogManager.getInstance().logShare(0, mGameId, mShareType, 1, 0, mShareSession);
        } else {
            A13LogManager.getInstance().logShare(0, mGameId, mShareType, 1, 1, mShareSession);
        }
    }

    /**
     * Show-more callback from the detail child. Types -1, 0 and 1 open the comments tab with
     * bindComments 3, 1 and 2. Types 2, 3 and 4 open the topics tab with dataTypeChange 4, 1 and
     * 2. Other values do nothing.
     */
    @Override
    public void showMore(int type) {
        switch (type) {
            case -1:
                selectPagerItem(2);
                if (mFragmentSize > 2) {
                    ((GameCommentsFragment)mFragments.get(2)).bindComments(3);
                }
                break;
            case 0:
                selectPagerItem(2);
                if (mFragmentSize > 2) {
                    ((GameCommentsFragment)mFragments.get(2)).bindComments(1);
                }
                break;
            case 1:
                selectPagerItem(2);
                if (mFragmentSize > 2) {
                    ((GameCommentsFragment)mFragments.get(2)).bindComments(2);
                }
                break;
            case 2:
                selectPagerItem(3);
                if (mFragmentSize > 3) {
                    ((GameTopicsFragmentNew)mFragments.get(3)).dataTypeChange(4);
                }
                break;
            case 3:
                selectPagerItem(3);
                if (mFragmentSize > 3) {
                    ((GameTopicsFragmentNew)mFragments.get(3)).dataTypeChange(1);
                }
                break;
            case 4:
                selectPagerItem(3);
                if (mFragmentSize > 3) {
                    ((GameTopicsFragmentNew)mFragments.get(3)).dataTypeChange(2);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sets the download button from a record the caller already has, with the same rules as
     * GameAsyncTask.onPostExecute. It resets the button and lays out the non-playable buttons. A
     * record in status 2 with a newer server version then shows the update label; status 2
     * switches to the playable layout; 4 and 7 show STATE_PAUSE with the percentage; 1, 5 and 6
     * show STATE_DOWNLOADING. Without a usable record it needs mTotalConfigBean, whose resource
     * size goes into the label.
     */
    private void bindCacheStatus(GameConfigBean bean) {
        if (isAdded() && mDownLoadButton != null) {
            mDownLoadButton.setVisibility(View.VISIBLE);
            mDownLoadButton.setState(DownloadProgressButton.STATE_NORMAL);
            mDownLoadButton.setCurrentText("下载");
        }
        if (mDownLoadButton == null) {
            return;
        }
        bindBottomStatus(-1);

        if (bean != null && bean.getFeatureVersion() != 0) {
            // For example, local version 3 and server version 5 show the update label; while
            // mGameVersion is still -1, no record counts as outdated.
            if (bean.status == 2 && bean.getGameVersion() < mGameVersion) {
                mDownLoadButton.setCurrentText("更新");
                return;
            }

            switch (bean.getStatus()) {
                case 2:
                    mPlayPlay.setVisibility(View.VISIBLE);
                    bindBottomStatus(1);
                    break;
                case 4:
                    mDownLoadButton.setState(DownloadProgressButton.STATE_PAUSE);
                    mDownLoadButton.setProgressText("已暂停", bean.getBaiFen());
                    break;
                case 7:
                    mDownLoadButton.setState(DownloadProgressButton.STATE_PAUSE);
                    mDownLoadButton.setProgressText("等待中", bean.getBaiFen());
                    break;
                case 1:
                case 5:
                case 6:
                    mDownLoadButton.setState(DownloadProgressButton.STATE_DOWNLOADING);
                    mDownLoadButton.setProgressText("下载中", bean.getBaiFen());
                    break;
                default:
                    break;
            }
        } else {
            if (mTotalConfigBean == null) {
                return;
            }
            //下载按钮+游戏文件大小
            mDownLoadButton.setState(DownloadProgressButton.STATE_NORMAL);
            if (TextUtils.isEmpty(ImageCatchUtil.getFormatSize1(mTotalConfigBean.getResource().getSize()))) {
                mDownLoadButton.setCurrentText("下载");
            } else {
                mDownLoadButton.setCurrentText("下载(" + ImageCatchUtil.getFormatSize1(mTotalConfigBean.getResource().getSize()) + ")");
            }
        }
    }

    /**
     * An mType of -1 is ignored; any other change reloads with the current mRefreshType.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TeenStatusChangeEvent event) {
        if (event != null && event.mType != -1) {
            onRefresh();
        }
    }

    /**
     * Reserving this game also counts as a favourite: if it is not one yet, the count goes up by
     * one and the collect views update. The reserved flag is then stored and the bottom bar laid
     * out again. The changed detail is saved under the detail URL on a worker thread, so the next
     * cached read shows it. Exceptions are swallowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameReserveEvent event) {
        if (event != null) {
            if (event.mGameId != mGameId) {
                return;
            }
            if (mGameDetailBean == null) {
                return;
            }
            try {
                if (event.mIsReserve == 1 && !mGameDetailBean.isFavorite()) {
                    //预约
                    mGameDetailBean.setRevisedFavoriteCount(mGameDetailBean.getRevisedFavoriteCount() + 1);
                    mGameDetailBean.setFavorite(true);
                    mIcCollect.setSelected(true);
                    mCollectNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                    mCollectNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedFavoriteCount()));

                    mTopCollectNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedFavoriteCount()));
                }
                mGameDetailBean.setIsReserved(event.mIsReserve);
                bindBottomStatus(-1);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        GameDetailBean gameDetailBean = new GameDetailBean();
                        gameDetailBean.setData(mGameDetailBean);
                        CommonUtil.saveNetUrlData(gameDetailBean, CommonUtil.checkUrl("http://api.example/avg-portal-api/game/" + mGameId + "/detail"));
                    }
                }).start();
            } catch (Exception e) {}
        }
    }

    /**
     * Shows the detail's topic count minus one, without changing the stored count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RemoveTopicEvent event) {
        if (event != null) {
            if (event.mId > 0) {
                try {
                    mTabTopicNum.setText(CommonUtil.buildNum(mGameDetailBean.getTopicCount() - 1));
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * A negative position switches to the topics tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GoGameTopicPosEvent event) {
        if (event != null) {
            if (event.mPos < 0) {
                try {
                    selectPagerItem(3);
                } catch (Exception e) {}
            }
        }
    }

    /**
     * Only comment events of type 1 or 2 for this game count. They reload only the detail, with
     * type 1 so the comments child refreshes. Type 1 also closes the editor, and both clear the
     * comments child's mIndexList.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddCommentEvent event) {
        if (event != null) {
            if (event.mType == 1 || event.mType == 2) {
            } else {
                return;
            }
            if (event.mId != mGameId) {
                return;
            }
            mRefreshType = 1;
            loadGameData();
            if (event.mType == 1) {
                disMissEditView();
            }
            if (mGameCommentsFragment != null && mGameCommentsFragment.mIndexList != null) {
                mGameCommentsFragment.mIndexList.clear();
            }
        }
    }

    /**
     * Constructor with the page type; isNormal false gives the embedded-page variant.
     */
    @SuppressLint("ValidFragment")
    public GameDetailFragment(int gameId, boolean isNormal) {
        this.mGameId = gameId;
        this.mLogGameId = gameId;
        this.mIsNormalPage = isNormal;
    }
    /**
     * Constructor with a name to show before the detail arrives; onViewCreated puts it in the
     * title.
     */
    @SuppressLint("ValidFragment")
    public GameDetailFragment(int gameId, String gameName) {
        this.mGameId = gameId;
        mGameNameText = gameName;
        this.mLogGameId = gameId;
    }

    /**
     * Reads this game's download record from the database on a background thread and applies it on
     * the main thread. The fragment is held weakly, so the task does not keep it alive, and a
     * cleared reference ends both steps. Unlike bindCacheStatus(GameConfigBean), the size label
     * here comes from mGameSizeNum, which the brief sets.
     */
    static class GameAsyncTask extends AsyncTask<String, Void, GameConfigBean> {
        private WeakReference<GameDetailFragment> weakFragment;

        public GameAsyncTask(GameDetailFragment fragment){
            this.weakFragment = new WeakReference<GameDetailFragment>(fragment);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected GameConfigBean doInBackground(String... strings) {
            if (weakFragment == null || weakFragment.get() == null) {
                return null;
            }
            return DBCacheManager.getInstance().getGameConfigBean(weakFragment.get().mGameId);
        }

        @Override
        protected void onPostExecute(GameConfigBean bean) {
            super.onPostExecute(bean);
            if (weakFragment == null || weakFragment.get() == null) {
                return;
            }
            // Set before the view checks, so a later bindCacheStatus can start a new task even if
            // this one applies nothing.
            weakFragment.get().getFinish = true;
            if (weakFragment.get().mDownLoadButton == null) {
                return;
            }

            if (weakFragment.get().isAdded() && weakFragment.get().mDownLoadButton != null) {
                weakFragment.get().mDownLoadButton.setVisibility(View.VISIBLE);
                weakFragment.get().mDownLoadButton.setState(DownloadProgressButton.STATE_NORMAL);
                weakFragment.get().mDownLoadButton.setCurrentText("下载");
            }
            weakFragment.get().mPlayPlay.setVisibility(View.GONE);
            weakFragment.get().bindBottomStatus(-1);
            if (bean != null && bean.getFeatureVersion() != 0) {
                if (bean.status == 2 && bean.getGameVersion() < weakFragment.get().mGameVersion) {
                    weakFragment.get().mDownLoadButton.setCurrentText("更新");
                    return;
                }

                switch (bean.getStatus()) {
                    case 2:
                        weakFragment.get().mPlayPlay.setVisibility(View.VISIBLE);
                        weakFragment.get().bindBottomStatus(1);
                        break;
                    case 4:
                        weakFragment.get().mDownLoadButton.setState(DownloadProgressButton.STATE_PAUSE);
                        weakFragment.get().mDownLoadButton.setProgressText("已暂停", bean.getBaiFen());
                        break;
                    case 7:
                        weakFragment.get().mDownLoadButton.setState(DownloadProgressButton.STATE_PAUSE);
                        weakFragment.get().mDownLoadButton.setProgressText("等待中", bean.getBaiFen());
                        break;
                    case 1:
                    case 5:
                    case 6:
                        weakFragment.get().mDownLoadButton.setState(DownloadProgressButton.STATE_DOWNLOADING);
                        weakFragment.get().mDownLoadButton.setProgressText("下载中", bean.getBaiFen());
                        break;
                    default:
                        break;
                }
            } else {
                //下载按钮+游戏文件大小
                weakFragment.get().mDownLoadButton.setState(DownloadProgressButton.STATE_NORMAL);
                // A size of 0 or less, as before the brief arrives, shows the plain label;
                // otherwise the formatted size is appended in parentheses.
                if (weakFragment.get().mGameSizeNum <= 0) {
                    weakFragment.get().mDownLoadButton.setCurrentText("下载");
                } else {
                    weakFragment.get().mDownLoadButton.setCurrentText("下载(" + ImageCatchUtil.getFormatSize1(weakFragment.get().mGameSizeNum) + ")");
                }
            }
        }
    }

    /**
     * Type 0 refreshes only the comments child and type 1 only the topics child; other types keep
     * the current mRefreshType. In every case the detail reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameCommentChangeEvent event) {
        if (event != null) {
            if (event.mType == 0) {
                mRefreshType = 1;
            }
            if (event.mType == 1) {
                mRefreshType = 2;
            }
            loadGameData();
        }
    }

    /**
     * Applies a like change made elsewhere for type 2, taking the count from the event rather than
     * adjusting it locally.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserLikeEvent event) {
        if (event != null && event.mType == 2) {
            if (event.mIsLike) {
                mIcLike.setSelected(true);
                mLikeNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                mGameDetailBean.setRevisedLikeCount(event.mLikeCount);
                mLikeNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedLikeCount()));

                mTopLikeNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedLikeCount()));
            } else {
                mIcLike.setSelected(false);
                mLikeNum.setTextColor(getResources().getColor(R.color.text_color_99));
                mGameDetailBean.setRevisedLikeCount(event.mLikeCount);
                mLikeNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedLikeCount()));

                mTopLikeNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedLikeCount()));
            }
        }
    }

    /**
     * Applies a favourite change made elsewhere for type 2, taking the flag and the count from the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserCollectEvent event) {
        if (event != null && event.mType == 2) {
            if (event.mIsFavorite) {
                mCollectNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                mIcCollect.setSelected(true);
                mGameDetailBean.setIsFavorite(true);
                mGameDetailBean.setRevisedFavoriteCount(event.mFavoriteCount);
            } else {
                mCollectNum.setTextColor(getResources().getColor(R.color.text_color_99));
                mIcCollect.setSelected(false);
                mGameDetailBean.setIsFavorite(false);
                mGameDetailBean.setRevisedFavoriteCount(event.mFavoriteCount);
            }
            mCollectNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedFavoriteCount()));

            mTopCollectNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedFavoriteCount()));
        }
    }

    /**
     * Acts when the event's game id text contains this id, matched with String.contains. It
     * reloads with type 2, so only the topics child refreshes, and clears that child's index list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PublishTopicEvent event) {
        if (event != null) {
            if (event.mGameId == null || !event.mGameId.contains(String.valueOf(mGameId))) {
                return;
            }
            mRefreshType = 2;

            loadGameData();
            if (mGameTopicsFragmentNew != null && mGameTopicsFragmentNew.mIndexList != null) {
                mGameTopicsFragmentNew.mIndexList.clear();
            }
        }
    }

    /**
     * Same matching and reload as a published topic, for a deleted dynamic.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeleteDynamicEvent event) {
        if (event != null) {
            if (event.mGameId == null || !event.mGameId.contains(String.valueOf(mGameId))) {
                return;
            }
            mRefreshType = 2;

            loadGameData();
            if (mGameTopicsFragmentNew != null && mGameTopicsFragmentNew.mIndexList != null) {
                mGameTopicsFragmentNew.mIndexList.clear();
            }
        }
    }

    /**
     * Constructor from an existing DataBean; a null bean leaves mGameId at 0.
     */
    @SuppressLint("ValidFragment")
    public GameDetailFragment(GameDetailBean.DataBean gameDetailBean) {
        if (gameDetailBean != null) {
            mFromGameDetailBean = new GameDetailBean();
            mFromGameDetailBean.setData(gameDetailBean);
            this.mGameId = gameDetailBean.getId();
            this.mGameNameText = gameDetailBean.getGameName();
            mLogGameId = gameDetailBean.getId();
        }
    }

    @Override
    public int getCurrentPos() {
        return 1;
    }

    @Override
    public void onWarning(int warningCode) {

    }

    @Override
    protected String setClassName() {
        return "http://api.example/game/detail/";
    }

}
