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

import androidx.appcompat.app.b;
import androidx.fragment.app.n;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.BannerBean;
import com.netease.avg.a13.bean.GameBoxBean;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.bean.GameTotalConfigBean;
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

import me.iwf.photopicker.widget.a;

public class GameDetailFragment extends BaseFragment implements GameDetailBottomFragment.ShowMoreListener,
        SwipeRefreshLayout.j,IUiListener {

    /**
     * Static, so the value is shared by every instance of this fragment and outlives any single
     * page.
     */
    public static FrameLayout mVideoFullView;
    public static int sPosition;

    public static final String REPORT_URL = "http://games.example/cp/reportCenter";

    int mGameId;

    private String mGameNameText;

    private LayoutInflater mInflater;

    private BannerBean mBannerBean;

    private int mReserve;
    private GameBoxBean.DataBean mGameBoxBean;

    @SuppressLint("ValidFragment")
    public GameDetailFragment() {
        // The constructor body runs after all field initializers, so this assignment is the value
        // a new fragment starts with.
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
     * Only the first banner entry is used. An empty or missing response hides the ad slot instead
     * of leaving an old image.
     */
    private void bindActivity10(BannerBean response, int pageType) {
        if (response == null || response.getData() == null || response.getData().size() <= 0 || response.getData().get(0) == null) {
            mGameAd10.setVisibility(View.GONE);
            return;
        }
        mGameAd10.setVisibility(View.VISIBLE);
        // The page params are copied once and then changed in place, so later calls overwrite the
        // same copy rather than mPageParamBean.
        if (pageParamBean == null) {
            pageParamBean = CommonUtil.copyPageParamBean(mPageParamBean);
        }
        // Only page type 1 fills in the ad fields and logs an ad impression; other types just show
        // the image and link.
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
                // Without a network the click only shows a toast, and no URL is opened.
                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                    ToastUtil.getInstance().toast("网络未连接");
                    return;
                }
                // The URL is read when the click happens, from the response captured when the
                // listener was set; an empty URL makes the click do nothing.
                String url = response.getData().get(0).getUrl();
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
     * Lays out the bottom buttons for the given status. Widths are chosen so one row fills about
     * 248 sp, for example 119 + 10 margin + 119, or the play button alone at 248.
     */
    private void bindBottomStatus(int status) {
        // Called from async paths, so it bails out once the fragment is no longer attached, since
        // getActivity would be unusable for the size conversions.
        if (!isAdded() || isDetached()) {
            return;
        }
        if (mPlayPlay == null) {
            return;
        }
        // A positive status shows only the play button, next to the card button when card boxes
        // exist; otherwise online play and download are shown instead.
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
            // Three buttons share the row here, 78 + 10 + 78 + 10 + 78 = 254 sp, so each is
            // narrower than in the two-button layouts.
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

        // Reserve mode overrides everything set above: only the play button remains, at full
        // width, and its text and look come from bindReserveStatus.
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
            // Restores the normal play look, because an earlier reserve-mode pass may have changed
            // this button's text, color and background.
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

    private CoverPagerAdapter mCoverPagerAdapter;

    private n mAdapter;


    /**
     * Pages are the prebuilt views in mCoverViewList, and each page object is the View itself, as
     * isViewFromObject requires.
     */
    class CoverPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // 多于一张时无限循环
            if (mCoverViewList.size() <= 1) {
                // An empty list gives 0 pages and a single cover gives 1, so one image does not
                // loop.
                return mCoverViewList.size();
            }
            // With two or more covers the count is effectively endless so swiping never reaches an
            // end; instantiateItem maps each position back with a modulo.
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

                    // The pager position can be any index up to Integer.MAX_VALUE, so it is folded
                    // onto the list; with 3 covers, position 7 shows cover 1.
                    View view = mCoverViewList.get(position % mCoverViewList.size());
                    // The same View objects are reused for many positions and destroyItem never
                    // detaches them, so a view may still be in the container; addView on a view
                    // that already has a parent would throw.
                    if (container.equals(view.getParent())) {
                        container.removeView(view);
                    }
                    container.addView(view);
                    return view;
                } else {
                    // With no covers there is nothing to show; any exception while attaching also
                    // ends in a null page instead of a crash.
                    return null;
                }
            } catch (Exception e) {

            }

            return null;
        }

        /**
         * Left empty on purpose for the loop: cover views stay attached and are moved by
         * instantiateItem, so only the few views in mCoverViewList ever exist.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

    @BindView(R.id.header_layout)
    View mHeaderView;

    @BindView(R.id.game_cover_mask)
    ImageView mGameCoverMask;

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
    HeaderViewPager scrollableLayout;

    private List<View> mCoverViewList = new ArrayList<>();
    private List<String> mCoverViewSrcList = new ArrayList<>();
    private int mCoverImgNumber = 1;
    private List<BaseFragment> mFragments = new ArrayList<>();
    private int mFragmentSize = 5;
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
    private int mGameVersion = -1;
    private long mGameSizeNum = 0;
    private boolean showDialog;
    private DetachClickListener mPositiveButtonListener;
    private DetachClickListener mNegativeButtonListener;
    private GameDetailBottomFragment mGameDetailBottomFragment;

    private GameDetailBean mFromGameDetailBean;

    private PageParamBean pageParamBean;

    private int mHeight = 1;

    @BindView(R.id.top_send_gift_img)
    View mTopSendGifImg;

    private boolean mFromWx = false;
    private int mShareType = -1;
    private String mShareSession = "";

    private boolean mHadBindHeaderCover;

    @BindView(R.id.recommend_comment_view)
    View mRecommendCommentView;

    @BindView(R.id.recommend_comment_list)
    LinearLayout mRecommendCommentList;

    private GameTopicsFragmentNew mGameTopicsFragmentNew;

    @BindView(R.id.tab_topic_layout)
    View mTabTopicLayout;

    @BindView(R.id.tab_comment_layout)
    View mTabCommentLayout;

    @BindView(R.id.fans_rank_layout)
    View mFansRankView;

    @BindView(R.id.fans_rank_item_layout)
    LinearLayout mFansRankItemLayout;

    private GameTotalConfigBean mTotalConfigBean;

    private boolean mIsNormalPage = true;

    private ProgressDialog mInitX5Dialog;

    View mSkeletonView;

    private int mPlayedTime = -1;

    private List<String> mHadPopIds = new ArrayList<>();

    private GameDetailBean.DataBean mGameDetailBean;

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

    private Timer mDisCountTimeTimer;

    Handler mHandler;

    @BindView(R.id.update_layout)
    View mUpdateLayout;

    @BindView(R.id.video_full_container)
    FrameLayout mFrameLayout;


    private List<MaterialBean.DataBean.MaterialListBean> mMatterListBean = new ArrayList<>();

    private boolean isAdd = false;

    long mLastClickTime = 0;

    /**
     * getFinish lets only one GameAsyncTask start. Further calls do nothing until getFinish is set
     * back to true.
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
     */
    boolean getFinish = true;
    private boolean mDoCache = false;

    @BindView(R.id.bottom_ic_collect)
    ImageView mIcCollect;

    @BindView(R.id.bottom_ic_like)
    ImageView mIcLike;

    private DownLoadManager.OperateListener mOperateListener;
    private CommentEditViewUtil mCommentEditViewUtil;
    private View mCommentEditView;
    private String mCommentEditKeyName;

    @BindView(R.id.write_comment)
    ImageView mWriteComment;

    @BindView(R.id.edit_comment)
    TextView mEditComment;

    private List<String> mCommentHints;


    private int mAuthorId;

    private boolean mStateFlag;
    private Runnable mBindViewRunnable;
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
    long mLastTime;
    private Runnable mLoadDataRunnable;
    private TextView mMenuDelete;
    private TextView mMenuReEdit;
    private TextView mMenuReport;
    private b mNoNetDialog;
    private int mNowPlayTime;
    private a mOperateDownloadDialog;
    private View mPopUpView;
    private PopupWindow mPopupWindow;
    private View.OnClickListener mShareListener;
    private PopupWindow mSharePopView;
    private Runnable mShowDialogRunnable;
    private Runnable mShowEmpty;
    private Runnable mSkeletonImgRunnable;
    private Runnable mVersionLoadRunnable;
    private int mWindowHeight;
    private WorksSoldOutDialog mWorksSoldOutDialog;
    private int numSponsor;
    private int mRefreshType = -1;
    private int mClickTime = 0;
    private boolean mClosePage;

}
