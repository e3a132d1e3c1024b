package com.netease.avg.a13.fragment.dynamic.detail;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;
import com.gyf.barlibrary.d;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.bean.ThemeTopicBean;
import com.netease.avg.a13.bean.TopicCommentBean;
import com.netease.avg.a13.bean.TopicDetailBean;
import com.netease.avg.a13.bean.TopicListBean;
import com.netease.avg.a13.common.view.CommentEditViewUtil;
import com.netease.avg.a13.common.view.LeftIconText;
import com.netease.avg.a13.common.view.RightIconText;
import com.netease.avg.a13.common.view.TopicShareView;
import com.netease.avg.a13.event.CommentEditViewShowEvent;
import com.netease.avg.a13.event.DeleteDynamicEvent;
import com.netease.avg.a13.fragment.dynamic.add.AddThemeFragment;
import com.netease.avg.a13.fragment.person.PersonInfoFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.GuideWordsUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.bean.PageParamBean;
import com.tencent.tauth.IUiListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

public class PicTextDynamicDetailFragment extends BasePageRecyclerViewFragment<TopicListBean.DataBean.ListBean> implements IUiListener {

    @BindView(R.id.container)
    RelativeLayout mContainer;
    @BindView(R.id.right_icon_text)
    RightIconText mRightIconText;
    @BindView(R.id.left_icon_text)
    LeftIconText mLeftIconText;
    @BindView(R.id.like_status)
    TextView mLikeStatus;

    private Runnable mScrollRunnable;
    private int mHasScroll;

    /**
     * Highest adapter position already logged as shown.
     */
    private int mShowPosition;

    private boolean mScrollToComment = false;

    protected StaggeredGridLayoutManager mGridLayoutManager;

    private CommentEditViewUtil mCommentEditViewUtil;
    // 输入法隐藏所需变量
    private int mWindowHeight;
    private View mCommentEditView;
    private String mCommentEditKeyName;

    private int mTopicId;
    private TopicDetailBean.DataBean mTopicDetailBean;

    private PopupWindow mSharePopView;
    private boolean mHasBrowse = false;

    /**
     * Its size offsets adapter positions in the scroll handlers.
     */
    private volatile List<TopicCommentBean.DataBean> mCommentList = Collections.synchronizedList(new ArrayList<TopicCommentBean.DataBean>());
    private RelativeLayout.LayoutParams params = null;
    private RelativeLayout.LayoutParams layoutParams = null;

    private long mLastClickTime = 0;

