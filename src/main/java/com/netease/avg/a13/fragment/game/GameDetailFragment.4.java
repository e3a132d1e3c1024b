package com.netease.avg.a13.fragment.game;

import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import com.gyf.barlibrary.ImmersionBar;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.common.dialog.WorksSoldOutDialog;
import com.netease.avg.a13.common.download.DownLoadManager;
import com.netease.avg.a13.common.download.DownLoadService;
import com.netease.avg.a13.common.view.CommentEditViewUtil;
import com.netease.avg.a13.db.entity.GameConfigBean;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.DBCacheManager;
import com.netease.avg.a13.manager.UserCollectManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.tencent.tauth.IUiListener;
import java.util.ArrayList;
import java.util.List;

/**
 * Game detail page: shows details and covers, handles like, favorite, comment editing and download
 * actions, and moves network results onto the UI through mHandler.
 */
public class GameDetailFragment extends BaseFragment implements GameDetailBottomFragment.ShowMoreListener,
        SwipeRefreshLayout.OnRefreshListener, IUiListener {
    @BindView(R.id.status_bar_fix)
    View status_bar_fix;
    int mGameId;
    @BindView(R.id.top_collect_num)
    TextView mTopCollectNum;
    @BindView(R.id.tab_comment_layout)
    View mTabCommentLayout;
    @BindView(R.id.top_like_num)
    TextView mTopLikeNum;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recommend_comment_view)
    View mRecommendCommentView;
    @BindView(R.id.bottom_like_num)
    TextView mLikeNum;
    @BindView(R.id.bottom_collect_num)
    TextView mCollectNum;
    @BindView(R.id.bottom_ic_like)
    ImageView mIcLike;
    @BindView(R.id.bottom_ic_collect)
    ImageView mIcCollect;
    @BindView(R.id.edit_comment)
    TextView mEditComment;
    private GameDetailBean.DataBean mGameDetailBean;
    private LayoutInflater mInflater;
    private List<View> mCoverViewList = new ArrayList<>();
    private List<String> mCoverViewSrcList = new ArrayList<>();
    /**
     * Real cover count; the page source list may repeat entries.
     */
    private int mCoverImgNumber = 1;
    private WorksSoldOutDialog mWorksSoldOutDialog;
    private int mReserve;
    private String mGameDesc;
    private int mGameCommentNum;
    private int mAuthorId;
    private CommentEditViewUtil mCommentEditViewUtil;
    private View mCommentEditView;
    Handler mHandler;
    @BindView(R.id.container)
    RelativeLayout mContainer;
    /**
     * -1 marks an unknown server version; downloads use it only when it is above 0.
     */
    private int mGameVersion = -1;
    private DownLoadManager.OperateListener mOperateListener;
    private Runnable mShowEmpty;
    private Runnable mGameLikeRunnable;
    private Runnable mGameUnLikeRunnable;
    private Runnable mGameAnimationLikeRunnable;
    private Runnable mGameAnimationUnLikeRunnable;
    private Runnable mGameCollectRunnable;
    private Runnable mBindViewRunnable;
    private Runnable mShowDialogRunnable;
    private Runnable mDialogCancelRunnable;
    private Runnable mDismissDialogRunnable;
    private boolean showDialog;

    private void bottomCollect(int type) {
        if (mGameDetailBean == null)
            return;
        // The request toggles the current favorite state; type 1 only ever adds, so an
        // already-favorited game sends nothing.
        final boolean collect = !mGameDetailBean.isIsFavorite();
        if (!collect && type == 1) {
            return;
        }
        // Built before the request and posted through the handler on success, so the UI changes
        // only once the server accepts. The count is adjusted by one locally rather than reloaded.
        mGameCollectRunnable = new Runnable() {
            @Override
            public void run() {
                // The response can arrive after the views are unbound, so the update is dropped
                // then.
                if (mIcCollect == null || mCollectNum == null || mGameDetailBean == null)
                    return;
                if (collect) {
                    mCollectNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                    mIcCollect.setSelected(true);
                    mGameDetailBean.setIsFavorite(true);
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
        UserCollectManager.getInstance().userCollect("", getActivity(), 2, collect,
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
                // Selected state and theme color follow 200 ms after the like animation starts;
                // unliking applies them at once.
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
        // Type 1 only likes: an already-liked game sends no request.
        if (mGameDetailBean.isIsLike() && type == 1) {
            return;
        }
        // A game that is not yet liked gets a like, otherwise an unlike; success posts the
        // matching runnable and failure toasts the server message.
        if (mGameDetailBean != null && !mGameDetailBean.isIsLike()) {
            UserLikeManager.getInstance().userLike("", getActivity(), 2, true, mGameId, new UserLikeManager.UserLikeManagerListener() {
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
            UserLikeManager.getInstance().userLike("", getActivity(), 2, false, mGameId, new UserLikeManager.UserLikeManagerListener() {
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
     * Drops any pending show or cancel step first, so a queued show cannot reopen the dialog;
     * dismissal then runs 400 ms later.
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

    private void disMissEditView() {
        try {
            // Keyboard and emoji panel are hidden before the edit view is removed and its helper
            // destroyed.
            mCommentEditViewUtil.showKeyBoardNew(false);
            mCommentEditViewUtil.showEmotionList(false, false, false);
            mContainer.removeView(mCommentEditView);
            mCommentEditViewUtil.destroy();
            // After this the helper is null, so a repeated call fails at its first line and the
            // catch skips every remaining step.
            mCommentEditViewUtil = null;
            FragmentActivity activity = getActivity();
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setEnabled(true);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mSwipeRefreshLayout.getLayoutParams();
                // Restores the layout the edit view changed: no top margin, and the spacer back to
                // status-bar height.
                layoutParams.topMargin = 0;
                mSwipeRefreshLayout.setLayoutParams(layoutParams);
                status_bar_fix.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.getStatusHeight(getActivity())));
            }
            if (activity != null) {
                ImmersionBar
                        .with(this)
                        .statusBarDarkFont(true, 0.9F).init();
            }
            // Re-runs the comment tab's click handler to refresh that tab.
            mTabCommentLayout.callOnClick();

            // Only INVISIBLE views are restored; GONE views stay hidden.
            if (mEditComment != null && mEditComment.getVisibility() == View.INVISIBLE) {
                mEditComment.setVisibility(View.VISIBLE);
            }
            if (mRecommendCommentView != null && mRecommendCommentView.getVisibility() == View.INVISIBLE) {
                mRecommendCommentView.setVisibility(View.VISIBLE);
            }
        } catch (Exception E) {
        }
    }

    private void downLoadGame() {
        DBCacheManager.getInstance().deleteAvgNetease();
        showDialog();
        final GameConfigBean bean = DBCacheManager.getInstance().getGameConfigBean(mGameId);
        // With no local config, the game is added with flag 0 only when the service is up, details
        // are loaded and a server version is known; otherwise the config is fetched again.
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
        // A missing feature version, or a finished entry (status 2) older than the server version,
        // is re-added with flag 1 under the stored game id and the current server version.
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
        // Statuses 1, 5 and 6 stop the running download on a background thread; 4 and 7 re-add
        // using the stored version and the plain cover, never the GIF; any other status does
        // nothing.
        switch (bean.getStatus()) {
            case 1:
            case 5:
            case 6:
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

    private void gameDetailArrived(final GameDetailBean response) {
        // Only code 200000 with data counts as success; the fields are cached and binding is
        // posted to the handler.
        if (response != null && response.getData() != null
                && response.getState() != null && response.getState().getCode() == 200000) {
            mGameDetailBean = response.getData();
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
                    // Runs later on the handler, so it does nothing once the fragment is no longer
                    // attached.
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
                    // Custom empty text is set only when the server sent a message; otherwise
                    // empty type 1 is shown.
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
                    // Any other failure shows the server message as empty text if present, else
                    // empty type 1.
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

    private void initCoverViewPager() {
        mCoverViewList.clear();
        List<String> coverImgsArr = new ArrayList<>();
        mCoverViewSrcList.clear();
        if (mGameDetailBean != null) {
            String cover = mGameDetailBean.getCover();
            // The GIF cover replaces the static one only when it exists and GIF covers are
            // enabled.
            if (!TextUtils.isEmpty(mGameDetailBean.getCoverGif()) && AppConfig.sUseCoverGif) {
                cover = mGameDetailBean.getCoverGif();
            }
            if (!TextUtils.isEmpty(cover)) {
                coverImgsArr.add(cover);
            }
        }
        if (mGameDetailBean != null && !TextUtils.isEmpty(mGameDetailBean.getPreviewPictures())) {
            // Empty entries are skipped, so "a,,b" yields a and b.
            String[] covers = mGameDetailBean.getPreviewPictures().split(",");
            if (covers.length > 0) {
                for (int i = 0; i < covers.length; i++) {
                    if (!TextUtils.isEmpty(covers[i]))
                        coverImgsArr.add(covers[i]);
                }
            }
        }
        // Holds the real image count before duplication: two images give 2 here but four pages,
        // [a, b, a, b]; zero, one or three or more are used as they are.
        mCoverImgNumber = coverImgsArr.size();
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
        // One page view per source entry, inflated without a parent and not attached.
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
}
