/*
 * Shows one video post in full screen. It binds the post's text, author, counts, theme tags and
 * video, plays the clip, and hosts a sliding comment panel and an inline comment editor over the
 * video. Data enters through the constructor's bean and can later be replaced by a network reload,
 * a refresh event or a fetch event; each of these paths posts mBindDetailRunnable on mHandler,
 * which rebuilds the views from mTopicDetailBean. Like, collect and follow change that shared bean
 * only after the server call succeeds, then repaint through the handler. The share button
 * re-fetches the post before it opens a share sheet, whose clicks go through mShareListener either
 * to a share channel or to itemClick's numbered actions.
 */
package com.netease.avg.a13.fragment.dynamic.detail;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.CloseVideoPlayEvent;
import com.netease.avg.a13.bean.ThemeTopicBean;
import com.netease.avg.a13.bean.TopicCommentBean;
import com.netease.avg.a13.bean.TopicDetailBean;
import com.netease.avg.a13.bean.VideoInfoBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.dialog.MakeSureDialog;
import com.netease.avg.a13.common.view.CommentEditViewUtil;
import com.netease.avg.a13.common.view.ExpansionView;
import com.netease.avg.a13.common.view.LeftIconText;
import com.netease.avg.a13.common.view.RightIconText;
import com.netease.avg.a13.common.view.SuperMuteDialog;
import com.netease.avg.a13.common.view.TopicCommentItemView;
import com.netease.avg.a13.common.view.TopicShareView;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.event.AddGameEssentialEvent;
import com.netease.avg.a13.event.CommentEditViewShowEvent;
import com.netease.avg.a13.event.DeleteDynamicEvent;
import com.netease.avg.a13.event.GameCommentChangeEvent;
import com.netease.avg.a13.event.LikeNumChangeEvent;
import com.netease.avg.a13.event.RemoveTopicEvent;
import com.netease.avg.a13.event.SupperDoEvent;
import com.netease.avg.a13.event.TopicDetailFromNetEvent;
import com.netease.avg.a13.event.TopicDetailRefreshEvent;
import com.netease.avg.a13.fragment.ReportFragment;
import com.netease.avg.a13.fragment.dynamic.TopicDetailFragment;
import com.netease.avg.a13.fragment.dynamic.add.AddThemeFragment;
import com.netease.avg.a13.fragment.dynamic.add.AddVideoFragment;
import com.netease.avg.a13.fragment.person.PersonInfoFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.manager.UserCollectManager;
import com.netease.avg.a13.manager.UserDeleteManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.DeviceUtils;
import com.netease.avg.a13.util.GuideWordsUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.bean.PageParamBean;
import com.netease.avg.sdk.util.SDCardUtil;
import com.netease.ntunisdk.base.ShareInfo;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tencent.connect.common.Constants;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.widget.PopDirListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements IUiListener so that the qqhy and qqzn shares, which pass this fragment as their
 * listener, report back here; only onComplete acts, by recording a share success.
 */
public class VideoDynamicDetailFragment extends BaseFragment implements IUiListener {

    @BindView(R.id.container)
    RelativeLayout mContainer;
    @BindView(R.id.pop_layout)
    FrameLayout mPopLayout;
    @BindView(R.id.header_layout)
    View mHeaderView;
    @BindView(R.id.info_layout)
    View mInfoView;
    @BindView(R.id.pop_layout_view)
    View maskView;
    @BindView(R.id.mask_view)
    View mMaskView;
    @BindView(R.id.info)
    ExpansionView mInfo;
    @BindView(R.id.info_title)
    TextView mInfoTitle;
    @BindView(R.id.video_play_layout)
    RelativeLayout mVideoLayout;
    @BindView(R.id.video_cover)
    ImageView mVideoCoverImg;
    @BindView(R.id.video_cover_show)
    ImageView mVideoCoverImgShow;
    @BindView(R.id.loading)
    View mVideoLoading;
    @BindView(R.id.warning_info)
    TextView mWarningText;
    @BindView(R.id.warning_layout)
    View mWarningLayout;
    @BindView(R.id.like_status)
    TextView mLikeStatus;
    @BindView(R.id.job)
    TextView mJob;
    @BindView(R.id.job_layout)
    LinearLayout mJobLayout;
    @BindView(R.id.bottom_collect_num)
    TextView mCollectNum;
    @BindView(R.id.bottom_comment_num)
    TextView mCommentNum;
    @BindView(R.id.bottom_like_num)
    TextView mLikeNum;
    @BindView(R.id.bottom_ic_like)
    ImageView mIcLike;
    @BindView(R.id.bottom_ic_collect)
    ImageView mIcCollect;
    @BindView(R.id.ic_share)
    View mIcShare;
    @BindView(R.id.author_name)
    TextView mAuthorName;
    @BindView(R.id.author_img)
    UserIconView mAuthorImg;
    @BindView(R.id.author_lv)
    ImageView mAuthorLv;
    @BindView(R.id.tag)
    LinearLayout mTag;
    /**
     * Created anew by every playVideo call and added to mVideoLayout. It stays null until the
     * first play, which is why the lifecycle methods wrap every call on it in a try block.
     */
    public EmptyControlVideo mVideo;
    /**
     * Taken from the first entry of the post's video info array whose res is non-empty. playVideo
     * prefers a cached local copy derived from this URL and streams the URL itself only when no
     * copy exists.
     */
    private String mVideoUrl;
    @BindView(R.id.right_icon_text)
    RightIconText mRightIconText;
    @BindView(R.id.left_icon_text)
    LeftIconText mLeftIconText;
    /**
     * Stays -1 unless setFromGameId is called before the share sheet opens; showMore passes it to
     * TopicShareView as a separate argument from the fromGameId read out of mFromPageInfo.
     */
    private int mFromGameId = -1;

    /**
     * Thumbnail built from mVideoCoverImg in the wb, wx and wxp share cases and handed to the
     * ShareInfo as its share thumb.
     */
    private Bitmap bitmap = null;
    private String mVideoCover;

    /**
     * The post currently shown. The bind runnable, the like, collect and follow success handlers
     * and the comment panel all read and change this one object, and the reload and event paths
     * replace it wholesale before re-posting mBindDetailRunnable.
     */
    public TopicDetailBean.DataBean mTopicDetailBean;
    @BindView(com.netease.a13.R.id.ic_back)
    ImageView mIcBack;

    /**
     * Channel code logged with each share: the listener sets 0 for wx, 1 for wxp, 2 for qqhy, 3
     * for qqzn and 4 for wb. shareSuccess logs whichever value the last share click left here.
     */
    private int mShareType;

    /**
     * Forwarded to the share sheet as its remove flag, but only when mFromPageInfo describes this
     * same topic; otherwise the sheet gets 0. setCanRemoveFrom may change it after construction.
     */
    private int mCanRemoveFrom;

    private PopupWindow mSharePopView;

    /**
     * Set when a wx or wxp share is handed off. onResume treats the next return to this fragment
     * as that share's success and clears the flag.
     */
    private boolean mFromWx;

    private View.OnClickListener mShareListener;
    /**
     * Generated afresh on every channel click and logged with both the start record in
     * mShareListener and the success record in shareSuccess, so the two records carry the same
     * session.
     */
    private String mShareSession = "";

    private MakeSureDialog mMakeSureDialog;

    /**
     * Top padding in pixels for the comment panel, measured once in showPopView from the container
     * height. Zero means not measured yet; the editor lowers the padding by the status-bar height
     * and disMissEditView restores this value.
     */
    private int mCommentListPop;
    private AlertDialog mRemoveDialog;
    private Runnable mBindDetailRunnable;
    /**
     * Becomes true on any share, like, collect, comment or reply action. onDestroyView then resets
     * the browse counter instead of incrementing it.
     */
    private boolean mHasBrowse = false;
    /**
     * Gates expansion of the text panel in the mask_view click case; while it is false that click
     * only collapses the panel to one line.
     */
    private boolean mInfoMoreLine;

    /**
     * Holds the most recent success-side UI update posted by a like or collect call from either
     * bar. onDestroyView removes it from mHandler so a late update cannot reach views after they
     * are destroyed.
     */
    private Runnable mLikeFailRunnable;

    private View mCommentEditView;
    private CommentEditViewUtil mCommentEditViewUtil;

    /**
     * 1 while the comment panel is open and 0 while it is closed. showPopView flips it, and doBack
     * and disMissEditView read it to decide what to close and which event to post.
     */
    private int mPopUpCommentListStatus;

    /**
     * Replaced by a new CommentPopView every time the panel opens. mBindDetailRunnable calls its
     * bindData, so a rebind while the panel exists also reloads the comment list from the first
     * page.
     */
    private CommentPopView mPopupView;

    /**
     * Id used by every request, log call and event filter here. It is copied from the bean in the
     * constructor and again whenever an event swaps the bean; with no bean it stays 0.
     */
    private int mTopicId;

    /**
     * Asks the first bind to start playback. The bind clears it right after, so later rebinds from
     * reloads or events refresh the views without restarting the video.
     */
    private boolean mPlay;

    /**
     * Lets likeClick bump the like guide counter at most once for this fragment instance, however
     * many times the user likes and unlikes.
     */
    private boolean mHadLike;

    /**
     * Comment count handed to every comment row; each row's bind refreshes it from the bean first.
     */
    private int mHasCommentNum;

    private Runnable mLikeAnimationRunnable;

    boolean mFromShare;

    /**
     * Set when the retry request answers with state code 522003. The bind runnable then shows the
     * deleted-post empty page instead of binding content.
     */
    private boolean mHadDelete;

    /**
     * Key of this post's draft in AppConfig.sCommentEditMap, built in playVideo as topic_comment_
     * plus the post id. The old entry is removed before each replay and in onDestroyView, and the
     * key is handed to CommentEditViewUtil when the editor opens.
     */
    private String mCommentEditKeyName;

    /**
     * Time of the last recorded share success; shareSuccess ignores a second call within 500 ms of
     * it.
     */
    long mLastTime;

    private int mRemoveFromId;

    /**
     * First visible window height seen by the layout listener, used as the baseline for measuring
     * the soft keyboard; 0 means no layout has been seen yet.
     */
    private int mWindowHeight;

    @SuppressLint("ValidFragment")
    public VideoDynamicDetailFragment(TopicDetailBean.DataBean bean, boolean play, int canRemoveFrom, int removeFromId) {
        mTopicDetailBean = bean;
        mPlay = play;
        if (mTopicDetailBean != null) {
            mTopicId = mTopicDetailBean.getId();
        }
        mCanRemoveFrom = canRemoveFrom;
        mRemoveFromId = removeFromId;
    }

