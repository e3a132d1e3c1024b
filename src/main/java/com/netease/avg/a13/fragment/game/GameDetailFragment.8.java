package com.netease.avg.a13.fragment.game;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.GameBoxBean;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.common.dialog.GameCollectRemindDialog;
import com.netease.avg.a13.common.view.CommentEditViewUtil;
import com.netease.avg.a13.common.view.GameCollectBottomPopView;
import com.netease.avg.a13.common.view.NoScrollViewPager;
import com.netease.avg.a13.db.KeyValueDaoUtils;
import com.netease.avg.a13.fragment.card.CardBoxDetailFragment;
import com.netease.avg.a13.fragment.card.GameBoxFragment;
import com.netease.avg.a13.fragment.person.AuthorInfoFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.DBCacheManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.util.SDCardUtil;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tencent.connect.common.Constants;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import java.util.ArrayList;
import java.util.List;

/**
 * Game detail page. It hosts the detail pager, the comment editor overlay and the collect
 * reminder, and it receives Tencent QQ share callbacks as an IUiListener.
 */
public class GameDetailFragment extends BaseFragment
        implements GameDetailBottomFragment.ShowMoreListener, SwipeRefreshLayout.OnRefreshListener, IUiListener {
    @BindView(R.id.viewPager)
    NoScrollViewPager mViewPager;

    @BindView(R.id.container)
    RelativeLayout mContainer;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private GameUpdateLogFragment mGameUpdateLogFragment;
    private GameCommentsFragment mGameCommentsFragment;
    private GameTopicsFragmentNew mGameTopicsFragmentNew;
    private GameMatterFragment mGameMatterFragment;

    private GameDetailBottomFragment mGameDetailBottomFragment;

    private GameDetailBean.DataBean mGameDetailBean;

    private GameBoxBean.DataBean mGameBoxBean;

    private LayoutInflater mInflater;

    int mGameId;
    private int mAuthorId;
    private String mGameNameText;

    private String mCommentEditKeyName;

    private List<BaseFragment> mFragments = new ArrayList<>();

    private View mCommentEditView;

    private CommentEditViewUtil mCommentEditViewUtil;

    /**
     * Starts at -1, so before a real value is set the reminder threshold in doBack needs one unit
     * more of mNowPlayTime.
     */
    private int mPlayedTime = -1;

    /**
     * Game ids, as strings, whose collect reminder has already been shown. doBack adds to it and
     * stores the whole list as JSON under "had_popup_game_ids".
     */
    private List<String> mHadPopIds = new ArrayList<>();

    @BindView(R.id.recommend_comment_view)
    View mRecommendCommentView;

    @BindView(R.id.ic_top_more)
    ImageView mTopMore;

    @BindView(R.id.home_share_more)
    ImageView mHomeShare;

    @BindView(R.id.status_bar_fix)
    View status_bar_fix;

    private View mPopUpView;
    private PopupWindow mPopupWindow;

    @BindView(R.id.edit_comment)
    TextView mEditComment;

    @Override
    public Fragment getCurrentVisibleFragment() {
        // Returns null when the pager index is past the end of mFragments, for example before the
        // fragments are added.
        if (mFragments != null && mViewPager != null) {
            int curncyIndex = this.mViewPager.getCurrentItem();
            if (mFragments.size() > curncyIndex) {
                return mFragments.get(curncyIndex);
            }
        }
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is kept across configuration changes, so fields such as mHadPopIds and the
        // cached popups survive a rotation.
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_game_detail_layout, container, false);
    }

    private int mReserve;

    private int mNowPlayTime;

    @Override
    protected RelativeLayout getEmptyView() {
        // Needs mInflater to be assigned before the empty view is requested.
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

    long mLastClickTime = 0;

    private PopupWindow mGroupPopupWindow;

    @OnClick({R.id.play_play, R.id.play_online, R.id.update_layout, R.id.matter_layout, R.id.tab_topic_layout,
            R.id.tab_comment_layout, R.id.tab_detail_layout, R.id.write_comment, R.id.fans_rank_layout,
            R.id.studio_layout, R.id.download_game, R.id.bottom_like_layout, R.id.bottom_collect_layout,
            R.id.edit_comment, R.id.ic_top_more, R.id.home_share_more,
            R.id.pay_card, R.id.ic_back, 2131231096, 2131231619})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.pay_card:
                // With exactly one box this opens that box's detail page. With any other count,
                // including zero, it opens the box list.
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
                // Not logged in: the jump runs only after login, through the runnable passed to
                // loginIn.
                if (AppTokenUtil.hasLogin()) {
                    jumpRunnable.run();
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), jumpRunnable);
                }
                break;
            case R.id.ic_back:
                if (!doBack()) {
                    A13FragmentManager.getInstance().popTopFragment(getActivity());
                }
                break;
            case R.id.edit_comment:

                // Ignores taps within 300 ms of the last one. abs() also rejects taps when the
                // clock has moved backwards by up to 300 ms.
                if (Math.abs(System.currentTimeMillis() - mLastClickTime) <= 300) {
                    return;
                }

                // Stamped before the network check, so a tap that fails for lack of network still
                // starts a new 300 ms window.
                mLastClickTime = System.currentTimeMillis();

                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                    ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                    return;
                }

                final Runnable editRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // A fresh editor view is inflated on every open. The previous one is not
                        // reused.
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
                                // Pulls the page up by the status bar height, for example 24 px
                                // gives a top margin of -24. Pull-to-refresh is disabled while the
                                // editor is open.
                                params.topMargin = -CommonUtil.getStatusBarHeight(getActivity());
                                mSwipeRefreshLayout.setLayoutParams(params);
                                mSwipeRefreshLayout.setEnabled(false);
                            }
                            // Collapses the status bar spacer to zero height to match the negative
                            // margin above.
                            status_bar_fix.setLayoutParams(
                                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 0));

                            ImmersionBar barConfig = ImmersionBar.with(activity);
                            barConfig.z(true, 0.90f);

                            barConfig.j();
                        }

                        // Tapping the overlay area itself closes the editor.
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
                        // The editor is added over the whole container, full width and height.
                        mContainer.addView(mCommentEditView, params);
                    }
                };


                Runnable realRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // The editor opens only through CommonUtil.canSpeech, which receives
                        // editRunnable.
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
                if (!AppTokenUtil.hasLogin()) {
                    LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                        @Override
                        public void run() {
                            // 1 marks the call made after the login flow. 0 is used when the user
                            // was already logged in.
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
                    // Already collected: show the options popup, which offers cancel, grouping or
                    // un-collect. Not collected: collect directly.
                    if (mGameDetailBean != null && mGameDetailBean.isFavorite()) {
                        // The popup is built once and reused. Its listener reads mGroupPopupWindow
                        // at click time, after it has been assigned.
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
                            // Dims the activity to 0.3 alpha while the popup is shown.
                            CommonUtil.setBackgroundAlpha(getActivity(), 0.3f);
                            mGroupPopupWindow.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        }
                    } else {
                        bottomCollect(0);
                    }

                }
                break;
            case R.id.download_game:
                // Without external storage read/write permission, nothing is downloaded.
                if (!CommonUtil.isGrantExternalRW(getActivity(), null)) {
                    return;
                }
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Requires at least 20 * 1024 * 1024 = 20,971,520 bytes of free space.
                        if (SDCardUtil.getHaveSize() < (20 * 1024 * 1024)) {
                            ToastUtil.getInstance().toast("容量空间不足，请清理空间");
                            return;
                        }
                        if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                            // UI work is posted to mHandler. isAdded is checked again inside
                            // because the fragment may detach before the post runs.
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

                        // 1000 ms guard that shares mLastClickTime with the comment button. It is
                        // checked after the space and network checks, so failed attempts do not
                        // stamp the time.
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
                // Pager order: 0 detail, 1 update log, 2 comments, 3 topics, 4 matter. Every tab
                // handler must keep these indices in step with mFragments.
                selectPagerItem(0);
                break;
            case R.id.tab_comment_layout:
                if (mGameCommentsFragment != null) {
                    // Data is requested before the tab switch so the page loads on first display.
                    mGameCommentsFragment.needLoadData();
                }
                selectPagerItem(2);
                // Comment hints are fetched only while mCommentHints is null, so only the first
                // successful load counts.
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
                // When mReserve is 1 the play buttons toggle the reservation and the game is not
                // started.
                if (mReserve == 1) {
                    reserveChange(mGameDetailBean);
                } else {
                    A13FragmentManager.getInstance().playGame(getActivity(), mGameId, mGameNameText, mPageParamBean);
                    DBCacheManager.getInstance().deleteAvgNetease();
                }
                break;
            case R.id.ic_top_more:
            case R.id.home_share_more:
                if (mPopupWindow == null) {
                    // Created once and cached, and it is focusable. A fully transparent background
                    // drawable is set.
                    mPopupWindow = new PopupWindow(mPopUpView, LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT, true);
                    mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
                }
                int contentRealWidth = CommonUtil.getDimens(getContext(), R.dimen.dp_120);
                int defaultMargin = CommonUtil.getDimens(getContext(), R.dimen.dp_16);
                if (view.getId() == R.id.home_share_more) {
                    // Shifts the menu left by dp_120 - dp_16/2 = 120 - 8 = 112 dp relative to the
                    // anchor's left edge.
                    mPopupWindow.showAsDropDown(mHomeShare, -(contentRealWidth - defaultMargin / 2), 0);
                } else {
                    mPopupWindow.showAsDropDown(mTopMore, -(contentRealWidth - defaultMargin / 2), 0);
                }
                break;
        }
    }

    Handler mHandler;

    /**
     * Returns true when back was consumed. The order is: bottom fragment, then editor overlay,
     * then collect reminder. The reminder is considered only when nothing else consumed back.
     */
    public boolean doBack() {
        boolean returnFlag = false;
        if (mGameDetailBottomFragment != null) {
            returnFlag = mGameDetailBottomFragment.doBack();
        }
        // An open editor closes and consumes back even if the bottom fragment returned false.
        if (mCommentEditView != null && mCommentEditViewUtil != null) {
            disMissEditView();
            returnFlag = true;
        }
        if (!returnFlag && mHadPopIds != null && !mHadPopIds.contains(String.valueOf(mGameId))) {
            // The reminder shows once per game, only when mPlayedTime + mNowPlayTime >= 600 (for
            // example 450 + 150) and the game is not yet collected.
            if (mPlayedTime + mNowPlayTime >= 600) {
                GameDetailBean.DataBean gameInfo = mGameDetailBean;
                if (gameInfo != null && !gameInfo.isFavorite()) {
                    new GameCollectRemindDialog(getActivity(), mGameId, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog's button leaves the page. Returning true below keeps the
                            // page open until then.
                            A13FragmentManager.getInstance().popTopFragment(getActivity());
                        }
                    }).show();

                    // Added before saving, so further back presses skip the reminder even if the
                    // save never runs.
                    mHadPopIds.add(String.valueOf(mGameId));
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The write is skipped if the fragment is no longer attached by the
                            // time the thread runs.
                            if (getActivity() == null || !isAdded() || isDetached() || mHadPopIds == null) {
                                return;
                            }
                            KeyValueDaoUtils keyValueDaoUtils = new KeyValueDaoUtils(getActivity());
                            // Overwrites the stored value with the full list each time.
                            keyValueDaoUtils.insertData("had_popup_game_ids", new Gson().toJson(mHadPopIds));
                        }
                    }).start();
                    return true;
                }
            }
        }

        return returnFlag;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Exceptions during cleanup are swallowed, so onDestroy never fails because of them.
        try {
            ImmersionBar.with(this).g();

            GSYVideoManager.releaseAllVideos();
        } catch (Exception e) {
        }
    }

    private List<String> mCommentHints;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to the Tencent SDK with this fragment as the listener. onComplete and
        // onCancel below receive the outcome.
        Tencent.onActivityResultData(requestCode, resultCode, data, this);
        if (requestCode == Constants.REQUEST_API) {
            if (resultCode == Constants.REQUEST_QQ_SHARE
                    || resultCode == Constants.REQUEST_QZONE_SHARE
                    || resultCode == Constants.REQUEST_OLD_SHARE) {
                // Share request codes are also handed to handleResultData with the same listener.
                Tencent.handleResultData(data, this);
            }
        }
    }

    @Override
    public void onCancel() {
        // Cancel only logs. No state changes.
        Log.e("qqqq", "1112");
    }

    @Override
    public void onComplete(Object o) {
        // Any completed Tencent callback is treated as a successful share.
        shareSuccess();
    }
}
