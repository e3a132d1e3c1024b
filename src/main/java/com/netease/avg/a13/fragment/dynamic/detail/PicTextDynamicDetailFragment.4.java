package com.netease.avg.a13.fragment.dynamic.detail;

import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.bean.TopicCommentBean;
import com.netease.avg.a13.bean.TopicDetailBean;
import com.netease.avg.a13.bean.TopicListBean;
import com.netease.avg.a13.common.view.LeftIconText;
import com.netease.avg.a13.common.view.RightIconText;
import com.netease.avg.a13.common.view.SuperMuteDialog;
import com.netease.avg.a13.common.view.TopicShareView;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.event.RemoveTopicEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.UserDeleteManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.tencent.tauth.IUiListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

// Loads topic comments, recommendations and details, and handles the share menu, block, remove and scrolling actions.
public class PicTextDynamicDetailFragment extends BasePageRecyclerViewFragment<TopicListBean.DataBean.ListBean>
        implements IUiListener {

    @BindView(R.id.left_icon_text)
    LeftIconText mLeftIconText;
    @BindView(R.id.right_icon_text)
    RightIconText mRightIconText;
    @BindView(R.id.bottom_comment_layout_new)
    View mBottomView;
    @BindView(R.id.author_img)
    UserIconView mAuthorImg;
    @BindView(R.id.ic_share)
    ImageView mIcShare;
    @BindView(R.id.title_text_layout)
    View mTitleTextLayout;
    @BindView(R.id.title_text_1)
    TextView mTitle1;
    @BindView(R.id.like_status)
    TextView mLikeStatus;

    private int mHadBlockItem;
    private boolean mHadLoadHotData;
    private int mNoComments;
    private int mRecommendBlock;
    private int mTopNoComments;

    /**
     * Comment pages are appended from network callbacks, so this list is synchronized. The
     * per-sort caches are not.
     */
    private volatile List<TopicCommentBean.DataBean> mCommentList = Collections.synchronizedList(new ArrayList<>());
    private volatile List<TopicListBean.DataBean.ListBean> mRecommendFirstPage = new ArrayList<>();
    private volatile List<TopicCommentBean.DataBean> mCommentListHot = new ArrayList<>();
    private volatile List<TopicCommentBean.DataBean> mCommentListNew = new ArrayList<>();
    private boolean mHadLoadCommentList = false;
    private boolean mHadLoadRecommentd = false;
    private boolean mHadLoadCommentAll = false;
    /**
     * A sort value of 1 selects the hot cache, and any other value selects the new cache.
     */
    private int mSort = 2;

    private TopicDetailBean.DataBean mTopicDetailBean;
    private int mTopicId;

    private PopupWindow mSharePopView;
    private AlertDialog mRemoveDialog;

    private View.OnClickListener mShareListener;

    private int mCanRemoveFrom;
    private int mRemoveFromId;
    private int mFromGameId = -1;

    /**
     * Offset 0 replaces the whole comment list and resets the per-load flags; any other offset
     * appends a page. With showData set, the list is refreshed and scrolled to the comment header
     * instead of going through commentDataArrived.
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
                mHadLoadCommentList = true;
                // Only a failed first page is reported, as if it were empty with nothing blocked.
                // A failed later page just marks loading as done, so what is already shown stays.
                if (offset == 0) {
                    commentDataArrived((int) offset, null, 0, 0);
                }
            }

            @Override
            public void onResponse(TopicCommentBean response) {
                mHadLoadCommentList = true;
                // These flags describe the current result set, so a first-page load clears them
                // before the response is judged. They are cleared even if the response turns out
                // to be empty.
                if (offset == 0) {
                    mNoComments = 0;
                    mTopNoComments = 0;
                    mHadBlockItem = 0;
                }
                // An empty or malformed response returns without reaching commentDataArrived or
                // refreshing the adapter. Only the loaded flag and any reset above take effect.
                if (response == null || response.getData() == null || response.getData().getList() == null) {
                    return;
                }
                int blocked = response.getData().getBlocked();
                // mTopNoComments is 1 only when the server blocked some comments and neither the
                // held list nor this page has any. Any other response sets it back to 0.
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

                // This flag is only ever set on a later page, and only when nothing is held,
                // nothing came back and nothing was blocked.
                if (offset != 0
                        && blocked == 0
                        && mCommentList.size() == 0
                        && response.getData().getList().size() == 0) {
                    mNoComments = 1;
                }
                // Paging ends only on an empty page with no blocked items. An empty page that
                // reports blocked items does not set mHadLoadCommentAll.
                if (response.getData().getList().size() == 0 && blocked == 0) {
                    mHadLoadCommentAll = true;
                }
                try {
                    if (offset == 0) {
                        mCommentList.clear();
                    }
                    mCommentList.addAll(response.getData().getList());
                    // Only the first page is kept per sort: sort 1 fills the hot cache and any
                    // other value fills the new cache.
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
                    // The first page goes through commentDataArrived together with its blocked
                    // count. Later pages only refresh the adapter.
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
     * Fetches the first page for the given sort into the hot or new cache without touching
     * mCommentList. The runnable runs on the handler only after a non-empty first-page response.
     * On failure it only shows a toast and the runnable never runs.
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
                        // The network callback is not assumed to be on the main thread, so the
                        // runnable is posted to the handler. Its exceptions are swallowed.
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
     * Both outcomes end in commentDataArrived with type 1, and a failure passes a null list. The
     * server's blocked count is kept in mRecommendBlock, while the blocked argument is always
     * passed as 0.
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

                // Only the first page of recommendations is cached in mRecommendFirstPage.
                if (offset == 0 && mRecommendFirstPage != null) {
                    mRecommendFirstPage.clear();
                    mRecommendFirstPage.addAll(addData);
                }

                commentDataArrived((int) offset, addData, 0, 1);
            }
        });
    }

    /**
     * Scrolls adapter position 1 to the top with a gap of 268sp when no comments are held and 37sp
     * otherwise. After 30 ms it checks where the header landed. A retry passes needRetry false, so
     * there is at most one retry.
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
                                        if (holder instanceof HeaderViewHolder) {
                                            if (((HeaderViewHolder) holder).mCommentHeaderLayout != null) {
                                                int[] location = new int[2];
                                                ((HeaderViewHolder) holder).mCommentHeaderLayout.getLocationOnScreen(location);

                                                // The header counts as placed when its top on screen
                                                // is within 10sp of 88sp, which is about 78 to 98sp
                                                // once converted to pixels.
                                                if (Math.abs(location[1] - CommonUtil.sp2px(getActivity(), 88)) <= CommonUtil.sp2px(getActivity(), 10)) {
                                                    needRetry_ = false;
                                                }
                                            } else {
                                                needRetry_ = false;
                                            }
                                        }
                                    } else {
                                        // Without any visible child there is nothing to measure,
                                        // so no retry is made.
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
     * Any failure, including a layout manager that is not a StaggeredGridLayoutManager, is caught
     * and ignored.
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
     * The result is applied on the handler and only while the fragment is still added. An empty
     * response falls back to the cached mTopicDetailBean. A failure shows a toast and opens no
     * menu.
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
        int canModify = 0;
        if (sendStatusBean != null && sendStatusBean.isCanModify()) {
            canModify = 1;
        }
        boolean remove = false;
        // The topic counts as removed when it is deleted or its review status is -1.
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
        // The menu flags from the source page apply only when that page refers to this same topic.
        // Otherwise every flag stays 0.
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

        mSharePopView = CommonUtil.getSharePopupView(getActivity(), sharePopView);
        if (mSharePopView != null) {
            // The background is dimmed only when a popup was actually built.
            CommonUtil.setBackgroundAlpha(getActivity(), 0.3f);
            mSharePopView.showAtLocation(getView(),
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        }
    }

    /**
     * This is reached from the share menu, so mSharePopView must already exist. When the detail is
     * not loaded yet, the author id stays 0.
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
        // When the author is not yet blocked on the source page, a dialog is shown to confirm the
        // block. Otherwise userBlock is called directly. Both listeners are empty, so nothing here
        // reports the result.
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
        // This toggles against the source page's state: 1 removes the not-look entry and anything
        // else adds one.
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
                                        // Other screens listening on the EventBus receive the
                                        // removed topic id before this page is popped.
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
        // The dialog can only be closed through its buttons or the back key.
        mRemoveDialog.setCanceledOnTouchOutside(false);
        mRemoveDialog.show();
        // The dialog buttons and message can only be looked up after show(). A missing view is
        // ignored and leaves the default colors.
        try {
            Button buttonPositive = mRemoveDialog.findViewById(android.R.id.button1);
            buttonPositive.setTextColor(Color.parseColor("#FF7CC0"));
            Button buttonNegative = mRemoveDialog.findViewById(android.R.id.button2);
            buttonNegative.setTextColor(Color.parseColor("#999999"));
            TextView message = mRemoveDialog.findViewById(android.R.id.message);
            message.setTextColor(Color.parseColor("#999999"));
        } catch (Exception e) {

        }

        // The share popup is closed only after the dialog is up, so this also needs mSharePopView
        // to exist.
        mSharePopView.dismiss();
    }
    /**
     * Hiding also hides mRightIconText, mLeftIconText and mLikeStatus. Showing does not restore
     * the two icon texts and leaves mLikeStatus to changeStatus.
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
}