    @OnClick({R.id.author_img, R.id.author_table, R.id.like_status, R.id.reply,
            R.id.bottom_like_layout, R.id.bottom_comment_layout, R.id.bottom_collect_layout,
            com.netease.a13.R.id.ic_back, R.id.ic_share})
    public void click(final View view) {
        switch (view.getId()) {
            case com.netease.a13.R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.ic_share:
                loadTopicDetail(0);
                break;
            case R.id.reply:
                // Taps within 300 ms of the last one are ignored. Math.abs still lets the tap
                // through if the clock moved backwards.
                if (Math.abs(System.currentTimeMillis() - mLastClickTime) <= 300) {
                    return;
                }
                mLastClickTime = System.currentTimeMillis();
                // The guide bubbles are hidden even when the network check below stops the reply.
                mRightIconText.setVisibility(View.GONE);
                mLeftIconText.setVisibility(View.GONE);
                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                    ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                    return;
                }
                // Runs only after login (if needed) and after CommonUtil.canSpeech has allowed it.
                final Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // Counts one more comment and resets the browse count used by
                        // GuideWordsUtil.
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
                        // The status bar spacer is collapsed while the comment editor covers the
                        // page. initRecyclerView sets it back to the real status bar height.
                        if (getActivity() != null) {
                            if (mStatusBar != null) {
                                ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
                                layoutParams.height = 0;
                                mStatusBar.setLayoutParams(layoutParams);
                            }

                            d mImmersionBar = d.D(getActivity());
                            mImmersionBar
                                    .z(true, 0.9f);
                            mImmersionBar.j();
                        }
                        // The editor view fills the container, so a tap outside the input area
                        // closes it.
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
                        // Added after CommentEditViewUtil is built, so the view is wired before it
                        // appears.
                        mContainer.addView(mCommentEditView, params);
                        EventBus.getDefault().post(new CommentEditViewShowEvent(true));
                        mAdapter.notifyDataSetChanged();
                    }
                };
                Runnable runnable1 = new Runnable() {
                    @Override
                    public void run() {
                        CommonUtil.canSpeech(getActivity(), runnable);
                    }
                };
                // Logs in first and then continues to the speech check, or goes straight to the
                // check when already logged in.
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
                // Users cannot follow themselves, so the tap does nothing on their own post.
                if (AppConfig.sUserBean != null && AppConfig.sUserBean.getId() == mTopicDetailBean.getAuthorId()) {
                    return;
                }
                // A non-zero value means the author is already followed, and the request sends the
                // opposite state.
                final boolean isFoucs = mTopicDetailBean.getIsAuthorFocus() != 0;
                UserLikeManager.getInstance().userFoucs((Activity) getContext(), !isFoucs,
                        mTopicDetailBean.getAuthorId(), new UserLikeManager.UserLikeManagerListener() {
                            @Override
                            public void success(final String result) {
                                if (getActivity() != null) {
                                    // The callback may arrive off the UI thread. isAdded avoids
                                    // touching views after the fragment has left.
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
                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                    ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                    return;
                }
                // When logged out, the like is sent from the login callback and this tap ends
                // here.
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
                scrollToComment(300, true);
                break;
            case R.id.bottom_collect_layout:
                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                    ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                    return;
                }
                // When logged out, the collect is sent from the login callback and this tap ends
                // here.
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
     * Wiggles the view through ±30° over 1000 ms. A repeat count of 1 plays it twice, about 2 s in
     * total.
     */
    public void clickToRotate(final View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 0f, 30f, -30f, 30f, -30f, 0f);
        animator.setDuration(1000);
        animator.setRepeatCount(1);
        animator.start();
    }

    private void supperDelete() {
        mSharePopView.dismiss();
        UserLikeManager.getInstance().userDel(3, mTopicId, new UserLikeManager.UserLikeManagerListener() {
            @Override
            public void success(String result) {
                ToastUtil.getInstance().toast("操作成功！");
                if (mTopicDetailBean != null) {
                    // Game ids are joined with a leading comma, for example ",12,34" for games 12
                    // and 34. The string stays empty when no theme has a positive game id.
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
                // The page closes only after the delete succeeds. On failure nothing changes.
                A13FragmentManager.getInstance().popTopFragment(getActivity());
            }

            @Override
            public void fail(String result) {
            }
        });
    }

    private void supperEditTopic() {
        if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
            ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
            return;
        }
        if (mTopicDetailBean != null) {
            // AddThemeFragment gets the topic id and its themes, so it opens on the existing post.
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
        // Measures the soft keyboard once. The first visible-frame height is taken as the full
        // height, and the first smaller height gives the keyboard height, kept in
        // AppConfig.sSoftKeyboardHeight.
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
                        // Only the first measured keyboard height is kept.
                        if (AppConfig.sSoftKeyboardHeight == 0) {
                            AppConfig.sSoftKeyboardHeight = inputMethodHeight;
                        }
                    }
                }
            }
        };
        // The listener is registered only while no keyboard height has been recorded yet.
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
        // Page size for topic loading.
        mLimit = 10;
        try {
            d mImmersionBar = d.E(this);
            mImmersionBar
                    .z(true, 0.2f);
            mImmersionBar.i();
        } catch (Exception e) {
        }
        // Registered here, so event delivery begins once the list is set up.
        EventBus.getDefault().register(this);
        mAdapter = new Adapter(getActivity());
        // Two-column grid. The scroll logic above assumes exactly two spans.
        mGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // The empty view means the topic was deleted. Tapping it reloads from a loading state.
        setEmptyText("Oops，该话题被删除了~");
        setEmptyImg(R.drawable.empty_1);
        setEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEmptyView(false);
                showLoadingView1();
                reLoadData();
            }
        });
        // Unless the page should open at the comments, it jumps back to the top after 10 ms, but
        // only once mHasScroll is above 1.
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
                    // The grid has two spans, so the last visible position is the larger of the
                    // two values.
                    mGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                    lastPosition = lastPositions[1];
                    if (lastPositions[0] > lastPositions[1]) {
                        lastPosition = lastPositions[0];
                    }
                    List<Integer> lists = new ArrayList<>();
                    // 只统计评论区之后的话题项，遇到评论区位置即停止
                    for (int i = mShowPosition + 1; i <= lastPosition && i > mCommentList.size() + 1; i++) {
                        // Guards against positions beyond the loaded data, such as a footer row.
                        if (mAdapter.getDataSize() > i - 2 - mCommentList.size()) {
                            lists.add(mAdapter.getData().get(i - 2 - mCommentList.size()).getId());
                        }
                    }
                    A13LogManager.getInstance().topicShow(mXParentPageParamBean, lists);
                    // Only positions from mShowPosition + 1 are logged, so each topic is reported
                    // once as the list moves down. A value of -1 (nothing visible) leaves the old
                    // mark in place.
                    if (lastPosition >= 0) {
                        mShowPosition = lastPosition;
                    }

                    int firstPosition;
                    int[] firstPositions = new int[2];
                    // The top position is the smaller of the two spans' first visible positions.
                    mGridLayoutManager.findFirstVisibleItemPositions(firstPositions);
                    firstPosition = firstPositions[0];
                    topPosition = firstPosition;
                    if (firstPositions[0] > firstPositions[1]) {
                        topPosition = firstPositions[1];
                    }
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // The refresh runs only after scrolling has stopped for 300 ms and the
                        // list is past position 2. Removing the pending callback first keeps at
                        // most one refresh queued.
                        if (mHandler != null && mScrollRunnable != null && topPosition > 2) {
                            mHandler.removeCallbacks(mScrollRunnable);
                            mHandler.postDelayed(mScrollRunnable, 300);
                        }
                    } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                        // Any drag or fling cancels a pending refresh, so the adapter never
                        // rebuilds during a scroll.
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
                    // Once the second span's first visible position reaches comment count + 1, the
                    // detail header is hidden. Otherwise it is shown.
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
                    // Same position-to-data mapping and show-once logging as in
                    // onScrollStateChanged.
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
        // Keeps the loading view up for 600 ms instead of hiding it at once.
        dismissLoadingViewDelay(600);
    }

    /**
     * Returns true when back closed the open comment editor, so the page stays. Otherwise it
     * returns false and the caller handles back.
     */
    public boolean doBack() {
        if (mCommentEditView != null && mCommentEditViewUtil != null) {
            disMissEditView();
            return true;
        }
        return false;
    }
}
