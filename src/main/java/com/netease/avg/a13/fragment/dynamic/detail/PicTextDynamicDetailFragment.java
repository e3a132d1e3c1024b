/*
 * Shows one topic with its comments and related topics in a two-column staggered list: row 0 is
 * HeaderViewHolder drawing the topic, then comment rows from mCommentList, a divider row,
 * recommend cards held as the base adapter's data, and a closing row. loadData starts the comment,
 * related-topic and collection requests, and commentDataArrived hands recommendations to
 * dataArrivedGame only once both list flags are set; until then the adapter shows the header plus
 * a skeleton row. Bottom-bar buttons like, collect, or open a comment editor over mContainer. The
 * share icon refetches the topic and opens a popup whose buttons reach mShareListener for sharing
 * or itemClick for moderation. EventBus handlers swap topics, reload comments and update flags in
 * mFromPageInfo.
 */
package com.netease.avg.a13.fragment.dynamic.detail;
import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import butterknife.BindView;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.a14.util.WatchManUtil;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.bean.CreateCreditBean;
import com.netease.avg.a13.bean.CreditRespBean;
import com.netease.avg.a13.bean.ThemeTopicBean;
import com.netease.avg.a13.bean.TopicCollectionBean;
import com.netease.avg.a13.bean.TopicCommentBean;
import com.netease.avg.a13.bean.TopicDetailBean;
import com.netease.avg.a13.bean.TopicListBean;
import com.netease.avg.a13.common.dialog.MakeSureDialog;
import com.netease.avg.a13.common.view.A13RichView;
import com.netease.avg.a13.common.view.CommentEditViewUtil;
import com.netease.avg.a13.common.view.LeftIconText;
import com.netease.avg.a13.common.view.RightIconText;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.common.view.VoicePlayLineView1;
import com.netease.avg.a13.event.CommentEditViewShowEvent;
import com.netease.avg.a13.event.DeleteDynamicEvent;
import com.netease.avg.a13.event.LikeNumChangeEvent;
import com.netease.avg.a13.fragment.ReportFragment;
import com.netease.avg.a13.fragment.dynamic.add.AddPicTextFragment;
import com.netease.avg.a13.fragment.dynamic.add.AddPicsFragment;
import com.netease.avg.a13.fragment.dynamic.add.AddThemeFragment;
import com.netease.avg.a13.fragment.dynamic.add.AddVoiceFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.UserCollectManager;
import com.netease.avg.a13.manager.UserDeleteManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.GuideWordsUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.bean.FromPageInfo;
import com.netease.mobsec.GetTokenCallback;
import com.tencent.connect.common.Constants;
import com.tencent.tauth.IUiListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import android.text.TextUtils;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.DeviceUtils;
import com.netease.ntunisdk.base.ShareInfo;
import java.util.HashMap;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.Button;
import androidx.recyclerview.widget.RecyclerView;
import com.netease.avg.a13.common.view.SuperMuteDialog;
import com.netease.avg.a13.common.view.TopicShareView;
import com.netease.avg.a13.event.RemoveTopicEvent;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Rect;
import android.view.ViewTreeObserver;
import butterknife.OnClick;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.avg.a13.fragment.person.PersonInfoFragment;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.sdk.bean.PageParamBean;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import androidx.viewpager.widget.ViewPager;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.ImageInfoBean;
import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.a13.common.view.MaxLineFlowLayout;
import com.netease.avg.a13.event.AddGameEssentialEvent;
import com.netease.avg.a13.event.GameCommentChangeEvent;
import com.netease.avg.a13.event.SupperDoEvent;
import com.netease.avg.a13.event.TopicDetailFromNetEvent;
import com.netease.avg.a13.event.TopicDetailRefreshEvent;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.util.DisplayMetrics;
import androidx.viewpager.widget.PagerAdapter;
import com.netease.avg.a13.manager.ImageLoadManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.netease.avg.a13.bean.AudioInfoBean;
import com.netease.avg.a13.bean.BigCardBean;
import com.netease.avg.a13.event.PreTopicEvent;
import com.netease.avg.a13.fragment.dynamic.CollectionDetailFragment;
import com.netease.avg.a13.fragment.dynamic.TopicDetailFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.common.view.TopicCommentItemView;
import com.netease.avg.a13.fragment.dynamic.DynamicItemView;

/**
 * Detail page for one topic, showing its comments and recommended items in a paged list. It also
 * receives Tencent SDK UI callbacks.
 *
 * Loads topic comments, recommendations and details, and handles the share menu, block, remove and scrolling actions.
 *
 * Detail screen for a picture or text topic. The paged list holds comment items, and the topic
 * itself is drawn by the header holder.
 */
