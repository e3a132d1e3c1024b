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
import com.gyf.barlibrary.ImmersionBar;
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
import com.tencent.tauth.IUiListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

/**
 * Detail page for one topic, showing its comments and recommended items in a paged list. It also
 * receives Tencent SDK UI callbacks.
 */
public class PicTextDynamicDetailFragment extends BasePageRecyclerViewFragment<TopicListBean.DataBean.ListBean>
        implements IUiListener {
    @BindView(R.id.bottom_comment_layout_new)
    View mBottomView;
    @BindView(R.id.author_img)
    UserIconView mAuthorImg;
    @BindView(R.id.author_lv)
    ImageView mAuthorLv;
    @BindView(R.id.bottom_like_num)
    TextView mLikeNum;
    @BindView(R.id.bottom_comment_num)
    TextView mTopCommentNum;
    @BindView(R.id.bottom_collect_num)
    TextView mCollectNum;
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
    @BindView(R.id.cover_img)
    ImageView mImgCoverImg;
    @BindView(R.id.left_icon_text)
    LeftIconText mLeftIconText;
    @BindView(R.id.right_icon_text)
    RightIconText mRightIconText;
    @BindView(R.id.container)
    RelativeLayout mContainer;
    private AlertDialog mRemoveDialog;

    @BindView(R.id.title_text_1)
    TextView mTitle1;

    @BindView(R.id.title_text_layout)
    View mTitleTextLayout;

    private PopupWindow mSharePopView;
    private int mHasScroll;
    private String mImages;
    /**
     * -1 means no share is pending. creditCreate resets it to this value after logging.
     */
    private int mShareType = -1;
    private boolean mFromWx = false;
    //话题名称
    private String mTopicNameText = "";
    private String mImgCover;
    View mSongImage;
    private PopupWindow mPopupWindow;
    private boolean mScrollToComment = false;
    Bitmap bitmap = null;
    private boolean mFromShare = false;
    private String mShareSession = "";
    private boolean mShowNextTopic;

    private boolean mCanEdit;
    private int mFromGameId = -1;
    private boolean mHasBrowse = false;
    //是否更新header 内容
    private boolean mUpdateHeaderRichView = true;

    private long mLastClickTime;
    /**
     * A synchronized wrapper, so single add and remove calls from different threads do not corrupt
     * the list. Iterating over it still needs its own lock.
     */
    private volatile List<TopicCommentBean.DataBean> mCommentList = Collections.synchronizedList(new ArrayList<TopicCommentBean.DataBean>());
    /**
     * Holds the first recommendation page that commentDataArrived uses for type 0.
     */
    private volatile List<TopicListBean.DataBean.ListBean> mRecommendFirstPage = (new ArrayList<TopicListBean.DataBean.ListBean>());
    private boolean mHadLoadDetail = false;
    private boolean mHadLoadCommentList = false;
    private boolean mHadLoadRecommentd = false;
    private long mCommentOffset = 0;
    private int mFirstItemHeight = 0;
    private boolean mHadLoadCommentAll = false;
    private int mSort = 2;
    private RelativeLayout.LayoutParams params = null;
    private RelativeLayout.LayoutParams layoutParams = null;
    private int layoutHeight = 0;
    private int layoutWight = 0;
    private int mDrawImageWidth;
    private int mDrawImageHeight;
    private int mLastPosition = 0;
    private A13RichView mRichView;
    private VoicePlayLineView1 mVoicePlayLineView1;
    private String mCommentEditKeyName;
    private View mCommentEditView;
    private CommentEditViewUtil mCommentEditViewUtil;
    private int mRecommendBlock;
    private int mTopicId;
    //社区帖子详情
    private TopicDetailBean.DataBean mTopicDetailBean;
    private boolean mHadLike;
    private boolean mHasLike;
    private boolean mHasCollect;
    private int mHasCommentNum;
    private int mHasCollectNum;
    private int mRemoveFromId;
    private int mCanRemoveFrom;
    private TopicCollectionBean.DataBean mTopicCollectionBean;
    private boolean mHadDelete;
    private String mLastImgs;
    private boolean mHadLoadHotData;
    private long mLastImgTime;
    private int mWindowHeight;
    private int mHadBlockItem;
    private int mTopNoComments;
    private int mNoComments;
    private int mShowPosition;

    long mLastTime;

    @SuppressLint("ValidFragment")
    public PicTextDynamicDetailFragment() {
        super();
    }

    private volatile List<TopicCommentBean.DataBean> mCommentListHot = new ArrayList<TopicCommentBean.DataBean>();
    private volatile List<TopicCommentBean.DataBean> mCommentListNew = new ArrayList<TopicCommentBean.DataBean>();
    private Runnable mUpdateRunnable;

    /**
     * Posts mUpdateRunnable only when the detail, comment-list and recommendation flags are all
     * true and both the handler and the runnable exist. Otherwise nothing is posted and no retry
     * is scheduled here, so each loader has to call this again when it finishes.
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
     * Synchronized on this fragment together with bindData. It returns early until both the
     * recommendation and comment-list flags are set, so only the later of the two loads gets
     * through. Type 0 feeds the cached first recommendation page (mRecommendFirstPage) instead of
     * the list argument.
     */
    private synchronized void commentDataArrived(int type, List<TopicListBean.DataBean.ListBean> list, int noComment, int total) {
        try {
            // The edit-box key is set before the readiness check, so it exists even on an early
            // return. For example, topic 42 gives "topic_comment_42".
            mCommentEditKeyName = "topic_comment_" + mTopicId;
            // 推荐数据和评论列表都加载完成后才展示
            if (!mHadLoadRecommentd || !mHadLoadCommentList) {
                return;
            }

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

    private void bottomLike() {
        if (mTopicDetailBean != null) {
            // The target state is the opposite of the bean's like flag at tap time. Nothing is
            // sent while the detail is still null.
            boolean b = !mTopicDetailBean.isLike();
            FromPageInfo fromPageInfo = mFromPageInfo;
            int fromGameId = 0;
            if (fromPageInfo != null) {
                // The game id stays 0 when there is no source page info.
                fromGameId = fromPageInfo.getGameId();
            }
            //游戏id
            UserLikeManager.getInstance().userLike(mXParentPageParamBean, getActivity(), 1, b, mTopicId, fromGameId, new UserLikeManager.UserLikeManagerListener() {
                @Override
                public void fail(String msg) {
                    ToastUtil.getInstance().toast(msg);
                }

                @Override
                public void success(String msg) {
                    // The UI update is posted through mHandler rather than run inside the
                    // callback. It re-checks isAdded and the views because the fragment may have
                    // been detached by then. If mHandler is null, neither the local like state nor
                    // the count changes.
                    mLikeFailRunnable = new Runnable() {
                        @Override
                        public void run() {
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
                                    // The count is adjusted locally by one instead of being
                                    // fetched again. For example, 9 likes become 10 after a like.
                                    mTopicDetailBean.setLikeCount(mTopicDetailBean.getLikeCount() + 1);
                                    mLikeNum.setText(String.valueOf(mTopicDetailBean.getLikeCount()));
                                    ToastUtil.getInstance().toast(GuideWordsUtil.getLikes());
                                } else {
                                    if (mHandler != null) {
                                        mHandler.post(mLikeAnimationRunnable);
                                    }
                                    mTopicDetailBean.setLike(false);
                                    mTopicDetailBean.setLikeCount(mTopicDetailBean.getLikeCount() - 1);
                                    // After an unlike, a count of zero or below shows the "点赞"
                                    // label instead of a number.
                                    if (mTopicDetailBean.getLikeCount() > 0) {
                                        mLikeNum.setText(CommonUtil.buildNum(mTopicDetailBean.getLikeCount()));
                                    } else {
                                        mLikeNum.setText("点赞");
                                    }
                                }
                                //点赞发生变化
                                EventBus.getDefault().j(new LikeNumChangeEvent(mTopicDetailBean.getId(), mTopicDetailBean.getLikeCount(), mTopicDetailBean.isLike()));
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

    private void bottomCollect() {
        // The direction comes from mHasCollect, which only flips inside the posted success
        // runnable. A second tap before that runs sends the same direction again.
        boolean b = !mHasCollect;
        UserCollectManager.getInstance().userCollect(mXParentPageParamBean, getActivity(),1, b, mTopicId, new UserCollectManager.UserFavoriteListener() {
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
                            if (!b) {
                                // The collect counter moves by one each way. Only a new collect
                                // bumps the guide collection count and resets the browse count to
                                // 0.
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
        // A logged-out user sees the follow button. The author viewing their own topic does not,
        // and returns early without any styling.
        if (AppConfig.sUserBean == null || AppConfig.sUserBean.getId() != mTopicDetailBean.getAuthorId()) {
            focus.setVisibility(View.VISIBLE);
        } else {
            focus.setVisibility(View.GONE);
            return;
        }
        // An isAuthorFocus of 1 is shown as followed. Any other value shows the follow style.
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

    private void copyLink() {
        try {
            //获得系统剪贴板
            ClipboardManager clipboard = (ClipboardManager) getActivity()
                    .getSystemService(Context.CLIPBOARD_SERVICE); // 剪贴板管理
            //设置剪贴板的内容
            String host = "http://avg.example/topic/detail/" +
                    mTopicId;
            // The topic URL is built from the id and passed through checkUrl before copying. The
            // share popup closes only if the copy succeeds.
            host = CommonUtil.checkUrl(host);
            clipboard.setText(host);

            ToastUtil.getInstance().toast("复制成功");
            mSharePopView.dismiss();
        } catch (Exception e) {
        }

    }

    // 分享后上报日志并领取积分
    private void creditCreate() {
        // This runs only after a share started from this page. mFromShare is cleared only when the
        // credit request gets a response, so a failed request leaves it set for a later call.
        if (!mFromShare) {
            return;
        }
        WatchManUtil.setDunToken(3000, new GetTokenCallback() {
            @Override
            public void onResult(int code, String msg, String token) {
                // The share is logged before the credit request. mShareType then goes back to -1,
                // its initial no-share value.
                A13LogManager.getInstance().logShare(1, mTopicId, mShareType, 1, 1, mShareSession);
                mShareType = -1;
                CreateCreditBean createCreditBean = new CreateCreditBean(1, token);
                Gson gson = new Gson();
                OkHttpManager.getInstance().postAsyn("http://avg.example/avg-portal-api/credit/order/create", gson.toJson(createCreditBean), new ResultCallback<CreditRespBean>() {
                    @Override
                    public void onResponse(CreditRespBean response) {
                        mFromShare = false;
                        // A credit toast appears only for state code 200000 with a positive
                        // credit.
                        if (response != null && response.getState() != null && response.getState().getCode() == 200000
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

    private void deleteTopic() {
        mMakeSureDialog = new MakeSureDialog(getContext(), "是否删除该条动态", new MakeSureDialog.Listener() {
            @Override
            public void ok() {
                UserDeleteManager.getInstance().delete(getActivity(),1, mTopicId, 0, new UserDeleteManager.UserDeleteListener() {
                    @Override
                    public void fail(String msg) {
                        ToastUtil.getInstance().toast(msg);
                    }

                    @Override
                    public void success(String msg) {
                        if (mTopicDetailBean != null) {
                            // Builds a comma-prefixed list of the positive theme game ids. For
                            // example, themes with games 5 and 8 give ",5,8", and no qualifying
                            // theme gives an empty string.
                            String gameId = "";
                            if (mTopicDetailBean.getThemes() != null) {
                                for (ThemeTopicBean.DataBean dataBean :
                                        mTopicDetailBean.getThemes()) {
                                    if (dataBean != null && dataBean.getGameId() > 0) {
                                        gameId = gameId + "," + dataBean.getGameId();
                                    }
                                }
                            }
                            // The delete event is posted only when the detail is loaded, but the
                            // page is popped in every success case.
                            EventBus.getDefault().j(new DeleteDynamicEvent(gameId));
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
        // Outside touches cannot dismiss the confirmation, so deletion needs an explicit choice.
        // The share popup is closed right after the dialog is shown.
        mMakeSureDialog.setCanceledOnTouchOutside(false);
        mMakeSureDialog.show();
        mSharePopView.dismiss();
    }


    /**
     * 踢出编辑界面
     */
    private void disMissEditView() {
        // The keyboard and emotion panel are hidden before the edit view is removed and its helper
        // destroyed. The helper is then set to null, so any later use must create a new one.
        try {
            //1.将键盘隐藏
            mCommentEditViewUtil.showKeyBoardNew(false);
            //2.将表情的面板隐藏
            mCommentEditViewUtil.showEmotionList(false, false, false);
            //3.评论框移走
            mContainer.removeView(mCommentEditView);
            mCommentEditViewUtil.destroy();
            mCommentEditViewUtil = null;
            //4.底部互动按钮恢复
            FragmentActivity activity = getActivity();
            if (activity != null) {
                if (mStatusBar != null) {
                    ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
                    // The status bar height and the bottom bar margin of 0 are restored to their
                    // layout from before the edit box opened.
                    layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
                    mStatusBar.setLayoutParams(layoutParams);
                }

                if (mBottomView != null) {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mBottomView.getLayoutParams();
                    lp.bottomMargin = 0;
                    mBottomView.setLayoutParams(lp);
                }
                ImmersionBar immersionBar = ImmersionBar.with(activity);
                immersionBar.z(true, 0.2f);
                immersionBar.i();
            }

            mAdapter.notifyDataSetChanged();
            // Tells listeners the comment edit view is now hidden.
            EventBus.getDefault().j(new CommentEditViewShowEvent(false));
        } catch (Exception e) {
        }

    }

    //弹出编辑页
    private void doEdit() {
        // The static re-edit game id is reset on every edit, so a value from an earlier page never
        // carries over. It stays 0 without source page info.
        AddThemeFragment.mReEditGameId = 0;
        if (mFromPageInfo != null) {
            AddThemeFragment.mReEditGameId = mFromPageInfo.getGameId();
        }
        // Type 2 opens the picture editor and type 4 the voice editor. Every other type opens the
        // picture-text editor. The detail must already be loaded.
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
        // Needs a loaded detail for its content. The game id is attached only when source page
        // info exists.
        ReportFragment reportFragment = new ReportFragment(4, mTopicId, mTopicDetailBean.getContent());
        if (mFromPageInfo != null) {
            reportFragment.setFromGameId(mFromPageInfo.getGameId());
        }
        A13FragmentManager.getInstance().startActivity(getContext(), reportFragment);
        mSharePopView.dismiss();
    }
}