    @SuppressLint("ValidFragment")
    public VideoDynamicDetailFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_dynamic_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);

        // Measures the soft keyboard from window height changes. The first layout records the
        // visible height; a later layout with a different height stores the difference, but only
        // while AppConfig.sSoftKeyboardHeight is still 0. For example, a window 2000 pixels tall
        // that shrinks to 1200 when the keyboard opens stores 800.
        ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener = new ViewTreeObserver
                .OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                Rect r = new Rect();

                // The listener can fire after the fragment leaves its activity, so it bails out
                // when there is no activity, window or decor view.
                if (getActivity() == null || getActivity().getWindow() == null
                        || getActivity().getWindow().getDecorView() == null) {
                    return;
                }
                getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

                int heightDifference = r.height();
                if (mWindowHeight == 0) {
                    mWindowHeight = heightDifference;
                } else if (mWindowHeight != heightDifference) {
                    heightDifference = mWindowHeight - heightDifference;
                    if (AppConfig.sSoftKeyboardHeight == 0) {
                        AppConfig.sSoftKeyboardHeight = heightDifference;
                    }
                }
            }

        };

        // Adds the listener only while no keyboard height is stored; once any instance has stored
        // a height, later instances skip the measurement.
        if (getActivity() != null && getActivity().getWindow() != null &&
                getActivity().getWindow().getDecorView() != null &&
                getActivity().getWindow().getDecorView().getViewTreeObserver() != null &&
                AppConfig.sSoftKeyboardHeight == 0) {
            getActivity().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener
                    (mOnGlobalLayoutListener);
        }

        // Sizes the status-bar spacer to the real status-bar height. showEditView sets it to 0
        // while editing and disMissEditView restores it the same way.
        if (mStatusBar != null) {
            ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
            layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(layoutParams);
        }

        // Black status bar with light icons; any exception from the immersion library is ignored
        // so the page still opens.
        try {
            ImmersionBar.with(this).statusBarColor("#000000").init();
            ImmersionBar.with(this).statusBarDarkFont(false, 1f).init();
        } catch (Exception e) {

        }

        getCommentTips();

        // Both tip texts are set up front; getCommentTips and getLikeTips only decide whether the
        // tips are visible.
        mRightIconText.setText(GuideWordsUtil.getComments());
        mLeftIconText.setText(GuideWordsUtil.getTips());

        // Tapping the empty page retries by fetching the post from the network; a good response
        // replaces the bean and reposts the bind runnable.
        setEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingView(500);
                loadTopicDetail();
            }
        });
        initShare();
        // Rebuilds every view from mTopicDetailBean on the main thread. It runs after the first
        // view creation and again after each retry and each matching refresh or fetch event, so
        // each step sets its view in both directions rather than trusting defaults from an earlier
        // bind.
        mBindDetailRunnable = new Runnable() {
            @Override
            public void run() {
                if (isAdded() && getActivity() != null) {
                    // A 522003 answer from the retry request sets mHadDelete. The page then shows
                    // an empty view with the deleted-post message, the empty image and a dark back
                    // icon, and binds nothing else.
                    if (mHadDelete && mIcBack != null) {
                        mIcBack.setImageResource(R.drawable.ic_nav_back1_black);
                        setEmptyText("动态已删除");
                        setEmptyImg(R.drawable.empty_3);
                        showEmptyView(true, 0);
                        return;
                    }
                }
                if (isAdded()) {
                    // Without a bean nothing is bound and the loading view stays up.
                    if (mInfo != null && mTopicDetailBean != null && getActivity() != null) {
                        dismissLoadingView();
                        mInfoView.setVisibility(View.VISIBLE);

                        mIcShare.setVisibility(View.VISIBLE);
                        // The body starts collapsed to one line; the mask_view click case expands
                        // it.
                        mInfo.showOne(mTopicDetailBean.getContent(), mXParentPageParamBean);
                        changeStatus(mTopicDetailBean, mLikeStatus);

                        // The video info is a JSON array. Only the first element whose res is
                        // non-empty supplies the URL and cover; later elements are ignored. A
                        // parse error is swallowed and leaves mVideoUrl and mVideoCover as they
                        // were.
                        if (!TextUtils.isEmpty(mTopicDetailBean.getVideoInfo())) {
                            ArrayList<String> mInfoList = new ArrayList<>();
                            VideoInfoBean videoInfoBean;
                            Gson gson = new Gson();
                            try {
                                JsonParser parser = new JsonParser();
                                JsonArray array = parser.parse(mTopicDetailBean.getVideoInfo())
                                        .getAsJsonArray();
                                for (JsonElement mJsonElement : array) {
                                    videoInfoBean = gson.fromJson(mJsonElement, VideoInfoBean.class);
                                    if (videoInfoBean != null && !TextUtils.isEmpty(videoInfoBean.getRes())) {
                                        mVideoUrl = videoInfoBean.getRes();
                                        mVideoCover = videoInfoBean.getCover();
                                        // The same cover goes into two views: mVideoCoverImg,
                                        // later used for share thumbnails, and mVideoCoverImgShow,
                                        // which playVideo attaches to the player as its cover.
                                        ImageLoadManager.getInstance().loadVideoCoverImg(getActivity(),
                                                mVideoCover, mVideoCoverImg);
                                        ImageLoadManager.getInstance().loadVideoCoverImg1(getActivity(), mVideoCover,
                                                mVideoCoverImgShow);
                                        // An empty cover falls back to the app icon on
                                        // mVideoCoverImg, so the thumbnails built from it for
                                        // sharing are not blank.
                                        if (TextUtils.isEmpty(mVideoCover)) {
                                            mVideoCoverImg.setImageResource(R.drawable.avg_app);
                                        }
                                        break;
                                    }
                                }
                            } catch (Exception e) {

                            }
                        }

                        // Consumes the autoplay request so later rebinds only refresh the views.
                        if (mPlay) {
                            playVideo();
                        }
                        mPlay = false;

                        // The banner is hidden first so a post no longer flagged loses it on
                        // rebind. A review status of -1 shows the violation notice with 8 sp of
                        // padding; a delete flag of 1 is checked second and overrides it with the
                        // admin-deletion notice and 12 sp of padding.
                        mWarningLayout.setVisibility(View.GONE);
                        if (mTopicDetailBean.getReviewStatus() == -1) {
                            mWarningLayout.setVisibility(View.VISIBLE);
                            mWarningLayout.setPadding(0, CommonUtil.sp2px(getActivity(), 8), 0, CommonUtil.sp2px
                                    (getActivity(), 8));
                            mWarningText.setText("该动态违规，其他用户将无法看到，请修订后重新发布");
                        }

                        if (mTopicDetailBean.getIsDelete() == 1) {
                            mWarningLayout.setVisibility(View.VISIBLE);
                            mWarningLayout.setPadding(0, CommonUtil.sp2px(getActivity(), 12), 0, CommonUtil.sp2px
                                    (getActivity(), 12));
                            mWarningText.setText("该动态已被管理员删除");
                        }

                        // The body is hidden when CommonUtil.fromHtmlNoBreak yields empty text;
                        // the title is hidden when empty and otherwise shown, both ways on every
                        // bind.
                        if (TextUtils.isEmpty(CommonUtil.fromHtmlNoBreak(mTopicDetailBean.getContent()))) {
                            mInfo.setVisibility(View.GONE);
                        }
                        if (TextUtils.isEmpty(mTopicDetailBean.getTitle())) {
                            mInfoTitle.setVisibility(View.GONE);
                        } else {
                            mInfoTitle.setText(mTopicDetailBean.getTitle());
                            mInfoTitle.setVisibility(View.VISIBLE);
                        }
                        mAuthorName.setText(mTopicDetailBean.getAuthorName());
                        CommonUtil.boldText(mAuthorName);
                        // The job row appears only when the author object exists and has a
                        // non-empty user title.
                        if (mTopicDetailBean.getAuthor() != null && !TextUtils.isEmpty(mTopicDetailBean.getAuthor()
                                .getUserTitle())) {
                            mJobLayout.setVisibility(View.VISIBLE);
                            mJob.setText(mTopicDetailBean.getAuthor().getUserTitle());
                        } else {
                            mJobLayout.setVisibility(View.GONE);
                        }
                        // vip falls back to 0 when the author object is missing, and the level
                        // badge is left untouched in that case.
                        int vip = mTopicDetailBean.getAuthor() != null ? mTopicDetailBean.getAuthor().getVip() : 0;
                        mAuthorImg.bindView(mTopicDetailBean.getAuthorAvatar(), mTopicDetailBean
                                .getAuthorAvatarAttachmentUrl(), vip);
                        if (mTopicDetailBean.getAuthor() != null) {
                            CommonUtil.bindAuthorLv(mAuthorLv, mTopicDetailBean.getAuthor().getLv());
                        }

                        // Like and collect colors and labels are set both ways so a rebind after
                        // an unlike or uncollect brings back the white state.
                        if (mTopicDetailBean.isLike()) {
                            mLikeNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                        } else {
                            mLikeNum.setTextColor(getResources().getColor(R.color.color_white_ffffff));
                        }

                        if (mTopicDetailBean.isFavorite()) {
                            mCollectNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                            mCollectNum.setText("已收藏");
                            mIcCollect.setSelected(true);
                        } else {
                            mCollectNum.setTextColor(getResources().getColor(R.color.color_white_ffffff));
                            mCollectNum.setText("收藏");
                            mIcCollect.setSelected(false);
                        }

                        // Counts of zero or less show a word label instead of a number: a like
                        // count of 0 shows 点赞 and a comment count of 0 shows 评论, while 12 is
                        // passed to CommonUtil.buildNum.
                        if (mTopicDetailBean.getLikeCount() > 0) {
                            mLikeNum.setText(CommonUtil.buildNum(mTopicDetailBean.getLikeCount()));
                        } else {
                            mLikeNum.setText("点赞");
                        }
                        if (mTopicDetailBean.getCommentCount() > 0) {
                            mCommentNum.setText(CommonUtil.buildNum(mTopicDetailBean.getCommentCount()));
                        } else {
                            mCommentNum.setText("评论");
                        }

                        mIcLike.setSelected(mTopicDetailBean.isLike());
                        // The like tip is only considered for posts the user hasn't liked yet.
                        if (!mTopicDetailBean.isLike()) {
                            getLikeTips();
                        }
                        mIcCollect.setSelected(mTopicDetailBean.isFavorite());

                        // Keeps the count handed to comment rows in step with the bean just bound.
                        mHasCommentNum = mTopicDetailBean.getCommentCount();

                        // If a comment panel exists, its list is reloaded from the first page so
                        // it follows the new bean.
                        if (mPopupView != null) {
                            mPopupView.bindData();
                        }

                        // Tag rows are cleared and refilled only when the post has at least one
                        // theme; a theme entry that is null is skipped.
                        if (mTopicDetailBean.getThemes() != null && mTopicDetailBean.getThemes().size() > 0) {
                            mTag.removeAllViews();
                            for (int i = 0; i < mTopicDetailBean.getThemes().size(); i++) {
                                View view = mInflater.inflate(R.layout.topic_detail_theme_tag, mTag, false);
                                TextView title = (TextView) view.findViewById(R.id.title);
                                ImageView image = (ImageView) view.findViewById(R.id.image);
                                ThemeTopicBean.DataBean bean = mTopicDetailBean.getThemes().get(i);
                                if (bean != null) {
                                    // A missing name is replaced by an empty string on the bean
                                    // itself before it is shown.
                                    if (TextUtils.isEmpty(bean.getName())) {
                                        bean.setName("");
                                    }
                                    title.setText(bean.getName());
                                    // Themes with no positive game id get one tag icon and
                                    // game-linked themes the other; tapping a tag opens that
                                    // theme's topic page in a share activity.
                                    if (bean.getGameId() <= 0) {
                                        image.setImageResource(R.drawable.topic_tag_white2);
                                    } else {
                                        image.setImageResource(R.drawable.topic_tag_white1);
                                    }
                                    view.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            A13FragmentManager.getInstance().startShareActivity
                                                    (getActivity(), new TopicDetailFragment(bean.getId(), false));
                                        }
                                    });
                                    mTag.addView(view);
                                }
                            }
                        }
                    }
                }
            }
        };
        // The first bind is posted rather than run inline, so it runs after onViewCreated has
        // finished and works from the constructor's bean.
        if (mHandler != null && mBindDetailRunnable != null) {
            mHandler.post(mBindDetailRunnable);
        }
        showLoadingView(1);

        // Re-syncs the like icon and count color with the bean's like flag. Each successful like
        // toggle from the main bar posts it after updating the bean.
        mLikeAnimationRunnable = new Runnable() {
            @Override
            public void run() {
                if (mTopicDetailBean == null) {
                    return;
                }
                boolean isLike = mTopicDetailBean.isLike();

                if (mIcLike != null && mLikeNum != null) {
                    if (isLike) {
                        mIcLike.setSelected(true);
                        mLikeNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                    } else {
                        mIcLike.setSelected(false);
                        mLikeNum.setTextColor(getResources().getColor(R.color.color_white_ffffff));
                    }
                }
            }
        };
    }

    /**
     * Shows the comment tip once GuideWordsUtil's like_comment counter reaches 4, then resets that
     * counter to 0 so it must climb again before the tip can return. An already visible tip is
     * left as it is.
     */
    private void getCommentTips() {
        if (mRightIconText.getVisibility() == View.VISIBLE) {
            return;
        }
        if (GuideWordsUtil.getLike_comment() >= 4) {
            mRightIconText.setVisibility(View.VISIBLE);
            GuideWordsUtil.setLike_comment(0);
        } else {
            mRightIconText.setVisibility(View.GONE);
        }
    }

    /**
     * Waits 200 ms so the like icon has a window position, then aligns the like tip's right margin
     * to it and shows the tip when the browse counter is at least 9, resetting that counter. For
     * example, with A13LogManager.mWidth 1080, icon x 900 and sp2px(46) returning 138, the margin
     * is 1080 - 900 - 138 = 42. Exceptions, such as views gone after destruction, are swallowed.
     */
    private void getLikeTips() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    int[] location = new int[2];
                    mIcLike.getLocationInWindow(location);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLeftIconText.getLayoutParams();
                    params.rightMargin = A13LogManager.mWidth - location[0] - CommonUtil.sp2px(getActivity(), 46);
                    mLeftIconText.setLayoutParams(params);
                    // The margin is updated even when the tip is already showing; only the counter
                    // check is skipped then.
                    if (mLeftIconText.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    if (GuideWordsUtil.getBrowse() >= 9) {
                        mLeftIconText.setVisibility(View.VISIBLE);
                        GuideWordsUtil.setBrowse(0);
                    } else {
                        mLeftIconText.setVisibility(View.GONE);
                    }
                } catch (Exception e) {

                }
            }
        }, 200);
    }

    /**
     * Builds the single click listener given to every share sheet. Report items go to itemClick
     * and return; channel items fill a ShareInfo, dismiss the sheet, log the start of the share
     * with a fresh session, and then hand off to the matching share call. cancel_share only
     * dismisses, and nothing happens while the sheet or the bean is missing.
     */
    private void initShare() {
        mShareListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareInfo mInfo = new ShareInfo();
                StringBuilder mStringBuilder = new StringBuilder("");
                if (mSharePopView != null && mTopicDetailBean != null) {
                    String mContentCache = mTopicDetailBean.getContent();
                    switch (v.getId()) {
                        case R.id.report_1:
                        case R.id.report_2:
                        case R.id.report_3:
                        case R.id.report_4:
                        case R.id.report_5:
                        case R.id.report_6:
                        case R.id.report_7:
                        case R.id.report_8:
                        case R.id.report_9:
                            itemClick(v);
                            return;
                        case R.id.qqhy:
                            // Every channel case bumps the collection counter, zeroes the browse
                            // counter and marks the page as interacted with, before any install
                            // check.
                            GuideWordsUtil.setCollection(GuideWordsUtil.getCollection() + 1);
                            GuideWordsUtil.setBrowse(0);
                            mHasBrowse = true;
                            mShareType = 2;
                            // The title falls back to a fixed line when the post has none; the
                            // wxp, wx and qqzn cases use the same rule.
                            String desc = "我在易次元社区发现一篇不错的内容，分享给你";
                            if (!TextUtils.isEmpty(mTopicDetailBean.getTitle())) {
                                desc = mTopicDetailBean.getTitle();
                            }
                            String[] mContent = null;
                            try {
                                if (!TextUtils.isEmpty(mContentCache)) {
                                    // The text is built from at most the first five content lines,
                                    // each rendered from HTML, with inner newlines turned into
                                    // spaces.
                                    mContent = mContentCache.split("\\n");
                                }
                                if (mContent != null && mContent.length != 0) {
                                    for (int i = 0; i < mContent.length && i < 5; i++) {
                                        String str = CommonUtil.fromHtml(mContent[i]).toString();
                                        // Lines that render to just U+FFFC, the object replacement
                                        // character, are left out of the shared text.
                                        if (!str.equals("\uFFFC")) {
                                            mStringBuilder.append(str.replaceAll("\\n", " "));
                                        }
                                    }
                                }
                            } catch (Exception e) {

                            }
                            // The joined text is cut to its first 98 characters when longer than
                            // 100: a 150-character join becomes 98 characters, while one of
                            // exactly 100 stays whole.
                            String text = mStringBuilder.toString();
                            if (!TextUtils.isEmpty(text) && text.length() > 100) {
                                text = text.substring(0, 100 - 2);
                            }

                            // Each case sets its own channel number (105, 106, 100, 102, 101) on
                            // the ShareInfo unchanged.
                            mInfo.setShareChannel(105);
                            mInfo.setTitle(desc);
                            mInfo.setText(text);
                            mInfo.setDesc("");
                            // Without a cover a fixed hosted image is used; with one, the cover
                            // URL itself.
                            if (TextUtils.isEmpty(mVideoCover)) {
                                mInfo.setImage("https://files.example/file/5e4a17ff5e6027372ff9a165mHiz9TVf02");
                            } else {
                                mInfo.setImage(mVideoCover);
                            }
                            // Links pass through CommonUtil.checkUrl with a per-channel tag from
                            // AppConfig appended after the post id.
                            String link = CommonUtil.checkUrl
                                    ("http://avg.example/m/topic/detail/" + mTopicDetailBean.getId() + AppConfig.QQ_TAG);
                            mInfo.setLink(link);
                            mInfo.setShareThumb(null);
                            mSharePopView.dismiss();
                            break;
                        case R.id.qqzn:
                            GuideWordsUtil.setCollection(GuideWordsUtil.getCollection() + 1);
                            GuideWordsUtil.setBrowse(0);
                            mHasBrowse = true;
                            mShareType = 3;
                            String descqqzn = "我在易次元社区发现一篇不错的内容，分享给你";
                            if (!TextUtils.isEmpty(mTopicDetailBean.getTitle())) {
                                descqqzn = mTopicDetailBean.getTitle();
                            }
                            mInfo.setShareChannel(106);
                            mInfo.setTitle(descqqzn);
                            // Unlike qqhy, the whole content rendered from HTML becomes the text,
                            // with no five-line limit and no truncation.
                            mInfo.setText(CommonUtil.fromHtml(mTopicDetailBean.getContent()));
                            mInfo.setDesc("");
                            if (TextUtils.isEmpty(mVideoCover)) {
                                mInfo.setImage("https://files.example/file/5e4a17ff5e6027372ff9a165mHiz9TVf02");
                            } else {
                                mInfo.setImage(mVideoCover);
                            }
                            String linkqqzn = CommonUtil.checkUrl("http://avg.example/m/topic/detail/" + mTopicDetailBean
                                    .getId() + AppConfig.QQP_TAG);
                            mInfo.setLink(linkqqzn);
                            mInfo.setShareThumb(null);
                            mSharePopView.dismiss();
                            break;
                        case R.id.wb:
                            GuideWordsUtil.setCollection(GuideWordsUtil.getCollection() + 1);
                            GuideWordsUtil.setBrowse(0);
                            mHasBrowse = true;
                            mShareType = 4;
                            // The wb case puts the link inside the text itself, because the wb
                            // share call below receives only the text and the thumbnail.
                            bitmap = CommonUtil.buildSinaBitmap(getActivity(), mVideoCoverImg);
                            String githubWbTitle;
                            if (TextUtils.isEmpty(mTopicDetailBean.getTitle())) {
                                githubWbTitle = "我在易次元社区发现一篇不错的内容，分享给你传送门：" + CommonUtil.checkUrl
                                        ("http://avg.example/m/topic/detail/" + mTopicDetailBean.getId() +
                                                AppConfig.WB_TAG);
                            } else {
                                githubWbTitle = mTopicDetailBean.getTitle() + CommonUtil.checkUrl
                                        ("http://avg.example/m/topic/detail/" + mTopicDetailBean.getId() + AppConfig
                                                .WB_TAG);
                            }
                            mInfo.setShareChannel(100);
                            mInfo.setText(githubWbTitle);
                            mInfo.setTitle("");
                            mInfo.setDesc("");
                            mInfo.setShareThumb(bitmap);
                            mSharePopView.dismiss();
                            break;
                        case R.id.wxp:
                            GuideWordsUtil.setCollection(GuideWordsUtil.getCollection() + 1);
                            GuideWordsUtil.setBrowse(0);
                            mHasBrowse = true;
                            // The wx and wxp cases stop with a toast when the client isn't
                            // installed; the counters above are already updated by then and
                            // nothing is logged.
                            if (!CommonUtil.isWxInstall(getContext().getApplicationContext())) {
                                ToastUtil.getInstance().toast("未安装微信客户端");
                                return;
                            }
                            mFromWx = true;
                            mShareType = 1;
                            bitmap = CommonUtil.buildWxBitmap(getActivity(), mVideoCoverImg);
                            String title = "我在易次元社区发现一篇不错的内容，分享给你";
                            if (!TextUtils.isEmpty(mTopicDetailBean.getTitle())) {
                                title = mTopicDetailBean.getTitle();
                            }
                            mInfo.setShareChannel(102);
                            mInfo.setTitle(title);
                            mInfo.setText("");
                            mInfo.setDesc("");
                            mInfo.setLink(CommonUtil.checkUrl
                                    ("http://avg.example/m/topic/detail/" + mTopicDetailBean.getId() + AppConfig.WXP_TAG));
                            mInfo.setShareThumb(bitmap);
                            mSharePopView.dismiss();
                            break;
                        case R.id.wx:
                            GuideWordsUtil.setCollection(GuideWordsUtil.getCollection() + 1);
                            GuideWordsUtil.setBrowse(0);
                            mHasBrowse = true;
                            if (!CommonUtil.isWxInstall(getContext().getApplicationContext())) {
                                ToastUtil.getInstance().toast("未安装微信客户端");
                                return;
                            }
                            mFromWx = true;
                            mShareType = 0;
                            bitmap = CommonUtil.buildWxBitmap(getActivity(), mVideoCoverImg);
                            String descwx = "我在易次元社区发现一篇不错的内容，分享给你";
                            if (!TextUtils.isEmpty(mTopicDetailBean.getTitle())) {
                                descwx = mTopicDetailBean.getTitle();
                            }
                            String[] mContentwx = null;
                            try {
                                if (!TextUtils.isEmpty(mContentCache)) {
                                    mContentwx = mContentCache.split("\\n");
                                }
                                if (mContentwx != null && mContentwx.length != 0) {
                                    for (int i = 0; i < mContentwx.length && i < 5; i++) {
                                        String str = CommonUtil.fromHtml(mContentwx[i]).toString();
                                        if (!str.equals("\uFFFC")) {
                                            mStringBuilder.append(str.replaceAll("\\n", " "));
                                        }
                                    }
                                }
                            } catch (Exception e) {

                            }
                            String textwx = mStringBuilder.toString();
                            if (!TextUtils.isEmpty(textwx) && textwx.length() > 100) {
                                textwx = textwx.substring(0, 100 - 2);
                            }

                            mInfo.setShareChannel(101);
                            mInfo.setTitle(descwx);
                            mInfo.setText(textwx);
                            mInfo.setDesc("");
                            mInfo.setLink(CommonUtil.checkUrl
                                    ("http://avg.example/m/topic/detail/" + mTopicDetailBean.getId() + AppConfig.WX_TAG));
                            mInfo.setShareThumb(bitmap);
                            mSharePopView.dismiss();
                            break;
                        case R.id.cancel_share:
                            mSharePopView.dismiss();
                            return;
                        default:
                            break;
                    }
                    // Reached only by the five channel cases, since report and cancel returned
                    // earlier. The start record has 0 in its fourth argument and the login state
                    // as 1 or 0 in its fifth; shareSuccess later logs the same session with 1 in
                    // the fourth.
                    mShareSession = DeviceUtils.getShareSession();

                    if (AppTokenUtil.hasLogin()) {
                        A13LogManager.getInstance().logShare(1, mTopicId, mShareType, 0, 1, mShareSession);
                    } else {
                        A13LogManager.getInstance().logShare(1, mTopicId, mShareType, 0, 0, mShareSession);
                    }

                    // The wb client is checked only here, after logging. The qq cases pass this
                    // fragment as the Tencent listener, and every other case goes to shareWx with
                    // no listener, which is why mFromWx is set for those.
                    if (v.getId() == R.id.wb) {
                        if (!CommonUtil.isWbInstall(getContext().getApplicationContext())) {
                            ToastUtil.getInstance().toast("未安装微博客户端");
                            return;
                        }

                        CommonUtil.shareWB(getActivity(), mInfo.getText(), mInfo.getShareThumb());

                    } else if (v.getId() == R.id.qqzn || v.getId() == R.id.qqhy) {
                        CommonUtil.shareQQ(getActivity(), mInfo, VideoDynamicDetailFragment.this);
                    } else {
                        CommonUtil.shareWx(1, getActivity(), mInfo);
                    }
                }
            }
        };
    }

    /**
     * One handler for the bound click targets, dispatched on the view id. Like, collect and follow
     * change mTopicDetailBean only after the server confirms, then repaint through mHandler or the
     * UI thread.
     */
    @OnClick({2131231822, 2131232195, 2131232196, 2131231952, 2131231935, 2131232707, 2131231076, 2131231074,
            2131231096, 2131231850, 2131230942, 2131230953, 2131232075, 2131231077, 2131232580})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.like_status:
                // Tapping follow on one's own post does nothing; changeStatus also hides the
                // button in that case.
                if (AppConfig.sUserBean != null && AppConfig.sUserBean.getId() == mTopicDetailBean.getAuthorId()) {
                    return;
                }

                // finalIsFoucs1 keeps the state before the tap and the request sends its opposite;
                // on success the bean stores the opposite too, so a focus flag of 0 sends true and
                // then stores 1.
                boolean isFoucs = mTopicDetailBean.getIsAuthorFocus() == 0 ? false : true;
                final boolean finalIsFoucs1 = isFoucs;
                isFoucs = !isFoucs;
                UserLikeManager.getInstance().userFoucs((Activity) getContext(), isFoucs, mTopicDetailBean
                        .getAuthorId(), new UserLikeManager.UserLikeManagerListener() {
                    @Override
                    public void success(String money) {
                        // The callback may arrive off the main thread, so the repaint is moved
                        // onto the UI thread and skipped if the fragment was removed meanwhile.
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (isAdded()) {
                                        if (mTopicDetailBean != null) {
                                            if (!finalIsFoucs1) {
                                                mTopicDetailBean.setIsAuthorFocus(1);
                                            } else {
                                                mTopicDetailBean.setIsAuthorFocus(0);
                                            }
                                            changeStatus(mTopicDetailBean, mLikeStatus);
                                        }
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void fail(String error) {
                        ToastUtil.getInstance().toast(error);
                    }
                });
                break;
            case R.id.author_img:
            case R.id.author_table:
                if (mTopicDetailBean != null) {
                    A13FragmentManager.getInstance().startPersonActivity(getActivity(), new PersonInfoFragment
                            (mTopicDetailBean.getAuthorId()));
                }
                break;
            case R.id.bottom_collect_layout:
                // Without a network the tap only toasts and no request is made.
                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                    ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                    return;
                }
                // The requested state is the opposite of the bean's current favorite flag,
                // captured before the request so the success handler knows the direction.
                final boolean collect = !mTopicDetailBean.isFavorite();
                UserCollectManager.getInstance().userCollect(mXParentPageParamBean, getActivity(), UserCollectManager.TYPE_TOPIC, collect,
                        mTopicId,
                        new UserCollectManager.UserFavoriteListener() {
                            @Override
                            public void success(String money) {
                                // On success the favorite count moves by one in the tapped
                                // direction and the label switches between 收藏 and 已收藏. A collect
                                // also bumps the collection guide counter and marks the page as
                                // interacted with.
                                mLikeFailRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!isAdded()) {
                                            return;
                                        }
                                        if (mIcCollect == null || mCollectNum == null) {
                                            return;
                                        }
                                        if (!collect) {
                                            mTopicDetailBean.setFavoriteCount(mTopicDetailBean.getFavoriteCount()
                                                    - 1);
                                            mTopicDetailBean.setFavorite(false);
                                            mIcCollect.setSelected(false);
                                            mCollectNum.setTextColor
                                                    (getResources().getColor(R.color.color_white_ffffff));
                                            mCollectNum.setText("收藏");
                                        } else {
                                            GuideWordsUtil.setCollection(GuideWordsUtil.getCollection() + 1);
                                            mHasBrowse = true;
                                            mTopicDetailBean.setFavoriteCount(mTopicDetailBean.getFavoriteCount()
                                                    + 1);
                                            mTopicDetailBean.setFavorite(true);
                                            mIcCollect.setSelected(true);
                                            mCollectNum.setTextColor
                                                    (getResources().getColor(R.color.main_theme_color));
                                            mCollectNum.setText("已收藏");
                                        }
                                        mTopicDetailBean.setFavorite(collect);
                                    }
                                };
                                if (mHandler != null) {
                                    mHandler.post(mLikeFailRunnable);
                                }

                            }

                            @Override
                            public void fail(String error) {
                                ToastUtil.getInstance().toast(error);
                            }
                        });
                break;
            case R.id.bottom_comment_layout:
                // Taps within 300 ms of the previous one are ignored; the reply path shares
                // mLastClickTime, so a comment tap right after a reply tap is also dropped.
                if (Math.abs(System.currentTimeMillis() - mLastClickTime) <= 300) {
                    return;
                }
                mLastClickTime = System.currentTimeMillis();
                mLeftIconText.setVisibility(View.GONE);
                // Opening comments counts toward the comment guide counter and zeroes the browse
                // counter even if the network check below then fails.
                GuideWordsUtil.setComment(GuideWordsUtil.getComment() + 1);
                GuideWordsUtil.setBrowse(0);
                mHasBrowse = true;
                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                    ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                    return;
                }
                // Hides the comment tip once the panel has been opened.
                showPopView();
                mRightIconText.setVisibility(View.GONE);
                break;
            case R.id.bottom_like_layout:
                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                    ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                    return;
                }
                if (mTopicDetailBean != null) {
                    final boolean isLike = !mTopicDetailBean.isLike();
                    int gameId = 0;
                    // The game id comes from the page the user arrived from, and is 0 when that is
                    // unknown.
                    if (mFromPageInfo != null) {
                        gameId = mFromPageInfo.getGameId();
                    }
                    UserLikeManager.getInstance().userLike(mXParentPageParamBean, getActivity(), UserLikeManager.TYPE_TOPIC, isLike, mTopicId,
                            gameId, new UserLikeManager.UserLikeManagerListener() {
                                @Override
                                public void success(String money) {
                                    mLikeFailRunnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            // The success runnable bails out if the fragment was
                                            // removed or its views are gone, leaving the bean
                                            // unchanged.
                                            if (!isAdded()) {
                                                return;
                                            }
                                            if (mIcLike == null || mLikeNum == null) {
                                                return;
                                            }
                                            // A like bumps the count and shows it raw with
                                            // String.valueOf, and toasts a guide phrase. An unlike
                                            // lowers the count and shows it through
                                            // CommonUtil.buildNum, or 点赞 once it reaches zero.
                                            if (isLike) {
                                                likeClick();
                                                mLeftIconText.setVisibility(View.GONE);
                                                mHasBrowse = true;
                                                mIcLike.setAnimation(AnimationUtils.loadAnimation(getContext(), R
                                                        .anim.like_animation_show));
                                                mTopicDetailBean.setLike(true);
                                                mLikeNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                                                mTopicDetailBean.setLikeCount(mTopicDetailBean.getLikeCount() + 1);
                                                mLikeNum.setText(String.valueOf(mTopicDetailBean.getLikeCount()));
                                                ToastUtil.getInstance().toast(GuideWordsUtil.getLikes());
                                            } else {
                                                mTopicDetailBean.setLike(false);
                                                mTopicDetailBean.setLikeCount(mTopicDetailBean.getLikeCount() - 1);
                                                mLikeNum.setTextColor(getResources().getColor(R.color.color_white_ffffff));
                                                if (mTopicDetailBean.getLikeCount() >
                                                        0) {
                                                    mLikeNum.setText(CommonUtil.buildNum
                                                            (mTopicDetailBean.getLikeCount()));
                                                } else {
                                                    mLikeNum.setText("点赞");
                                                }
                                            }
                                            // LikeNumChangeEvent carries the post id, new count
                                            // and like flag to any subscribers; then
                                            // mLikeAnimationRunnable re-syncs the icon with the
                                            // bean.
                                            EventBus.getDefault().post(new LikeNumChangeEvent(mTopicDetailBean.getId
                                                    (), mTopicDetailBean.getLikeCount(), mTopicDetailBean.isLike()));
                                            if (mHandler != null) {
                                                mHandler.post(mLikeAnimationRunnable);
                                            }
                                        }
                                    };
                                    if (mHandler != null) {
                                        mHandler.post(mLikeFailRunnable);
                                    }
                                }

                                @Override
                                public void fail(String error) {
                                    ToastUtil.getInstance().toast(error);
                                }
                            });
                }
                break;
            case R.id.pop_layout_view:
                showPopView();
                break;
            case R.id.mask_view:
            case R.id.info_layout_1:
                // Expands the body only when the mask is hidden and mInfoMoreLine is set; any
                // other tap collapses it to one line and hides the mask.
                if (mMaskView.getVisibility() != View.VISIBLE && mInfoMoreLine) {
                    mMaskView.setVisibility(View.VISIBLE);
                    mInfo.showAll(mTopicDetailBean.getContent(), mXParentPageParamBean);
                } else {
                    mMaskView.setVisibility(View.GONE);
                    mInfo.showOne(mTopicDetailBean.getContent(), mXParentPageParamBean);
                }
                break;
            case R.id.mask_view_1:
                // Shows the info panel when the player's bottom bar is visible and hides it
                // otherwise, toggling the player's own UI in both cases.
                if (mVideo != null) {
                    if (mVideo.mBottomContainer != null && mVideo.mBottomContainer.getVisibility() ==
                            View.VISIBLE) {
                        mInfoView.setVisibility(View.VISIBLE);
                        mVideo.onClickUiToggle();
                    } else {
                        mInfoView.setVisibility(View.GONE);
                        mVideo.onClickUiToggle();
                    }
                }
                break;
            case R.id.ic_share:
                // Sharing first re-fetches the post so the sheet is built from current flags; a
                // failed fetch only shows a toast.
                loadTopicDetail(0);
                break;
            case com.netease.a13.R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.reply:
                showEditView();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the comment editor over the page after a 300 ms debounce and a network check. The
     * editor is built in loginRunnable, which runs after login for a guest and through
     * CommonUtil.canSpeech for a logged-in user. It hides the status-bar spacer, shifts the video
     * layout up by the status-bar height and lowers the panel padding by the same amount;
     * disMissEditView undoes each of these.
     */
    private void showEditView() {
        if (Math.abs(System.currentTimeMillis() - mLastClickTime) <= 300) {
            return;
        }

        mLastClickTime = System.currentTimeMillis();

        mLeftIconText.setVisibility(View.GONE);
        mRightIconText.setVisibility(View.GONE);

        if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
            ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
            return;
        }
        final Runnable loginRunnable = new Runnable() {
            @Override
            public void run() {
                GuideWordsUtil.setComment(GuideWordsUtil.getComment() + 1);
                GuideWordsUtil.setBrowse(0);
                mHasBrowse = true;
                // CommentEditViewUtil needs a page parameter bean, so an empty one is created if
                // none was set.
                if (mXParentPageParamBean == null) {
                    mXParentPageParamBean = new PageParamBean();
                }
                // A new editor view and CommentEditViewUtil are created on every open. While both
                // fields are set, doBack routes the back key to disMissEditView.
                mCommentEditView = mInflater.inflate(R.layout.comment_edit_view_layout, null, false);
                final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams
                        .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    if (mStatusBar != null) {
                        ViewGroup.LayoutParams statusBarParams = mStatusBar.getLayoutParams();
                        statusBarParams.height = 0;
                        mStatusBar.setLayoutParams(statusBarParams);
                    }

                    if (mVideoLayout != null) {
                        // The negative top padding, for example -72 with a 72-pixel status bar,
                        // pulls the video up to fill the space freed by the zero-height spacer.
                        mVideoLayout.setPadding(0, -CommonUtil.getStatusBarHeight(getActivity()), 0, 0);
                    }

                    // Keeps the panel's top edge where it was: with mCommentListPop 566 and a
                    // 72-pixel status bar the padding becomes 494.
                    if (mPopLayout != null) {
                        mPopLayout.setPadding(0, mCommentListPop - CommonUtil.getStatusBarHeight(getActivity()), 0, 0);
                    }

                    ImmersionBar.with(activity).statusBarColor("#000000").init();
                    ImmersionBar.with(activity).statusBarColor("#000000").statusBarDarkFont(false, 1f).init();
                }
                // Tapping the editor's own root view closes it.
                mCommentEditView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        disMissEditView();
                    }
                });
                // The info panel is hidden while editing; disMissEditView shows it again after 150
                // ms.
                mInfoView.setVisibility(View.INVISIBLE);
                int fromGameId = 0;
                if (mFromPageInfo != null) {
                    fromGameId = mFromPageInfo.getGameId();
                }
                // The editor is tied to this topic, the draft key and the source game id; the -1
                // arguments are passed as they stand.
                mCommentEditViewUtil = new CommentEditViewUtil(getActivity(), -1,
                        mTopicId, -1, mCommentEditKeyName, fromGameId, mXParentPageParamBean,
                        mCommentEditView, 0);
                mContainer.addView(mCommentEditView, params);
                // The true flag is posted when the editor opens; disMissEditView posts the
                // matching false only when the comment panel is closed.
                EventBus.getDefault().post(new CommentEditViewShowEvent(1, true));
            }
        };
        if (!AppTokenUtil.hasLogin()) {
            LoginManager.getInstance().loginIn(getActivity(), loginRunnable);
        } else {
            CommonUtil.canSpeech(getActivity(), loginRunnable);
        }
    }

    /**
     * Used by the empty-page retry. A body with data replaces the bean and rebinds; a state code
     * of 522003 marks the post deleted and rebinds to the empty page; any other response does
     * nothing, and a failure calls loadDataFail.
     */
    private void loadTopicDetail() {
        OkHttpManager.getInstance().getAsyn("http://avg.example/avg-portal-api/topic/" + mTopicId, null, new ResultCallback<TopicDetailBean>() {
            @Override
            public void onFailure(String msg) {
                loadDataFail();
            }

            @Override
            public void onResponse(TopicDetailBean response) {
                if (response != null && response.getData() != null) {
                    mTopicDetailBean = response.getData();
                    if (mHandler != null && mBindDetailRunnable != null) {
                        mHandler.post(mBindDetailRunnable);
                    }
                } else if (response != null && response.getState() != null && response.getState().getCode() ==
                        522003) {
                    // Setting mHadDelete before posting makes the bind show the deleted-post page.
                    mHadDelete = true;
                    if (mHandler != null && mBindDetailRunnable != null) {
                        mHandler.post(mBindDetailRunnable);
                    }
                }
            }
        });
    }

    /**
     * Fetches the post before the share sheet opens. The sheet is built on the handler from the
     * fresh data when it is present and from the current bean otherwise, and only while the
     * fragment is still added and attached.
     */
    private void loadTopicDetail(final int record) {
        OkHttpManager.getInstance().getAsyn("http://avg.example/avg-portal-api/topic/" + mTopicId, null, new ResultCallback<TopicDetailBean>() {
            @Override
            public void onFailure(String msg) {
                ToastUtil.getInstance().toast(msg);
            }

            @Override
            public void onResponse(final TopicDetailBean response) {
                if (mHandler != null)
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {

                            if (isAdded() && !isDetached()) {
                                if (response != null && response.getData() != null) {
                                    showMore(response.getData());
                                } else {
                                    showMore(mTopicDetailBean);
                                }
                            }
                        }
                    });
            }
        });
    }

    /**
     * Builds the share sheet from the bean's permissions and mFromPageInfo's moderator flags. A
     * post that is deleted or failed review (status -1) is flagged to the sheet, the window behind
     * is dimmed to 0.3 alpha, and the sheet is shown at the bottom center.
     */
    private void showMore(TopicDetailBean.DataBean bean) {
        int canModify = 0;
        if (bean != null && bean.isCanModify()) {
            canModify = 1;
        }
        boolean isBeanDelete = false;
        if (bean != null && (bean.getIsDelete() == 1 || bean.getReviewStatus() == -1)) {
            isBeanDelete = true;
        }
        int canAddEssential = 0;
        int isEssential = 0;
        int canTop = 0;
        int isTop = 0;
        int isNoSee = 0;
        int isBlock = 0;
        int fromGameId = 0;
        int canRemove = 0;
        // Moderator flags, the game id and the remove flag are copied only when mFromPageInfo
        // describes this same topic; otherwise every one of them is 0.
        if (mFromPageInfo != null && mTopicId == mFromPageInfo.getTopicId()) {
            canAddEssential = mFromPageInfo.getCanAddEssential();
            isEssential = mFromPageInfo.getIsEssential();
            canTop = mFromPageInfo.getCanTop();
            isTop = mFromPageInfo.getIsTop();
            isNoSee = mFromPageInfo.getIsNoSee();
            isBlock = mFromPageInfo.getIsBlock();
            fromGameId = mFromPageInfo.getGameId();
            canRemove = mCanRemoveFrom;
        }
        int authorId = 0;
        if (bean != null) {
            authorId = bean.getAuthorId();
        }
        // The sheet gets mShareListener, so its clicks come back through the channel cases or, for
        // report items, through itemClick.
        TopicShareView mView = new TopicShareView(getContext(), mShareListener, canModify,
                isBeanDelete, canRemove, canAddEssential, isEssential, mTopicId,
                canTop, isTop, isNoSee, isBlock, fromGameId, authorId,
                mFromGameId, bean);
        mSharePopView = CommonUtil.getSharePopupView(getActivity(), mView);
        if (mSharePopView != null) {
            CommonUtil.setBackgroundAlpha(getActivity(), 0.3f);
            mSharePopView.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Sheet items carry an integer under R.id.id_click_tag. Values 1 to 11 run, in order,
     * copyLink, doReport, doEdit, deleteTopic, removeTopic, the essential toggle, supperDelete,
     * toTop, noSee, supperBlock and supperEditTopic; any other value does nothing.
     */
    private void itemClick(View view) {
        Integer adapterIndex = (Integer) view.getTag(R.id.id_click_tag);
        switch (adapterIndex) {
            case 1:
                copyLink();
                break;
            case 2:
                doReport();
                break;
            case 3:
                doEdit();
                break;
            case 4:
                deleteTopic();
                break;
            case 5:
                removeTopic();
                break;
            case 6:
                // Flips the essential flag with (x + 1) % 2, so 0 sends 1 and 1 sends 0; the local
                // flag follows later through AddGameEssentialEvent.
                if (mFromPageInfo != null && mFromPageInfo.getCanAddEssential() == 1) {
                    UserLikeManager.getInstance().topicEssential(getActivity(), mFromPageInfo.getGameId(),
                            mTopicId, (mFromPageInfo.getIsEssential() + 1) % 2);
                }
                mSharePopView.dismiss();
                break;
            case 7:
                supperDelete();
                break;
            case 8:
                toTop();
                break;
            case 9:
                final Runnable noSeeRunnable = new Runnable() {
                    @Override
                    public void run() {
                        noSee();
                    }
                };
                // A guest logs in first and the same runnable continues afterwards.
                if (AppTokenUtil.hasLogin()) {
                    noSeeRunnable.run();
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), noSeeRunnable);
                }
                break;
            case 10:
                supperBlock();
                break;
            case 11:
                supperEditTopic();
                if (mSharePopView != null && mSharePopView.isShowing()) {
                    mSharePopView.dismiss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Delegates pinning to the TopicShareView currently shown in the popup, then closes the popup.
     */
    private void toTop() {
        TopicShareView mView = (TopicShareView) mSharePopView.getContentView();
        mView.toTop();
        mSharePopView.dismiss();
    }

    /**
     * Calls delNotLook for this author when isNoSee is 1 and putNotLook otherwise. isNoSee is read
     * from mFromPageInfo only when it describes this topic, else it is 0. Results are not shown
     * here; the SupperDoEvent subscriber updates the flag.
     */
    private void noSee() {
        mSharePopView.dismiss();
        int authorId = 0;
        if (mTopicDetailBean != null) {
            authorId = mTopicDetailBean.getAuthorId();
        }
        int isNoSee = 0;
        if (mFromPageInfo != null && mTopicId == mFromPageInfo.getTopicId()) {
            isNoSee = mFromPageInfo.getIsNoSee();
        }
        if (isNoSee == 1) {
            UserLikeManager.getInstance().delNotLook(authorId, new UserLikeManager.UserLikeManagerListener() {
                @Override
                public void success(String money) {
                }

                @Override
                public void fail(String error) {
                }
            });
        } else {
            UserLikeManager.getInstance().putNotLook(getActivity(), authorId, new UserLikeManager
                    .UserLikeManagerListener() {
                @Override
                public void success(String money) {

                }

                @Override
                public void fail(String error) {

                }
            });
        }
    }

    /**
     * When isBlock is 0 a SuperMuteDialog handles the author; otherwise userBlock is called with 0
     * and false. The game id and isBlock come from mFromPageInfo only when it describes this
     * topic.
     */
    private void supperBlock() {
        mSharePopView.dismiss();
        int fromGameId = 0;
        if (mFromPageInfo != null && mTopicId == mFromPageInfo.getTopicId()) {
            fromGameId = mFromPageInfo.getGameId();
        }
        int authorId = 0;
        if (mTopicDetailBean != null) {
            authorId = mTopicDetailBean.getAuthorId();
        }
        int isBlock = 0;
        if (mFromPageInfo != null && mTopicId == mFromPageInfo.getTopicId()) {
            isBlock = mFromPageInfo.getIsBlock();
        }
        if (isBlock == 0) {
            new SuperMuteDialog(getActivity(), authorId, fromGameId, "屏蔽", new UserLikeManager
                    .UserLikeManagerListener() {
                @Override
                public void success(String money) {
                }

                @Override
                public void fail(String error) {
                }
            }).show();
        } else {
            UserLikeManager.getInstance().userBlock(authorId, fromGameId, 0, false, new UserLikeManager
                    .UserLikeManagerListener() {
                @Override
                public void success(String money) {
                }

                @Override
                public void fail(String error) {
                }
            });
        }
    }

    /**
     * After the server confirms, posts DeleteDynamicEvent with the game ids of the game-linked
     * themes and closes the page.
     */
    private void supperDelete() {
        mSharePopView.dismiss();
        UserLikeManager.getInstance().userDel(3, mTopicId, new UserLikeManager.UserLikeManagerListener() {
            @Override
            public void success(String money) {
                ToastUtil.getInstance().toast("操作成功！");
                if (mTopicDetailBean != null) {
                    // Each id is prefixed with a comma: themes with game ids 12 and 40 give
                    // ",12,40"; with none the string stays empty.
                    String gameIds = "";
                    if (mTopicDetailBean.getThemes() != null) {
                        for (ThemeTopicBean.DataBean bean : mTopicDetailBean.getThemes()) {
                            if (bean != null && bean.getGameId() > 0) {
                                gameIds = gameIds + "," + bean.getGameId();
                            }
                        }
                    }
                    EventBus.getDefault().post(new DeleteDynamicEvent(gameIds));
                }
                A13FragmentManager.getInstance().popTopFragment(getActivity());
            }

            @Override
            public void fail(String error) {

            }
        });
    }

    /**
     * Sets AddThemeFragment's static mReEditGameId to the source game id, or 0 when unknown,
     * before opening the video editor with this bean and the parent page parameters.
     */
    private void doEdit() {
        AddThemeFragment.mReEditGameId = 0;
        if (mFromPageInfo != null) {
            AddThemeFragment.mReEditGameId = mFromPageInfo.getGameId();
        }
        A13FragmentManager.getInstance().startActivity(getActivity(), new AddVideoFragment
                (mTopicDetailBean).setFromPageParamInfo(mXParentPageParamBean));
        mSharePopView.dismiss();
    }

    /**
     * Copies the post's detail URL after CommonUtil.checkUrl; unlike the share links it has no /m
     * segment and no channel tag.
     */
    private void copyLink() {
        ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Activity.CLIPBOARD_SERVICE);
        String link = "http://avg.example/topic/detail/" + mTopicId;
        link = CommonUtil.checkUrl(link);

        cm.setText(link);
        ToastUtil.getInstance().toast("复制成功");
        mSharePopView.dismiss();
    }

    /**
     * Asks for confirmation in a dialog that ignores outside taps. On confirm it deletes, posts
     * DeleteDynamicEvent with the same comma-prefixed game ids as supperDelete, closes the page
     * and toasts. The sheet is dismissed right after the dialog is shown.
     */
    private void deleteTopic() {
        mMakeSureDialog = new MakeSureDialog(getContext(), "是否删除该条动态", new MakeSureDialog.Listener() {
            @Override
            public void ok() {
                UserDeleteManager.getInstance().delete(getActivity(), UserDeleteManager.TYPE_TOPIC, mTopicId, 0,
                        new UserDeleteManager.UserDeleteListener() {
                            @Override
                            public void success(String money) {
                                if (mTopicDetailBean != null) {
                                    String gameIds = "";
                                    if (mTopicDetailBean.getThemes() != null) {
                                        for (ThemeTopicBean.DataBean bean : mTopicDetailBean.getThemes()) {
                                            if (bean != null && bean.getGameId() > 0) {
                                                gameIds = gameIds + "," + bean.getGameId();
                                            }
                                        }
                                    }
                                    EventBus.getDefault().post(new DeleteDynamicEvent(gameIds));
                                }
                                A13FragmentManager.getInstance().popTopFragment(getActivity());
                                ToastUtil.getInstance().toast("删除成功");
                            }

                            @Override
                            public void fail(String error) {
                                ToastUtil.getInstance().toast(error);
                            }
                        });
            }

            @Override
            public void cancel() {

            }
        });
        mMakeSureDialog.setCanceledOnTouchOutside(false);
        mMakeSureDialog.show();
        mSharePopView.dismiss();
    }

    /**
     * Confirms removing the post from mRemoveFromId; on success it toasts, posts RemoveTopicEvent
     * and closes the page.
     */
    private void removeTopic() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("移除动态");
        builder.setMessage("确定将此动态从作品下移除吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                UserDeleteManager.getInstance().remove(getActivity(), mTopicId, mRemoveFromId,
                        new UserDeleteManager.UserDeleteListener() {
                            @Override
                            public void success(String money) {
                                ToastUtil.getInstance().toast("移除成功");
                                EventBus.getDefault().post(new RemoveTopicEvent(mTopicId));
                                A13FragmentManager.getInstance().popTopFragment(getActivity());
                            }

                            @Override
                            public void fail(String error) {
                                ToastUtil.getInstance().toast(error);
                            }
                        });
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        mRemoveDialog = builder.create();
        mRemoveDialog.setCanceledOnTouchOutside(false);
        mRemoveDialog.show();
        // The buttons and message are recolored after show(), since the dialog's views exist only
        // then; a failed lookup is ignored.
        try {
            ((Button) mRemoveDialog.findViewById(android.R.id.button1)).setTextColor(Color.parseColor("#FF7CC0"));
            ((Button) mRemoveDialog.findViewById(android.R.id.button2)).setTextColor(Color.parseColor("#999999"));
            ((TextView) mRemoveDialog.findViewById(android.R.id.message)).setTextColor(Color.parseColor("#999999"));
        } catch (Exception e) {

        }
        mSharePopView.dismiss();
    }

    /**
     * Opens the report page with the post id and content, adding the source game id when it is
     * known.
     */
    private void doReport() {
        ReportFragment mReportFragment = new ReportFragment(ReportFragment.TOPIC, mTopicId,
                mTopicDetailBean.getContent());
        if (mFromPageInfo != null) {
            mReportFragment.setFromGameId(mFromPageInfo.getGameId());
        }
        A13FragmentManager.getInstance().startActivity(getContext(), mReportFragment);
        mSharePopView.dismiss();
    }

    /**
     * Opens theme editing for this post's themes, passing mPageParamBean rather than the parent
     * page parameters.
     */
    private void supperEditTopic() {
        if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
            ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
            return;
        }
        if (mTopicDetailBean != null) {
            A13FragmentManager.getInstance().startActivity(getActivity(), new AddThemeFragment(mTopicDetailBean.getId
                    (), mTopicDetailBean.getThemes()).setFromPageParamInfo(mPageParamBean));
        }
    }

    /**
     * Called from a successful like on the main bar; mHadLike limits the counter bump to the first
     * like.
     */
    private void likeClick() {
        if (!mHadLike) {
            GuideWordsUtil.setLike(GuideWordsUtil.getLike() + 1);
            GuideWordsUtil.setBrowse(0);
            mHasBrowse = true;
        }
        mHadLike = true;
    }

    /**
     * Wiggles the view through 0, 30, -30, 30, -30 and back to 0 degrees over one second; one
     * repeat plays it twice.
     */
    public void clickToRotate(View targetView) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(targetView, "rotation", 0, 30, -30, 30, -30, 0);
        animator.setDuration(1000);
        animator.setRepeatCount(1);// 动画的重复次数
        animator.start();// 开始播放动画
    }

    /**
     * Clears this post's draft, unregisters from the event bus, destroys the immersion bar and
     * removes the pending runnables so none of them runs against destroyed views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (AppConfig.sCommentEditMap != null && !TextUtils.isEmpty(mCommentEditKeyName)) {
            AppConfig.sCommentEditMap.remove(mCommentEditKeyName);
        }
        EventBus.getDefault().unregister(this);
        try {
            ImmersionBar.destroy(this);
        } catch (Exception e) {

        }
        if (mHandler != null && mBindDetailRunnable != null) {
            mHandler.removeCallbacks(mBindDetailRunnable);
        }

        if (mHandler != null && mLikeFailRunnable != null) {
            mHandler.removeCallbacks(mLikeFailRunnable);
        }

        if (mHandler != null && mLikeAnimationRunnable != null) {
            mHandler.removeCallbacks(mLikeAnimationRunnable);
        }

        // The browse counter rises by one when the user did nothing, for example from 8 to 9,
        // which lets getLikeTips show its tip on the next post; any interaction resets it to 0.
        if (!mHasBrowse) {
            GuideWordsUtil.setBrowse(GuideWordsUtil.getBrowse() + 1);
        } else {
            GuideWordsUtil.setBrowse(0);
        }
    }

    /**
     * Returns true when the back press was consumed: an open editor is closed first, then an open
     * comment panel; otherwise it returns false.
     */
    public boolean doBack() {
        boolean result = true;
        if (mCommentEditView != null && mCommentEditViewUtil != null) {
            disMissEditView();
            return result;
        }
        if (mPopUpCommentListStatus == 1) {
            disCommentPop();
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Routes Tencent results into this listener. Share result codes under the API request code
        // are also handed to handleResultData.
        Tencent.onActivityResultData(requestCode, resultCode, data, this);
        if (requestCode == Constants.REQUEST_API) {
            if (resultCode == Constants.REQUEST_QQ_SHARE
                    || resultCode == Constants.REQUEST_QZONE_SHARE
                    || resultCode == Constants.REQUEST_OLD_SHARE) {
                Tencent.handleResultData(data, this);
            }
        }
        // A result pair of 1000 and 1001 closes this page.
        if (requestCode == 1000 && resultCode == 1001) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    @Override
    public void onComplete(Object response) {
        shareSuccess();
    }

    @Override
    public void onError(UiError error) {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onWarning(int cover) {

    }

    /**
     * Records one share success, ignoring a call within 500 ms of the previous one. It counts the
     * share for the topic and logs it with 1 in the fourth argument, the login state in the fifth
     * and the session from the share click.
     */
    public void shareSuccess() {
        if (Math.abs(System.currentTimeMillis() - mLastTime) < 500) {
            return;
        }
        mLastTime = System.currentTimeMillis();
        mFromShare = true;
        // mFromShare is set before the activity check, while the logging below happens only with
        // an activity.
        if (getActivity() == null) {
            return;
        }
        A13LogManager.getInstance().topicShare(mTopicId);
        if (!AppTokenUtil.hasLogin()) {
            A13LogManager.getInstance().logShare(1, mTopicId, mShareType, 1, 0, mShareSession);
        } else {
            A13LogManager.getInstance().logShare(1, mTopicId, mShareType, 1, 1, mShareSession);
        }
    }

    /**
     * Wiggles the like icon on the day's first post, resumes the player and resets it when the
     * info panel is visible. A pending wx or wxp share counts as a success on return, and an open
     * editor gets its keyboard back.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (GuideWordsUtil.isTodayFirstDynamic()) {
            clickToRotate(mIcLike);
        }
        try {
            mVideo.onVideoResume();
        } catch (Exception e) {

        }
        try {
            if (mInfoView.getVisibility() == View.VISIBLE) {
                mVideo.reset();
            }
        } catch (Exception e) {

        }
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
    }

    /**
     * Pauses and resets the player; before the first play mVideo is null and the exception is
     * caught.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            mVideo.onVideoPause();
            mVideo.reset();
        } catch (Exception e) {

        }
    }

    /**
     * Releases every player held by GSYVideoManager and drops this player's callback.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            GSYVideoManager.releaseAllVideos();
            mVideo.setVideoAllCallBack(null);
        } catch (Exception e) {

        }
    }

    /**
     * Hides the follow button for the viewer's own post. Otherwise a focus flag of 1 shows a grey
     * 已关注 label and any other value the pink follow button.
     */
    private void changeStatus(final TopicDetailBean.DataBean bean, final TextView textView) {
        if (bean == null || textView == null || !isAdded() || mTopicDetailBean == null) {
            return;
        }

        if (AppConfig.sUserBean != null && AppConfig.sUserBean.getId() == mTopicDetailBean.getAuthorId()) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            if (bean.getIsAuthorFocus() == 1) {
                textView.setBackgroundResource(R.drawable.bg_cc_50);
                textView.setTextColor(Color.parseColor("#CCCCCC"));
                textView.setText("已关注");
            } else {
                CommonUtil.setGradientBackground(textView, getActivity(), 12, "#FFF3F9");
                textView.setTextColor(Color.parseColor("#FF7CC0"));
                textView.setText(getString(R.string.focus));
            }
        }
    }

    /**
     * showPopView toggles, so calling it while the panel is open closes the panel.
     */
    private void disCommentPop() {
        showPopView();
    }

    /**
     * Closes the editor in steps. The keyboard and emoji list hide and the editor is removed and
     * destroyed at once; the info panel returns after 150 ms, the player resets after 200 ms if
     * its bottom bar and the panel are both visible, and after 300 ms the spacer, paddings and bar
     * colors are restored. Nulling mCommentEditViewUtil stops doBack from routing here.
     */
    private void disMissEditView() {
        try {
            mCommentEditViewUtil.showKeyBoardNew(false);
            mCommentEditViewUtil.showEmotionList(false, false, false);
            mContainer.removeView(mCommentEditView);
            mCommentEditViewUtil.destroy();
            mCommentEditViewUtil = null;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mInfoView == null || !isAdded()) {
                        return;
                    }
                    mInfoView.setVisibility(View.VISIBLE);
                }
            }, 150);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (mVideo.getBottomContainerVisible() && mInfoView.getVisibility() == View.VISIBLE) {
                            mVideo.reset();
                        }
                    } catch (Exception e) {

                    }
                }
            }, 200);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() == null) {
                        return;
                    }
                    if (mStatusBar != null) {
                        ViewGroup.LayoutParams statusBarParams = mStatusBar.getLayoutParams();
                        statusBarParams.height = CommonUtil.getStatusBarHeight(getActivity());
                        mStatusBar.setLayoutParams(statusBarParams);
                    }

                    if (mVideoLayout != null) {
                        mVideoLayout.setPadding(0, 0, 0, 0);
                    }

                    if (mPopLayout != null) {
                        mPopLayout.setPadding(0, mCommentListPop, 0, 0);
                    }

                    ImmersionBar.with(getActivity()).statusBarColor("#000000").init();
                    ImmersionBar.with(getActivity()).statusBarDarkFont(false, 1f).init();
                    // The close event is posted only when the comment panel is closed; with the
                    // panel open the page still shows a panel.
                    if (mPopUpCommentListStatus == 0) {
                        EventBus.getDefault().post(new CommentEditViewShowEvent(1, false));
                    }
                }
            }, 300);
        } catch (Exception e) {

        }
    }

    public void setFromGameId(int fromGameId) {
        mFromGameId = fromGameId;
    }

    /**
     * Toggles the comment panel. Closing fades it out and slides it down by the video layout's
     * height over 300 ms, then clears its views; opening builds a new CommentPopView, which loads
     * the first page, and animates the reverse. Each direction posts the matching
     * CommentEditViewShowEvent.
     */
    public void showPopView() {
        try {
            // The top padding is the container height minus sp2px(478): a 2000-pixel container
            // with sp2px returning 1434 gives 566. A container not laid out yet reports 0, and the
            // measure is tried again on the next call.
            if (mCommentListPop == 0 && mContainer != null) {
                mCommentListPop = mContainer.getHeight();
                if (mCommentListPop != 0) {
                    mCommentListPop -= CommonUtil.sp2px(getActivity(), 478);
                }
            }
            if (mPopUpCommentListStatus == 1) {
                mPopUpCommentListStatus = 0;
                ObjectAnimator objectAnimatorAlpha = ObjectAnimator.ofFloat(mPopLayout, "alpha", 1f, 0f);
                objectAnimatorAlpha.setDuration(300);
                ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(mPopLayout, "translationY", 0f, mVideoLayout
                        .getHeight());
                objectAnimatorY.setDuration(300);
                objectAnimatorY.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        try {
                            if (mPopLayout != null) {
                                mPopLayout.removeAllViews();
                                mPopLayout.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        try {
                            if (mPopLayout != null) {
                                mPopLayout.removeAllViews();
                                mPopLayout.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                // Fade and slide run together; the end and cancel callbacks both clear the panel.
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(objectAnimatorAlpha, objectAnimatorY);
                animatorSet.start();
                PopDirListView.setBackgroundAlphaAnimation(maskView, false);

                // The mask and panel are also hidden after 300 ms, the length of the animation.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (maskView != null) {
                                maskView.setVisibility(View.GONE);
                                mPopLayout.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {

                        }
                    }
                }, 300);
                EventBus.getDefault().post(new CommentEditViewShowEvent(1, false));
            } else {
                // The measured padding is applied before the panel is filled, so the new view is
                // placed below it.
                mPopLayout.setPadding(0, mCommentListPop, 0, 0);
                mPopUpCommentListStatus = 1;
                mPopupView = new CommentPopView(getContext());
                mPopLayout.removeAllViews();
                mPopLayout.addView(mPopupView);
                mPopLayout.setAlpha(1f);
                mPopLayout.setVisibility(View.VISIBLE);
                if (maskView != null) {
                    maskView.setVisibility(View.GONE);
                }
                ObjectAnimator objectAnimatorAlpha = ObjectAnimator.ofFloat(mPopLayout, "alpha", 0f, 1f);
                objectAnimatorAlpha.setDuration(300);
                ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(mPopLayout, "translationY", mVideoLayout
                        .getHeight(), 0f);
                objectAnimatorY.setDuration(300);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(objectAnimatorAlpha, objectAnimatorY);
                animatorSet.start();
                PopDirListView.setBackgroundAlphaAnimation(maskView, true);
                // The mask is made visible 10 ms after its alpha animation has been started.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (maskView != null) {
                                maskView.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {

                        }
                    }
                }, 10);
                EventBus.getDefault().post(new CommentEditViewShowEvent(1, true));
            }
        } catch (Exception e) {

        }
    }

    /**
     * Builds and starts a fresh player 200 ms later. It releases all players, replaces the
     * layout's content, attaches the cover and loading views, sends a Referer header and loops the
     * clip. It also restores the one-line body and rekeys the draft to this post.
     */
    public void playVideo() {
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        mMaskView.setVisibility(View.GONE);
                        mInfo.showOne(mTopicDetailBean.getContent(), mXParentPageParamBean);

                        if (AppConfig.sCommentEditMap != null && !TextUtils.isEmpty(mCommentEditKeyName)) {
                            AppConfig.sCommentEditMap.remove(mCommentEditKeyName);
                        }
                        mCommentEditKeyName = "topic_comment_" + mTopicDetailBean.getId();
                        mInfoView.setVisibility(View.VISIBLE);
                        GSYVideoManager.releaseAllVideos();
                        mVideoLayout.removeAllViews();
                        mVideo = new EmptyControlVideo(getActivity());
                        mVideo.setCover(mVideoCoverImgShow);
                        mVideo.setLoadingView(mVideoLoading);
                        mVideoLayout.addView(mVideo);
                        File mFile = new File(SDCardUtil.getVideoCacheDir());
                        mVideo.setLooping(true);
                        String cachePath = CommonUtil.getVideoPreFile(mVideoUrl);
                        Map<String, String> header = new HashMap<>();
                        header.put("Referer", NTAvg.getReferer());
                        mVideo.setMapHeadData(header);
                        // A local file from CommonUtil.getVideoPreFile is played without
                        // cache-while-playing; otherwise mVideoUrl is streamed with caching into
                        // the SD video cache directory.
                        if (!TextUtils.isEmpty(cachePath)) {
                            mVideo.setUp(cachePath, false, mFile, "视频");
                        } else {
                            mVideo.setUp(mVideoUrl, true, mFile, "视频");
                        }
                        // The height is applied after the player's layout pass, once mVideoLayout
                        // has a measured height.
                        mVideo.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mVideoLayout != null) {
                                    mVideo.setVideoLayoutHeight(mVideoLayout.getHeight());
                                }
                            }
                        });
                        mVideo.startPlayLogic();
                    } catch (Exception e) {

                    }
                }
            }, 200);
        }
    }

    /**
     * A close event finishes the host activity only when this page is not the resumed one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(CloseVideoPlayEvent event) {
        if (event != null) {
            if (!isResumed() && getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    /**
     * Keeps mFromPageInfo's essential flag current, so the next toggle in itemClick sends the
     * opposite value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(AddGameEssentialEvent event) {
        if (event != null && event.mId == mTopicId) {
            if (mFromPageInfo != null) {
                mFromPageInfo.setIsEssential(event.mIsEssential);
            }
        }
    }

    /**
     * Updates the not-see flag (type 1) or the block flag (type 2) when the event concerns this
     * post's author, so noSee and supperBlock choose the other action next time.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(SupperDoEvent event) {
        if (event != null && mTopicDetailBean != null && mTopicDetailBean.getAuthorId() == event.mUserId) {
            if (mFromPageInfo != null) {
                if (event.mType == 1) {
                    mFromPageInfo.setIsNoSee(event.mStatus);
                } else if (event.mType == 2) {
                    mFromPageInfo.setIsBlock(event.mStatus);
                }
            }
        }
    }

    /**
     * Compares the event's game id with mTopicId and copies its pin state into mFromPageInfo on a
     * match.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(GameCommentChangeEvent event) {
        if (event != null && event.mGameId == mTopicId) {
            if (mFromPageInfo != null) {
                mFromPageInfo.setIsTop(event.mIsTop);
            }
        }
    }

    /**
     * Adopts fetched data for the same post id and rebinds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(TopicDetailFromNetEvent event) {
        if (event != null) {
            if (event.mDataBean != null && mTopicDetailBean != null && mTopicDetailBean.getId() ==
                    event.mDataBean.getId()) {
                mTopicDetailBean = event.mDataBean;
                mTopicId = mTopicDetailBean.getId();
                if (mHandler != null && mBindDetailRunnable != null) {
                    mHandler.post(mBindDetailRunnable);
                }
            }
        }
    }

    /**
     * Like the fetch event, but closes an open editor first; with no editor open, that call has no
     * effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(TopicDetailRefreshEvent event) {
        if (event != null) {
            if (event.mDataBean != null && mTopicDetailBean != null && mTopicDetailBean.getId() ==
                    event.mDataBean.getId()) {
                disMissEditView();
                mTopicDetailBean = event.mDataBean;
                mTopicId = mTopicDetailBean.getId();
                if (mHandler != null && mBindDetailRunnable != null) {
                    mHandler.post(mBindDetailRunnable);
                }
            }
        }
    }

    @Override
    protected String setClassName() {
        return "";
    }

    /**
     * Visible means play the video again; hidden means put the cover image back over the player.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        try {
            if (isVisibleToUser) {
                playVideo();
            } else {
                resetView();
            }
        } catch (Exception e) {

        }
    }

    public void resetView() {
        try {
            if (mVideoCoverImgShow.getVisibility() != View.VISIBLE) {
                mVideoCoverImgShow.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }
    }

    public void setCanRemoveFrom(int canRemoveFrom) {
        mCanRemoveFrom = canRemoveFrom;
    }

    /**
     * Sliding panel that lists the post's comments with paging, newest or hottest order, and its
     * own like, collect, reply and close buttons. It reads and writes the fragment's
     * mTopicDetailBean and mirrors like and collect changes onto the fragment's bottom bar.
     */
    class CommentPopView extends LinearLayout {

        private TextView commentTag, commentNum;
        private RecyclerView recyclerView;
        private View reply;
        private View commentLayout;
        private View likeLayout;
        private View collectLayout;
        private ImageView icLike;
        private ImageView icCollect;
        private View cose;
        private View mEmptyView;
        private RelativeLayout mLoadingView;
        private LottieAnimationView mLoadingAnim;
        private View mContent;
        private Runnable mDateChangeRunnable;
        private TextView likeNum;
        private TextView collectNum;
        private TextView commentBottomNum;
        private TextView mNewest;
        private TextView mHottest;

        /**
         * Page size 15; mOffset advances by this much per page.
         */
        private int mLimit = 15;
        private int mOffset = 0;
        private boolean mHasMore = true;
        private ValueAnimator mValueAnimator;
        /**
         * 2 for the mNewest tab and 1 for the mHottest tab; starts at 2.
         */
        private int mSort = 2;
        /**
         * Set when a page comes back empty with a blocked value of 1; the adapter then adds the
         * blocked-comments row.
         */
        private boolean mHasBlockFooter;
        /**
         * Last nonzero blocked value seen since the first page; a value of 1 gives the last
         * comment row bottom type 4.
         */
        private int mHadBlock = 0;
        private Adapter mAdapter;
        protected LinearLayoutManager mLinearLayoutManager;

        /**
         * Inflates the panel, binds its views, attaches a wrap-content list and loads the first
         * page through bindData.
         */
        public CommentPopView(Context context) {
            super(context);
            LayoutInflater.from(context).inflate(R.layout.comment_pop_layout, this);
            mLoadingView = (RelativeLayout) findViewById(R.id.loading_view);
            mLoadingAnim = (LottieAnimationView) findViewById(R.id.animation_view);
            commentTag = (TextView) findViewById(R.id.comment_num_tag);
            commentNum = (TextView) findViewById(R.id.comment_view_num);
            mContent = findViewById(R.id.share_layout);
            cose = findViewById(R.id.close);
            recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
            reply = findViewById(R.id.reply);
            commentLayout = findViewById(R.id.bottom_comment_layout);
            commentBottomNum = (TextView) findViewById(R.id.bottom_comment_num);
            likeLayout = findViewById(R.id.bottom_like_layout);
            collectLayout = findViewById(R.id.bottom_collect_layout);
            icLike = (ImageView) findViewById(R.id.bottom_ic_like);
            icCollect = (ImageView) findViewById(R.id.bottom_ic_collect);
            likeNum = (TextView) findViewById(R.id.bottom_like_num);
            collectNum = (TextView) findViewById(R.id.bottom_collect_num);
            mEmptyView = findViewById(R.id.empty_view);
            mNewest = (TextView) findViewById(R.id.newest);
            mHottest = (TextView) findViewById(R.id.hottest);

            mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
            mAdapter = new Adapter(getActivity());
            recyclerView.setLayoutManager(mLinearLayoutManager);
            recyclerView.setAdapter(mAdapter);

            CommonUtil.boldText(commentTag);

            bindData();
        }

        /**
         * Requests one page of comments, each with up to 3 children, in the current sort order. A
         * first page (offset 0) resets the block state, a nonzero blocked value is remembered, and
         * the list goes to dataArrivedGame.
         */
        private void loadTopicCommentList(final long offset, long limit) {
            Map<String, String> params = new HashMap<>();
            params.put("offset", String.valueOf(offset));
            params.put("limit", String.valueOf(limit));
            params.put("childrenLimit", String.valueOf(3));
            params.put("sort", String.valueOf(mSort));

            OkHttpManager.getInstance().getAsyn("http://avg.example/avg-portal-api/topic/" + mTopicId +
                    "/comment/new/v2", params, new ResultCallback<TopicCommentBean>() {
                @Override
                public void onFailure(String msg) {

                }

                @Override
                public void onResponse(TopicCommentBean response) {
                    if (offset == 0) {
                        mHadBlock = 0;
                        mHasBlockFooter = false;
                    }
                    if (response != null && response.getData() != null && response.getData().getList() != null) {
                        int block = response.getData().getBlocked();
                        if (block != 0) {
                            mHadBlock = block;
                        }
                        dataArrivedGame(block, offset, response.getData().getList());
                    }
                }
            });
        }

        /**
         * Resets paging and reloads from offset 0 with the loading view after 200 ms, then paints
         * the counts and wires the buttons. Like and collect update both this panel and the
         * fragment's bar, since both show the same bean.
         */
        public void bindData() {
            if (mTopicDetailBean != null) {
                showLoadingView(200);

                mOffset = 0;
                mHasMore = true;
                mAdapter.clearData();
                loadTopicCommentList(mOffset, mLimit);

                // Unliked color here is text_color_33, whereas the main bar uses white.
                if (mTopicDetailBean.isLike()) {
                    likeNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                } else {
                    likeNum.setTextColor(getResources().getColor(R.color.text_color_33));
                }

                if (mTopicDetailBean.isFavorite()) {
                    collectNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                    collectNum.setText("已收藏");
                } else {
                    collectNum.setText("收藏");
                }

                likeNum.setText(CommonUtil.buildNum(mTopicDetailBean.getLikeCount()));
                commentNum.setText(CommonUtil.buildNum(mTopicDetailBean.getCommentCount()));
                if (mTopicDetailBean.getCommentCount() > 0) {
                    commentBottomNum.setText(CommonUtil.buildNum(mTopicDetailBean.getCommentCount()));
                } else {
                    commentBottomNum.setText("评论");
                }

                // An empty listener keeps taps on the content from reaching the views behind it.
                mContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

                icLike.setSelected(mTopicDetailBean.isLike());
                icCollect.setSelected(mTopicDetailBean.isFavorite());

                likeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                            ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                            return;
                        }
                        if (mTopicDetailBean != null) {
                            final boolean isLike = !mTopicDetailBean.isLike();
                            // Logs under the fixed topic_detail tag and with no game id, unlike
                            // the main bar's like.
                            UserLikeManager.getInstance().userLike("topic_detail", getActivity(), UserLikeManager.TYPE_TOPIC, isLike,
                                    mTopicId, new UserLikeManager.UserLikeManagerListener() {
                                        @Override
                                        public void success(String money) {
                                            mLikeFailRunnable = new Runnable() {
                                                @Override
                                                public void run() {
                                                    // A like here shows the raw count in the panel but
                                                    // CommonUtil.buildNum on the main bar; neither side
                                                    // bumps guide counters or posts LikeNumChangeEvent.
                                                    if (isLike) {
                                                        icLike.setSelected(true);
                                                        mTopicDetailBean.setLike(true);
                                                        mTopicDetailBean.setLikeCount(mTopicDetailBean.getLikeCount
                                                                () + 1);
                                                        likeNum.setTextColor(getResources().getColor(R.color
                                                                .main_theme_color));
                                                        likeNum.setText(String.valueOf(mTopicDetailBean
                                                                .getLikeCount()));


                                                        mIcLike.setSelected(true);
                                                        mLikeNum.setTextColor(getResources().getColor(R.color
                                                                .main_theme_color));
                                                        mLikeNum.setText(CommonUtil.buildNum(mTopicDetailBean
                                                                .getLikeCount()));
                                                    } else {
                                                        icLike.setSelected(false);
                                                        mTopicDetailBean.setLike(false);
                                                        mTopicDetailBean.setLikeCount(mTopicDetailBean.getLikeCount
                                                                () - 1);
                                                        icLike.setSelected(false);
                                                        likeNum.setTextColor(getResources().getColor(R.color
                                                                .text_color_33));
                                                        likeNum.setText(String.valueOf(mTopicDetailBean
                                                                .getLikeCount()));

                                                        mIcLike.setSelected(false);
                                                        mLikeNum.setTextColor(getResources().getColor(R.color
                                                                .color_white_ffffff));
                                                        mLikeNum.setText(CommonUtil.buildNum(mTopicDetailBean
                                                                .getLikeCount()));
                                                    }
                                                }
                                            };
                                            if (mHandler != null) {
                                                mHandler.post(mLikeFailRunnable);
                                            }
                                        }

                                        @Override
                                        public void fail(String error) {
                                            ToastUtil.getInstance().toast(error);
                                        }
                                    });
                        }
                    }
                });

                collectLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                            ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                            return;
                        }
                        final boolean collect = !mTopicDetailBean.isFavorite();
                        UserCollectManager.getInstance().userCollect("topic_detail", getActivity(), UserCollectManager.TYPE_TOPIC, collect,
                                mTopicId,
                                new UserCollectManager.UserFavoriteListener() {
                                    @Override
                                    public void success(String money) {
                                        mLikeFailRunnable = new Runnable() {
                                            @Override
                                            public void run() {
                                                if (!isAdded()) {
                                                    return;
                                                }
                                                if (icCollect == null || collectNum == null) {
                                                    return;
                                                }
                                                // Uncollect and collect move the favorite count by
                                                // one and update both bars' icons, colors and
                                                // labels.
                                                if (!collect) {
                                                    mTopicDetailBean.setFavoriteCount(mTopicDetailBean
                                                            .getFavoriteCount()
                                                            - 1);
                                                    mTopicDetailBean.setFavorite(false);
                                                    icCollect.setSelected(false);
                                                    collectNum.setTextColor
                                                            (getResources().getColor(R.color.text_color_33));


                                                    mIcCollect.setSelected(false);
                                                    mCollectNum.setTextColor
                                                            (getResources().getColor(R.color.color_white_ffffff));
                                                    mCollectNum.setText("收藏");
                                                    collectNum.setText("收藏");
                                                } else {
                                                    mTopicDetailBean.setFavoriteCount(mTopicDetailBean
                                                            .getFavoriteCount()
                                                            + 1);
                                                    mTopicDetailBean.setFavorite(true);
                                                    icCollect.setSelected(true);
                                                    collectNum.setTextColor
                                                            (getResources().getColor(R.color.main_theme_color));


                                                    mIcCollect.setSelected(true);
                                                    mCollectNum.setTextColor
                                                            (getResources().getColor(R.color.main_theme_color));
                                                    mCollectNum.setText("已收藏");
                                                    collectNum.setText("已收藏");
                                                }
                                            }
                                        };
                                        if (mHandler != null) {
                                            mHandler.post(mLikeFailRunnable);
                                        }
                                    }

                                    @Override
                                    public void fail(String error) {
                                        ToastUtil.getInstance().toast(error);
                                    }
                                });
                    }
                });

                // Replying opens the same editor as the fragment's reply button.
                reply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showEditView();
                    }
                });

                cose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        disCommentPop();
                    }
                });

                // The comment button here closes the panel, like close.
                commentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        disCommentPop();
                    }
                });

                // Switching order resets to the first page, recolors the tabs and clears the
                // blocked row before reloading.
                mNewest.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mSort = 2;
                        mOffset = 0;
                        mHasMore = true;
                        mNewest.setTextColor(Color.parseColor("#FF7CC0"));
                        mHottest.setTextColor(Color.parseColor("#999999"));
                        mHasBlockFooter = false;
                        mAdapter.clearData();
                        loadTopicCommentList(mOffset, mLimit);
                    }
                });

                mHottest.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mSort = 1;
                        mOffset = 0;
                        mHasMore = true;
                        mHottest.setTextColor(Color.parseColor("#FF7CC0"));
                        mNewest.setTextColor(Color.parseColor("#999999"));
                        mHasBlockFooter = false;
                        mAdapter.clearData();
                        loadTopicCommentList(mOffset, mLimit);
                    }
                });
            }

        }

        protected class LoadMoreViewHolder extends BaseRecyclerViewHolder {
            public LoadMoreViewHolder(View itemView) {
                super(itemView);
            }
        }

        /**
         * Adds a load-more row while mHasMore is set and comments are listed, and a
         * blocked-comments row while mHasBlockFooter is set.
         */
        class Adapter extends BasePageRecyclerViewAdapter<TopicCommentBean.DataBean> {

            /**
             * Comments, plus one load-more row when more pages may exist and at least one comment
             * is loaded, plus one blocked row when mHasBlockFooter is set. For 15 comments with
             * more pages and no block the count is 16; for none with a block it is 1.
             */
            @Override
            public int getItemCount() {
                int mBlock = 0;
                if (hasFooter()) {
                    mBlock = 1;
                }

                if (hasMore() && mAdapterData.size() != 0) {
                    return mAdapterData.size() + 1 + mBlock;
                } else {
                    return mAdapterData.size() + mBlock;
                }
            }

            public Adapter(Context context) {
                super(context);
            }

            @Override
            public boolean hasHeader() {
                return false;
            }

            @Override
            public boolean hasFooter() {
                return mHasBlockFooter;
            }

            @Override
            public boolean hasMore() {
                return mHasMore;
            }

            @Override
            public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                switch (viewType) {
                    case TYPE_LOADING_MORE:
                        View loadMore = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                        return new LoadMoreViewHolder(loadMore);
                    case TYPE_FOOTER:
                        View footer = mInflater.inflate(R.layout.bottom_block_fooder_layout, parent, false);
                        return new FooterViewHolder(footer);
                    case TYPE_ITEM:
                        TopicCommentItemView view = new TopicCommentItemView(getContext(), true);
                        return new ItemViewHolder(view);
                    default:
                        TopicCommentItemView view1 = new TopicCommentItemView(getContext(), true);
                        return new ItemViewHolder(view1);
                }
            }

            // view types: 1 comment item, 2 load-more row, 3 blocked-comments footer
            @Override
            public int getItemViewType(int position) {
                // Position 0 is the blocked row only when no comments are loaded; the last
                // position is the load-more row while mHasMore, else the blocked row if set, else
                // a comment. With 0 comments, mHasMore true and a block, the count is 1 and
                // position 0 gives the footer.
                if (position == 0) {
                    if (hasFooter() && mAdapterData != null && mAdapterData.size() == 0) {
                        return TYPE_FOOTER;
                    } else {
                        return TYPE_ITEM;
                    }
                } else if (position == (getItemCount() - 1)) {
                    if (hasMore()) {
                        return TYPE_LOADING_MORE;
                    } else {
                        if (hasFooter()) {
                            return TYPE_FOOTER;
                        } else {
                            return TYPE_ITEM;
                        }
                    }
                } else {
                    return TYPE_ITEM;
                }
            }

            /**
             * Moves one page forward, 0 then 15 then 30, and requests it. Binding the load-more
             * row calls this, so scrolling that row into view fetches the next page.
             */
            @Override
            public void loadMore() {
                mOffset = mOffset + mLimit;
                loadTopicCommentList(mOffset, mLimit);
            }

            @Override
            public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
                if (holder instanceof ItemViewHolder) {
                    TopicCommentBean.DataBean item = mAdapterData.get(position);
                    ((ItemViewHolder) holder).bindView(item, position);
                } else if (holder instanceof LoadMoreViewHolder) {
                    loadMore();
                } else if (holder instanceof FooterViewHolder) {
                    ((FooterViewHolder) holder).bindView();
                }
            }

            protected class FooterViewHolder extends BaseRecyclerViewHolder {
                View mType1;
                View mType2;

                public FooterViewHolder(View itemView) {
                    super(itemView);
                    if (itemView != null) {
                        mType1 = itemView.findViewById(R.id.type_0);
                        mType2 = itemView.findViewById(R.id.type_1);
                    }
                }

                /**
                 * Shows the first state; a tap swaps to the second state, turns paging back on,
                 * drops the blocked row and loads the next page.
                 */
                public void bindView() {
                    if (mType1 != null) {
                        mType1.setVisibility(View.VISIBLE);
                        mType2.setVisibility(View.GONE);

                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mType1.setVisibility(View.GONE);
                                mType2.setVisibility(View.VISIBLE);
                                mHasMore = true;
                                mHasBlockFooter = false;
                                loadMore();
                            }
                        });

                    }
                }
            }
        }

        class ItemViewHolder extends BaseRecyclerViewHolder {

            public ItemViewHolder(View itemView) {
                super(itemView);
            }

            /**
             * Refreshes the shared comment count from the bean before binding. The last adapter
             * position gets bottom type 1, or 4 when mHadBlock is 1, and every other row gets 0.
             */
            public void bindView(TopicCommentBean.DataBean item, int position) {
                if (mTopicDetailBean != null) {
                    mHasCommentNum = mTopicDetailBean.getCommentCount();
                }
                int fromGameId = 0;
                if (mFromPageInfo != null) {
                    fromGameId = mFromPageInfo.getGameId();
                }
                ((TopicCommentItemView) mView).bindView(item, position, mHasCommentNum, null, fromGameId);
                if (mAdapter != null && (mAdapter.getItemCount() - 1) == position) {
                    int type = 1;
                    if (mHadBlock == 1) {
                        type = 4;
                    }
                    ((TopicCommentItemView) mView).showListBottom(type, null);
                } else {
                    ((TopicCommentItemView) mView).showListBottom(0, null);
                }
                ((TopicCommentItemView) mView).setPageParamBean(mXParentPageParamBean);
            }
        }

        /**
         * Applies a page on the main thread. An empty page ends paging and, with block 1, adds the
         * blocked row; a non-empty page clears that row. The panel's empty view shows only when
         * the adapter counts nothing and block is 0.
         */
        protected void dataArrivedGame(final int block, final long offset, final List<TopicCommentBean.DataBean>
                data) {
            mDateChangeRunnable = new Runnable() {
                @Override
                public void run() {
                    dismissLoadingView();
                    disMissSwipeRefreshLayout();
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh();
                    }
                    if (data != null) {
                        if (data.size() == 0) {
                            mHasMore = false;
                        }
                        if (data.size() == 0 && block == 1) {
                            mHasBlockFooter = true;
                        } else {
                            mHasBlockFooter = false;
                        }
                        mAdapter.addData(data);
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                        }
                    }

                    if (mAdapter.getItemCount() == 0 && block == 0) {
                        showEmptyView(true, 0);
                    } else {
                        showEmptyView(false, 0);
                    }
                }
            };
            if (mHandler != null) {
                mHandler.post(mDateChangeRunnable);
            }
        }

        /**
         * Cancels a pending show first, so a fast response never shows the spinner, then hides it
         * on the handler.
         */
        void dismissLoadingView() {
            if (mHandler != null && mShowLoadingViewRunnable != null) {
                mHandler.removeCallbacks(mShowLoadingViewRunnable);
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        mLoadingView.setVisibility(GONE);
                    } catch (Exception e) {

                    }
                }
            });
        }

        /**
         * Toggles the panel's own empty view on the handler; lookup failures are ignored.
         */
        void showEmptyView(final boolean show, int imgResId) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (show) {
                            mEmptyView.setVisibility(VISIBLE);
                        } else {
                            mEmptyView.setVisibility(GONE);
                        }
                    } catch (Exception e) {

                    }
                }
            });
        }

        /**
         * Shows the spinner after time ms and loops a 0-to-1 animator whose value culProgress maps
         * onto the Lottie progress. The runnable is stored in the enclosing fragment's field,
         * which is what lets dismissLoadingView cancel it before it fires.
         */
        protected void showLoadingView(int time) {
            mShowLoadingViewRunnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        mLoadContainerView.setVisibility(VISIBLE);
                        if (mLoadingView != null && mLoadingAnim != null) {
                            mLoadingView.setVisibility(VISIBLE);
                            mValueAnimator = ValueAnimator.ofFloat(0f, 1f);
                            mValueAnimator.setDuration(mLoadingAnim.getDuration());
                            mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    if (mLoadingAnim != null) {
                                        mLoadingAnim.setProgress(culProgress(0f, 1f, (float) animation
                                                .getAnimatedValue()));
                                    }
                                }
                            });
                            mValueAnimator.setRepeatCount(ValueAnimator.INFINITE);
                            mValueAnimator.start();
                        }
                    } catch (Exception e) {

                    }
                }
            };
            if (mHandler != null) {
                mHandler.postDelayed(mShowLoadingViewRunnable, time);
            }
        }

    }
}