public class PicTextDynamicDetailFragment extends BasePageRecyclerViewFragment<TopicListBean.DataBean.ListBean>
        implements IUiListener {
    /**
     * Bottom action bar with the like, comment and collect buttons. showDetail hides it once the
     * list scrolls past the comments, and disMissEditView sets its bottom margin back to 0 when
     * the comment editor closes.
     */
    @BindView(R.id.bottom_comment_layout_new)
    View mBottomView;
    @BindView(R.id.author_img)
    UserIconView mAuthorImg;
    @BindView(R.id.author_lv)
    ImageView mAuthorLv;
    /**
     * Shows the like count formatted by CommonUtil.buildNum, or the word "点赞" when the count is 0.
     * Its color follows the like state, set both in bindView and in mLikeAnimationRunnable.
     */
    @BindView(R.id.bottom_like_num)
    TextView mLikeNum;
    /**
     * Bottom comment counter. bindView fills it from the topic's comment count and falls back to
     * "评论" when that count is 0.
     */
    @BindView(R.id.bottom_comment_num)
    TextView mTopCommentNum;
    @BindView(R.id.bottom_collect_num)
    TextView mCollectNum;
    /**
     * This view acts as the follow-author button. changeStatus sets its text and colors, and click
     * toggles the follow state through UserLikeManager.userFoucs.
     */
    @BindView(R.id.like_status)
    TextView mLikeStatus;
    @BindView(R.id.job)
    TextView mJob;
    @BindView(R.id.job_layout)
    LinearLayout mJobLayout;
    @BindView(R.id.ic_share)
    ImageView mIcShare;
    @BindView(R.id.bottom_ic_like)
    ImageView mIcLike;
    @BindView(R.id.bottom_ic_collect)
    ImageView mIcCollect;
    /**
     * Holds the first image of a picture topic, or the voice icon for type 4. The header
     * constructor hands it to the rich view, and it is the source for the wx and wb share
     * thumbnails of picture topics.
     */
    @BindView(R.id.cover_img)
    ImageView mImgCoverImg;
    /**
     * Tip bubble above the like icon. getLikeTips positions it and shows it when the browse
     * counter reaches 9. It is hidden when showDetail(false) runs or when reply is tapped.
     */
    @BindView(R.id.left_icon_text)
    LeftIconText mLeftIconText;
    /**
     * Tip bubble for commenting. getCommentTips shows it when the like_comment counter reaches 4.
     */
    @BindView(R.id.right_icon_text)
    RightIconText mRightIconText;
    /**
     * Parent view. The reply handler adds the full-screen comment editor to it, and
     * disMissEditView removes the editor again.
     */
    @BindView(R.id.container)
    RelativeLayout mContainer;
    private AlertDialog mRemoveDialog;

    @BindView(R.id.title_text_1)
    TextView mTitle1;

    @BindView(R.id.title_text_layout)
    View mTitleTextLayout;

    /**
     * Rebuilt by every showMore call. The copy, report, edit, delete, remove, block, no-see, top
     * and super-delete actions dismiss it directly, so they expect to run from inside that popup.
     */
    private PopupWindow mSharePopView;
    private int mHasScroll;
    private String mImages;

    /**
     * -1 means no share is pending. creditCreate resets it to this value after logging.
     *
     * -1 until a channel is chosen, then 0 to 4 as set in the share listener, and passed to the
     * share log.
     */
    private int mShareType = -1;
    /**
     * Set when a wx or wxp share starts. onResume treats coming back to this screen as a finished
     * share: it calls shareSuccess and then clears this flag.
     */
    private boolean mFromWx = false;
    //话题名称
    private String mTopicNameText = "";
    /**
     * Resource address of the first picture, recorded by the header bind. The qqhy and qqzn shares
     * use it as the image for picture topics and fall back to the app image when it is empty.
     */
    private String mImgCover;
    View mSongImage;
    private PopupWindow mPopupWindow;
    /**
     * Gates the single-argument scrollToComment overload. When it is false, initRecyclerView
     * schedules the initial jump to the top. mScrollToCommentRunnable clears it after scrolling.
     */
    private boolean mScrollToComment = false;
    /**
     * Thumbnail built from the cover image or the rich-view image for the wx, wxp and wb shares,
     * and passed on as the share thumb.
     */
    Bitmap bitmap = null;
    /**
     * Set by shareSuccess and checked first by creditCreate, whose response handler clears it. A
     * failed credit request leaves it set.
     */
    private boolean mFromShare = false;

    /**
     * A fresh value from DeviceUtils.getShareSession is taken each time a share channel is tapped.
     * The same value goes into the start log and the later success log, so the two records can be
     * matched.
     */
    private String mShareSession = "";

    /**
     * Set when the user taps the previous or next item of the collection. A type-5
     * TopicDetailRefreshEvent is acted on only while this is true and clears it, so only the
     * fragment that asked for the neighbor swaps topics.
     */
    private boolean mShowNextTopic;

    private boolean mCanEdit;
    /**
     * Passed unchanged to TopicShareView. It stays -1 unless setFromGameId is called.
     */
    private int mFromGameId = -1;
    /**
     * Records whether the user liked, collected, shared or commented during this visit.
     * onDestroyView resets the browse counter to 0 when it is true, and otherwise adds one to it.
     */
    private boolean mHasBrowse = false;

    /**
     * 是否更新header 内容
     *
     * Starts true, and is cleared after the first bind that has rich text.
     */
    private boolean mUpdateHeaderRichView = true;

    /**
     * Debounce stamp for the reply button. A second tap within 300 ms of the last accepted one is
     * ignored.
     */
    private long mLastClickTime = 0;
    /**
     * A synchronized wrapper, so single add and remove calls from different threads do not corrupt
     * the list. Iterating over it still needs its own lock.
     *
     * Comment pages are appended from network callbacks, so this list is synchronized. The
     * per-sort caches are not.
     *
     * Its size offsets adapter positions in the scroll handlers.
     *
     * Synchronized because the scroll runnable and the loaders both read this list.
     *
     * mCommentList is what the adapter shows. mCommentListHot and mCommentListNew hold the first
     * pages of each sort, so switching tabs can refill it without a request.
     *
     * The comment list is read by row binding and layout, so the list is synchronized and the
     * field volatile.
     */
    private volatile List<TopicCommentBean.DataBean> mCommentList = Collections.synchronizedList(new ArrayList<TopicCommentBean.DataBean>());
    /**
     * First page of related topics. It is kept so that commentDataArrived can deliver it when the
     * comment request finishes last, since that request has no recommend list of its own to pass.
     */
    private volatile List<TopicListBean.DataBean.ListBean> mRecommendFirstPage = (new ArrayList<TopicListBean.DataBean.ListBean>());
    /**
     * loadData sets this to true at once, because the topic bean comes from the constructor or an
     * event rather than from a request here. bindData checks it together with the other two flags.
     */
    private boolean mHadLoadDetail = false;
    /**
     * True once the first comment request answers, whether it succeeds or fails. Together with
     * mHadLoadRecommentd it decides whether commentDataArrived proceeds, and whether the adapter
     * shows real rows or the two-row skeleton state.
     */
    private boolean mHadLoadCommentList = false;
    private boolean mHadLoadRecommentd = false;
    /**
     * Offset of the comment page to request next. Each load-more tap adds mLimit, so with mLimit
     * 10 the taps request offsets 10, 20 and 30. A sort switch or a type-3 refresh puts it back to
     * 0.
     */
    private long mCommentOffset = 0;
    /**
     * Height of the first visible row. mScrollToCommentRunnable captures it once, and loadData
     * resets it.
     */
    private int mFirstItemHeight = 0;
    /**
     * When true, the last comment row shows an end marker instead of a load-more button. It is set
     * when a page comes back empty with nothing blocked, or when a cached sort page holds fewer
     * than mLimit items.
     */
    private boolean mHadLoadCommentAll = false;
    /**
     * A sort value of 1 selects the hot cache, and any other value selects the new cache.
     *
     * 2 is the default sort; a type-3 refresh event restores it.
     *
     * 2 selects "newest" ordering, which is the default.
     */
    private int mSort = 2;
    /**
     * params sizes the image inside each pager page. layoutParams sizes the page frame; it is
     * computed only for page 0 and then reused for every later page.
     */
    private RelativeLayout.LayoutParams params = null;
    private RelativeLayout.LayoutParams layoutParams = null;
    /**
     * Frame size chosen for the first picture. Later pictures are fitted inside this box, so all
     * pages share one frame.
     */
    private int layoutHeight = 0;
    private int layoutWight = 0;
    /**
     * Width and height of the current picture, converted from the stored values by sp2px before
     * the layout math in showImage.
     */
    private int mDrawImageWidth;
    private int mDrawImageHeight;

    /**
     * Index of the pager page on screen, used for the "n/total" counter. It is reset to 0 whenever
     * the pictures are rebuilt.
     */
    private int mLastPosition = 0;
    /**
     * Set to the header's A13RichView when a HeaderViewHolder is created. The share listener reads
     * its mImageView and mImageViewString for thumbnails and share images, and ignores every click
     * while this field is still null.
     */
    private A13RichView mRichView;
    /**
     * The header's voice line, also set when the header holder is built. onPause uses it to stop
     * playback without reaching into the adapter.
     */
    private VoicePlayLineView1 mVoicePlayLineView1;
    /**
     * Built as "topic_comment_" plus the topic id in commentDataArrived, and passed to
     * CommentEditViewUtil. onDestroyView removes this key from AppConfig.sCommentEditMap.
     */
    private String mCommentEditKeyName;
    private View mCommentEditView;
    private CommentEditViewUtil mCommentEditViewUtil;
    /**
     * The blocked value from the latest related-topic response, or 0 on failure. It is passed as
     * the first argument of dataArrivedGame.
     */
    private int mRecommendBlock;
    /**
     * Topic id used in every request URL and every event check. It is taken from the bean in the
     * constructor and replaced when a refresh event brings another topic. The no-argument
     * constructor leaves it 0.
     */
    private int mTopicId;
    //社区帖子详情
    private TopicDetailBean.DataBean mTopicDetailBean;
    /**
     * Makes likeClick raise the GuideWordsUtil like counter only for the first like in this
     * fragment, however many times the user toggles.
     */
    private boolean mHadLike;
    private boolean mHasLike;
    /**
     * Current collected state. bottomCollect asks for the opposite value and stores it on success,
     * and bindView resets it from the bean.
     */
    private boolean mHasCollect;
    /**
     * Comment total handed to each TopicCommentItemView. It is refreshed from the bean on each
     * comment bind.
     */
    private int mHasCommentNum;
    /**
     * Kept in step with collect toggles by adding or removing one, starting from the bean's
     * favorite count.
     */
    private int mHasCollectNum;
    /**
     * Id of the place this topic would be removed from. removeTopic passes it to
     * UserDeleteManager.remove.
     */
    private int mRemoveFromId;
    /**
     * Remove permission given to the constructor. showMore passes it on only when mFromPageInfo
     * describes this same topic, and passes 0 otherwise.
     */
    private int mCanRemoveFrom;
    /**
     * Collection this topic belongs to, or null when it has none. It drives the previous and next
     * buttons through getPreId, getNextId and getPosType.
     */
    private TopicCollectionBean.DataBean mTopicCollectionBean;
    /**
     * When true, getItemCount reports no rows and mUpdateRunnable shows the "动态已删除" empty view.
     * loadData also marks both loads finished, so commentDataArrived is not held back.
     */
    private boolean mHadDelete;

    /**
     * Image JSON and time of the last pager rebuild. A bind with the same JSON within 500 ms only
     * refreshes the pager instead of inflating the pages again.
     */
    private String mLastImgs;
    /**
     * True once loadTopicCommentFirstPage has filled a cache; while it is true, the hottest tab
     * switches without a request. loadData and a type-3 refresh set it back to false.
     */
    private boolean mHadLoadHotData;
    private long mLastImgTime;
    // 输入法隐藏所需变量
    private int mWindowHeight;
    /**
     * Becomes 1 when any comment page reports blocked items, which makes the last comment row use
     * end style 4 instead of 1. It is reset on each first page.
     */
    private int mHadBlockItem;
    /**
     * 1 when the server reports blocked comments and none are visible. The header then shows
     * mListBottom, so the user can request the next page.
     */
    private int mTopNoComments;
    /**
     * 1 when a later page returns nothing, nothing is blocked and the list is still empty. The
     * header then shows the no-reply view even though the topic's count is above 0.
     */
    private int mNoComments;

    /**
     * Last visible position already reported to topicShow. It is set to the current last visible
     * position after every report, so scrolling back up lowers it and cards may be reported again.
     */
    private int mShowPosition;

    /**
     * Time of the last accepted shareSuccess call, used for its 500 ms guard.
     */
    long mLastTime;

    /**
     * Leaves mTopicDetailBean null and mTopicId 0, so any request this instance makes uses id 0.
     */
    @SuppressLint("ValidFragment")
    public PicTextDynamicDetailFragment() {
        super();
    }

    /**
     * Filled only from offset-0 pages, so each cache holds at most one page. Switching sort tabs
     * restores just that page, and later pages must be fetched again.
     */
    private volatile List<TopicCommentBean.DataBean> mCommentListHot = new ArrayList<TopicCommentBean.DataBean>();
    private volatile List<TopicCommentBean.DataBean> mCommentListNew = new ArrayList<TopicCommentBean.DataBean>();
    /**
     * Created in onViewCreated. It ends the loading view, then either shows the deleted empty view
     * or redraws the list.
     */
    private Runnable mUpdateRunnable;

    /**
     * Posts mUpdateRunnable to the handler only when detail, comments and recommendations are all
     * loaded and both the handler and the runnable exist. Because it is synchronized on the
     * fragment, it cannot interleave with commentDataArrived.
     */
    private synchronized void bindData() {
        if (mHadLoadDetail && mHadLoadCommentList) {
            if (mHandler != null) {
                if (mUpdateRunnable != null) {
                    if (this.mHadLoadRecommentd) {
                        mHandler.post(mUpdateRunnable);
                    }

                }
            }
        }
    }

    /**
     * Both loaders call this on their first page, and every later recommend page calls it too.
     * Whichever of the two first-page requests finishes first returns at the readiness check; the
     * other then goes through, so the first recommend page is delivered once both have answered.
     * Errors are swallowed.
     */
    private synchronized void commentDataArrived(int type, List<TopicListBean.DataBean.ListBean> list, int noComment, int total) {
        try {
            // Built before the readiness check, so the editor key exists even when this call
            // returns early.
            mCommentEditKeyName = "topic_comment_" + mTopicId;
            // 推荐数据和评论列表都加载完成后才展示
            if (!mHadLoadRecommentd || !mHadLoadCommentList) {
                return;
            }

            // type is the request offset cast to int. For offset 0 the stored first page is
            // passed, because the comment callback calls with a null list. For example, if
            // recommendations arrive first and comments second, the comment call replays
            // mRecommendFirstPage. For later offsets the new recommend page itself is passed.
            if (type == 0) {
                dataArrivedGame(mRecommendBlock, type, mRecommendFirstPage);
            } else {
                dataArrivedGame(mRecommendBlock, type, list);
            }
        } catch (Exception e) {
        }
    }

    private PopupWindow mCollectionContentPopupWindow;
    private long mCollectionContentClickTime;

    protected StaggeredGridLayoutManager mGridLayoutManager;

    private Runnable mLikeFailRunnable;

    /**
     * Toggles the like against the bean's current state; b is the target value. The request goes
     * through UserLikeManager with the source game id, or 0 without mFromPageInfo. On failure only
     * a toast is shown and nothing local changes.
     */
    private void bottomLike() {
        if (mTopicDetailBean != null) {
            boolean b = !mTopicDetailBean.isLike();
            FromPageInfo fromPageInfo = mFromPageInfo;
            int fromGameId = 0;
            if (fromPageInfo != null) {
                fromGameId = fromPageInfo.getGameId();
            }
            //游戏id
            UserLikeManager.getInstance().userLike(mXParentPageParamBean, getActivity(), UserLikeManager.TYPE_TOPIC, b, mTopicId, fromGameId, new UserLikeManager.UserLikeManagerListener() {
                @Override
                public void fail(String msg) {
                    ToastUtil.getInstance().toast(msg);
                }

                @Override
                public void success(String msg) {
                    // Kept in a field so onDestroyView can drop it if the view goes away before it
                    // runs. All UI work from the response is posted to the handler.
                    mLikeFailRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // The view may already be gone when the response arrives, so every UI
                            // touch is skipped unless the fragment is added and the bound views
                            // exist.
                            if (isAdded() && mIcLike != null && mLikeNum != null) {
                                // 执行动画操作
                                if (b) {
                                    likeClick();
                                    mLeftIconText.setVisibility(View.GONE);
                                    if (mHandler != null) {
                                        mHandler.post(mLikeAnimationRunnable);
                                    }
                                    mIcLike.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.like_animation_show));
                                    mTopicDetailBean.setLike(true);
                                    mTopicDetailBean.setLikeCount(mTopicDetailBean.getLikeCount() + 1);
                                    mLikeNum.setText(String.valueOf(mTopicDetailBean.getLikeCount()));
                                    ToastUtil.getInstance().toast(GuideWordsUtil.getLikes());
                                } else {
                                    if (mHandler != null) {
                                        mHandler.post(mLikeAnimationRunnable);
                                    }
                                    mTopicDetailBean.setLike(false);
                                    mTopicDetailBean.setLikeCount(mTopicDetailBean.getLikeCount() - 1);
                                    if (mTopicDetailBean.getLikeCount() > 0) {
                                        mLikeNum.setText(CommonUtil.buildNum(mTopicDetailBean.getLikeCount()));
                                    } else {
                                        mLikeNum.setText("点赞");
                                    }
                                }
                                //点赞发生变化
                                EventBus.getDefault().post(new LikeNumChangeEvent(mTopicDetailBean.getId(), mTopicDetailBean.getLikeCount(), mTopicDetailBean.isLike()));
                            }
                        }
                    };
                    if (mHandler != null) {
                        mHandler.post(mLikeFailRunnable);
                    }
                }
            });
        }
    }

    private Runnable mCollectFailRunnable;

    /**
     * Same flow as bottomLike, but for collecting. Here the target value comes from mHasCollect
     * rather than the bean, so bindView must have synced that field first.
     */
    private void bottomCollect() {
        boolean b = !mHasCollect;
        UserCollectManager.getInstance().userCollect(mXParentPageParamBean, getActivity(),UserCollectManager.TYPE_TOPIC, b, mTopicId, new UserCollectManager.UserFavoriteListener() {
            @Override
            public void fail(String message) {
                ToastUtil.getInstance().toast(message);
            }

            @Override
            public void success(String code) {
                mCollectFailRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded() && mIcCollect != null &&mCollectNum != null ) {
                            // Uncollecting restores the gray "收藏" label. Collecting also raises
                            // the collection counter, resets the browse counter and marks this
                            // visit as interacted.
                            if (!b) {
                                mHasCollectNum--;
                                mIcCollect.setSelected(false);
                                mCollectNum.setTextColor(getResources().getColor(R.color.text_color_33));
                                mCollectNum.setText("收藏");
                            } else {
                                mHasCollectNum++;
                                GuideWordsUtil.setCollection(GuideWordsUtil.getCollection() + 1);
                                GuideWordsUtil.setBrowse(0);
                                mHasBrowse = true;
                                mIcCollect.setSelected(true);
                                mCollectNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                                mCollectNum.setText("已收藏");
                            }
                            mHasCollect = b;
                        }
                    }
                };
                if (mHandler != null) {
                    mHandler.post(mCollectFailRunnable);
                }

            }
        });
    }

    /**
     * 关注和未关注状态变化
     *
     * @param categoryItemBean
     * @param focus
     */
    private void changeStatus(TopicDetailBean.DataBean categoryItemBean, TextView focus) {
        if (categoryItemBean == null || focus == null) {
            return;
        }
        if (!isAdded() || mTopicDetailBean == null) {
            return;
        }
        // The follow button is hidden only when the logged-in user is the author. Logged-out users
        // still see it.
        if (AppConfig.sUserBean == null || AppConfig.sUserBean.getId() != mTopicDetailBean.getAuthorId()) {
            focus.setVisibility(View.VISIBLE);
        } else {
            focus.setVisibility(View.GONE);
            return;
        }
        // Only a value of 1 is drawn as followed; any other value shows the follow label.
        if (categoryItemBean.getIsAuthorFocus() == 1) {
            focus.setBackgroundResource(R.drawable.bg_cc_50);
            focus.setTextColor(Color.parseColor("#CCCCCC"));
            focus.setText("已关注");
        } else {
            CommonUtil.setGradientBackground(focus, getActivity(), 12.0F, "#FFF3F9");
            focus.setTextColor(Color.parseColor("#FF7CC0"));
            focus.setText(getString(R.string.focus));
        }
    }

    private Runnable mScrollRunnable;
    private Runnable mLikeAnimationRunnable;
    private Runnable mScrollToCommentRunnable;
    private View.OnClickListener mShareListener;
    private MakeSureDialog mMakeSureDialog;

    /**
     * Puts this topic's web address, passed through CommonUtil.checkUrl, on the system clipboard.
     * Any exception, such as the fragment not being attached, is swallowed before the popup is
     * dismissed, so the popup then stays open.
     */
    private void copyLink() {
        try {
            //获得系统剪贴板
            ClipboardManager clipboard = (ClipboardManager) getActivity()
                    .getSystemService(Context.CLIPBOARD_SERVICE); // 剪贴板管理
            //设置剪贴板的内容
            String host = "http://avg.example/topic/detail/" +
                    mTopicId;
            host = CommonUtil.checkUrl(host);
            clipboard.setText(host);

            ToastUtil.getInstance().toast("复制成功");
            mSharePopView.dismiss();
        } catch (Exception e) {
        }

    }

    // 分享后上报日志并领取积分
    private void creditCreate() {
        // Runs only after shareSuccess has set mFromShare. It requests a token from WatchManUtil,
        // logs the finished share with mShareType, and resets that type to -1. It then posts a
        // CreateCreditBean carrying the token as JSON; a credit above 0 in a normal response is
        // shown as a toast.
        if (!mFromShare) {
            return;
        }
        WatchManUtil.setDunToken(3000, new GetTokenCallback() {
            @Override
            public void onResult(int code, String msg, String token) {
                A13LogManager.getInstance().logShare(1, mTopicId, mShareType, 1, 1, mShareSession);
                mShareType = -1;
                CreateCreditBean createCreditBean = new CreateCreditBean(1, token);
                Gson gson = new Gson();
                OkHttpManager.getInstance().postAsyn("http://avg.example/avg-portal-api/credit/order/create", gson.toJson(createCreditBean), new ResultCallback<CreditRespBean>() {
                    @Override
                    public void onResponse(CreditRespBean response) {
                        mFromShare = false;
                        if (response != null && response.getState() != null && response.getState().getCode() == Constant.NORMAL_CODE
                                && response.getData() != null && response.getData().getCredit() > 0) {
                            ToastUtil.getInstance().toastIntegral(response.getData().getCredit());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                });
            }
        });
    }

    /**
     * Asks for confirmation, then deletes through UserDeleteManager. On success the game ids of
     * the topic's themes are joined into a leading-comma string for DeleteDynamicEvent; themes
     * with game ids 12, 0 and 34 give ",12,34". The page is then popped.
     */
    private void deleteTopic() {
        mMakeSureDialog = new MakeSureDialog(getContext(), "是否删除该条动态", new MakeSureDialog.Listener() {
            @Override
            public void ok() {
                UserDeleteManager.getInstance().delete(getActivity(),UserDeleteManager.TYPE_TOPIC, mTopicId, 0, new UserDeleteManager.UserDeleteListener() {
                    @Override
                    public void fail(String msg) {
                        ToastUtil.getInstance().toast(msg);
                    }

                    @Override
                    public void success(String msg) {
                        if (mTopicDetailBean != null) {
                            String gameId = "";
                            if (mTopicDetailBean.getThemes() != null) {
                                for (ThemeTopicBean.DataBean dataBean :
                                        mTopicDetailBean.getThemes()) {
                                    if (dataBean != null && dataBean.getGameId() > 0) {
                                        gameId = gameId + "," + dataBean.getGameId();
                                    }
                                }
                            }
                            EventBus.getDefault().post(new DeleteDynamicEvent(gameId));
                        }
                        A13FragmentManager.getInstance().popTopFragment(getActivity());
                        ToastUtil.getInstance().toast("删除成功");
                    }
                });

            }

            @Override
            public void cancel() {

            }
        });
        mMakeSureDialog.setCanceledOnTouchOutside(false);
        mMakeSureDialog.show();
        // The share popup is dismissed right after the dialog appears; the dialog's listeners do
        // not touch the popup.
        mSharePopView.dismiss();
    }


    /**
     * 踢出编辑界面
     */
    private void disMissEditView() {
        // When no editor is open, mCommentEditViewUtil is null, so the first call throws and the
        // catch turns the whole method into a no-op. Refresh events rely on this when they call it
        // unconditionally.
        try {
            //1.将键盘隐藏
            mCommentEditViewUtil.showKeyBoardNew(false);
            //2.将表情的面板隐藏
            mCommentEditViewUtil.showEmotionList(false, false, false);
            //3.评论框移走
            mContainer.removeView(mCommentEditView);
            mCommentEditViewUtil.destroy();
            // Clearing the helper makes doBack return false afterwards, so the next back press
            // leaves the page.
            mCommentEditViewUtil = null;
            //4.底部互动按钮恢复
            FragmentActivity activity = getActivity();
            if (activity != null) {
                if (mStatusBar != null) {
                    // Undoes what the reply handler does while editing, which is a status-bar
                    // spacer of 0 height and a 0.9 dark-font alpha. Here the spacer goes back to
                    // the real status-bar height and the alpha back to 0.2.
                    ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
                    layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
                    mStatusBar.setLayoutParams(layoutParams);
                }

                if (mBottomView != null) {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mBottomView.getLayoutParams();
                    lp.bottomMargin = 0;
                    mBottomView.setLayoutParams(lp);
                }
                ImmersionBar immersionBar = ImmersionBar.with(activity);
                immersionBar.statusBarDarkFont(true, 0.2f);
                immersionBar.init();
            }

            mAdapter.notifyDataSetChanged();
            EventBus.getDefault().post(new CommentEditViewShowEvent(false));
        } catch (Exception e) {
        }

    }

    //弹出编辑页
    private void doEdit() {
        // The static mReEditGameId is reset before every edit so a value from an earlier edit
        // never carries over. It becomes the source game id when mFromPageInfo exists.
        AddThemeFragment.mReEditGameId = 0;
        if (mFromPageInfo != null) {
            AddThemeFragment.mReEditGameId = mFromPageInfo.getGameId();
        }
        // Type 2 and type 4 topics each open their own editor. Every other type opens
        // AddPicTextFragment with the same bean.
        if (mTopicDetailBean.getType() == 2) {//图片
            A13FragmentManager.getInstance().startActivity(getActivity(), new AddPicsFragment(mTopicDetailBean));
        } else if (mTopicDetailBean.getType() == 4) {//语音
            A13FragmentManager.getInstance().startActivity(getActivity(), new AddVoiceFragment(mTopicDetailBean));
        } else {
            A13FragmentManager.getInstance().startActivity(getActivity(), new AddPicTextFragment(mTopicDetailBean));
        }
        mSharePopView.dismiss();

    }

    //举报
    private void doReport() {
        // Opens the report screen with the topic id and content, and adds the source game id when
        // it is known.
        ReportFragment reportFragment = new ReportFragment(ReportFragment.TOPIC, mTopicId, mTopicDetailBean.getContent());
        if (mFromPageInfo != null) {
            reportFragment.setFromGameId(mFromPageInfo.getGameId());
        }
        A13FragmentManager.getInstance().startActivity(getContext(), reportFragment);
        mSharePopView.dismiss();
    }

    
    private void getCommentTips() {
        // Returns early while the bubble is visible, so the counter is not reset twice. Otherwise
        // it shows the bubble once the like_comment counter reaches 4 and starts that counter
        // over.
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

    
    private void getLikeTips() {
        // Delayed 200 ms so the like icon has been laid out before its window position is read.
        // The bubble's right margin is the screen width minus the icon's x minus 46sp; with width
        // 1080, icon x 800 and 46sp equal to 138 px, the margin is 142. The bubble appears when
        // the browse counter is at least 9, and the counter then resets.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    int[] location = new int[2];
                    mIcLike.getLocationInWindow(location);//获取当前控件在屏幕中的绝对位置
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout
                            .LayoutParams) mLeftIconText.getLayoutParams();
                    layoutParams.rightMargin = A13LogManager.mWidth - location[0] - CommonUtil
                            .sp2px(getActivity(), 46);
                    mLeftIconText.setLayoutParams(layoutParams);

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
     * Finds the current topic in the collection, then returns the id of the first later entry
     * whose type is not 3. With entries of types 1, 3 and 1 and the current topic first, the
     * middle entry is skipped and the third is returned. Returns -1 when the topic is absent or no
     * later entry qualifies.
     */
    private int getNextId() {
        if (mTopicCollectionBean == null || mTopicCollectionBean.getTopics() == null) {
            return -1;
        }

        int index = -1;
        for (int i = 0; i < mTopicCollectionBean.getTopics().size(); i++) {
            TopicCollectionBean.DataBean.TopicsBean item = mTopicCollectionBean.getTopics().get
                    (i);
            if (item != null && item.getId() == mTopicId) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            for (int i = index + 1; i < mTopicCollectionBean.getTopics().size(); i++) {
                TopicCollectionBean.DataBean.TopicsBean item = mTopicCollectionBean.getTopics()
                        .get(i);
                if (item != null && item.getType() != 3) {
                    return item.getId();
                }
            }
        }
        return -1;
    }

    
    /**
     * Classifies the topic's place in its collection. It returns 4 with no collection or at most
     * one entry, 3 when the topic is the first entry, 2 when it is the last, and 1 otherwise,
     * including when it is not in the list. The header uses these codes to label and disable the
     * previous and next buttons.
     */
    private int getPosType() {
        if (mTopicCollectionBean == null || mTopicCollectionBean.getTopics() == null) {
            return 4;
        }
        if (mTopicCollectionBean.getTopics().size() <= 1) {//第一个也是最后一个
            return 4;
        }
        int result = 1;
        if (mTopicCollectionBean.getTopics().get(0).getId() == mTopicId) {
            result = 3;
        }
        if (mTopicCollectionBean.getTopics().get(mTopicCollectionBean.getTopics().size() - 1)
                    .getId()
                == mTopicId) {
            result = 2;
        }
        return result;
    }

    
    /**
     * Mirror of getNextId: walks backwards from the current entry and skips type 3 entries.
     * Returns -1 when none qualifies.
     */
    private int getPreId() {
        if (mTopicCollectionBean == null || mTopicCollectionBean.getTopics() == null) {
            return -1;
        }

        int index = -1;
        for (int i = 0; i < mTopicCollectionBean.getTopics().size(); i++) {
            TopicCollectionBean.DataBean.TopicsBean item = mTopicCollectionBean.getTopics().get
                    (i);
            if (item != null && item.getId() == mTopicId) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            for (int i = index - 1; i >= 0; i--) {
                TopicCollectionBean.DataBean.TopicsBean item = mTopicCollectionBean.getTopics()
                        .get(i);
                if (item != null && item.getType() != 3) {
                    return item.getId();
                }
            }
        }
        return -1;
    }

    private void initShare() {
        // Built once per view in onViewCreated and shared by the header's share buttons and every
        // TopicShareView popup. Share buttons fill a ShareInfo, then fall through to logging and
        // sending. report_1 to report_9 hand the view to itemClick and return before any share
        // logging.
        mShareListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareInfo shareInfo = new ShareInfo();
                StringBuilder sysInfoStringBuilder = new StringBuilder("");
                // Nothing happens until both the topic bean and the header's rich view exist, so
                // taps before the header is built are ignored, cancel included.
                if (mTopicDetailBean != null && mRichView != null) {
                    String content = mTopicDetailBean.getContent();
                    switch (v.getId()) {
                        case R.id.cancel_share:
                            mSharePopView.dismiss();
                            return;
                        // Every share button first raises the collection counter, resets the
                        // browse counter and marks the visit as interacted. These counters
                        // therefore move even when the install check then stops the share.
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
                            // The thumbnail follows the topic type: the cover image for type 2, a
                            // fixed voice bitmap for type 4, and the rich view's first image
                            // otherwise.
                            if (mTopicDetailBean.getType() == 2) {
                                bitmap = CommonUtil.buildWxBitmap(getActivity(), mImgCoverImg);
                            } else if (mTopicDetailBean.getType() == 4) {
                                bitmap = CommonUtil.buildVoiceBitmap(getActivity());
                            } else {
                                bitmap = CommonUtil.buildWxBitmap(getActivity(), mRichView.mImageView);
                            }
                            String title = "我在易次元社区发现一篇不错的内容，分享给你";
                            if (!TextUtils.isEmpty(mTopicDetailBean.getTitle())) {
                                title = mTopicDetailBean.getTitle();
                            }
                            // The summary is built from at most the first five lines of the HTML
                            // content. Each line is converted to plain text, and lines that are
                            // only the object replacement character U+FFFC are skipped. The
                            // remaining lines are joined with no separator, and line breaks inside
                            // them become spaces.
                            try {
                                String[] split = null;
                                if (!TextUtils.isEmpty(content)) {
                                    split = content.split("\\n");
                                }
                                if (split != null && split.length != 0) {
                                    for (int i = 0; i < split.length; i++) {
                                        if (i >= 5) {
                                            break;
                                        }
                                        String ccc = CommonUtil.fromHtml(split[i]).toString();
                                        if (!ccc.equals("\uFFFC")) {
                                            sysInfoStringBuilder.append(ccc.replaceAll("\\n", " "));
                                        }
                                    }
                                }
                            } catch (Exception e) {
                            }
                            // A summary longer than 100 characters is cut to its first 98. A
                            // 150-character summary keeps 98 characters; an 80-character one is
                            // kept whole.
                            String limitString = sysInfoStringBuilder.toString();
                            if (!TextUtils.isEmpty(limitString) && limitString.length() > 100) {
                                limitString = limitString.substring(0, 100 - 2);
                            }
                            shareInfo.setShareChannel(101);
                            shareInfo.setTitle(title);
                            shareInfo.setText(CommonUtil.changePicString(limitString));
                            shareInfo.setDesc("");
                            shareInfo.setLink(CommonUtil.checkUrl("http://avg.example/m/topic/detail/" + mTopicDetailBean.getId() + AppConfig.WX_TAG));
                            shareInfo.setShareThumb(bitmap);
                            if (mSharePopView != null) {
                                mSharePopView.dismiss();
                            }
                            break;
                        // Same start as wx, but no summary text is sent and the link carries
                        // AppConfig.WXP_TAG instead.
                        case R.id.wxp:
                            GuideWordsUtil.setCollection(GuideWordsUtil.getCollection() + 1);
                            GuideWordsUtil.setBrowse(0);
                            mHasBrowse = true;
                            if (!CommonUtil.isWxInstall(getContext().getApplicationContext())) {
                                ToastUtil.getInstance().toast("未安装微信客户端");
                                return;
                            }
                            mFromWx = true;
                            mShareType = 1;
                            if (mTopicDetailBean.getType() == 2) {
                                bitmap = CommonUtil.buildWxBitmap(getActivity(), mImgCoverImg);
                            } else if (mTopicDetailBean.getType() == 4) {
                                bitmap = CommonUtil.buildVoiceBitmap(getActivity());
                            } else {
                                bitmap = CommonUtil.buildWxBitmap(getActivity(), mRichView.mImageView);
                            }
                            String title2 = "我在易次元社区发现一篇不错的内容，分享给你";
                            if (!TextUtils.isEmpty(mTopicDetailBean.getTitle())) {
                                title2 = mTopicDetailBean.getTitle();
                            }
                            shareInfo.setShareChannel(102);
                            shareInfo.setTitle(title2);
                            shareInfo.setText("");
                            shareInfo.setDesc("");
                            shareInfo.setLink(CommonUtil.checkUrl("http://avg.example/m/topic/detail/" + mTopicDetailBean.getId() + AppConfig.WXP_TAG));
                            shareInfo.setShareThumb(bitmap);
                            if (mSharePopView != null) {
                                mSharePopView.dismiss();
                            }
                            break;
                        // There is no install check here, and mFromWx is not set, because the
                        // result comes back through this fragment's IUiListener. The summary is
                        // built and cut to 98 characters exactly as for wx.
                        case R.id.qqhy:
                            GuideWordsUtil.setCollection(GuideWordsUtil.getCollection() + 1);
                            GuideWordsUtil.setBrowse(0);
                            mHasBrowse = true;
                            mShareType = 2;
                            title = "我在易次元社区发现一篇不错的内容，分享给你";
                            if (!TextUtils.isEmpty(mTopicDetailBean.getTitle())) {
                                title = mTopicDetailBean.getTitle();
                            }
                            try {
                                String[] split = null;
                                if (!TextUtils.isEmpty(content)) {
                                    split = content.split("\\n");
                                }
                                if (split != null && split.length != 0) {
                                    for (int i = 0; i < split.length; i++) {
                                        if (i >= 5) {
                                            break;
                                        }
                                        String ccc = CommonUtil.fromHtml(split[i]);
                                        if (!ccc.equals("\uFFFC")) {
                                            sysInfoStringBuilder.append(ccc.replaceAll("\\n", " "));
                                        }
                                    }
                                }
                            } catch (Exception e) {
                            }
                            limitString = sysInfoStringBuilder.toString();
                            if (!TextUtils.isEmpty(limitString) && limitString.length() > 100) {
                                limitString = limitString.substring(0, 100 - 2);
                            }
                            shareInfo.setShareChannel(105);
                            shareInfo.setTitle(title);
                            shareInfo.setText(CommonUtil.changePicString(limitString));
                            shareInfo.setDesc("");
                            // The share image is an address rather than a bitmap. It is the first
                            // picture or the app image for type 2, the voice image for type 4, and
                            // otherwise the rich view's first image address or a fixed default
                            // file.
                            if (mTopicDetailBean.getType() == 2) {
                                if (TextUtils.isEmpty(mImgCover)) {
                                    shareInfo.setImage(CommonUtil.getAppImg(getActivity()));
                                } else {
                                    shareInfo.setImage(mImgCover);
                                }
                            } else if (mTopicDetailBean.getType() == 4) {
                                shareInfo.setImage(CommonUtil.getVoiceImg(getActivity()));
                            } else {
                                if (TextUtils.isEmpty(mRichView.mImageViewString)) {
                                    shareInfo.setImage("https://files.example/file/5e4a17ff5e6027372ff9a165mHiz9TVf02");
                                } else {
                                    shareInfo.setImage(mRichView.mImageViewString);
                                }
                            }
                            shareInfo.setLink(CommonUtil.checkUrl("http://avg.example/m/topic/detail/" + mTopicDetailBean.getId() + AppConfig.QQ_TAG));
                            shareInfo.setShareThumb(null);
                            if (mSharePopView != null) {
                                mSharePopView.dismiss();
                            }
                            break;
                        // Unlike qqhy, the whole content is turned into plain text and sent
                        // without the five-line or 100-character limits.
                        case R.id.qqzn:
                            GuideWordsUtil.setCollection(GuideWordsUtil.getCollection() + 1);
                            GuideWordsUtil.setBrowse(0);
                            mHasBrowse = true;
                            mShareType = 3;
                            title = "我在易次元社区发现一篇不错的内容，分享给你";
                            if (!TextUtils.isEmpty(mTopicDetailBean.getTitle())) {
                                title = mTopicDetailBean.getTitle();
                            }
                            shareInfo.setShareChannel(106);
                            shareInfo.setTitle(title);
                            shareInfo.setText(CommonUtil.changePicString(CommonUtil.fromHtml(mTopicDetailBean.getContent())));
                            shareInfo.setDesc("");
                            if (mTopicDetailBean.getType() == 2) {
                                if (TextUtils.isEmpty(mImgCover)) {
                                    shareInfo.setImage(CommonUtil.getAppImg(getActivity()));
                                } else {
                                    shareInfo.setImage(mImgCover);
                                }
                            } else if (mTopicDetailBean.getType() == 4) {
                                shareInfo.setImage(CommonUtil.getVoiceImg(getActivity()));
                            } else {
                                if (TextUtils.isEmpty(mRichView.mImageViewString)) {
                                    shareInfo.setImage("https://files.example/file/5e4a17ff5e6027372ff9a165mHiz9TVf02");
                                } else {
                                    shareInfo.setImage(mRichView.mImageViewString);
                                }
                            }
                            shareInfo.setLink(CommonUtil.checkUrl("http://avg.example/m/topic/detail/" + mTopicDetailBean.getId() + AppConfig.QQP_TAG));
                            shareInfo.setShareThumb(null);
                            if (mSharePopView != null) {
                                mSharePopView.dismiss();
                            }
                            break;
                        // The thumbnail uses the cover for type 2 and the rich-view image for
                        // every other type, voice included. The text is the title, or a fixed
                        // invitation sentence when there is no title, followed directly by the
                        // topic link with AppConfig.WB_TAG.
                        case R.id.wb:
                            GuideWordsUtil.setCollection(GuideWordsUtil.getCollection() + 1);
                            GuideWordsUtil.setBrowse(0);
                            mHasBrowse = true;
                            mShareType = 4;
                            if (mTopicDetailBean.getType() == 2) {
                                bitmap = CommonUtil.buildSinaBitmap(getActivity(), mImgCoverImg);
                            } else {
                                bitmap = CommonUtil.buildSinaBitmap(getActivity(), mRichView.mImageView);
                            }
                            String link = TextUtils.isEmpty(mTopicDetailBean.getTitle()) ? "我在易次元社区发现一篇不错的内容，分享给你传送门：" + CommonUtil.checkUrl("http://avg.example/m/topic/detail/" + mTopicDetailBean.getId() + AppConfig.WB_TAG) : mTopicDetailBean.getTitle() + CommonUtil.checkUrl("http://avg.example/m/topic/detail/" + mTopicDetailBean.getId() + AppConfig.WB_TAG);
                            shareInfo.setShareChannel(100);
                            shareInfo.setText(link);
                            shareInfo.setTitle("");
                            shareInfo.setDesc("");
                            shareInfo.setShareThumb(bitmap);
                            if (mSharePopView != null) {
                                mSharePopView.dismiss();
                            }
                            break;
                        // Items with the report ids are popup actions, not shares. itemClick reads
                        // the action code from the view's tag, and returning here keeps these
                        // actions out of the share log.
                        case R.id.report_1:
                            itemClick(v);
                            return;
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
                    }
                    // Only share buttons reach this point. A start record is logged with 0 as the
                    // fourth argument; the fifth argument is 1 when logged in and 0 otherwise.
                    // shareSuccess later logs the same session with 1 in the fourth place.
                    mShareSession = DeviceUtils.getShareSession();
                    if (AppTokenUtil.hasLogin()) {
                        A13LogManager.getInstance().logShare(1, mTopicId, mShareType, 0, 1, mShareSession);
                    } else {
                        A13LogManager.getInstance().logShare(1, mTopicId, mShareType, 0, 0, mShareSession);
                    }
                    // The install check for wb comes after the start log, so a start is recorded
                    // even when the app is missing.
                    if (v.getId() == R.id.wb) {
                        if (!CommonUtil.isWbInstall(getContext().getApplicationContext())) {
                            ToastUtil.getInstance().toast("未安装微博客户端");
                            return;
                        }
                        CommonUtil.shareWB(getActivity(), shareInfo.getText(), shareInfo.getShareThumb());
                    } else if (v.getId() == R.id.qqhy || v.getId() == R.id.qqzn) {
                        // Passing this fragment as the listener routes the share result to
                        // onComplete, which calls shareSuccess.
                        CommonUtil.shareQQ(getActivity(), shareInfo, PicTextDynamicDetailFragment.this);
                    } else {
                        CommonUtil.shareWx(1, getActivity(), shareInfo);
                    }
                }
            }
        };
    }

    /**
     * Dispatches on the Integer stored under R.id.id_click_tag of the tapped view. Each code maps
     * to one popup action, and codes without a case do nothing.
     */
    private void itemClick(View view) {
        switch ((Integer) view.getTag(R.id.id_click_tag)) {
            case 1:
                //复制链接
                copyLink();
                break;
            case 2:
                //举报
                doReport();
                break;
            case 3:
                //编辑
                doEdit();
                break;
            case 4:
                //删除动态
                deleteTopic();
                break;
            case 5:
                //移除动态
                removeTopic();
                break;
            case 6:
                //设为精华
                if (mFromPageInfo != null && mFromPageInfo.getCanAddEssential() == 1) {
                    UserLikeManager.getInstance().topicEssential(getActivity(), mFromPageInfo.getGameId(), mTopicId, (mFromPageInfo.getIsEssential() + 1) % 2);
                }
                mSharePopView.dismiss();
                break;
            case 7:
                //超级删除
                supperDelete();
                break;
            case 8:
                //置顶
                toTop();
                break;
            case 9:
                //不看他
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        noSee();
                    }
                };
                if (AppTokenUtil.hasLogin()) {
                    runnable.run();
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), runnable);
                }
                break;
            case 10:
                supperBlock();
                break;
            case 11:
                //超级编辑动态
                supperEditTopic();
                // supperEditTopic does not close the popup itself, so it is closed here if it is
                // still showing.
                if (mSharePopView != null && mSharePopView.isShowing()) {
                    mSharePopView.dismiss();
                }
                break;
        }
    }

    private void likeClick() {
        // The like counter rises only on the first like in this fragment, which also resets the
        // browse counter and marks the visit as interacted.
        if (!mHadLike) {
            GuideWordsUtil.setLike(GuideWordsUtil.getLike() + 1);
            GuideWordsUtil.setBrowse(0);
            mHasBrowse = true;
        }
        mHadLike = true;
    }

    private void loadCollection() {
        // Runs only when the topic says it belongs to a collection. A local copy of the id shadows
        // the field, so the URL uses the id at call time.
        if (mTopicDetailBean != null && mTopicDetailBean.getTopicCollectionId() > 0) {
            final int mTopicId = this.mTopicId;
            HashMap<String, String> params = new HashMap<>();
            OkHttpManager.getInstance().getAsyn("http://avg.example/avg-portal-api/topic/" + mTopicId + "/collection", params, new ResultCallback<TopicCollectionBean>() {
                @Override
                public void onResponse(TopicCollectionBean bean) {
                    // The old collection is dropped before the answer is checked, and only a
                    // collection with an id above 0 is kept and redrawn. An empty answer clears it
                    // without a redraw.
                    mTopicCollectionBean = null;
                    if (bean != null && bean.getData() != null && bean.getData().getId() > 0) {
                        mTopicCollectionBean = bean.getData();
                        adapterNotifyData();
                    }
                }

                @Override
                public void onFailure(String msg) {

                }
            });
        }
    }

    /**
     * Fetches one page of comments in the current mSort order, with up to 3 replies each. showData
     * true is used by the type-3 refresh to redraw and scroll to the comments at once. With false,
     * the first page goes through commentDataArrived, so it waits for the recommend request.
     */
    private void loadTopicCommentList(long offset, long limit, final boolean showData) {
        String url = "http://portal.example/avg-portal-api/topic/" + mTopicId + "/comment/new/v2";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("offset", String.valueOf(offset));
        map.put("limit", String.valueOf(limit));
        map.put("childrenLimit", String.valueOf(3));
        map.put("sort", String.valueOf(mSort));
        OkHttpManager.getInstance().getAsyn(url, map, new ResultCallback<TopicCommentBean>() {
            @Override
            public void onFailure(String errorMessage) {
                // A failed first page still counts as loaded, so the list can leave the skeleton
                // state once the recommendations also answer.
                mHadLoadCommentList = true;
                if (offset == 0) {
                    commentDataArrived((int) offset, null, 0, 0);
                }
            }

            @Override
            public void onResponse(TopicCommentBean response) {
                // The flag is set before the null check, so even an empty response lets a later
                // recommend response proceed.
                mHadLoadCommentList = true;
                if (offset == 0) {
                    mNoComments = 0;
                    mTopNoComments = 0;
                    mHadBlockItem = 0;
                }
                if (response == null || response.getData() == null || response.getData().getList() == null) {
                    return;
                }
                // mCommentList still holds the previous content here, because clearing happens
                // below. Example: a first page with blocked 1 and no items on an empty list gives
                // mTopNoComments 1 and mHadBlockItem 1, and all-loaded stays false because
                // something was blocked.
                int blocked = response.getData().getBlocked();
                if (blocked != 0
                        && mCommentList.size() == 0
                        && response.getData().getList().size() == 0) {
                    mTopNoComments = 1;
                } else {
                    mTopNoComments = 0;
                }
                if (blocked != 0) {
                    mHadBlockItem = 1;
                }

                // Example: a page at offset 10 with blocked 0 and no items, while the list is
                // empty, sets mNoComments to 1 and also marks all comments loaded.
                if (offset != 0
                        && blocked == 0
                        && mCommentList.size() == 0
                        && response.getData().getList().size() == 0) {
                    mNoComments = 1;
                }
                if (response.getData().getList().size() == 0 && blocked == 0) {
                    mHadLoadCommentAll = true;
                }
                try {
                    // Offset 0 replaces the list and refreshes the cache of the current sort.
                    // Later pages are only appended to the list.
                    if (offset == 0) {
                        mCommentList.clear();
                    }
                    mCommentList.addAll(response.getData().getList());
                    if (offset == 0) {
                        if (mSort == 1) {
                            mCommentListHot.clear();
                            mCommentListHot.addAll(response.getData().getList());
                        } else {
                            mCommentListNew.clear();
                            mCommentListNew.addAll(response.getData().getList());
                        }
                    }
                } catch (Exception e) {

                }
                if (showData) {
                    adapterNotifyData();
                    scrollToComment(100, true);
                } else {
                    // Later pages redraw at once, because the recommend data is already in place.
                    if (offset == 0) {
                        commentDataArrived((int) offset, null, blocked, 0);
                    } else {
                        adapterNotifyData();
                    }
                }
            }
        });
    }

    /**
     * Fetches the first page in an explicit sort without touching mCommentList or mSort. It fills
     * the matching cache, marks hot data as loaded whatever the sort, and runs the given runnable
     * on the handler. On failure only a toast shows: the runnable never runs and the tab stays as
     * it was.
     */
    private void loadTopicCommentFirstPage(long offset, long limit, int sort, Runnable runnable) {
        String url = "http://portal.example/avg-portal-api/topic/" + mTopicId + "/comment/new/v2";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("offset", String.valueOf(offset));
        map.put("limit", String.valueOf(limit));
        map.put("childrenLimit", String.valueOf(3));
        map.put("sort", String.valueOf(sort));
        final int sort_ = sort;

        OkHttpManager.getInstance().getAsyn(url, map, new ResultCallback<TopicCommentBean>() {
            @Override
            public void onFailure(String errorMessage) {
                ToastUtil.getInstance().toast(errorMessage);
            }

            @Override
            public void onResponse(TopicCommentBean response) {
                if (response == null || response.getData() == null || response.getData().getList() == null) {
                    return;
                }
                try {
                    if (offset == 0) {
                        if (sort_ == 1) {
                            mCommentListHot.clear();
                            mCommentListHot.addAll(response.getData().getList());
                        } else {
                            mCommentListNew.clear();
                            mCommentListNew.addAll(response.getData().getList());
                        }
                        mHadLoadHotData = true;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    runnable.run();
                                } catch (Exception e) {
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Fetches related topics with no replies. Success and failure both mark the recommend load
     * finished and call commentDataArrived; failure passes a null list and blocked 0.
     */
    private void loadTopicRecommend(long offset, long limit) {
        String url = "http://portal.example/avg-portal-api/topic/" + mTopicId + "/related";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("offset", String.valueOf(offset));
        map.put("limit", String.valueOf(limit));
        map.put("childrenLimit", String.valueOf(0));
        OkHttpManager.getInstance().getAsyn(url, map, new ResultCallback<TopicListBean>() {
            @Override
            public void onFailure(String errorMessage) {
                mHadLoadRecommentd = true;
                mRecommendBlock = 0;
                commentDataArrived((int) offset, null, 0, 1);
            }

            @Override
            public void onResponse(TopicListBean response) {
                mHadLoadRecommentd = true;
                mRecommendBlock = 0;
                List<TopicListBean.DataBean.ListBean> addData = new ArrayList<>();
                if (response != null && response.getData() != null
                        && response.getData().getList() != null) {

                    mRecommendBlock = response.getData().getBlocked();
                    addData.addAll(response.getData().getList());
                }

                // Only offset 0 is stored, so commentDataArrived can replay it when the comment
                // request finishes last.
                if (offset == 0 && mRecommendFirstPage != null) {
                    mRecommendFirstPage.clear();
                    mRecommendFirstPage.addAll(addData);
                }

                commentDataArrived((int) offset, addData, 0, 1);
            }
        });
    }

    /**
     * After the delay, row 1 (the first comment, or the divider row when there are none) is
     * scrolled to 37sp from the top, or 268sp with no comments. 30 ms later the header's comment
     * bar is checked: the scroll stands if its screen y is within 10sp of 88sp. With 88sp at 264
     * px and 10sp at 30 px, any y from 234 to 294 passes. Otherwise one retry runs with a 10 ms
     * delay and no further retry.
     */
    private void scrollToComment(final int delay, final boolean needRetry) {
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        ((StaggeredGridLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(
                                1,
                                mCommentList == null || mCommentList.size() <= 0
                                        ? CommonUtil.sp2px(getActivity(), 268)
                                        : CommonUtil.sp2px(getActivity(), 37));

                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Retry once if the comment header has not landed near its target position
                                    boolean needRetry_ = true;
                                    if (mRecyclerView != null &&
                                            mRecyclerView.getChildCount() > 0
                                            && mRecyclerView.getChildAt(0) != null
                                            && mRecyclerView.getChildViewHolder(mRecyclerView.getChildAt(0)) != null) {
                                        RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(mRecyclerView.getChildAt(0));
                                        // If the first child is not the header, needRetry_ stays
                                        // true and the retry runs. An empty list, or a header
                                        // without the comment bar, needs no retry.
                                        if (holder instanceof HeaderViewHolder) {
                                            if (((HeaderViewHolder) holder).mCommentHeaderLayout != null) {
                                                int[] location = new int[2];
                                                ((HeaderViewHolder) holder).mCommentHeaderLayout.getLocationOnScreen(location);

                                                if (Math.abs(location[1] - CommonUtil.sp2px(getActivity(), 88)) <= CommonUtil.sp2px(getActivity(), 10)) {
                                                    needRetry_ = false;
                                                }
                                            } else {
                                                needRetry_ = false;
                                            }
                                        }
                                    } else {
                                        needRetry_ = false;
                                    }
                                    if (needRetry && needRetry_) {
                                        scrollToComment(10, false);
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }, 30);
                    } catch (Exception e) {

                    }
                }
            }, delay);
        }
    }

    /**
     * Jumps to row 0 with no offset after the delay. A type-5 refresh uses it before loading the
     * new topic.
     */
    private void scrollToTop(final int delay, final boolean needRetry) {
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        ((StaggeredGridLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(
                                0,
                                0);
                    } catch (Exception e) {
                    }
                }
            }, delay);
        }
    }

    /**
     * The share icon calls this to show the popup with fresh permissions. The answer is used only
     * for the popup and does not replace mTopicDetailBean. A response without data falls back to
     * the current bean; a failure shows a toast and no popup.
     */
    private void loadTopicDetail(final int delay) {
        String url = "http://portal.example/avg-portal-api/topic/" + mTopicId;
        OkHttpManager.getInstance().getAsyn(url, null, new ResultCallback<TopicDetailBean>() {
            @Override
            public void onFailure(String errorMessage) {
                ToastUtil.getInstance().toast(errorMessage);
            }

            @Override
            public void onResponse(final TopicDetailBean response) {
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The response can arrive after the fragment is gone, so the popup is
                            // shown only while the fragment is added and not detached.
                            if (isAdded() && !isDetached()) {
                                if (response != null
                                        && response.getData() != null) {
                                    showMore(response.getData());
                                } else {
                                    showMore(mTopicDetailBean);
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    private void showMore(TopicDetailBean.DataBean sendStatusBean) {
        // Moderation flags come from mFromPageInfo only when it refers to this same topic;
        // otherwise they all stay 0, so a page opened for another topic never grants those
        // actions. remove is true for a deleted topic or one with review status -1.
        int canModify = 0;
        if (sendStatusBean != null && sendStatusBean.isCanModify()) {
            canModify = 1;
        }
        boolean remove = false;
        if (sendStatusBean != null && (sendStatusBean.getIsDelete() == 1 || sendStatusBean.getReviewStatus() == -1)) {
            remove = true;
        }

        int canRemoveFrom = 0;
        int canAddEssential = 0;
        int isEssential = 0;
        int canTop = 0;
        int isTop = 0;
        int isNoSee = 0;
        int isBlock = 0;
        int gameId = 0;
        if (mFromPageInfo != null && mTopicId == mFromPageInfo.getTopicId()) {
            canAddEssential = mFromPageInfo.getCanAddEssential();
            isEssential = mFromPageInfo.getIsEssential();
            canTop = mFromPageInfo.getCanTop();
            isTop = mFromPageInfo.getIsTop();
            isNoSee = mFromPageInfo.getIsNoSee();
            isBlock = mFromPageInfo.getIsBlock();
            canRemoveFrom = mCanRemoveFrom;
            gameId = mFromPageInfo.getGameId();
        }

        int authorId = 0;
        if (sendStatusBean != null) {
            authorId = sendStatusBean.getAuthorId();
        }
        TopicShareView sharePopView = new TopicShareView(getContext(), mShareListener, canModify, remove, canRemoveFrom, canAddEssential,
                isEssential, mTopicId, canTop,
                isTop, isNoSee, isBlock, gameId, authorId, mFromGameId, sendStatusBean);

        // A new popup is created for each call, and the window behind it is dimmed to 0.3 alpha.
        mSharePopView = CommonUtil.getSharePopupView(getActivity(), sharePopView);
        if (mSharePopView != null) {
            CommonUtil.setBackgroundAlpha(getActivity(), 0.3f);
            mSharePopView.showAtLocation(getView(),
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        }
    }

    /**
     * Uses the same topic match as showMore for the game id and the block flag. When the author is
     * not blocked it opens SuperMuteDialog; when blocked it calls userBlock with 0 and false. Both
     * listeners are empty, so mFromPageInfo changes only through the SupperDoEvent handler.
     */
    private void supperBlock() {
        mSharePopView.dismiss();
        int gameId = 0;
        if (mFromPageInfo != null && mTopicId == mFromPageInfo.getTopicId()) {
            gameId = mFromPageInfo.getGameId();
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
            SuperMuteDialog muteDialog = new SuperMuteDialog(getActivity(), authorId, gameId, "屏蔽", new UserLikeManager.UserLikeManagerListener() {
                @Override
                public void success(String msg) {
                }

                @Override
                public void fail(String errorMsg) {
                }
            });
            muteDialog.show();
        } else {
            UserLikeManager.getInstance().userBlock(authorId, gameId, 0, false, new UserLikeManager.UserLikeManagerListener() {
                @Override
                public void success(String msg) {
                }

                @Override
                public void fail(String errorMsg) {
                }
            });
        }
    }

    /**
     * With isNoSee 1 the author is taken off the not-see list; otherwise the author is added. The
     * listeners are empty, so the local flag changes only through SupperDoEvent.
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
                public void success(String msg) {
                }

                @Override
                public void fail(String errorMsg) {
                }
            });
        } else {
            UserLikeManager.getInstance().putNotLook(getActivity(), authorId, new UserLikeManager.UserLikeManagerListener() {
                @Override
                public void success(String msg) {
                }

                @Override
                public void fail(String errorMsg) {
                }
            });

        }
    }

    private void removeTopic() {
        // Asks before removing the topic from its place. On success it posts RemoveTopicEvent with
        // the topic id and pops this page.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("移除动态");
        builder.setMessage("确定将此动态从作品下移除吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                UserDeleteManager.getInstance()
                        .remove(getActivity(), mTopicId, mRemoveFromId,
                                new UserDeleteManager.UserDeleteListener() {
                                    @Override
                                    public void success(String msg) {
                                        ToastUtil.getInstance().toast("移除成功");
                                        EventBus.getDefault().post(new RemoveTopicEvent(mTopicId));
                                        A13FragmentManager.getInstance().popTopFragment(getActivity());
                                    }

                                    @Override
                                    public void fail(String msg) {
                                        ToastUtil.getInstance().toast(msg);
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
        // The dialog's buttons and message exist only after show(), so they are recolored
        // afterwards. Any lookup failure is swallowed and the default colors stay.
        try {
            Button buttonPositive = mRemoveDialog.findViewById(android.R.id.button1);
            buttonPositive.setTextColor(Color.parseColor("#FF7CC0"));
            Button buttonNegative = mRemoveDialog.findViewById(android.R.id.button2);
            buttonNegative.setTextColor(Color.parseColor("#999999"));
            TextView message = mRemoveDialog.findViewById(android.R.id.message);
            message.setTextColor(Color.parseColor("#999999"));
        } catch (Exception e) {

        }

        mSharePopView.dismiss();
    }
    /**
     * true shows the author bar, share icon and bottom bar while the header or comments are on
     * screen. false swaps in the plain bold title and hides the bottom bar, the tips and the
     * follow button. onScrolled calls this on every scroll step.
     */
    private void showDetail(boolean show) {
        if (show) {
            mAuthorImg.setVisibility(View.VISIBLE);
            mIcShare.setVisibility(View.VISIBLE);
            mTitleTextLayout.setVisibility(View.VISIBLE);
            mTitle1.setVisibility(View.GONE);
            mBottomView.setVisibility(View.VISIBLE);

            changeStatus(mTopicDetailBean, mLikeStatus);

        } else {
            mAuthorImg.setVisibility(View.GONE);
            mIcShare.setVisibility(View.GONE);
            mTitleTextLayout.setVisibility(View.GONE);
            mTitle1.setVisibility(View.VISIBLE);
            CommonUtil.boldText(mTitle1);
            mBottomView.setVisibility(View.GONE);
            mRightIconText.setVisibility(View.GONE);
            mLeftIconText.setVisibility(View.GONE);
            mLikeStatus.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.author_img, R.id.author_table, R.id.like_status, R.id.reply,
            R.id.bottom_like_layout, R.id.bottom_comment_layout, R.id.bottom_collect_layout,
            com.netease.a13.R.id.ic_back, R.id.ic_share})
    public void click(final View view) {
        // Click handler for the toolbar and bottom-bar views bound by ButterKnife.
        switch (view.getId()) {
            case com.netease.a13.R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.ic_share:
                // The share popup opens only after a fresh detail request.
                loadTopicDetail(0);
                break;
            case R.id.reply:
                // Taps within 300 ms of the last accepted one are dropped, and reply needs a
                // network connection.
                if (Math.abs(System.currentTimeMillis() - mLastClickTime) <= 300) {
                    return;
                }
                mLastClickTime = System.currentTimeMillis();
                mRightIconText.setVisibility(View.GONE);
                mLeftIconText.setVisibility(View.GONE);
                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                    ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                    return;
                }
                // Builds the editor. The draft key, source game id and page params go to
                // CommentEditViewUtil, the overlay fills mContainer, and tapping the overlay view
                // itself closes it. CommentEditViewShowEvent(true) announces it; disMissEditView
                // later posts false.
                final Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        GuideWordsUtil.setComment(GuideWordsUtil.getComment() + 1);
                        GuideWordsUtil.setBrowse(0);
                        mHasBrowse = true;
                        if (mXParentPageParamBean == null) {
                            mXParentPageParamBean = new PageParamBean();
                        }

                        mCommentEditView = mInflater.inflate(R.layout.comment_edit_view_layout, null, false);
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.MATCH_PARENT);
                        if (getActivity() != null) {
                            if (mStatusBar != null) {
                                ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
                                layoutParams.height = 0;
                                mStatusBar.setLayoutParams(layoutParams);
                            }

                            ImmersionBar mImmersionBar = ImmersionBar.with(getActivity());
                            mImmersionBar
                                    .statusBarDarkFont(true, 0.9f);
                            mImmersionBar.init();
                        }
                        mCommentEditView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                disMissEditView();
                            }
                        });
                        int gameId = 0;
                        if (mFromPageInfo != null) {
                            gameId = mFromPageInfo.getGameId();
                        }
                        mCommentEditViewUtil = new CommentEditViewUtil(getActivity(), -1, mTopicId,
                                -1, mCommentEditKeyName, gameId, mXParentPageParamBean, mCommentEditView, 0);
                        mContainer.addView(mCommentEditView, params);
                        EventBus.getDefault().post(new CommentEditViewShowEvent(true));
                        mAdapter.notifyDataSetChanged();
                    }
                };
                // The order is: login first when needed, then the CommonUtil.canSpeech check, then
                // the editor. Each step runs the next one as its callback.
                Runnable runnable1 = new Runnable() {
                    @Override
                    public void run() {
                        CommonUtil.canSpeech(getActivity(), runnable);
                    }
                };
                if (!AppTokenUtil.hasLogin()) {
                    LoginManager.getInstance().loginIn(getActivity(), runnable1);
                } else {
                    runnable1.run();
                }
                break;
            case R.id.author_img:
            case R.id.author_table:
                if (mTopicDetailBean != null) {
                    A13FragmentManager.getInstance().startPersonActivity(getActivity(),
                            new PersonInfoFragment(mTopicDetailBean.getAuthorId()));
                }
                break;
            case R.id.like_status:
                // The author cannot follow themselves. Any nonzero focus value counts as followed,
                // so the request asks for the opposite. The callback stores 1 or 0 on the UI
                // thread, then redraws the button.
                if (AppConfig.sUserBean != null && AppConfig.sUserBean.getId() == mTopicDetailBean.getAuthorId()) {
                    return;
                }
                final boolean isFoucs = mTopicDetailBean.getIsAuthorFocus() != 0;
                UserLikeManager.getInstance().userFoucs((Activity) getContext(), !isFoucs,
                        mTopicDetailBean.getAuthorId(), new UserLikeManager.UserLikeManagerListener() {
                            @Override
                            public void success(final String result) {
                                if (getActivity() != null) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (isAdded() && mTopicDetailBean != null) {
                                                if (!isFoucs) {
                                                    mTopicDetailBean.setIsAuthorFocus(1);
                                                } else {
                                                    mTopicDetailBean.setIsAuthorFocus(0);
                                                }
                                                changeStatus(mTopicDetailBean, mLikeStatus);
                                            }
                                        }
                                    });
                                }
                            }

                            @Override
                            public void fail(String result) {
                                ToastUtil.getInstance().toast(result);
                            }
                        });
                break;
            case R.id.bottom_like_layout:
                // Liking and collecting both need a network connection. When the user is logged
                // out, the action is replayed after login.
                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                    ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                    return;
                }
                if (!AppTokenUtil.hasLogin()) {
                    LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                        @Override
                        public void run() {
                            bottomLike();
                        }
                    });
                    return;
                }
                bottomLike();
                break;
            case R.id.bottom_comment_layout:
                // Scrolls to the comments after 300 ms, with the single retry that scrollToComment
                // allows.
                scrollToComment(300, true);
                break;
            case R.id.bottom_collect_layout:
                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                    ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                    return;
                }
                if (!AppTokenUtil.hasLogin()) {
                    LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                        @Override
                        public void run() {
                            bottomCollect();
                        }
                    });
                    return;
                }
                bottomCollect();
                break;
        }
    }

    /**
     * Shakes the view through the rotation keyframes 0, 30, -30, 30, -30 and 0 over 1000 ms.
     * Repeat count 1 plays it twice, 2 seconds in all. onBindViewHolder calls it for the like icon
     * on every bind while GuideWordsUtil.isTodayFirstDynamic() is true.
     */
    public void clickToRotate(final View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 0f, 30f, -30f, 30f, -30f, 0f);
        animator.setDuration(1000);
        animator.setRepeatCount(1);
        animator.start();
    }

    /**
     * Deletes the topic through UserLikeManager.userDel with type 3. On success it posts the same
     * leading-comma game-id list as deleteTopic and pops the page; failure is silent.
     */
    private void supperDelete() {
        mSharePopView.dismiss();
        UserLikeManager.getInstance().userDel(3, mTopicId, new UserLikeManager.UserLikeManagerListener() {
            @Override
            public void success(String result) {
                ToastUtil.getInstance().toast("操作成功！");
                if (mTopicDetailBean != null) {
                    String ids = "";
                    if (mTopicDetailBean.getThemes() != null
                            && mTopicDetailBean.getThemes().size() > 0) {
                        for (ThemeTopicBean.DataBean bean : mTopicDetailBean.getThemes()) {
                            if (bean == null) {
                                continue;
                            }
                            if (bean.getGameId() > 0) {
                                ids += "," + bean.getGameId();
                            }
                        }
                    }
                    EventBus.getDefault().post(new DeleteDynamicEvent(ids));
                }
                A13FragmentManager.getInstance().popTopFragment(getActivity());
            }

            @Override
            public void fail(String result) {
            }
        });
    }

    private void supperEditTopic() {
        // Opens the theme editor for this topic with its current themes and the page parameters.
        // It needs a network connection and a loaded bean.
        if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
            ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
            return;
        }
        if (mTopicDetailBean != null) {
            A13FragmentManager.getInstance().startActivity(getActivity(),
                    new AddThemeFragment(mTopicDetailBean.getId(), mTopicDetailBean.getThemes())
                            .setFromPageParamInfo(mPageParamBean));
        }
    }

    private void toTop() {
        ((TopicShareView) mSharePopView.getContentView()).toTop();
        mSharePopView.dismiss();
    }

    @Override
    protected void initRecyclerView() {
        // Measures the soft keyboard. The first layout records the full visible height, and a
        // later different height gives the keyboard height; for example, 2200 then 1400 gives 800.
        // The value is stored only while AppConfig.sSoftKeyboardHeight is still 0, and the
        // listener is added only while it is 0.
        ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //判断底部虚拟键盘高度
                Rect r = new Rect();
                if (getActivity() == null || getActivity().getWindow() == null
                        || getActivity().getWindow().getDecorView() == null) {
                    return;
                }
                getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int r1 = r.height();
                if (mWindowHeight == 0) {
                    //一般第一次加载时是全屏状态下的高度，这时赋值给全局变量mWindowHeight
                    mWindowHeight = r1;
                } else {
                    if (mWindowHeight != r1) {
                        //当非全屏状态时r1变小，此次的高度减去上次的就是键盘高度
                        int inputMethodHeight = mWindowHeight - r1;
                        if (AppConfig.sSoftKeyboardHeight == 0) {
                            AppConfig.sSoftKeyboardHeight = inputMethodHeight;
                        }
                    }
                }
            }
        };
        if (getActivity() != null && getActivity().getWindow() != null
                && getActivity().getWindow().getDecorView() != null
                && getActivity().getWindow().getDecorView().getViewTreeObserver() != null
                && AppConfig.sSoftKeyboardHeight == 0) {
            getActivity().getWindow().getDecorView().getViewTreeObserver()
                    .addOnGlobalLayoutListener(globalLayoutListener);
        }
        if (mStatusBar != null) {
            ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
            layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(layoutParams);
        }
        getCommentTips();
        mRightIconText.setText(GuideWordsUtil.getComments());
        mLeftIconText.setText(GuideWordsUtil.getTips());
        // Page size for both comments and recommendations.
        mLimit = 10;
        try {
            ImmersionBar mImmersionBar = ImmersionBar.with(this);
            mImmersionBar
                    .statusBarDarkFont(true, 0.2f);
            mImmersionBar.init();
        } catch (Exception e) {
        }
        // Paired with the unregister in onDestroyView; the @Subscribe handlers below depend on it.
        EventBus.getDefault().register(this);
        mAdapter = new Adapter(getActivity());
        // Two spans. Header, comment, footer and skeleton rows are made full width in
        // onViewAttachedToWindow, so only recommend cards sit in columns.
        mGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        setEmptyText("Oops，该话题被删除了~");
        setEmptyImg(R.drawable.empty_1);
        // Tapping the empty view shows the loader again and reloads.
        setEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEmptyView(false);
                showLoadingView1();
                reLoadData();
            }
        });
        // When no scroll to the comments is pending, a jump back to the top runs 10 ms later if
        // mHasScroll is above 1.
        if (!mScrollToComment) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (mRecyclerView != null && mHasScroll > 1) {
                            mRecyclerView.scrollToPosition(0);
                        }
                    } catch (Exception e) {
                    }
                }
            }, 10);
        }
        // Redraws the list. The scroll listener schedules it 300 ms after scrolling stops below
        // the first rows, and cancels it while the user drags or the list settles.
        mScrollRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    mAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                }
            }
        };
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                try {
                    int topPosition;
                    int lastPosition;
                    int[] lastPositions = new int[2];
                    // Each call fills one entry per span, so two-element arrays match the two
                    // spans. The larger last position and the smaller first position are used.
                    mGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                    lastPosition = lastPositions[1];
                    if (lastPositions[0] > lastPositions[1]) {
                        lastPosition = lastPositions[0];
                    }
                    List<Integer> lists = new ArrayList<>();
                    // 只统计评论区之后的话题项，遇到评论区位置即停止
                    for (int i = mShowPosition + 1; i <= lastPosition && i > mCommentList.size() + 1; i++) {
                        // Row i maps to recommend index i - 2 - commentCount, skipping the header
                        // and the divider row; with 3 comments, row 5 is index 0 and row 6 is
                        // index 1. When the start row lies in the comment area, the loop condition
                        // stops the loop at once, and mShowPosition then moves on to lastPosition.
                        if (mAdapter.getDataSize() > i - 2 - mCommentList.size()) {
                            lists.add(mAdapter.getData().get(i - 2 - mCommentList.size()).getId());
                        }
                    }
                    A13LogManager.getInstance().topicShow(mXParentPageParamBean, lists);
                    if (lastPosition >= 0) {
                        mShowPosition = lastPosition;
                    }

                    int firstPosition;
                    int[] firstPositions = new int[2];
                    mGridLayoutManager.findFirstVisibleItemPositions(firstPositions);
                    firstPosition = firstPositions[0];
                    topPosition = firstPosition;
                    if (firstPositions[0] > firstPositions[1]) {
                        topPosition = firstPositions[1];
                    }
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // The delayed redraw is scheduled only once the top visible row is past
                        // position 2.
                        if (mHandler != null && mScrollRunnable != null && topPosition > 2) {
                            mHandler.removeCallbacks(mScrollRunnable);
                            mHandler.postDelayed(mScrollRunnable, 300);
                        }
                    } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                        if (mHandler != null && mScrollRunnable != null) {
                            mHandler.removeCallbacks(mScrollRunnable);
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int[] firstPositions = new int[2];
                mGridLayoutManager.findFirstVisibleItemPositions(firstPositions);
                try {
                    // The header counts as gone once the second span's first visible position
                    // reaches the divider row at commentCount + 1.
                    if (firstPositions[1] >= mCommentList.size() + 1) {
                        showDetail(false);
                    } else {
                        showDetail(true);
                    }
                    int lastPosition;
                    int[] lastPositions = new int[2];
                    mGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                    lastPosition = lastPositions[1];
                    if (lastPositions[0] > lastPositions[1]) {
                        lastPosition = lastPositions[0];
                    }
                    List<Integer> lists = new ArrayList<>();
                    for (int i = mShowPosition + 1; i <= lastPosition && i > mCommentList.size() + 1; i++) {
                        if (mAdapter.getDataSize() > i - 2 - mCommentList.size()) {
                            lists.add(mAdapter.getData().get(i - 2 - mCommentList.size()).getId());
                        }
                    }
                    A13LogManager.getInstance().topicShow(mXParentPageParamBean, lists);
                    if (lastPosition >= 0) {
                        mShowPosition = lastPosition;
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    protected void dismissLoadingView() {
        dismissLoadingViewDelay(600);
    }

    /**
     * Lets the host close the comment editor on back. Returns true only while an editor is open.
     */
    public boolean doBack() {
        if (mCommentEditView != null && mCommentEditViewUtil != null) {
            disMissEditView();
            return true;
        }
        return false;
    }

    @Override
    protected void setSwipeRefreshLayout() {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    protected String setClassName() {
        return "";
    }

    /**
     * Restarts all loading for the current mTopicId. Flags and offsets are cleared, both lists are
     * emptied, and the comment, recommend and collection requests start at offset 0. mOffset is
     * the base class's recommend offset that loadMore advances.
     */
    @Override
    protected void loadData() {
        mHadLoadDetail = true;
        mHadLoadCommentAll = false;
        mHadLoadRecommentd = false;
        mHadLoadCommentList = false;
        mOffset = 0;
        // A deleted topic has no lists to wait for, so both loads are marked done at once.
        if (mHadDelete) {
            mHadLoadCommentList = true;
            mHadLoadRecommentd = true;
        }
        mCommentOffset = 0;
        mFirstItemHeight = 0;
        mCommentList.clear();
        if (mAdapter != null) {
            mAdapter.clearData();
        }
        mHadLoadHotData = false;
        loadTopicCommentList(0, mLimit, false);
        loadTopicRecommend(0, mLimit);
        loadCollection();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dynamic_pic_text_layout, container, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the Tencent SDK so share results reach this listener's
        // onComplete. The explicit handleResultData call covers the share request and result
        // codes.
        Tencent.onActivityResultData(requestCode, resultCode, data, this);
        if (requestCode == Constants.REQUEST_API) {
            if (resultCode == Constants.REQUEST_QQ_SHARE ||
                    resultCode == Constants.REQUEST_QZONE_SHARE ||
                    resultCode == Constants.REQUEST_OLD_SHARE) {
                Tencent.handleResultData(data, this);
            }
        }
        // A result of 1001 for request 1000 also closes this page.
        if (requestCode == 1000 && resultCode == 1001) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (AppConfig.sCommentEditMap != null && !TextUtils.isEmpty(mCommentEditKeyName)) {
            AppConfig.sCommentEditMap.remove(mCommentEditKeyName);
        }
        if (mHandler != null && mUpdateRunnable != null) {
            mHandler.removeCallbacks(mUpdateRunnable);
        }
        if (mHandler != null && mLikeFailRunnable != null) {
            mHandler.removeCallbacks(mLikeFailRunnable);
        }
        if (mHandler != null && mCollectFailRunnable != null) {
            mHandler.removeCallbacks(mCollectFailRunnable);
        }
        if (mHandler != null && mScrollToCommentRunnable != null) {
            mHandler.removeCallbacks(mScrollToCommentRunnable);
        }
        if (mHandler != null && mLikeAnimationRunnable != null) {
            mHandler.removeCallbacks(mLikeAnimationRunnable);
        }
        if (!mHasBrowse) {
            GuideWordsUtil.setBrowse(GuideWordsUtil.getBrowse() + 1);
        } else {
            GuideWordsUtil.setBrowse(0);
        }
        try {
            ImmersionBar.destroy(this);
        } catch (Exception e) {

        }
    }

    @Override
    public void onComplete(Object response) {
        shareSuccess();
    }

    @Override
    public void onError(UiError e) {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onWarning(int arg0) {

    }

    public void setFromGameId(int mFromGameId) {
        this.mFromGameId = mFromGameId;
    }

    /**
     * Both the SDK callback and onResume after a wx share can call this. mFromShare is set before
     * the activity check, so it stays set even when the page has no activity. The success log uses
     * the mShareType of the last tapped channel.
     */
    public void shareSuccess() {
        // ignore repeated callbacks within 500 ms
        if (Math.abs(System.currentTimeMillis() - mLastTime) < 500) {
            return;
        }
        mLastTime = System.currentTimeMillis();
        mFromShare = true;
        if (getActivity() == null) {
            return;
        }
        A13LogManager.getInstance().topicShare(mTopicId);
        if (!AppTokenUtil.hasLogin()) {
            A13LogManager.getInstance().logShare(1, mTopicId,mShareType,1,0,mShareSession);
        } else {
            A13LogManager.getInstance().logShare(1, mTopicId,mShareType,1,1,mShareSession);
        }
    }

    /**
     * Takes the topic from the caller. hasDelete marks the topic as deleted, and canRemoveFrom and
     * removeFromId feed the remove action. When the bean carries an embedded collection and a
     * positive collection id, that collection is used at once, before loadCollection answers.
     */
    @SuppressLint("ValidFragment")
    public PicTextDynamicDetailFragment(boolean hasDelete, TopicDetailBean.DataBean dataBean, int
            canRemoveFrom, int removeFromId) {
        mTopicDetailBean = dataBean;
        mHadDelete = hasDelete;
        if (mTopicDetailBean != null) {
            mTopicId = mTopicDetailBean.getId();
        }
        mCanRemoveFrom = canRemoveFrom;
        mRemoveFromId = removeFromId;
        if (mTopicDetailBean != null && mTopicDetailBean.getTopicCollectionId() > 0 && mTopicDetailBean.getCollection() != null) {
            mTopicCollectionBean = mTopicDetailBean.getCollection();
        }
    }

    /**
     * This holder builds the detail header: the picture pager, text, tags, collection info, share
     * buttons and the controls for sorting comments. It writes fragment fields that the fragment's
     * comment loading also uses.
     *
     * Header for the topic. bindView can run again on the same views, so each visibility and
     * listener is set again every time.
     */
    class HeaderViewHolder extends BaseRecyclerViewHolder {
        /**
         * One inflated page per usable image. pics and picBeans hold the same images at the same
         * indexes, so index-based lookups stay in step.
         */
        List<View> mViewList = new ArrayList<>();
        ViewPager mViewPager;
        View mQQ;
        View mQzone;
        View mWb;
        View mShareMore;
        View mBottomRightShareLayout;
        TextView mTopicTitle;
        A13RichView mRichTextView;
        TextView mCreateTime;
        TextView mIpLocation;
        MaxLineFlowLayout mTagLayout;
        TextView mCommentNum;
        View mNoReply;
        View mListBottom;
        View mWarningLayout;
        TextView mWarningText;
        TextView mHottest;
        TextView mNewest;
        TextView mAiDes;
        public View mCommentHeaderLayout;


        long mLastClickTime;
        View mTagBottomView;
        TextView mCommentTag;
        TextView mNumOfWord;
        TextView mContentItem;
        TextView mNextItem;
        TextView mPreItem;
        View mline;
        View mline1;

        List<String> pics = new ArrayList<>();
        List<ImageInfoBean> picBeans = new ArrayList<>();

        TextView mPageView;
        TextView mPosition;
        View mPicLayout;

        View mCollectionLayout;
        TextView mCollectionTitle;
        View mCollectionStatus;
        TextView mCollectionStatusText;
        ImageView mCollectionStatusIcon;
        VoicePlayLineView1 mVoiceLine;

        /**
         * Besides finding views, it publishes the header's rich view and voice line to fragment
         * fields, so whichever header was created last is the one that share and onPause use. It
         * also wires the share buttons, the sort tabs, pager page changes and the header's
         * load-more view.
         */
        public HeaderViewHolder(View view) {
            super(view);
            mBottomRightShareLayout = view.findViewById(R.id.bottom_right_share_layout);
            mQzone = view.findViewById(R.id.qqzn);
            mWb = view.findViewById(R.id.wb);
            mQQ = view.findViewById(R.id.qqhy);
            mShareMore = view.findViewById(R.id.share_more);
            mViewPager = (ViewPager) view.findViewById(R.id.view_pager);
            mPicLayout = view.findViewById(R.id.pic_layout);
            mPosition = (TextView) view.findViewById(R.id.position);
            mTopicTitle = (TextView) view.findViewById(R.id.title);
            mRichTextView = (A13RichView) view.findViewById(R.id.detail);
            mCreateTime = (TextView) view.findViewById(R.id.time);
            mIpLocation = (TextView) view.findViewById(R.id.ip_location);
            mTagLayout = (MaxLineFlowLayout) view.findViewById(R.id.tag_view);
            mCommentTag = (TextView) view.findViewById(R.id.comment_num_tag);
            mCommentNum = (TextView) view.findViewById(R.id.comment_num);
            mNoReply = view.findViewById(R.id.no_reply);
            mListBottom = view.findViewById(R.id.list_bottom);
            mWarningLayout = view.findViewById(R.id.warning_layout);
            mWarningText = (TextView) view.findViewById(R.id.warning_info);
            mVoiceLine = (VoicePlayLineView1) view.findViewById(R.id.voice_line);
            mHottest = (TextView) view.findViewById(R.id.hottest);
            mNewest = (TextView) view.findViewById(R.id.newest);
            mAiDes = (TextView) view.findViewById(R.id.ai_des);
            mCollectionLayout = view.findViewById(R.id.collection_layout);
            mCollectionTitle = (TextView) view.findViewById(R.id.collection_title);
            CommonUtil.boldText(mCollectionTitle);
            mCollectionStatus = view.findViewById(R.id.collection_info);
            mCollectionStatusIcon = (ImageView) view.findViewById(R.id.collection_status_icon);
            mCollectionStatusText = (TextView) view.findViewById(R.id.collection_text);
            mPreItem = (TextView) view.findViewById(R.id.pre_item);
            mContentItem = (TextView) view.findViewById(R.id.content_item);
            mNextItem = (TextView) view.findViewById(R.id.next_item);
            mCommentHeaderLayout = view.findViewById(R.id.comment_header_layout);
            mPageView = (TextView) view.findViewById(R.id.page_view);
            mTagBottomView = view.findViewById(R.id.tag_bottom_view);
            mline = view.findViewById(R.id.line1);
            mline1 = view.findViewById(R.id.line2);

            mNumOfWord = (TextView) view.findViewById(R.id.word_length);

            mVoicePlayLineView1 = mVoiceLine;
            CommonUtil.boldText(mTopicTitle);
            CommonUtil.boldText(mCommentTag);
            mRichView = mRichTextView;
            mRichView.setImageView(mImgCoverImg);
            mPicPagerAdapter = new PicPagerAdapter();
            // Keeps up to five pages on each side of the current one attached while paging.
            mViewPager.setOffscreenPageLimit(5);
            mQQ.setOnClickListener(mShareListener);
            mQzone.setOnClickListener(mShareListener);
            mWb.setOnClickListener(mShareListener);

            mNewest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Switching to newest makes no request; the cached first page replaces the
                    // list. With mLimit 10, a cache of 7 marks all comments loaded, so the last
                    // row shows the end marker. A cache of exactly 10 leaves the load-more button.
                    if (mSort == 2) {
                        return;
                    }
                    mSort = 2;
                    mCommentOffset = 0;
                    mNewest.setTextColor(Color.parseColor("#FF7CC0"));
                    mHottest.setTextColor(Color.parseColor("#999999"));
                    mHadLoadCommentAll = false;
                    if (mCommentListNew.size() < mLimit) {
                        mHadLoadCommentAll = true;
                    }
                    mCommentList.clear();
                    mCommentList.addAll(mCommentListNew);
                    adapterNotifyData();
                    scrollToComment(100, true);
                }
            });

            mHottest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSort == 1) {
                        return;
                    }
                    // The sort changes only inside the runnable. If the hot page has to be fetched
                    // and the fetch fails, newest stays selected.
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            mSort = 1;
                            mCommentOffset = 0;
                            mHottest.setTextColor(Color.parseColor("#FF7CC0"));
                            mNewest.setTextColor(Color.parseColor("#999999"));
                            mHadLoadCommentAll = false;
                            if (mCommentListHot.size() < mLimit) {
                                mHadLoadCommentAll = true;
                            }
                            mCommentList.clear();
                            mCommentList.addAll(mCommentListHot);
                            adapterNotifyData();
                            scrollToComment(100, true);
                        }
                    };
                    // Whether the cache is used depends on mHadLoadHotData, not on the cache's
                    // size.
                    if (mHadLoadHotData) {
                        runnable.run();
                    } else {
                        loadTopicCommentFirstPage(0, mLimit, 1, runnable);
                    }
                }
            });

            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Pages beyond the known pictures are ignored; the chosen page is resized
                    // again before display.
                    if (position < pics.size()) {
                        mLastPosition = position;
                        mPosition.setText((mLastPosition + 1) + "/" + mViewList.size());
                        showImage(mViewList.get(position), position);
                    }
                }
            });

            mListBottom.setOnClickListener(new View.OnClickListener() {
                // Shown by bindView when blocked comments hide the whole first page. Tapping it
                // requests the page after the current offset.
                @Override
                public void onClick(View v) {
                    mCommentOffset += mLimit;
                    loadTopicCommentList(mCommentOffset, mLimit, false);
                }
            });
        }


        /**
         * Serves the prebuilt page views. Each view is its own key object, so isViewFromObject
         * compares identity.
         */
        class PicPagerAdapter extends PagerAdapter {

            @Override
            public int getCount() {
                return mViewList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public void destroyItem(View container, int position, Object object) {
                try {
                    ((ViewPager) container).removeView(mViewList.get(position));
                } catch (Exception e) {
                }
            }

            @Override
            public Object instantiateItem(View container, int position) {
                try {
                    ((ViewPager) container).addView(mViewList.get(position));
                } catch (Exception e) {
                }
                return mViewList.get(position);
            }

        }

        PicPagerAdapter mPicPagerAdapter;


        /**
         * Sizes one picture page; page 0 decides the frame for all pages. A picture wider than
         * half the screen gets a frame 4/3 of the screen width high if its height is at least 4/3
         * of its width. If its height is between 3/4 and 4/3 of its width, it gets the screen
         * width and a scaled height. If it is flatter, it keeps its scaled height inside a frame
         * 3/4 of the screen width high. A narrower picture keeps its size unless it is taller than
         * 4/3 of the screen width.
         */
        private void showImage(View itemView, int position) {
            if (itemView == null) {
                return;
            }
            if (picBeans.size() <= position) {
                return;
            }
            mDrawImageWidth = CommonUtil.sp2px(PicTextDynamicDetailFragment.this.getContext(), picBeans.get(position).getW());
            mDrawImageHeight = CommonUtil.sp2px(PicTextDynamicDetailFragment.this.getContext(), picBeans.get(position).getH());
            DisplayMetrics metric1 = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric1);
            int screenWidth = metric1.widthPixels;
            // x and y are the width and height of the image view
            int x;
            int y;
            // Examples on a 1080 px screen. 800x1200 passes 800*4/3 = 1066, so y = 1440 and x =
            // 800*1440/1200 = 960, in a 1080x1440 frame. 1000x500 gives x = 1080 and y = 540, in a
            // 1080x810 frame. Integer division drops fractions.
            if (position == 0) {
                if (mDrawImageWidth * 2 > screenWidth) {
                    if (mDrawImageHeight >= mDrawImageWidth * 4 / 3) {
                        y = screenWidth * 4 / 3;
                        x = mDrawImageWidth * y / mDrawImageHeight;
                        layoutHeight = y;
                        layoutWight = screenWidth;
                    } else if (mDrawImageHeight >= mDrawImageWidth * 3 / 4) {
                        x = screenWidth;
                        y = mDrawImageHeight * screenWidth / mDrawImageWidth;
                        layoutHeight = y;
                        layoutWight = screenWidth;
                    } else {
                        x = screenWidth;
                        y = mDrawImageHeight * screenWidth / mDrawImageWidth;
                        layoutHeight = screenWidth * 3 / 4;
                        layoutWight = screenWidth;
                    }
                } else {
                    if (mDrawImageHeight > screenWidth * 4 / 3) {
                        y = screenWidth * 4 / 3;
                        x = mDrawImageWidth * y / mDrawImageHeight;
                        layoutHeight = y;
                        layoutWight = screenWidth;

                    } else {
                        y = mDrawImageHeight;
                        x = mDrawImageWidth;
                        layoutHeight = screenWidth * 3 / 4;
                        layoutWight = screenWidth;
                    }
                }
                layoutParams = new RelativeLayout.LayoutParams(layoutWight, layoutHeight);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

                RelativeLayout.LayoutParams pagerParams = (RelativeLayout.LayoutParams) mViewPager.getLayoutParams();
                pagerParams.width = layoutWight;
                pagerParams.height = layoutHeight;
                mViewPager.setLayoutParams(pagerParams);
            } else {
                // Later pages reuse the page-0 frame. A picture no wider than half the screen and
                // no taller than 2/3 of the screen width keeps its size. Any other picture is
                // fitted into the frame at its own ratio, limited by width when w*frameHeight >=
                // h*frameWidth; in a 1080x810 frame, 2000x1000 becomes 1080x540.
                if (mDrawImageWidth <= screenWidth / 2 && mDrawImageHeight <= screenWidth * 2 / 3) {
                    y = mDrawImageHeight;
                    x = mDrawImageWidth;
                } else {
                    if (mDrawImageWidth * layoutHeight >= mDrawImageHeight * layoutWight) {
                        x = layoutWight;
                        y = mDrawImageHeight * layoutWight / mDrawImageWidth;
                    } else {
                        y = layoutHeight;
                        x = mDrawImageWidth * layoutHeight / mDrawImageHeight;
                    }
                }
            }
            ((RelativeLayout) (itemView.findViewById(R.id.rl_item_layout))).setLayoutParams(layoutParams);
            params = new RelativeLayout.LayoutParams(x, y);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            ImageView pic = (ImageView) itemView.findViewById(R.id.image);
            pic.setLayoutParams(params);
            ImageLoadManager.getInstance().loadImgPicsTopic(getActivity(), picBeans.get(position).getRes(), pic,
                    picBeans.get(position).getW(), picBeans.get(position).getH());
        }


        /**
         * Toggles the collection favorite by sending (isFavorite + 1) % 2. On success the bean is
         * flipped on the UI thread, and the label, icon and toast follow the new value.
         */
        private void favoriteChange(TopicCollectionBean.DataBean detailBean) {
            if (detailBean == null) {
                return;
            }
            int flag = (detailBean.getIsFavorite() + 1) % 2;
            UserLikeManager.getInstance().userCollections((Activity) PicTextDynamicDetailFragment.this.getContext(), flag, detailBean.getId(),
                    "topic_theme_detail", A13LogManager.TOPIC_SESSION_ID, new UserLikeManager.
                            UserLikeManagerListener() {
                        @Override
                        public void success(String msg) {
                            if (!isAdded() || getActivity() == null) {
                                return;
                            }
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isAdded()) {
                                        return;
                                    }
                                    if (mCollectionStatusText == null) {
                                        return;
                                    }
                                    detailBean.setIsFavorite((detailBean.getIsFavorite() + 1) % 2);
                                    if (detailBean.getIsFavorite() == 1) {
                                        mCollectionStatusText.setTextColor(Color.parseColor("#FF7CC0"));
                                        mCollectionStatusText.setText("已收藏");
                                        mCollectionStatusIcon.setSelected(true);
                                        ToastUtil.getInstance().toast("已加入收藏");
                                    } else {
                                        mCollectionStatusText.setTextColor(Color.parseColor("#999999"));
                                        mCollectionStatusText.setText("收藏合集");
                                        mCollectionStatusIcon.setSelected(false);
                                        ToastUtil.getInstance().toast("已取消收藏");
                                    }
                                }
                            });

                        }

                        @Override
                        public void fail(String errorInfo) {
                            ToastUtil.getInstance().toast(errorInfo);
                        }
                    });
        }

        /**
         * Redraws the whole header from the bean. It also refreshes the bottom bar, the toolbar,
         * and the fields that bottomCollect and the comment rows read. It runs again whenever the
         * header is rebound, so most views are set in both branches. It does nothing when the
         * fragment is not added.
         */
        public void bindView(final TopicDetailBean.DataBean dataBean, int position) {
            if (dataBean == null || !isAdded()) {
                return;
            }
            if (mVoicePlayLineView1 != null) {
                mVoicePlayLineView1.setScrollNoStop(false);
                mVoicePlayLineView1.resetStatus();
            }

            // The first three characters, the "描述：" prefix, are drawn in gray. A long press copies
            // only the description itself.
            if (!TextUtils.isEmpty(dataBean.getAiDesc())) {
                mAiDes.setVisibility(View.VISIBLE);
                String desc = "描述：" + dataBean.getAiDesc();
                SpannableString span = new SpannableString(desc);
                span.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, 3, Spanned
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                mAiDes.setText(span);
                mAiDes.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        CommonUtil.copyString(getActivity(), dataBean.getAiDesc());
                        return false;
                    }
                });
            } else {
                mAiDes.setVisibility(View.GONE);
            }
            CommonUtil.setGradientBackground(mAiDes, getActivity(), 5f, "#F6F7F9");

            if (mVoiceLine != null) {
                mVoiceLine.setScrollNoStop(false);
                mVoiceLine.resetStatus();
            }

            CommonUtil.setGradientBackground(mCollectionLayout, getActivity(), 4f, "#F6F7F9");
            CommonUtil.setGradientBackground(mPreItem, getActivity(), 3.3f, "#FFFFFF");
            CommonUtil.setGradientBackground(mContentItem, getActivity(), 3.3f, "#FFFFFF");
            CommonUtil.setGradientBackground(mNextItem, getActivity(), 3.3f, "#FFFFFF");

            // Hidden first, and shown only when the topic has a collection and the collection bean
            // is known.
            mCollectionLayout.setVisibility(View.GONE);
            // Type 5 topics get a 9.7sp top margin on the title.
            if (mTopicDetailBean.getType() == 5) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTopicTitle
                        .getLayoutParams();
                if (params == null) {
                    params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                            .MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                }
                params.topMargin = CommonUtil.sp2px(getActivity(), 9.7f);
                mTopicTitle.setLayoutParams(params);
            }

            // Both neighbor buttons set mShowNextTopic and post PreTopicEvent(1, id). When no
            // neighbor qualifies, the id is -1 and only a toast shows. getPosType may clear these
            // listeners again below.
            mPreItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getPreId() > 0) {
                        mShowNextTopic = true;
                        EventBus.getDefault().post(new PreTopicEvent(1, getPreId()));
                    } else {
                        ToastUtil.getInstance().toast("视频动态请点击目录查看");
                    }
                }
            });
            mNextItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getNextId() > 0) {
                        mShowNextTopic = true;
                        EventBus.getDefault().post(new PreTopicEvent(1, getNextId()));
                    } else {
                        ToastUtil.getInstance().toast("视频动态请点击目录查看");
                    }

                }
            });

            if (dataBean.getTopicCollectionId() > 0 && mTopicCollectionBean != null) {
                mCollectionLayout.setVisibility(View.VISIBLE);
                mCollectionTitle.setText(mTopicCollectionBean.getName());

                // Both labels start gray. The code from getPosType then darkens the usable side
                // and replaces the unusable side's text. For a middle topic both labels are dark;
                // for the last one, "已在尾篇" appears and next is disabled.
                mPreItem.setTextColor(Color.parseColor("#CCCCCC"));
                mNextItem.setTextColor(Color.parseColor("#CCCCCC"));
                mPreItem.setText("上一篇");
                mNextItem.setText("下一篇");
                switch (getPosType()) {
                    case 1:
                        mPreItem.setTextColor(Color.parseColor("#333333"));
                        mNextItem.setTextColor(Color.parseColor("#333333"));
                        break;
                    case 2:
                        mPreItem.setTextColor(Color.parseColor("#333333"));
                        mNextItem.setText("已在尾篇");
                        mNextItem.setOnClickListener(null);
                        break;
                    case 3:
                        mNextItem.setTextColor(Color.parseColor("#333333"));
                        mPreItem.setText("已在首篇");
                        mPreItem.setOnClickListener(null);
                        break;
                    case 4:
                        mPreItem.setText("已在首篇");
                        mNextItem.setText("已在尾篇");
                        mPreItem.setOnClickListener(null);
                        mNextItem.setOnClickListener(null);
                        break;
                }
                if (mTopicCollectionBean.getIsFavorite() == 1) {
                    mCollectionStatusIcon.setSelected(true);
                    mCollectionStatusText.setText("已收藏");
                    mCollectionStatusText.setTextColor(Color.parseColor("#FF7CC0"));
                } else {
                    mCollectionStatusIcon.setSelected(false);
                    mCollectionStatusText.setText("收藏合集");
                    mCollectionStatusText.setTextColor(Color.parseColor("#999999"));
                }
            }
            mCollectionTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    A13FragmentManager.getInstance().startShareActivity(getContext(), new CollectionDetailFragment
                            (dataBean.getTopicCollectionId(), false));
                }
            });
            // Collecting the whole collection needs a network connection. When the user is logged
            // out, it runs after login.
            mCollectionStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Math.abs(System.currentTimeMillis() - mLastClickTime) < 1000) {
                        return;
                    }
                    if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                        ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                        return;
                    }
                    if (!AppTokenUtil.hasLogin()) {
                        LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                            @Override
                            public void run() {
                                favoriteChange(PicTextDynamicDetailFragment.this.mTopicCollectionBean);
                            }
                        });
                        return;
                    }
                    favoriteChange(PicTextDynamicDetailFragment.this.mTopicCollectionBean);
                }
            });
            // Opens the collection's table of contents as a bottom popup, ignoring a second tap
            // within 500 ms. The popup's close button dismisses it.
            View.OnClickListener preClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getId() == R.id.content_item) {
                        if (Math.abs(System.currentTimeMillis() - mCollectionContentClickTime) < 500) {
                            return;
                        }
                        mCollectionContentClickTime = System.currentTimeMillis();
                        CollectionContentView collectionContentView = new CollectionContentView
                                (getContext(), PicTextDynamicDetailFragment.this, dataBean.getTopicCollectionId(),
                                        dataBean.getId());
                        collectionContentView.setPageParamBean(mXParentPageParamBean);
                        collectionContentView.setCloseListenner(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mCollectionContentPopupWindow != null && mCollectionContentPopupWindow
                                        .isShowing()) {
                                    mCollectionContentPopupWindow.dismiss();
                                }
                            }
                        });
                        mCollectionContentPopupWindow = CommonUtil.getSharePopupView(getActivity(),
                                collectionContentView);
                        if (mCollectionContentPopupWindow != null) {
                            CommonUtil.setBackgroundAlpha(getActivity(), 0.6f);
                            mCollectionContentPopupWindow.showAtLocation(getView(),
                                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        }
                    }
                }
            };
            mContentItem.setOnClickListener(preClickListener);

            if (mSort == 2) {
                mNewest.setTextColor(Color.parseColor("#FF7CC0"));
                mHottest.setTextColor(Color.parseColor("#999999"));
            } else {
                mHottest.setTextColor(Color.parseColor("#FF7CC0"));
                mNewest.setTextColor(Color.parseColor("#999999"));
            }

            if (dataBean.getType() == 1 && !TextUtils.isEmpty(dataBean.getContent()) && dataBean
                    .getWordCount() > 0) {
                mline1.setVisibility(View.GONE);
                mNumOfWord.setText(CommonUtil.buildNum(dataBean.getWordCount()) + "字");
                mNumOfWord.setVisibility(View.GONE);
            } else {
                mline1.setVisibility(View.GONE);
                mNumOfWord.setVisibility(View.GONE);
            }

            // Pictures are rebuilt only for type 2 topics with image JSON, and not when the same
            // JSON was bound less than 500 ms ago; in that case the existing pager is just told to
            // refresh.
            if (dataBean.getType() == 2 && !TextUtils.isEmpty(dataBean.getImageInfo())) {
                boolean needUpdate = true;
                if (dataBean.getImageInfo().equals(mLastImgs) && Math.abs(System.currentTimeMillis()
                        - mLastImgTime) < 500) {
                    needUpdate = false;
                }
                if (!needUpdate) {
                    mPicPagerAdapter.notifyDataSetChanged();
                }
                if (needUpdate) {
                    mViewList.clear();
                    pics.clear();
                    picBeans.clear();
                    mLastPosition = 0;
                    mLastImgs = dataBean.getImageInfo();
                    mLastImgTime = System.currentTimeMillis();
                    mPicLayout.setVisibility(View.VISIBLE);
                    mTagBottomView.setVisibility(View.GONE);
                    List<ImageInfoBean> imageInfoBeans = new ArrayList<ImageInfoBean>();
                    Gson gson = new Gson();
                    // The JSON is read as an array of ImageInfoBean, and entries without res are
                    // dropped. Malformed JSON leaves the list empty, so the pager gets no pages.
                    try {
                        JsonArray array = new JsonParser().parse(dataBean.getImageInfo())
                                .getAsJsonArray();
                        for (JsonElement element : array) {
                            ImageInfoBean imageInfoBean = gson.fromJson(element,
                                    ImageInfoBean.class);
                            if (imageInfoBean != null && !TextUtils.isEmpty(imageInfoBean.getRes())) {
                                imageInfoBeans.add(imageInfoBean);
                            }
                        }
                    } catch (Exception e) {
                    }
                    int index = 0;
                    for (ImageInfoBean bean : imageInfoBeans) {
                        if (bean != null && !TextUtils.isEmpty(bean.getRes())) {
                            // The first picture becomes mImgCover and is also loaded into the
                            // cover view that the share thumbnails use.
                            if (index == 0) {
                                mImgCover = bean.getRes();
                            }
                            final View mPageView = mInflater.inflate(R.layout.pic_dynamic_pic_item,
                                    null, false);
                            mViewList.add(mPageView);
                            pics.add(bean.getRes());
                            picBeans.add(bean);
                            // The page index is captured, so a tap opens the full-screen viewer at
                            // that picture with every picture URL in order.
                            final int pos = index;
                            mPageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (pos < pics.size()) {
                                        List<BigCardBean> bigCardBeans = new ArrayList<BigCardBean>();
                                        for (String url : pics) {
                                            BigCardBean bigCardBean = new BigCardBean();
                                            bigCardBean.setCardUrl(url);
                                            bigCardBeans.add(bigCardBean);
                                        }
                                        A13FragmentManager.getInstance().openBiPicActivityNew
                                                (getActivity(), v, bigCardBeans, pos);
                                    }
                                }
                            });
                            if (index == 0) {
                                ImageLoadManager.getInstance().loadImgPicsTopic(getActivity(),
                                        bean.getRes(), mImgCoverImg, bean.getW(), bean.getH());
                            }
                            // Pages are sized in order, so page 0 sets the frame before later
                            // pages use it.
                            showImage(mPageView, index);
                            index++;
                        }
                    }
                    try {
                        mViewPager.setAdapter(mPicPagerAdapter);
                    } catch (Exception e) {
                    }
                    mPosition.setText((mLastPosition + 1) + "/" + mViewList.size());
                    CommonUtil.setGradientBackground(mPosition, getActivity(), 50f,
                            "#60000000");
                    // The "n/total" counter is hidden when there is only one picture.
                    if (mViewList.size() <= 1) {
                        mPosition.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                mPicLayout.setVisibility(View.GONE);
                // INVISIBLE rather than GONE keeps the space below the tags for non-picture
                // topics.
                mTagBottomView.setVisibility(View.INVISIBLE);
            }
            if (dataBean.getType() == 4) {
                mImgCoverImg.setImageResource(R.drawable.message_voice_icon);
            }


            // Only the first audio entry with a res is bound. The voice line is hidden for other
            // types or when audio is missing.
            if (dataBean.getType() == 4 && !TextUtils.isEmpty(dataBean.getAudioInfo())) {
                mVoiceLine.setVisibility(View.VISIBLE);
                Gson gson = new Gson();
                try {
                    JsonArray array = new JsonParser().parse(dataBean.getAudioInfo())
                            .getAsJsonArray();
                    for (JsonElement element : array) {
                        AudioInfoBean audioInfoBean = gson.fromJson(element, AudioInfoBean.class);
                        if (audioInfoBean != null && !TextUtils.isEmpty(audioInfoBean.getRes())) {
                            mVoiceLine.bindData(dataBean.getId(), audioInfoBean.getRes(), audioInfoBean
                                    .getDuration());
                            mVoiceLine.setScrollNoStop(true);
                            break;
                        }
                    }
                } catch (Exception e) {
                }
            } else {
                mVoiceLine.setVisibility(View.GONE);
            }

            // Review status -1 and deletion both use the warning bar. Deletion is checked last, so
            // its text and 12sp padding win when both apply.
            mWarningLayout.setVisibility(View.GONE);
            if (dataBean.getReviewStatus() == -1) {
                mWarningLayout.setVisibility(View.VISIBLE);
                mWarningLayout.setPadding(0, CommonUtil.sp2px(getActivity(), 8f), 0, CommonUtil.sp2px(getActivity
                        (), 8f));
                mWarningText.setText("该动态违规，其他用户将无法看到，请修订后重新发布");
            }
            if (dataBean.getIsDelete() == 1) {//已删除
                mWarningLayout.setVisibility(View.VISIBLE);
                mWarningLayout.setPadding(0, CommonUtil.sp2px(getActivity(), 12f), 0,
                        CommonUtil.sp2px(getActivity(), 12f));
                mWarningText.setText("该动态已被管理员删除");
            }

            mCanEdit = dataBean.isCanModify();
            mAuthorImg.setVisibility(View.VISIBLE);
            mIcShare.setVisibility(View.VISIBLE);
            mLikeStatus.setVisibility(View.VISIBLE);

            // "<p></p>" counts as empty content. The rich view is rebuilt only while
            // mUpdateHeaderRichView is true, and the flag is cleared after the first non-empty
            // bind, so rebinds while scrolling keep the built view. Binding a row past position 6,
            // or a changed topic, sets the flag again.
            String rich = dataBean.getContent();
            if ("<p></p>".equals(rich)) {
                rich = "";
            }
            mRichTextView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(CommonUtil.fromHtml(rich))) {
                if (mUpdateHeaderRichView) {
                    mRichTextView.clearView();
                    mRichTextView.setRichView(rich, 55, mXParentPageParamBean);
                    mRichTextView.setVisibility(View.VISIBLE);
                }
                mUpdateHeaderRichView = false;
            } else {
                mRichTextView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(dataBean.getTitle())) {
                mTopicTitle.setText(dataBean.getTitle());
                mTopicTitle.setVisibility(View.VISIBLE);
            } else {
                mTopicTitle.setVisibility(View.GONE);
            }
            if (dataBean.getThemes() != null && dataBean.getThemes().size() > 0) {
                mTagLayout.removeAllViews();
                for (int i = 0; i < dataBean.getThemes().size(); i++) {
                    View view = mInflater.inflate(R.layout.pict_ext_topic_detail_theme_tag,
                            mTagLayout, false);
                    TextView mTitle = (TextView) view.findViewById(R.id.title);
                    ImageView mTag = view.findViewById(R.id.image);
                    ThemeTopicBean.DataBean bean = dataBean.getThemes().get(i);
                    if (bean != null) {
                        if (TextUtils.isEmpty(bean.getName())) {
                            bean.setName("");
                        }
                        mTitle.setText(bean.getName());
                        if (bean.getGameId() > 0) {
                            mTag.setImageResource(R.drawable.blue_game_tag);
                        }
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                A13FragmentManager.getInstance().startShareActivity
                                        (getActivity(), new TopicDetailFragment(bean.getId(), false));
                            }
                        });
                        mTagLayout.addView(view);
                    }
                }
                mTagLayout.setVisibility(View.VISIBLE);
            } else {
                mTagLayout.setVisibility(View.GONE);
            }
            // The no-reply view shows when the topic has no comments, or when mNoComments says a
            // later page found none.
            if (dataBean.getCommentCount() > 0) {
                if (mNoComments != 1) {
                    mNoReply.setVisibility(View.GONE);
                } else {
                    mNoReply.setVisibility(View.VISIBLE);
                }
            } else {
                mNoReply.setVisibility(View.VISIBLE);
            }
            if (mTopNoComments == 1) {
                mListBottom.setVisibility(View.VISIBLE);
            } else {
                mListBottom.setVisibility(View.GONE);
            }
            // The header count is wrapped in parentheses, for example "(12)".
            mCommentNum.setText(new StringBuilder().append("(").append(dataBean.getCommentCount()).append(")"));
            mCreateTime.setText(CommonUtil.longTimeToDate1(dataBean.getCreateTime()));

            // The author's login location appears after a " · " separator when the author object
            // has one.
            if (dataBean.getAuthor() != null && !TextUtils.isEmpty(dataBean
                    .getAuthor().getLoginIpLocation())) {
                mIpLocation.setVisibility(View.VISIBLE);
                mIpLocation.setText(" · " + dataBean.getAuthor()
                        .getLoginIpLocation());
            }

            // The view-count line appears only for a positive count, as buildNum text followed by
            // "浏览".
            if (dataBean.getViewCount() > 0) {
                mline.setVisibility(View.VISIBLE);
                mPageView.setText(CommonUtil.buildNum(dataBean.getViewCount()) + "浏览");
                mPageView.setVisibility(View.VISIBLE);
            }

            if (dataBean.getAuthor() != null && !TextUtils.isEmpty(dataBean
                    .getAuthor().getUserTitle())) {
                mJobLayout.setVisibility(View.VISIBLE);
                mJob.setText(dataBean.getAuthor().getUserTitle());
            } else {
                mJobLayout.setVisibility(View.GONE);
            }
            // vip defaults to 0 when the author object is missing. The avatar view receives the
            // avatar, its attachment and that vip value.
            int vip = 0;
            if (dataBean.getAuthor() != null) {
                vip = dataBean.getAuthor().getVip();
            }
            mAuthorImg.bindView(dataBean.getAuthorAvatar(),dataBean.getAuthorAvatarAttachmentUrl(), vip);
            changeStatus(dataBean, mLikeStatus);
            mTitleTextLayout.setVisibility(View.VISIBLE);
            // The toolbar title becomes the author's name, replacing the mTopicNameText set in
            // onViewCreated.
            setTitle(dataBean.getAuthorName(), true);

            if (dataBean.getAuthor() != null) {
                CommonUtil.bindAuthorLv(mAuthorLv, dataBean.getAuthor().getLv());
            }

            // Bottom-bar state follows the bean. mHasCollect and the counters copied at the end
            // are what bottomCollect and the comment rows read next.
            if (dataBean.isLike()) {
                mLikeNum.setTextColor(getResources().getColor
                        (R.color.main_theme_color));
            } else {
                mLikeNum.setTextColor(getResources().getColor
                        (R.color.text_color_33));
            }
            if (dataBean.isFavorite()) {
                mCollectNum.setTextColor(getResources()
                        .getColor(R.color.main_theme_color));
                mCollectNum.setText("已收藏");
            } else {
                mCollectNum.setText("收藏");
            }
            if (dataBean.getLikeCount() > 0) {
                mLikeNum.setText(CommonUtil.buildNum(dataBean.getLikeCount()));
            } else {
                mLikeNum.setText("点赞");
            }
            if (dataBean.getCommentCount() > 0) {
                mTopCommentNum.setText(CommonUtil.buildNum(dataBean.getCommentCount()));
            } else {
                mTopCommentNum.setText("评论");
            }
            mIcLike.setSelected(dataBean.isLike());
            mTopCommentNum.setVisibility(View.VISIBLE);
            // The like tip is considered only when the topic is not yet liked.
            if (!dataBean.isLike()) {
                getLikeTips();
            }
            mIcCollect.setSelected(dataBean.isFavorite());
            mHasCollect = dataBean.isFavorite();
            mHasCollectNum = dataBean.getFavoriteCount();
            mHasCommentNum = dataBean.getCommentCount();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mVoicePlayLineView1 != null) {
            mVoicePlayLineView1.setScrollNoStop(false);
            mVoicePlayLineView1.resetStatus();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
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

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle(mTopicNameText, true);


        mUpdateRunnable = new Runnable() {
            @Override
            public void run() {
                dismissLoadingViewDelay(600);
                if (isAdded() && getActivity() != null && mHadDelete) {
                    setEmptyText("动态已删除");
                    setEmptyImg(R.drawable.empty_3);
                    showEmptyView(true, 0);
                    return;
                }
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        };

        // Scrolls by the first child's height minus 37sp, or minus 268sp with no comments, to
        // bring the comment area near the top as scrollToComment(delay, retry) does. Clears
        // mScrollToComment once done.
        mScrollToCommentRunnable = new Runnable() {
            @Override
            public void run() {
                if (mRecyclerView != null) {
                    if (mRecyclerView.getChildCount() > 0) {
                        if (mFirstItemHeight <= 0) {
                            mFirstItemHeight = mRecyclerView.getChildAt(0).getHeight();
                        }

                        if (mCommentList != null && mCommentList.size() > 0) {
                            mRecyclerView.scrollBy(0,
                                    mRecyclerView.getChildAt(0).getHeight() - CommonUtil.sp2px(getActivity(), 37));
                        } else {
                            mRecyclerView.scrollBy(0,
                                    mRecyclerView.getChildAt(0).getHeight() - CommonUtil.sp2px(getActivity(), 268));
                        }
                        mScrollToComment = false;
                    }
                }


            }
        };
        // Syncs the like icon and the count color to the bean's like state. bottomLike posts it
        // after changing that state.
        mLikeAnimationRunnable = new Runnable() {
            @Override
            public void run() {
                if (mTopicDetailBean != null) {
                    boolean liked = mTopicDetailBean.isLike();
                    if (mIcLike != null && mLikeNum != null) {
                        if (liked) {
                            mIcLike.setSelected(true);
                            mLikeNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                        } else {
                            mIcLike.setSelected(false);
                            mLikeNum.setTextColor(getResources().getColor(R.color.text_color_33));
                        }
                    }
                }
            }
        };
        setTitle(mTopicNameText, true);

        // When today's share credit of type 1 has already been claimed, mSongImage is hidden if it
        // exists.
        UserInfoBean.DataBean bean = AppConfig.sUserBean;
        if (bean != null && bean.getTodayCreditShareStatusList() != null) {
            List<UserInfoBean.DataBean.TodayCreditShareStatusListBean> list = AppConfig.sUserBean.getTodayCreditShareStatusList();
            if (list != null) {
                for (UserInfoBean.DataBean.TodayCreditShareStatusListBean bean1 : list) {
                    if (bean1 != null && bean1.getType() == 1) {
                        if (bean1.getShared() == 1) {
                            if (mSongImage != null) {
                                mSongImage.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        }
        initShare();
        dismissLoadingView();
        mHadLoadCommentAll = true;
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Posts mScrollToCommentRunnable after the delay, but only while a scroll to the comments is
     * pending.
     */
    private void scrollToComment(int delay) {
        if (mScrollToComment) {
            if (mHandler != null && mScrollToCommentRunnable != null) {
                mHandler.postDelayed(mScrollToCommentRunnable, delay);
            }
        }
    }

    /**
     * Applies a no-see (type 1) or block (type 2) change for this topic's author to mFromPageInfo.
     * The next popup, noSee and supperBlock then read the new status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(SupperDoEvent event) {
        if (event != null && mTopicDetailBean != null) {
            if (mTopicDetailBean.getAuthorId() == event.mUserId) {
                if (mFromPageInfo != null) {
                    if (event.mType == 1) {
                        mFromPageInfo.setIsNoSee(event.mStatus);
                    } else if (event.mType == 2) {
                        mFromPageInfo.setIsBlock(event.mStatus);
                    }
                }
            }
        }
    }

    /**
     * Updates the top state when the event's mGameId equals this topic's id.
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
     * Updates the essential flag for this topic, which the popup and the essential toggle read.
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
     * Replaces the bean with network data. The rich view is rebuilt only if content, images or
     * audio changed (non-empty and different) or the create time differs; a change in counts alone
     * keeps it. The collection is reset from the new bean before the redraw.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(TopicDetailFromNetEvent event) {
        if (event != null && event.mDataBean != null && mTopicDetailBean != null) {
            if (mTopicDetailBean.getId() == event.mDataBean.getId()) {
                mUpdateHeaderRichView = false;
                if (!TextUtils.isEmpty(event.mDataBean.getContent())) {
                    if (!event.mDataBean.getContent().equals(mTopicDetailBean.getContent())) {
                        mUpdateHeaderRichView = true;
                    }
                }
                if (!TextUtils.isEmpty(event.mDataBean.getImageInfo())) {
                    if (!event.mDataBean.getImageInfo().equals(mTopicDetailBean.getImageInfo())) {
                        mUpdateHeaderRichView = true;
                    }
                }
                if (!TextUtils.isEmpty(event.mDataBean.getAudioInfo())) {
                    if (!event.mDataBean.getAudioInfo().equals(mTopicDetailBean.getAudioInfo())) {
                        mUpdateHeaderRichView = true;
                    }
                }
                if (event.mDataBean.getCreateTime() != mTopicDetailBean.getCreateTime()) {
                    mUpdateHeaderRichView = true;
                }
                mTopicDetailBean = event.mDataBean;
                mTopicId = mTopicDetailBean.getId();
                if (mTopicDetailBean != null && mTopicDetailBean.getTopicCollectionId() > 0 && mTopicDetailBean.getCollection() != null) {
                    mTopicCollectionBean = mTopicDetailBean.getCollection();
                } else {
                    mTopicCollectionBean = null;
                }
                mAdapter.notifyDataSetChanged();

            }
        }
    }

    /**
     * Acts on events for this topic, or on type 5 events for another topic, and closes the editor
     * first. Types 1 and 5 rebuild the header and reload everything, with type 5 scrolling to the
     * top first. Type 3 returns to newest order and reloads the first comment page with showData
     * true. Other types only swap the bean, without a redraw.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(TopicDetailRefreshEvent event) {
        if (event != null && event.mDataBean != null && mTopicDetailBean != null) {
            if (mTopicDetailBean.getId() == event.mDataBean.getId() || event.mType == 5) {
                disMissEditView();
                if (event.mType == 5) {
                    if (!mShowNextTopic) {
                        return;
                    } else {
                        mShowNextTopic = false;
                    }
                }
                mTopicDetailBean = event.mDataBean;
                mTopicId = mTopicDetailBean.getId();
                if (mTopicDetailBean != null && mTopicDetailBean.getTopicCollectionId() > 0 && mTopicDetailBean.getCollection() != null) {
                    mTopicCollectionBean = mTopicDetailBean.getCollection();
                } else {
                    mTopicCollectionBean = null;
                }
                if (event.mType == 1 || event.mType == 5) {
                    mUpdateHeaderRichView = true;
                    if (event.mType == 5) {
                        scrollToTop(0, false);
                    }
                    loadData();
                } else if (event.mType == 3) {
                    mSort = 2;
                    mCommentOffset = 0;
                    mHadLoadHotData = false;
                    loadTopicCommentList(0, mLimit, true);
                }
            }
        }
    }

    /**
     * Adapter over the recommend cards. Comment, header and footer rows come from fragment state,
     * so row positions depend on mCommentList.
     */
    class Adapter extends BasePageRecyclerViewAdapter<TopicListBean.DataBean.ListBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Types 6 and 7 are the divider row before the recommendations and the closing row
            // after them. Unknown types fall back to a plain ItemViewHolder.
            BaseRecyclerViewHolder viewHolder = null;
            switch (viewType) {
                case TYPE_HEADER:
                    View headerView = mInflater.inflate(R.layout.pic_text_detail_header_layout_2, parent, false);
                    viewHolder = new HeaderViewHolder(headerView);
                    break;
                case TYPE_ITEM:
                    TopicCommentItemView itemView = new TopicCommentItemView(PicTextDynamicDetailFragment.this.getContext(), true);
                    viewHolder = new ItemViewHolder(itemView);
                    break;
                case TYPE_LOADING_MORE:
                    View loadMoreView = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    viewHolder = new PicTextDynamicDetailFragment.LoadMoreViewHolder(loadMoreView);
                    break;
                case TYPE_FOOTER:
                    View footerView = mInflater.inflate(R.layout.bottom_block_fooder_layout, parent, false);
                    viewHolder = new BlockFooterViewHolder(footerView);
                    break;
                case TYPE_ITEM_2:
                    DynamicItemView dynamicItemView = new DynamicItemView(PicTextDynamicDetailFragment.this.getContext(),12);
                    viewHolder = new DynamicItemViewHolder(dynamicItemView);
                    break;
                case 6:
                    View fotter1 = mInflater.inflate(R.layout.topic_detail_fotter1, parent, false);
                    viewHolder = new FotterViewHolder1(fotter1);
                    break;
                case 7:
                    View fotter2 = mInflater.inflate(R.layout.topic_detail_fotter_2, parent, false);
                    viewHolder = new FotterViewHolder2(fotter2);
                    break;
                case SKELETON_ITEM:
                    View skeleton = mInflater.inflate(R.layout.skeleton_topic_detail_comment_layout, parent, false);
                    viewHolder = new SkeletonViewHolder(skeleton);
                    break;
                default:
                    View contentView = mInflater.inflate(R.layout.test_fragment_item_layout, parent, false);
                    viewHolder = new ItemViewHolder(contentView);
                    break;
            }
            return viewHolder;
        }

        @Override
        public void onViewRecycled(BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            PicTextDynamicDetailFragment.this.viewRecycled(PicTextDynamicDetailFragment.this.mRecyclerView);
        }

        /**
         * A deleted topic shows nothing. Until both comments and recommendations are in, there are
         * just the header and a skeleton row. Otherwise every branch gives comments + recommends +
         * 3 rows: header, divider and one closing row. With 3 comments and 4 cards that is 10
         * rows: 0 header, 1-3 comments, 4 divider, 5-8 cards, 9 closing.
         */
        @Override
        public int getItemCount() {
            if (mHadDelete) {
                return 0;
            }
            int size = 0;
            hasFooter();
            mAdapter.getData();
            if (!mHadLoadRecommentd || !mHadLoadCommentList) {
                return 2;
            }
            // header, first footer and the last row (footer, loading or block footer) around comments and recommends
            if (mCommentList.size() == 0) {
                if (!hasMore()) {
                    size = (mAdapterData.size() + 1) + 2;
                } else {
                    size = mAdapterData.size() + 2 + 1;
                }
            }else {
                if (!hasMore()) {
                    size = (mAdapterData.size() + mCommentList.size()) + 1 + 2;
                } else {
                    size = (mAdapterData.size() + mCommentList.size()) + 2 + 1;
                }
            }
            return size;
        }

        @Override
        public int getItemViewType(int position) {
            // The last row is the block footer when there is one, the loading row while more
            // recommendations exist, and type 7 otherwise. In the 10-row example, row 9 is type 7,
            // row 4 is type 6 and rows 5-8 are cards. With no comments and no cards, the 3 rows
            // are header, divider and type 7.
            if (position == 0) {
                return TYPE_HEADER;
            } else if (!mHadLoadRecommentd || !mHadLoadCommentList) {
                return SKELETON_ITEM;
            } else if (position == getItemCount() - 1) {
                if (hasFooter()) {
                    return TYPE_FOOTER;
                } else {
                    if (hasMore()) {
                        return TYPE_LOADING_MORE;
                    }
                    if (position <= mCommentList.size()) {
                        return TYPE_ITEM;
                    } else {
                        return 7;
                    }
                }
            } else if(position <= mCommentList.size()){
                return TYPE_ITEM;
            } else if(position == mCommentList.size() + 1){
                return 6;
            } else {
                return TYPE_ITEM_2;
            }
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
            // Comment rows read index position - 1, and cards read index position - commentCount -
            // 2. Binding the loading row is what requests the next recommend page.
            try {
                if (holder instanceof ItemViewHolder) {
                    TopicCommentBean.DataBean itemData = mCommentList.get(position - 1);
                    ((ItemViewHolder) holder).bindView(itemData, position - 1);
                }else if(holder instanceof DynamicItemViewHolder){
                    TopicListBean.DataBean.ListBean dataBean = mAdapterData.get(position - mCommentList.size() - 1 - 1);
                    ((DynamicItemViewHolder) holder).bindView(dataBean, position + 3);
                }else if (holder instanceof HeaderViewHolder) {
                    ((HeaderViewHolder) holder).bindView(mTopicDetailBean,position);
                } else if (holder instanceof PicTextDynamicDetailFragment.LoadMoreViewHolder) {
                    loadMore();
                } else if(holder instanceof FotterViewHolder1){
                    ((FotterViewHolder1) holder).bindContent();
                } else if(holder instanceof FotterViewHolder2){
                    ((FotterViewHolder2) holder).bindContent();
                } else if(holder instanceof SkeletonViewHolder){
                    ((SkeletonViewHolder) holder).bindView();
                } else if (holder instanceof BlockFooterViewHolder) {
                    ((BlockFooterViewHolder) holder).bindView();
                }
                // Binding any row past position 6 lets the next header bind rebuild its rich view.
                if (position > 6) {
                    mUpdateHeaderRichView = true;
                }
            }catch (Exception e){

            }
            // While GuideWordsUtil reports today's first topic, every bind shakes the like icon.
            if(GuideWordsUtil.isTodayFirstDynamic()){
                clickToRotate(mIcLike);
            }
        }

        /**
         * Footer used when recommendations are blocked. Tapping it switches to the second view,
         * turns mHasMore back on and requests the next recommend page.
         */
        protected class BlockFooterViewHolder extends BasePageRecyclerViewFragment.FooterViewHolder {
            View mType1;
            View mType2;
            public BlockFooterViewHolder(View itemView) {
                super(itemView);
                if (itemView != null) {
                    mType1 = itemView.findViewById(R.id.type_0);
                    mType2 = itemView.findViewById(R.id.type_1);
                }
            }
            public void bindView() {
                if (mType1 == null) {
                    return;
                }
                mType1.setVisibility(View.VISIBLE);
                mType2.setVisibility(View.GONE);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mType1.setVisibility(View.GONE);
                        mType2.setVisibility(View.VISIBLE);
                        mHasMore = true;
                        Adapter.this.loadMore();
                    }
                });
            }
        }

        @Override
        public void loadMore() {
            mOffset = mOffset + mLimit;
            loadTopicRecommend(mOffset, mLimit);
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        @Override
        public boolean hasHeader() {
            return true;
        }

        @Override
        public boolean hasFooter() {
            return mHasBlockFooter;
        }

        @Override
        public void onViewAttachedToWindow(BaseRecyclerViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            try{
                final ViewGroup.LayoutParams lp =holder.itemView.getLayoutParams();
                if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                    final StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
                    // The header, comments, footers, skeleton and loading rows get p.setFullSpan(true). Only
                    // recommend cards take the branch below.
                    if (holder.getLayoutPosition() == 0 || holder instanceof PicTextDynamicDetailFragment.LoadMoreViewHolder || holder.getLayoutPosition() <= mCommentList.size() || holder instanceof FotterViewHolder1 || holder instanceof FotterViewHolder2
                            || holder instanceof SkeletonViewHolder) {
                        p.setFullSpan(true);
                    } else if(holder instanceof BlockFooterViewHolder){
                        p.setFullSpan(true);
                    } else{
                        android.view.ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                        if(layoutParams != null) {
                            // Recommend cards get asymmetric side margins chosen by p.getSpanIndex(): 4 left
                            // and 2 right when it is 0, otherwise 2 left and 4 right, in sp
                            // converted to pixels.
                            if(p.getSpanIndex() == 0){
                                layoutParams.leftMargin = CommonUtil.sp2px(getActivity(), 4);
                                layoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 2);
                            } else {
                                layoutParams.leftMargin = CommonUtil.sp2px(getActivity(), 2);
                                layoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 4);
                            }
                            holder.itemView.setLayoutParams(layoutParams);
                        }
                        p.setFullSpan(false);
                    }
                }

            }catch (Exception e){

            }
        }
    }

    class DynamicItemViewHolder extends BaseRecyclerViewHolder {
        public DynamicItemViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Passes the row data and the adapter's last row index to the card view.
         */
        public void bindView(TopicListBean.DataBean.ListBean data, int position){
            if (data == null || mView == null || !isAdded()) {
                return;
            }
            ((DynamicItemView) mView).bindView(PicTextDynamicDetailFragment.this,data,position,mAdapter.getItemCount()-1);
            ((DynamicItemView) mView).setFromPageParamInfo(mXParentPageParamBean);
        }
    }

    class ItemViewHolder extends BaseRecyclerViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
        /**
         * Chooses the footer under the last comment. When all comments are loaded it is style 1,
         * or 4 if any page was blocked. Otherwise it is style 2, with a button that requests the
         * next page. Every other row gets style 0.
         */
        public void bindView(TopicCommentBean.DataBean data, int position) {
            if (mTopicDetailBean != null) {
                mHasCommentNum = mTopicDetailBean.getCommentCount();
            }
            int gameId = 0;
            if (mFromPageInfo != null) {
                gameId = mFromPageInfo.getGameId();
            }
            ((TopicCommentItemView) mView).bindView(data, position, mHasCommentNum, null, gameId);
            ((TopicCommentItemView) mView).setPageParamBean(mXParentPageParamBean);
            if(mHadLoadCommentAll){
                if(position == mCommentList.size() - 1){
                    int style = 1;
                    if(mHadBlockItem == 1){
                        style = 4;
                    }
                    ((TopicCommentItemView) mView).showListBottom(style, null);
                } else {
                    ((TopicCommentItemView) mView).showListBottom(0, null);
                }
            } else {
                if(position == mCommentList.size() - 1){
                    ((TopicCommentItemView) mView).showListBottom(2, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mCommentOffset = mCommentOffset + mLimit;
                            loadTopicCommentList(mCommentOffset, mLimit, false);
                        }
                    });
                } else {
                    ((TopicCommentItemView) mView).showListBottom(0, null);
                }
            }
        }
    }

    class SkeletonViewHolder extends BaseRecyclerViewHolder{
        View view;
        public SkeletonViewHolder(View itemView) {
            super(itemView);
            view = itemView;
        }

        /**
         * The skeleton content is visible only if the topic has comments. INVISIBLE keeps its
         * height, so the layout does not jump.
         */
        public void bindView() {
            if (view == null || mTopicDetailBean == null) {
                return;
            }
            if (mTopicDetailBean.getCommentCount() > 0) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.INVISIBLE);
            }
        }
    }

    class FotterViewHolder1 extends BaseRecyclerViewHolder{
        TextView con;
        public FotterViewHolder1(View itemView) {
            super(itemView);
            con = itemView.findViewById(R.id.content);
        }

        /**
         * The divider text is hidden when there are no recommend cards.
         */
        public void bindContent() {
            if (con == null) {
                return;
            }
            if (mAdapter != null && mAdapter.getDataSize() == 0) {
                con.setVisibility(View.GONE);
            } else {
                con.setVisibility(View.VISIBLE);
            }
        }
    }

    class FotterViewHolder2 extends BaseRecyclerViewHolder{
        TextView con;
        public FotterViewHolder2(View itemView) {
            super(itemView);
            con = itemView.findViewById(R.id.content);
        }

        /**
         * The closing text likewise shows only when there are recommend cards.
         */
        public void bindContent() {
            if (con == null) {
                return;
            }
            if (mAdapter != null && mAdapter.getDataSize() == 0) {
                con.setVisibility(View.GONE);
            } else {
                con.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Plain holder; onBindViewHolder calls loadMore when it is bound.
     */
    class LoadMoreViewHolder extends BaseRecyclerViewHolder {
        public LoadMoreViewHolder(View itemView) {
            super(itemView);
        }
    }
}
