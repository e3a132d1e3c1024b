/*
 * Shows the signed-in user's favorited works and work groups in a paged RecyclerView, with a
 * recommendation list appended after the favorites. Data comes from the paged favorites request in
 * loadGameList, which may chain into loadRecommendGame; results reach the adapter on the main
 * handler through bindData and dataArrived, and mEditStatusRunnable runs about 100 ms later to
 * settle the edit bar and the empty state. An edit mode, toggled from the title bar, lets rows be
 * checked into mCheckedIds and then unfavorited, pinned or unpinned, or grouped, and each of these
 * paths ends in a reload. EventBus subscriptions, registered in initRecyclerView and removed in
 * onDestroyView, keep the list in step with login, play, reserve, pin and group changes. The
 * volatile mDataLoading flag makes overlapping page requests return early unless a caller forces
 * one.
 */
package com.netease.avg.a13.fragment.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.a13.util.CommomUtil;
import com.netease.a14.AVG;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.CollectGameBaen;
import com.netease.avg.a13.bean.CollectionGameCountBean;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.GameCollectRecommendBean;
import com.netease.avg.a13.bean.NewGameCollectParam;
import com.netease.avg.a13.bean.TopBusinessBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.bigpic.MakeSureDialog2;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.event.ChangeToMyTabEvent;
import com.netease.avg.a13.event.GameCollectEvent;
import com.netease.avg.a13.event.GameGroupChangeEvent;
import com.netease.avg.a13.event.GameReserveEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.event.MyFirstLayerChangeEvent;
import com.netease.avg.a13.event.OpenGameDetailEvent;
import com.netease.avg.a13.event.OperateToTopEvent;
import com.netease.avg.a13.event.PlayGameEvent;
import com.netease.avg.a13.event.TopChangeEvent;
import com.netease.avg.a13.event.UserGameNumEvent;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.manager.UserCollectManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.view.GameDisReserveDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Rows are CollectGameBaen.DataBean items, and one bean type serves both favorited works and work
 * groups. A businessType of 1 marks a group, and such a bean carries its covers and count in
 * getGroupInfo().
 */
public class GameCollectFragment extends BasePageRecyclerViewFragment<CollectGameBaen.DataBean> {

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.delete_all)
    protected TextView mDelAll;
    @BindView(R.id.top_all)
    protected TextView mTopAll;
    @BindView(R.id.edit)
    public TextView mEditAll;
    @BindView(R.id.check_all)
    protected TextView mCheckAll;
    @BindView(R.id.bottom_delete)
    protected View mBottomDel;
    /**
     * When true, rows show checkboxes, clicks toggle selection instead of navigating, and the
     * adapter's item count leaves out the recommendation rows.
     */
    private boolean mEditing;
    private int mShowPosition = 0;
    /**
     * Set to true only after a successful unfavorite, so that the next run of mEditStatusRunnable
     * removes the checked rows locally. The list-load paths set it back to false before they
     * schedule the same runnable.
     */
    private boolean mDelete = false;
    /**
     * Marks that a delete has just happened. If favorites and recommendations are then both empty,
     * mEditStatusRunnable reloads once instead of going straight to the empty view.
     */
    private boolean mDeleteTag = false;
    /**
     * While true, a successful delete also posts GameCollectEvent. This fragment subscribes to
     * that event itself, so the post also triggers a reload here.
     */
    private boolean mShowHeader = true;
    /**
     * Volatile because network callbacks write it. It is set before a favorites request and
     * cleared when that request, or the recommendation request chained to it, finishes.
     */
    private volatile boolean mDataLoading = false;
    /**
     * Holds the checked beans, which are matched with contains, indexOf and remove, so bean
     * equality decides what counts as selected. isInvalid and the TopChangeEvent handler replace
     * this list with a new one holding a single bean.
     */
    private List<CollectGameBaen.DataBean> mCheckedIds = new ArrayList<>();
    /**
     * Recomputed by bindCheckedState. It is true when none of the checked beans is pinned, and the
     * top_all click uses it to pick the batch status.
     */
    private boolean mAllTop = true;
    /**
     * Accumulates the pages fetched by the three-argument loadGameList before they are handed to
     * dataArrived in one go.
     */
    private List<CollectGameBaen.DataBean> mDataList = new ArrayList<>();
    /**
     * Recommendation rows follow the favorites in the adapter, so row position minus the adapter
     * data size indexes into this list.
     */
    private List<CollectGameBaen.DataBean> mRecommendList = Collections.synchronizedList(new ArrayList<CollectGameBaen.DataBean>());
    /**
     * Set to the recommendation count only when a recommendation response is bound, and reset in
     * initRecyclerView. Once it is positive, every first-page load chains into loadRecommendGame,
     * and bindView uses it to decide the footer.
     */
    private int mHaveRecommendList;
    /**
     * Starts equal to mHaveRecommendList but drops as bindData removes recommendations the user
     * favorites. The adapter's item count and the empty checks use this value.
     */
    private int mRecommendListNum;
    /**
     * Becomes true once a recommendation request finishes either way, and onDestroyView resets it.
     * The logged-out branch of loadGameList shows its empty view only after this is set.
     */
    private boolean mHadLoadRecommend;
    /**
     * Title text placed above the first recommendation row and in the bottom block of the last
     * favorite row.
     */
    private String mHeaderString = "\u4e3a\u4f60\u63a8\u8350";

    @SuppressLint("ValidFragment")
    public GameCollectFragment() {
    }

    /**
     * Recorded in initRecyclerView, and LoginChangeEvent is ignored for the first 1000 ms after
     * it.
     */
    private long mStartTime;

    /**
     * Builds the adapter, the two edit-state runnables and the layout manager, and resets paging
     * and list state. EventBus registration happens here so that it pairs with the unregister in
     * onDestroyView.
     */
    @Override
    protected void initRecyclerView() {
        // Page size for loadGameList and loadMore. dataArrived treats any page shorter than this
        // as the last one.
        mLimit = 15;
        mStartTime = System.currentTimeMillis();
        EventBus.getDefault().register(this);
        initSwipeRefreshLayout(mSwipeRefreshLayout);
        mAdapter = new Adapter(getActivity());
        // Hides the bottom bar, restores the edit button text and redraws all rows. It does not
        // clear mEditing, so callers that post it must reset that flag themselves.
        mDeleteRunnable = new Runnable() {
            @Override
            public void run() {
                if (mBottomDel != null && mAdapter != null) {
                    mBottomDel.setVisibility(View.GONE);
                    mEditAll.setText("\u7f16\u8f91");
                    mAdapter.notifyDataSetChanged();
                }
            }
        };
        // Posted about 100 ms after list loads and deletes. It first removes deleted rows when
        // mDelete is set, then dims or enables the edit button and decides between the empty view
        // and a reload.
        mEditStatusRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // Any exception from dismissing the confirm dialog is swallowed, so the rest
                    // of the runnable still runs.
                    if (mMakeSureDialog != null && mMakeSureDialog.isShowing()) {
                        mMakeSureDialog.dismiss();
                    }
                } catch (Exception e) {
                }
                // Removes each checked bean from the adapter data by equality and notifies its old
                // index. A bean that is not in the data, such as the placeholder built in the
                // TopChangeEvent handler, is left alone by remove.
                if (mDelete && mAdapter != null && mAdapter.getData() != null && mEditAll != null) {
                    for (CollectGameBaen.DataBean dataBean : mCheckedIds) {
                        if (dataBean != null) {
                            int index = mAdapter.getData().indexOf(dataBean);
                            mAdapter.getData().remove(dataBean);
                            mAdapter.notifyItemRemoved(index);
                        }
                    }
                    mCheckedIds.clear();
                    mEditAll.setText("\u7f16\u8f91");
                    mEditing = false;
                    mAdapter.notifyDataSetChanged();
                    mBottomDel.setVisibility(View.GONE);
                }
                if (mEditAll != null && mAdapter != null && mCheckAll != null) {
                    // The edit click handler ignores clicks while alpha is below 1, so this 0.5
                    // alpha also disables edit mode when there are no favorites.
                    if (mAdapter.getDataSize() > 0) {
                        mEditAll.setAlpha(1f);
                    } else {
                        mEditAll.setAlpha(0.5f);
                        mEditing = false;
                        mAdapter.notifyDataSetChanged();
                    }
                    // Runs only when favorites and remaining recommendations are both zero.
                    // mDeleteTag is cleared before reLoadData, so the runnable that the reload
                    // schedules shows the empty view instead of reloading again.
                    if (mAdapter.getDataSize() + mRecommendListNum == 0) {
                        if (mDeleteTag) {
                            mDeleteTag = false;
                            reLoadData();
                        } else {
                            showEmptyView(true);
                        }
                    }
                }
            }
        };
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Paging restarts from offset 0 with more pages assumed and no load in flight, because the
        // view may be rebuilt on a fragment that already loaded.
        mOffset = 0;
        mHasMore = true;
        mDataLoading = false;
        // Clears the favorites accumulator, the recommendations and the selection, and zeroes both
        // recommendation counters, so a re-created view starts empty.
        if (mDataList != null && mRecommendList != null && mCheckedIds != null) {
            mDataList.clear();
            mRecommendList.clear();
            mCheckedIds.clear();
            mHaveRecommendList = 0;
            mRecommendListNum = 0;
            mAdapter.notifyDataSetChanged();
            mEditing = false;
            mAdapter.notifyDataSetChanged();
        }
        setTitle(getString(R.string.collect_game_title), true);
        setEmptyText("\u5927\u4f6c\u4e0d\u591a\u6536\u85cf\u70b9\u4f5c\u54c1\u5417\uff1f");
        setEmptyImg(R.drawable.empty_3);
        // The check and delete buttons get rounded gradient backgrounds with a radius of 20 in the
        // given colours.
        CommonUtil.setGradientBackground(mCheckAll, getActivity(), 20,
                "#FF7CC0");
        CommonUtil.setGradientBackground(mDelAll, getActivity(), 20,
                "#96A2BE");
        // With no network, the list is filled from the response that loadGameList saved under the
        // same favorites key plus the user id.
        if (NetWorkUtils.getNetWorkType(getContext()).equals(NetWorkUtils.NetWorkType.NONE)) {
            loadDataFromDb();
        }
    }

    /**
     * Reads the saved favorites on a new thread. mReloadData makes dataArrived replace the adapter
     * contents, and dataArrived posts to mHandler, so the adapter is only touched on the main
     * thread.
     */
    private void loadDataFromDb() {
        StringBuilder url = new StringBuilder("http://portal.example/avg-portal-api/game/favorite/v1");
        url.append("/").append(CommonUtil.getUserId());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final CollectGameBaen collectGameBaen = CommonUtil.getNetUrlData(CollectGameBaen.class,
                        CommonUtil.checkUrl(url.toString()), getActivity(), true);
                if (collectGameBaen != null && collectGameBaen.getData() != null && collectGameBaen.getData().getList() != null) {
                    mReloadData = true;
                    dataArrived(collectGameBaen.getData().getList());
                }
            }
        }).start();
    }

    /**
     * Time of the last "collected" toast shown by collectGame, used to skip repeats within 1500
     * ms.
     */
    long mLastClickTime1;
    /**
     * Kept in a field so that mEditStatusRunnable can dismiss the confirm dialog after a delete
     * completes.
     */
    private MakeSureDialog2 mMakeSureDialog;
    private Runnable mEditStatusRunnable;
    private Runnable mDeleteRunnable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_game_collect_layout, container, false);
    }

    /**
     * Removes the pending edit, delete and reload runnables so they cannot touch views after they
     * are gone. It also resets mHadLoadRecommend so the next view waits for recommendations again
     * before the logged-out empty view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mHadLoadRecommend = false;
        if (mHandler != null && mEditStatusRunnable != null) {
            mHandler.removeCallbacks(mEditStatusRunnable);
        }
        if (mHandler != null && mDeleteRunnable != null) {
            mHandler.removeCallbacks(mDeleteRunnable);
        }
        if (mHandler != null && mReloadRunnable != null) {
            mHandler.removeCallbacks(mReloadRunnable);
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * One handler for the back, edit, delete, check and top buttons in the bottom bar and title
     * bar.
     */
    @OnClick({R.id.ic_back, R.id.delete_all, R.id.edit, R.id.check_all, R.id.top_all})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.edit:
                // Alpha serves as the enabled flag here; mEditStatusRunnable dims this button when
                // there are no favorites.
                if (mEditAll.getAlpha() < 1f) {
                    return;
                }
                // Entering or leaving edit mode always starts from an empty selection, so the
                // later check always sees size 0, dims the delete button and shows a count of 0.
                mCheckedIds.clear();
                mTopAll.setText("\u7f6e\u9876");
                if (!mEditing) {
                    mBottomDel.setVisibility(View.VISIBLE);
                    mEditAll.setText("\u53d6\u6d88");
                    mEditing = true;
                    mAdapter.notifyDataSetChanged();
                } else {
                    mBottomDel.setVisibility(View.GONE);
                    mEditAll.setText("\u7f16\u8f91");
                    mEditing = false;
                    mAdapter.notifyDataSetChanged();
                }
                if (mCheckedIds.size() == 0) {
                    mDelAll.setAlpha(0.5f);
                } else {
                    mDelAll.setAlpha(1f);
                }
                mDelAll.setText("\u53d6\u6d88\u6536\u85cf(" + mCheckedIds.size() + ")");
                break;
            // Opens the group picker for the checked rows. Works (any businessType other than 1)
            // go into ids and groups (businessType 1) into groups. Nothing happens when no row is
            // checked.
            case R.id.check_all:
                if (mCheckedIds.size() > 0) {
                    List<Long> ids = new ArrayList<>();
                    List<Long> groups = new ArrayList<>();
                    for (CollectGameBaen.DataBean dataBean : mCheckedIds) {
                        if (dataBean.getBusinessType() == 1) {
                            groups.add(dataBean.getId());
                        } else {
                            ids.add(dataBean.getId());
                        }
                    }
                    long groupId = 0;
                    // A group id is passed only when the sole checked row is a group. For example,
                    // one checked group with id 42 gives groupId 42, while that group plus any
                    // work gives 0.
                    if (mCheckedIds.size() == 1 && mCheckedIds.get(0).getBusinessType() == 1) {
                        groupId = mCheckedIds.get(0).getId();
                    }
                    CommonUtil.showGameGroupList(getActivity(), getView(),
                            0, 0, groupId, ids, groups, mPageParamBean);
                }
                break;
            case R.id.delete_all:
                // Disabled until at least one row is checked; bindCheckedState raises the alpha to
                // 1 at that point.
                if (mDelAll.getAlpha() < 1f) {
                    return;
                }
                // If any checked row is a group, the flow switches to a warning dialog of type 4
                // whose ok runs deleteAll. Otherwise a confirm dialog naming the checked count is
                // shown instead.
                boolean isGroup = false;
                if (mCheckedIds != null && mCheckedIds.size() > 0) {
                    for (CollectGameBaen.DataBean dataBean : mCheckedIds) {
                        if (dataBean.getBusinessType() == 1) {
                            isGroup = true;
                            break;
                        }
                    }
                }
                if (isGroup) {
                    StringBuilder content = new StringBuilder("\u53d6\u6d88\u6536\u85cf\u5206\u7ec4\uff0c\u5219\u5206\u7ec4\u5185\u7684\u5168\u90e8\u4f5c\u54c1\u53d6\u6d88\u6536\u85cf");
                    new GameDisReserveDialog(getActivity(), new GameDisReserveDialog.ClickListener() {
                        @Override
                        public void ok() {
                            deleteAll();
                        }

                        @Override
                        public void cancel() {

                        }
                    }, content.toString(), 4).show();
                } else {
                    mMakeSureDialog = new MakeSureDialog2(getContext(), "\u53d6\u6d88\u6536\u85cf" + mCheckedIds.size() + "\u4e2a\u4f5c\u54c1\uff1f",
                            new MakeSureDialog2.Listener() {
                                @Override
                                public void cancel() {
                                    mMakeSureDialog.dismiss();
                                }

                                @Override
                                public void ok() {
                                    deleteAll();
                                    mMakeSureDialog.dismiss();
                                }
                            }, "\u53d6\u6d88\u6536\u85cf", "#FF7CC0");
                    // Touching outside does not close the dialog, so only its cancel or ok buttons
                    // end it.
                    mMakeSureDialog.setCanceledOnTouchOutside(false);
                    mMakeSureDialog.show();
                }
                break;
            // Builds the batch request by walking the adapter data in order and keeping only the
            // checked rows. Groups map to business type 4 and works to 1, the same mapping used by
            // the long-press handler and the TopChangeEvent handler.
            case R.id.top_all: {
                // 1 unpins the checked items (top/cancel/batch), 0 pins them
                int topStatus = !mAllTop ? 1 : 0;
                List<TopBusinessBean> topList = new ArrayList<>();
                if (mAdapter != null && mAdapter.getData() != null) {
                    for (CollectGameBaen.DataBean dataBean : mAdapter.getData()) {
                        if (mCheckedIds != null && mCheckedIds.contains(dataBean)) {
                            TopBusinessBean topBusinessBean = new TopBusinessBean();
                            topBusinessBean.setBusinessId(dataBean.getId());
                            if (dataBean.getBusinessType() == 1) {
                                topBusinessBean.setBusinessType(4);
                            } else {
                                topBusinessBean.setBusinessType(1);
                            }
                            topList.add(topBusinessBean);
                        }
                    }
                }
                // On success the bar is hidden, the selection cleared, edit mode left and the
                // whole list reloaded. A failure changes nothing on screen.
                UserLikeManager.getInstance().toBatchTop(topStatus, topList, new UserLikeManager.UserLikeManagerListener() {
                    @Override
                    public void success(String message) {
                        if (mHandler != null && mDeleteRunnable != null) {
                            mHandler.post(mDeleteRunnable);
                        }
                        mCheckedIds.clear();
                        mEditing = false;
                        reLoadData();
                    }

                    @Override
                    public void fail(String message) {
                    }
                });
                break;
            }
        }
    }

    /**
     * When not logged in, the login flow runs first and doDelete runs from its completion
     * callback; otherwise doDelete runs at once.
     */
    public void deleteAll() {
        if (!AppTokenUtil.hasLogin()) {
            LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                @Override
                public void run() {
                    doDelete();
                }
            });
            return;
        }
        doDelete();
    }

    /**
     * Sends one PUT that unfavorites every non-null checked bean, each carrying its own
     * businessType and id. An empty selection returns before any request is made.
     */
    private void doDelete() {
        if (mCheckedIds == null || mCheckedIds.size() == 0) {
            return;
        }
        NewGameCollectParam newGameCollectParam = new NewGameCollectParam();
        newGameCollectParam.setIsFavorite(false);
        List<NewGameCollectParam.CollectionsBean> list = new ArrayList<>();
        for (CollectGameBaen.DataBean dataBean : mCheckedIds) {
            NewGameCollectParam.CollectionsBean collectionsBean;
            if (dataBean != null) {
                collectionsBean = new NewGameCollectParam.CollectionsBean();
                collectionsBean.setBusinessType(dataBean.getBusinessType());
                collectionsBean.setId(dataBean.getId());
                list.add(collectionsBean);
            }
        }
        newGameCollectParam.setCollections(list);

        final String url = CommonUtil.checkUrl("http://portal.example/avg-portal-api/game/favorite/v1");
        String str = new Gson().toJson(newGameCollectParam);
        // A network failure is silent. A response whose state code is not Constant.NORMAL_CODE
        // shows the server message and leaves the selection and edit mode as they are.
        OkHttpManager.getInstance().putAsyn(url, str, new ResultCallback<BaseBean>() {
            @Override
            public void onFailure(String error) {
            }

            @Override
            public void onResponse(BaseBean response) {
                if (response == null || response.getState() == null || response.getState().getCode() != Constant.NORMAL_CODE) {
                    if (response != null && response.getState() != null) {
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                    }
                    return;
                }
                // The bar is hidden right away. The flags are set before the delayed post so that,
                // about 100 ms later, mEditStatusRunnable removes the checked rows locally and may
                // reload if the list becomes empty.
                if (mHandler != null && mDeleteRunnable != null) {
                    mHandler.post(mDeleteRunnable);
                }
                if (mHandler != null && mEditStatusRunnable != null) {
                    mDelete = true;
                    mDeleteTag = true;
                    if (mShowHeader) {
                        EventBus.getDefault().post(new GameCollectEvent());
                    }
                    mHandler.postDelayed(mEditStatusRunnable, 100);
                }
            }
        });
    }

    /**
     * Returns true when the back press was used to leave edit mode, which clears the selection. It
     * returns false when not editing, so the caller handles the back press.
     */
    public boolean doBack() {
        if (mEditing) {
            mBottomDel.setVisibility(View.GONE);
            mCheckedIds.clear();
            if (mEditAll != null && mAdapter != null) {
                mEditAll.setText("\u7f16\u8f91");
                mEditing = false;
                mAdapter.notifyDataSetChanged();
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * A full refresh fetches the first page with mReloadData set, so the result replaces the
     * adapter contents, and also refreshes the updated-favorites count.
     */
    @Override
    protected void loadData() {
        mReloadData = true;
        loadGameList(0, mLimit, 0, false);
        loadGameUpdateInfo();
    }

    /**
     * Left empty because the refresh layout is already set up by initSwipeRefreshLayout in
     * initRecyclerView.
     */
    @Override
    protected void setSwipeRefreshLayout() {
    }

    /**
     * Runs after each checkbox toggle. It enables the delete button when anything is checked,
     * picks one of two pin labels depending on whether any checked row is pinned, and writes the
     * count into the delete label.
     */
    private void bindCheckedState() {
        if (mCheckedIds.size() == 0) {
            mDelAll.setAlpha(0.5f);
        } else {
            mDelAll.setAlpha(1f);
        }
        mAllTop = true;
        for (CollectGameBaen.DataBean checkedBean : mCheckedIds) {
            if (checkedBean != null && checkedBean.getIsTop() == 1) {
                mAllTop = false;
                break;
            }
        }
        if (mAllTop) {
            mTopAll.setText("\u7f6e\u9876");
        } else {
            mTopAll.setText("\u53d6\u6d88\u7f6e\u9876");
        }
        mDelAll.setText("\u53d6\u6d88\u6536\u85cf(" + mCheckedIds.size() + ")");
    }

    /**
     * Re-fetches everything currently shown, in pages of 2 * mLimit, through the three-argument
     * loadGameList. For example, with 40 rows and mLimit 15 it requests offset 0 and then offset
     * 30, each with limit 30, and stops because 30 + 30 >= 40.
     */
    private void loadDataToPos() {
        if (mAdapter != null) {
            loadGameList(0, 2 * mLimit, mAdapter.getDataSize());
        }
    }

    /**
     * Time of the last play-button action, used for a 500 ms debounce.
     */
    long mLastClickTime;

    /**
     * One layout serves favorite works, groups and recommendations, plus the empty-state panel and
     * the list footer. Because holders are recycled between these kinds, bindView resets every
     * optional part before binding.
     */
    class ItemViewHolder extends BaseRecyclerViewHolder {
        RoundImageView mGameImage;
        RoundImageView mGameImageMask;
        RoundImageView mGameImage1;
        RoundImageView mGameImage2;
        RoundImageView mGameImage3;
        RoundImageView mGameImage4;
        FrameLayout mGameGroup;
        TextView mGameName;
        TextView mUpdateText;
        ImageView mUpdateTag;
        TextView mListBottom;
        View mHeaderLayout;
        ImageView mCheckbox;
        TextView mPlay;
        View mPlayLayout;
        TextView mGamePlayTime;
        View mTopLayout;
        TextView mTopHeader;
        TextView mEmptyText;
        TextView mEmptyButton;
        ImageView mEmptyImg;
        View mEmptyInfo;
        View mBottomEmptyInfo;
        TextView mBottomEmptyTitle;
        ImageView mBottomEmptyImg;
        TextView mBottomEmptyText;

        public ItemViewHolder(View view) {
            super(view);
            mGameImage = (RoundImageView) view.findViewById(R.id.game_image);
            mGameImageMask = (RoundImageView) view.findViewById(R.id.game_image_mask);
            mGameImage1 = (RoundImageView) view.findViewById(R.id.game_image_1);
            mGameImage2 = (RoundImageView) view.findViewById(R.id.game_image_2);
            mGameImage3 = (RoundImageView) view.findViewById(R.id.game_image_3);
            mGameImage4 = (RoundImageView) view.findViewById(R.id.game_image_4);
            mGameGroup = (FrameLayout) view.findViewById(R.id.group_layout);
            mGameName = (TextView) view.findViewById(R.id.game_name);
            mUpdateText = (TextView) view.findViewById(R.id.update_text);
            mUpdateTag = (ImageView) view.findViewById(R.id.update_tag);
            mListBottom = (TextView) view.findViewById(R.id.list_bottom);
            mHeaderLayout = view.findViewById(R.id.header_layout);
            mCheckbox = (ImageView) view.findViewById(R.id.checkbox);
            mPlay = (TextView) view.findViewById(R.id.play);
            mPlayLayout = view.findViewById(R.id.play_layout);
            mGamePlayTime = (TextView) view.findViewById(R.id.game_play_time);
            mTopLayout = view.findViewById(R.id.top_layout);
            mTopHeader = (TextView) view.findViewById(R.id.top_header);
            mEmptyText = (TextView) view.findViewById(R.id.empty_text);
            mEmptyButton = (TextView) view.findViewById(R.id.empty_button);
            mEmptyImg = (ImageView) view.findViewById(R.id.empty_img);
            mEmptyInfo = view.findViewById(R.id.empty_info);
            mBottomEmptyInfo = view.findViewById(R.id.bottom_empty_info);
            mBottomEmptyTitle = (TextView) view.findViewById(R.id.bottom_header_title);
            mBottomEmptyImg = (ImageView) view.findViewById(R.id.bottom_empty_img);
            mBottomEmptyText = (TextView) view.findViewById(R.id.bottom_empty_text);
            CommonUtil.boldText(mTopHeader);
            CommonUtil.boldText(mBottomEmptyTitle);
        }

        /**
         * A state of 1 gives the grey reserved style with grey text; any other value gives the
         * pink style with white text.
         */
        private void bindStatus(int state) {
            if (state == 1) {
                CommonUtil.setGradientBackground(mPlay, getActivity(), 15, "#F5F5F5");
                mPlay.setText("\u5df2\u9884\u7ea6");
                mPlay.setTextColor(Color.parseColor("#CCCCCC"));
            } else {
                CommonUtil.setGradientBackground(mPlay, getActivity(), 15, "#FF7CC0");
                mPlay.setText("\u9884\u7ea6");
                mPlay.setTextColor(Color.parseColor("#FFFFFF"));
            }
        }

        /**
         * Favorites a recommended work. On success, paging restarts at 0 with toLimit true, so
         * loadGameList skips the mDataLoading guard and the recommendation chain, and the id
         * passed as businessId lets bindData drop that work from mRecommendList.
         */
        private void collectGame(final long id) {
            UserCollectManager.getInstance().userCollect("",
                    getActivity(), UserCollectManager.TYPE_GAME_NO_EVENT, true, (int) id, new UserCollectManager.UserFavoriteListener() {

                        @Override
                        public void success(String message) {
                            mHasMore = true;
                            mOffset = 0;
                            mReloadData = true;
                            loadGameList(mOffset, mLimit, id, true);
                            loadGameUpdateInfo();
                            // The reload is started before this check, so only the toast is
                            // skipped when the previous one was shown within 1500 ms.
                            if (Math.abs(System.currentTimeMillis() - mLastClickTime1) < 1500) {
                                return;
                            }
                            mLastClickTime1 = System.currentTimeMillis();
                            ToastUtil.getInstance().toast("\u6536\u85cf\u6210\u529f");
                        }

                        @Override
                        public void fail(String message) {
                            ToastUtil.getInstance().toast(message);
                        }
                    });
        }

        /**
         * The dialog shows the bean's offline bulletin when it has one, or the default text
         * otherwise. Its ok button replaces mCheckedIds with a list holding only this bean and
         * unfavorites it; this is reached only outside edit mode, because the click handlers check
         * mEditing first.
         */
        private void isInvalid(final CollectGameBaen.DataBean dataBean) {
            StringBuilder content = new StringBuilder("\u8be5\u5185\u5bb9\u5df2\u5931\u6548\uff0c\u65e0\u6cd5\u8bbf\u95ee");
            if (!TextUtils.isEmpty(dataBean.getOfflineBulletin())) {
                content = new StringBuilder(dataBean.getOfflineBulletin());
            }
            new GameDisReserveDialog(getActivity(), new GameDisReserveDialog.ClickListener() {
                @Override
                public void ok() {
                    mCheckedIds = new ArrayList<>();
                    mCheckedIds.add(dataBean);
                    deleteAll();
                }

                @Override
                public void cancel() {

                }
            }, content.toString(), 2).show();
        }

        /**
         * (isReserved + 1) % 2 flips the reservation, so 0 becomes 1 and 1 becomes 0. The row is
         * not changed here; the GameReserveEvent handler updates it through updateData.
         */
        private void reserveChange(final CollectGameBaen.DataBean dataBean) {
            if (dataBean == null || getActivity() == null) {
                return;
            }
            final int status = (dataBean.getIsReserved() + 1) % 2;
            UserLikeManager.getInstance().userGameReserve(getActivity(),
                    status, (int) dataBean.getId(), new UserLikeManager.UserLikeManagerListener() {
                        @Override
                        public void fail(String message) {
                            ToastUtil.getInstance().toast(message);
                        }

                        @Override
                        public void success(String message) {
                        }
                    });
        }

        /**
         * Positions below getDataSize() are favorites, and positions from getDataSize() up to
         * getItemCount() are recommendations.
         */
        public void bindView(final CollectGameBaen.DataBean dataBean,
                             final int position) {
            // onBindViewHolder passes null when the position is past both lists, and such rows are
            // left unbound.
            if (dataBean == null || mAdapter == null) {
                return;
            }
            if (mTopLayout == null) {
                return;
            }
            mTopLayout.setVisibility(View.GONE);
            mTopHeader.setVisibility(View.GONE);
            mEmptyButton.setVisibility(View.GONE);
            mEmptyInfo.setVisibility(View.GONE);
            mEmptyImg.setImageDrawable(null);
            mEmptyButton.setBackground(null);
            mTopHeader.setText("");
            mEmptyText.setText("");
            mBottomEmptyInfo.setVisibility(View.GONE);
            mBottomEmptyTitle.setText("");
            mBottomEmptyImg.setImageDrawable(null);
            mBottomEmptyText.setText("");

            mGameImage1.setImageDrawable(null);
            mGameImage2.setImageDrawable(null);
            mGameImage3.setImageDrawable(null);
            mGameImage4.setImageDrawable(null);
            mGameGroup.setVisibility(View.GONE);
            mGameImage.setVisibility(View.VISIBLE);
            mPlayLayout.setVisibility(View.VISIBLE);

            // On the last row a plain footer is shown, except when recommendations were loaded,
            // none remain visible and this is the last favorite outside edit mode. In that case
            // the recommendation title and the "no more" block are shown instead. Example: three
            // recommendations loaded and all three favorited leaves mHaveRecommendList at 3 but
            // mRecommendListNum at 0.
            if (mAdapter.getItemCount() == position + 1) {
                if (mHaveRecommendList <= 0 ||
                        position != mAdapter.getDataSize() - 1 || mEditing) {
                    mListBottom.setVisibility(View.VISIBLE);
                    mListBottom.setText(R.string.list_bottom_text);
                } else {
                    mBottomEmptyInfo.setVisibility(View.VISIBLE);
                    mBottomEmptyTitle.setText(mHeaderString);
                    mBottomEmptyImg.setImageResource(R.drawable.empty_1);
                    mBottomEmptyText.setText("\u6ca1\u6709\u66f4\u591a\u63a8\u8350\u4e86~");
                }
            } else {
                mListBottom.setVisibility(View.GONE);
                mListBottom.setText("");
            }
            // With no favorites, the first row carries the empty-state panel, and a login button
            // is added when logged out. Because the data size is 0 here, the inner position check
            // always matches, so the recommendation title also appears under the panel.
            if (position == 0 && mAdapter.getDataSize()==0) {
                mTopLayout.setVisibility(View.VISIBLE);
                mEmptyInfo.setVisibility(View.VISIBLE);
                mEmptyImg.setImageResource(R.drawable.empty_collection);
                if (AppTokenUtil.hasLogin()) {
                    mEmptyText.setText("\u8fd8\u6ca1\u6709\u5df2\u6536\u85cf\u7684\u4f5c\u54c1\u5462~");
                } else {
                    mEmptyText.setText("\u767b\u5f55\u624d\u80fd\u770b\u5230\u54e6~");
                    mEmptyButton.setText("\u7acb\u5373\u767b\u5f55");
                    mEmptyButton.setVisibility(View.VISIBLE);
                    mEmptyButton.setBackgroundResource(R.drawable.avg_login_a13_btn_bg);
                    mEmptyButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LoginManager.getInstance().loginIn(getActivity(), null);
                        }
                    });
                }
                if (position == mAdapter.getDataSize()) {
                    mTopHeader.setVisibility(View.VISIBLE);
                    mTopHeader.setText(mHeaderString);
                }
            } else if (position == mAdapter.getDataSize()) {
                mTopLayout.setVisibility(View.VISIBLE);
                mTopHeader.setVisibility(View.VISIBLE);
                mTopHeader.setText(mHeaderString);
            }
            if (mEditing) {
                mHeaderLayout.setVisibility(View.VISIBLE);
            } else {
                mHeaderLayout.setVisibility(View.GONE);
            }
            if (mCheckedIds.contains(dataBean)) {
                mCheckbox.setSelected(true);
            } else {
                mCheckbox.setSelected(false);
            }
            // Update line: the last online time with a suffix, replaced by a fixed label when
            // isFinish is 1.
            StringBuilder timeBuilder = new StringBuilder(CommonUtil.longTimeToYear(dataBean.getLastOnlineTime()));
            timeBuilder.append(" \u66f4\u65b0");
            if (dataBean.getIsFinish() == 1) {
                timeBuilder = new StringBuilder("\u5b8c\u7ed3");
            }
            mUpdateText.setText(timeBuilder);
            // Second line: word count and reading time joined by a middle dot. Later branches may
            // overwrite it for pre-release works, recommendations and groups.
            StringBuilder textBuilder = new StringBuilder("\u5b57\u6570\uff1a")
                    .append(CommonUtil.buildNum(dataBean.getWordCount())).append(" \u00b7 ")
                    .append("\u9605\u8bfb\uff1a").append(CommonUtil.buildPlayTime(dataBean.getPlayedTime()));
            mGamePlayTime.setText(textBuilder);
            mUpdateText.setVisibility(View.VISIBLE);

            // A discount name replaces the update label with a tag background, 11sp text and a
            // fixed 16sp height. Otherwise the height goes back to wrap content, and the params
            // are set on every bind because holders are reused.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mUpdateText.getLayoutParams();
            if (!TextUtils.isEmpty(dataBean.getDiscountName())) {
                mUpdateText.setBackgroundResource(R.drawable.discount_tag_bg);
                mUpdateText.setText(dataBean.getDiscountName());
                mUpdateText.setTextSize(11);
                params.height = CommonUtil.sp2px(getActivity(), 16);
            } else {
                mUpdateText.setTextSize(9.6f);
                mUpdateText.setBackgroundResource(R.drawable.bg_label_update);
                params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            }
            mUpdateText.setLayoutParams(params);

            // The play button is decided in order of priority: newly online, then pre-release
            // reserve, then updated since last play, and otherwise the default blue. A pre-release
            // row hides the update label, shows the estimated date and uses the reservation style
            // from bindStatus.
            mUpdateTag.setVisibility(View.GONE);
            mPlay.setTextColor(Color.parseColor("#FFFFFF"));
            if (dataBean.getReserveNewOnline() == 1) {
                mUpdateTag.setVisibility(View.VISIBLE);
                mUpdateTag.setImageResource(R.drawable.game_tags_new);
                mGamePlayTime.setText("\u4f5c\u54c1\u5df2\u4e0a\u7ebf");
                mPlay.setText("\u53bb\u9605\u8bfb");
                CommonUtil.setGradientBackground(mPlay, getActivity(), 15, "#FF7CC0");
            } else if (dataBean.getReserve() == 1) {
                mGamePlayTime.setText("\u9884\u8ba1" + CommonUtil.longTimeToYear(dataBean.getEstimatedOnlineTime()) + "\u65e5\u4e0a\u7ebf");
                mUpdateText.setVisibility(View.INVISIBLE);
                bindStatus(dataBean.getIsReserved());
            } else if (dataBean.getUpdateAfterLastPlay() == 1) {
                mUpdateTag.setVisibility(View.VISIBLE);
                mUpdateTag.setImageResource(R.drawable.game_update_tag);
                mPlay.setText("\u8ffd\u66f4");
                CommonUtil.setGradientBackground(mPlay, getActivity(), 15, "#FF7CC0");
            } else {
                mPlay.setText("\u7eed\u770b");
                CommonUtil.setGradientBackground(mPlay, getActivity(), 15, "#43A4FF");
            }
            // Recommendation rows turn the button into a favorite action and replace the second
            // line with the work's tags.
            if (position >= mAdapter.getDataSize()) {
                mPlay.setText("\u6536\u85cf");
                CommonUtil.setGradientBackground(mPlay, getActivity(), 15, "#FF7CC0");
                StringBuilder tagBuilder = new StringBuilder("");
                SpannableString ss = new SpannableString("");
                // Any exception in the tag handling is swallowed, and ss is shown as far as it was
                // built.
                try {
                    if (!TextUtils.isEmpty(dataBean.getTags())) {
                        String[] tags = dataBean.getTags().split(",");
                        // Join tags while the text stays within 14 chars; the separators become image spans
                        int length = 0;
                        if (tags.length > 0) {
                            for (int i = 0; i < tags.length; i++) {
                                // Tags are packed in order while each tag plus its separator still
                                // fits in 14 characters. For example, "a,bbbbbb,cccccccc" gives
                                // lengths 2 and then 9, and the third tag would reach 18, so it
                                // stops with length = 2.
                                if (tagBuilder.length() + tags[i].length() + 1 <= 14) {
                                    tagBuilder.append(tags[i]);
                                    tagBuilder.append("\u00b7");
                                    length++;
                                } else {
                                    break;
                                }
                            }
                        }
                        if (tagBuilder.length() > 0) {
                            // The trailing separator is dropped before the spans are applied.
                            ss = new SpannableString(tagBuilder.toString().substring(0, tagBuilder.length() - 1));
                            int len = 0;
                            for (int i = 0; i < length; i++) {
                                ImageSpan imgSpan = new ImageSpan(getContext(), R.drawable.point_112);
                                ss.setSpan(imgSpan, len + tags[i].length(), len + tags[i].length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                len = len + tags[i].length() + 1;
                            }
                        }
                    }
                } catch (Exception e) {

                }
                mGamePlayTime.setText(ss);
            }

            // The cover is cleared first so a recycled holder never shows a stale image. Invalid
            // rows show the mask and skip loading entirely, and the gif cover is used only when
            // one exists and AppConfig.sUseCoverGif is set.
            mGameImage.setImageDrawable(null);
            if (dataBean.getIsInvalid() == 1) {
                mGameImageMask.setImageResource(R.drawable.game_invalid);
                mGameImageMask.setVisibility(View.VISIBLE);
            } else {
                mGameImageMask.setImageDrawable(null);
                mGameImageMask.setVisibility(View.GONE);
                String url = dataBean.getCover();
                if (!TextUtils.isEmpty(dataBean.getCoverGif()) && AppConfig.sUseCoverGif) {
                    url = dataBean.getCoverGif();
                }
                ImageLoadManager.getInstance().loadGameCover(1,
                        GameCollectFragment.this, url, mGameImage);
            }

            // Pinned rows get their name through CommonUtil.setTopName; unpinned rows get the
            // plain name.
            if (dataBean.getIsTop() == 1) {
                CommonUtil.setTopName(dataBean.getGameName(), getActivity(), mGameName);
            } else {
                mGameName.setText(dataBean.getGameName());
            }

            // In edit mode a tap toggles the row's checkbox and refreshes the bottom bar.
            // Otherwise an invalid row opens the invalid dialog, a group opens GameGroupFragment
            // when group info exists, and a work opens GameDetailFragment.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mEditing) {
                        if (mCheckedIds.contains(dataBean)) {
                            mCheckedIds.remove(dataBean);
                            mCheckbox.setSelected(false);
                        } else {
                            mCheckedIds.add(dataBean);
                            mCheckbox.setSelected(true);
                        }
                        bindCheckedState();
                    } else {
                        if (dataBean.getIsInvalid() == 1) {
                            isInvalid(dataBean);
                        } else {
                            if (dataBean.getBusinessType() == 1) {
                                if (dataBean.getGroupInfo() != null) {
                                    BaseFragment baseFragment = new GameGroupFragment(dataBean.getGroupInfo().getId(),
                                            dataBean.getGroupInfo().getCount(), dataBean.getGroupInfo().getGroupName());
                                    baseFragment.setFromPageParamInfo(mPageParamBean);
                                    A13FragmentManager.getInstance().startActivity(getContext(), baseFragment);
                                }
                            } else {
                                BaseFragment baseFragment = new GameDetailFragment((int) dataBean.getId(),
                                        dataBean.getGameName());
                                baseFragment.setFromPageParamInfo(mPageParamBean);
                                A13FragmentManager.getInstance().startShareActivity(getContext(), baseFragment);
                            }
                        }
                    }
                }
            });
            // Only favorite rows outside edit mode post OperateToTopEvent, with groups mapped to
            // type 4 and works to 1, plus the current pin state. It returns true in every case, so
            // a long press never also fires the click.
            mView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (!mEditing && position < mAdapter.getDataSize()) {
                        int businessType = 1;
                        if (dataBean.getBusinessType() == 1) {
                            businessType = 4;
                        }
                        EventBus.getDefault().post(new OperateToTopEvent(businessType, dataBean.getId(),
                                dataBean.getIsTop()));
                    }
                    return true;
                }
            });
            // In edit mode this mirrors the row click. Otherwise, after a 500 ms debounce, an
            // invalid row opens its dialog, a recommendation is favorited, a pre-release work
            // toggles its reservation, and any other row starts play.
            mPlayLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mEditing) {
                        if (mCheckedIds.contains(dataBean)) {
                            mCheckedIds.remove(dataBean);
                            mCheckbox.setSelected(false);
                        } else {
                            mCheckedIds.add(dataBean);
                            mCheckbox.setSelected(true);
                        }
                        bindCheckedState();
                    } else {
                        if (Math.abs(System.currentTimeMillis() - mLastClickTime) <= 500) {
                            return;
                        }
                        mLastClickTime = System.currentTimeMillis();
                        if (dataBean.getIsInvalid() == 1) {
                            isInvalid(dataBean);
                        } else {
                            if (position >= mAdapter.getDataSize()) {
                                collectGame(dataBean.getId());
                            } else {
                                if (dataBean.getReserve() == 1) {
                                    reserveChange(dataBean);
                                } else {
                                    A13FragmentManager.getInstance().playGame(getActivity(), (int) dataBean.getId(),
                                            dataBean.getGameName(), mPageParamBean);
                                }
                            }
                        }
                    }
                }
            });
            mListBottom.setOnClickListener(null);
            mTopLayout.setOnClickListener(null);
            mBottomEmptyInfo.setOnClickListener(null);
            // Group rows switch to the four-cover mosaic, hide the single cover, the update label
            // and the play area, and show the group's work count. This runs last, so it overrides
            // the text the work branches set above.
            if (dataBean.getBusinessType() == 1 && dataBean.getGroupInfo() != null) {
                mGameGroup.setVisibility(View.VISIBLE);
                mGameImage.setVisibility(View.INVISIBLE);
                mUpdateText.setVisibility(View.INVISIBLE);
                mGamePlayTime.setText(dataBean.getGroupInfo().getCount() + "\u4e2a\u4f5c\u54c1");
                if (dataBean.getIsTop() == 1) {
                    CommonUtil.setTopName(dataBean.getGroupInfo().getGroupName(), getActivity(), mGameName);
                } else {
                    mGameName.setText(dataBean.getGroupInfo().getGroupName());
                }
                mPlayLayout.setVisibility(View.INVISIBLE);

                // Each mosaic slot loads only when the cover list has that many entries; unused
                // slots stay cleared from the reset at the top.
                if (dataBean.getGroupInfo() != null && dataBean.getGroupInfo().getCover() != null &&
                        dataBean.getGroupInfo().getCover().size() > 0)
                    ImageLoadManager.getInstance().loadGameCover(2,
                            GameCollectFragment.this, dataBean.getGroupInfo().getCover().get(0), mGameImage1);
                if (dataBean.getGroupInfo() != null && dataBean.getGroupInfo().getCover() != null &&
                        dataBean.getGroupInfo().getCover().size() > 1)
                    ImageLoadManager.getInstance().loadGameCover(2,
                            GameCollectFragment.this, dataBean.getGroupInfo().getCover().get(1), mGameImage2);
                if (dataBean.getGroupInfo() != null && dataBean.getGroupInfo().getCover() != null &&
                        dataBean.getGroupInfo().getCover().size() > 2)
                    ImageLoadManager.getInstance().loadGameCover(2,
                            GameCollectFragment.this, dataBean.getGroupInfo().getCover().get(2), mGameImage3);
                if (dataBean.getGroupInfo() != null && dataBean.getGroupInfo().getCover() != null &&
                        dataBean.getGroupInfo().getCover().size() > 3)
                    ImageLoadManager.getInstance().loadGameCover(2,
                            GameCollectFragment.this, dataBean.getGroupInfo().getCover().get(3), mGameImage4);
            }
        }
    }

    /**
     * Outside edit mode the item count adds mRecommendListNum, so editing hides the
     * recommendations and a selection can only cover favorites.
     */
    class Adapter extends BasePageRecyclerViewAdapter<CollectGameBaen.DataBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public int getItemCount() {
            if (mEditing) {
                return super.getItemCount();
            } else {
                return super.getItemCount() + mRecommendListNum;
            }

        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Loading-more rows get their own layout and holder; every other view type uses the
            // shared item layout.
            if (viewType != TYPE_LOADING_MORE) {
                View itemView = mInflater.inflate(R.layout.collect_game_item_layout, parent, false);
                return new ItemViewHolder(itemView);
            } else {
                View itemView = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                return new LoadMoreViewHolder(itemView);
            }
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                CollectGameBaen.DataBean data = null;
                // Positions past the favorites index into mRecommendList. A position beyond that
                // list leaves data null, which bindView ignores.
                if (position < mAdapterData.size()) {
                    data = mAdapterData.get(position);
                } else {
                    if (mRecommendList != null && mRecommendList.size() > position - mAdapterData.size()) {
                        data = mRecommendList.get(position - mAdapterData.size());
                    }
                }
                ((ItemViewHolder) holder).bindView(data, position);
            } else if (holder instanceof LoadMoreViewHolder) {
                // Binding the loading-more row is what requests the next page.
                loadMore();
            }
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        /**
         * After loadDataToPos fills more than one page, for example 40 rows, the next offset
         * becomes 40 instead of 15. In the normal case it steps by mLimit: 0, 15, 30.
         */
        @Override
        public void loadMore() {
            if (mOffset == 0 && mAdapterData.size() > mLimit) {
                mOffset = mAdapterData.size();
            } else {
                mOffset += mLimit;
            }
            loadGameList(mOffset, mLimit, 0, false);
        }

        /**
         * Clears the newly-online and updated markers on the first favorite with this id and
         * redraws. Recommendations are not searched.
         */
        public void updateData(int gameId, boolean isSuccess) {
            if (mAdapterData != null) {
                for (CollectGameBaen.DataBean dataBean : mAdapterData) {
                    if (dataBean != null && dataBean.getId() == gameId) {
                        dataBean.setReserveNewOnline(0);
                        dataBean.setUpdateAfterLastPlay(0);
                        notifyDataSetChanged();
                        break;
                    }
                }
            }
        }

        /**
         * Writes the reservation state onto the first favorite with this id and redraws.
         */
        public void updateData(int gameId, int isReserve) {
            if (mAdapterData != null) {
                for (CollectGameBaen.DataBean dataBean : mAdapterData) {
                    if (dataBean != null && dataBean.getId() == gameId) {
                        dataBean.setIsReserved(isReserve);
                        notifyDataSetChanged();
                        break;
                    }
                }
            }
        }

        /**
         * Finds the favorite with this id. If it is unpinned, it is moved to index 0 and marked
         * pinned locally. If it is already pinned, its new position is not computed here and the
         * shown range is fetched again through loadDataToPos. An unknown id changes nothing.
         */
        public void toTop(long id) {
            int index = 0;
            CollectGameBaen.DataBean dataBean = null;
            for (CollectGameBaen.DataBean dataBean1 : mAdapterData) {
                if (dataBean1 != null && dataBean1.getId() == id) {
                    dataBean = dataBean1;
                    break;
                }
                index += 1;
            }
            if (dataBean != null) {
                if (dataBean.getIsTop() == 0) {
                    mAdapterData.remove(index);
                    notifyDataSetChanged();
                    dataBean.setIsTop(1);
                    mAdapterData.add(0, dataBean);
                    notifyDataSetChanged();
                } else {
                    loadDataToPos();
                }
            }
        }
    }

    /**
     * Fetches one page of favorites. toLimit true, which only collectGame uses, skips the
     * in-flight guard and never chains into recommendations.
     */
    private void loadGameList(final long offset, final long limit, final long businessId, final boolean toLimit) {
        if (!toLimit && mDataLoading) {
            return;
        }
        mDataLoading = true;
        // When logged out, no favorites request is made and both counts are reported as 0. A
        // first-page normal load still fetches recommendations with a null response, and any other
        // load just releases the loading flag.
        if (!AppTokenUtil.hasLogin()) {
            mHasMore = false;
            // The logged-out empty view appears here only after a recommendation request has
            // already finished, and only if the adapter is empty.
            if (mAdapter != null && mAdapter.getItemCount() == 0 && mHadLoadRecommend) {
                showEmptyView(true, 4);
            }
            EventBus.getDefault().post(new UserGameNumEvent(0, 0));
            EventBus.getDefault().post(new UserGameNumEvent(1, 0));
            if (offset == 0 && !toLimit) {
                loadRecommendGame(0, 0, null);
            } else {
                mDataLoading = false;
            }
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("offset", String.valueOf(offset));
        map.put("limit", String.valueOf(limit));

        OkHttpManager.getInstance().getAsyn(
                "http://portal.example/avg-portal-api/game/favorite/v1", map,
                new ResultCallback<CollectGameBaen>() {
                    @Override
                    public void onFailure(String error) {
                        loadDataFail();
                        mDataLoading = false;
                    }

                    @Override
                    public void onResponse(final CollectGameBaen response) {
                        int gameTotalSize = 0;
                        // The total size is read and the response saved for offline use only when
                        // the field mOffset is 0. This uses the field, not the offset parameter.
                        if (mOffset == 0 && response != null && response.getData() != null) {
                            gameTotalSize = response.getData().getGameTotalSize();
                            CommonUtil.saveNetUrlData(response, CommonUtil.checkUrl("http://portal.example/avg-portal-api/game/favorite/v1" + "/" + CommonUtil.getUserId()));
                        }
                        // A first-page normal load goes through loadRecommendGame when the total
                        // is 6 or fewer, when AppConfig.sNewGameCollectRule is 1, or when
                        // recommendations were already shown. For example, a total of 10 with rule
                        // 0 and no earlier recommendations binds directly, while a total of 4
                        // fetches recommendations first.
                        if (offset == 0 && !toLimit &&
                                (gameTotalSize <= 6 ||
                                        AppConfig.sNewGameCollectRule == 1 ||
                                        mHaveRecommendList > 0)
                        ) {
                            loadRecommendGame(offset, businessId, response);
                        } else {
                            // Direct path: the page is bound on the main thread, then
                            // mEditStatusRunnable runs about 100 ms later with mDelete false, so
                            // it only refreshes the edit button and the empty state.
                            if (mHandler != null && mEditStatusRunnable != null) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        bindData(offset, businessId, response);
                                    }
                                });
                                mDelete = false;
                                mHandler.postDelayed(mEditStatusRunnable, 100);
                            }
                            // On this path the flag is released here; on the recommendation path
                            // loadRecommendGame's callbacks release it.
                            mDataLoading = false;
                        }
                    }
                });
    }

    /**
     * Skips binding once the fragment is no longer added. An offset of 0 makes dataArrived replace
     * the rows. A positive businessId removes that work from the recommendations because it has
     * just been favorited. A missing list becomes an empty list so the empty-state check still
     * runs.
     */
    private void bindData(long offset, long businessId, CollectGameBaen response) {
        if (!isAdded() || isDetached()) {
            return;
        }
        if (mAdapter == null) {
            return;
        }
        if (offset == 0) {
            mReloadData = true;
        }
        if (mRecommendList != null) {
            CollectGameBaen.DataBean collect = null;
            for (CollectGameBaen.DataBean recommend : mRecommendList) {
                if (recommend != null && recommend.getId() == businessId) {
                    collect = recommend;
                    break;
                }
            }
            if (collect != null && businessId > 0) {
                mRecommendList.remove(collect);
                mRecommendListNum = mRecommendList.size();
                mAdapter.notifyDataSetChanged();
            }
        }
        if (response != null && response.getData() != null && response.getData().getList() != null) {
            dataArrived(response.getData().getList());
        } else {
            dataArrived(new ArrayList<CollectGameBaen.DataBean>());
        }
    }

    /**
     * May be called off the main thread, as loadDataFromDb does, so the adapter work is posted to
     * mHandler. It only ever sets mHasMore to false. For example, a page of 15 with mLimit 15
     * keeps paging, while a page of 9 ends it.
     */
    @Override
    public void dataArrived(final List<CollectGameBaen.DataBean> data) {
        mDateChangeRunnable = new Runnable() {
            @Override
            public void run() {
                dismissLoadingView();
                disMissSwipeRefreshLayout();
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                }
                if (data != null) {
                    if (data.size() < mLimit) {
                        mHasMore = false;
                    }
                    // mReloadData is consumed by a single arrival, so only the first page after a
                    // reload clears the old rows.
                    if (mReloadData) {
                        mAdapter.clearData();
                    }
                    mReloadData = false;
                    mAdapter.addData(data);
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh();
                    }
                }
                // The empty view shows only when both the adapter and the remaining
                // recommendations are at zero.
                if (mAdapter.getItemCount() + mRecommendListNum == 0) {
                    showEmptyView(true, 0);
                } else {
                    showEmptyView(false);
                }
            }
        };
        if (mHandler != null) {
            mHandler.post(mDateChangeRunnable);
        }
    }

    /**
     * Fetches recommendations and then binds the pending favorites response alongside them. On
     * failure the favorites are still bound through bindDeferredData. When AVG.sTeenStatus is
     * positive, the returned list is emptied before binding.
     */
    private void loadRecommendGame(final long offset, final long businessId, final CollectGameBaen response) {
        HashMap<String, String> map = new HashMap<>();

        OkHttpManager.getInstance().getAsyn(
                "http://portal.example/avg-portal-api/game/favorite/recommend", map,
                new ResultCallback<GameCollectRecommendBean>() {
                    @Override
                    public void onFailure(String error) {
                        if (!AppTokenUtil.hasLogin()) {
                            disMissSwipeRefreshLayout();
                        }
                        bindDeferredData(offset, businessId, response);
                        mDataLoading = false;
                        mHadLoadRecommend = true;
                    }

                    @Override
                    public void onResponse(final GameCollectRecommendBean response1) {
                        if (response1 != null && response1.getData() != null && response1.getData().getList() != null) {
                            if (mRecommendList != null && mHandler != null) {
                                if (AVG.sTeenStatus > 0) {
                                    response1.getData().getList().clear();
                                }
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isAdded() && !isDetached() && mAdapter != null) {
                                            // The favorites response is null on the logged-out
                                            // path, and then only the recommendations are bound.
                                            if (response != null) {
                                                bindData(offset, businessId, response);
                                                mHandler.postDelayed(mEditStatusRunnable, 100);
                                            }
                                            // The recommendation list is replaced, not appended
                                            // to, and both counters are reset to its size.
                                            mRecommendList.clear();
                                            mRecommendList.addAll(response1.getData().getList());
                                            mHaveRecommendList = mRecommendList.size();
                                            mRecommendListNum = mRecommendList.size();
                                            mAdapter.notifyDataSetChanged();
                                            // Empty-view variant 0 is used when logged in and
                                            // variant 4 when logged out.
                                            if (mAdapter.getDataSize() + mRecommendListNum == 0) {
                                                if (AppTokenUtil.hasLogin()) {
                                                    showEmptyView(true, 0);
                                                } else {
                                                    showEmptyView(true, 4);
                                                }
                                            } else {
                                                showEmptyView(false);
                                            }
                                            if (!AppTokenUtil.hasLogin()) {
                                                disMissSwipeRefreshLayout();
                                            }
                                        }
                                    }
                                });
                            }
                        } else {
                            bindDeferredData(offset, businessId, response);
                        }
                        // The loading flag is cleared on the callback thread, possibly before the
                        // posted bind has run.
                        mDataLoading = false;
                        mHadLoadRecommend = true;
                    }
                });
    }

    /**
     * Same as the direct path in loadGameList: bind on the main thread, then mEditStatusRunnable
     * about 100 ms later with mDelete false. With a null response nothing is posted, so the views
     * stay as they are.
     */
    private void bindDeferredData(final long offset, final long businessId, final CollectGameBaen response) {
        if (response != null && mHandler != null && mEditStatusRunnable != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    bindData(offset, businessId, response);
                }
            });
            mDelete = false;
            mHandler.postDelayed(mEditStatusRunnable, 100);
        }
    }

    /**
     * Reports the count of updated favorites as UserGameNumEvent type 0. When logged out nothing
     * is requested here, and loadGameList posts zeros instead.
     */
    private void loadGameUpdateInfo() {
        if (!AppTokenUtil.hasLogin()) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();

        OkHttpManager.getInstance().getAsyn(
                "http://portal.example/avg-portal-api/user/favorite/count", map,
                new ResultCallback<CollectionGameCountBean>() {
                    @Override
                    public void onFailure(String error) {
                    }

                    @Override
                    public void onResponse(final CollectionGameCountBean response) {
                        if (response != null && response.getData() != null) {
                            EventBus.getDefault().post(new UserGameNumEvent(0, response.getData().getUpdateFavGameCount()));
                        }
                    }
                });
    }

    /**
     * Fills mPageParamBean, which is passed on to the detail, group and play screens opened from
     * rows and to the group picker.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("\u6211\u7684-\u4f5c\u54c1-\u6536\u85cf");
        mPageParamBean.setPageUrl("/me/collection#game");
        mPageParamBean.setPageDetailType("me_collection_game");
        mPageParamBean.setPageType("WEBSITE");
    }

    @Override
    protected String setClassName() {
        return "";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The whole view is greyed when mViewPageGray is 1.
        if (mViewPageGray == 1) {
            CommomUtil.viewGray(view, 0);
        }
    }

    private Runnable mReloadRunnable;

    /**
     * The reload starts after 500 ms. A pull made in edit mode only stops the spinner and keeps
     * the list and the selection as they are.
     */
    @Override
    public void onRefresh() {
        mReloadRunnable = new Runnable() {
            @Override
            public void run() {
                if (!mEditing) {
                    reLoadData();
                } else {
                    disMissSwipeRefreshLayout();
                    finishRefresh();
                }
            }
        };
        if (mHandler != null) {
            mHandler.postDelayed(mReloadRunnable, 500);
        }
    }

    @Override
    public void pageResume() {
    }

    @Override
    public void pagePause() {
    }

    /**
     * Also received after this fragment's own successful delete, because doDelete posts this
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameCollectEvent event) {
        if (event == null || mAdapter == null) {
            return;
        }
        reLoadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PlayGameEvent event) {
        if (event == null || mAdapter == null) {
            return;
        }
        reLoadData();
    }

    /**
     * Opening a detail refreshes the updated count and clears that work's markers without a
     * reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OpenGameDetailEvent event) {
        if (event == null || mAdapter == null) {
            return;
        }
        loadGameUpdateInfo();
        ((Adapter) mAdapter).updateData(event.mGameId, false);
    }

    /**
     * Events within 1000 ms of initRecyclerView are ignored. A logout clears the selection and
     * edit mode and pushes an empty list through dataArrived with mReloadData set, so old rows
     * vanish before the reload. Any login change then triggers reLoadData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent event) {
        if (Math.abs(System.currentTimeMillis() - mStartTime) < 1000) {
            return;
        }
        if (event != null && !event.mLogin) {
            if (mDataList != null && mRecommendList != null && mCheckedIds != null && mAdapter != null) {
                mDataList.clear();
                mCheckedIds.clear();
                mEditing = false;
                mAdapter.notifyDataSetChanged();
            }
            mReloadData = true;
            dataArrived(new ArrayList<CollectGameBaen.DataBean>());
        }
        if (event != null) {
            reLoadData();
        }
    }

    /**
     * Fetches pages one after another until offset + limit reaches gameTotalSize, which
     * loadDataToPos passes as the current row count. The pages collect in mDataList. A failed page
     * stops the chain silently and the old rows stay on screen.
     */
    private void loadGameList(final long offset, final long limit, final int gameTotalSize) {
        if (!AppTokenUtil.hasLogin()) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("offset", String.valueOf(offset));
        map.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn(
                "http://portal.example/avg-portal-api/game/favorite/v1", map,
                new ResultCallback<CollectGameBaen>() {
                    @Override
                    public void onFailure(String error) {
                    }

                    @Override
                    public void onResponse(final CollectGameBaen response) {
                        // A request at offset 0 starts a fresh accumulation.
                        if (offset == 0) {
                            mDataList.clear();
                        }
                        if (response != null && response.getData() != null && response.getData().getList() != null) {
                            mDataList.addAll(response.getData().getList());
                        }
                        // Once the target is covered, the adapter is cleared and the accumulated
                        // list is delivered in one dataArrived call. mOffset is reset to 0 so
                        // loadMore resumes from the list size.
                        if (offset + limit >= gameTotalSize) {
                            mAdapter.getData().clear();
                            adapterNotifyData();
                            mHasMore = true;
                            mReloadData = false;
                            mOffset = 0;
                            dataArrived(mDataList);
                        } else {
                            loadGameList(offset + limit, limit, gameTotalSize);
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyFirstLayerChangeEvent event) {
        // Only position 0 of the parent tab scrolls this list back to the top.
        if (event != null && event.mPos == 0) {
            try {
                mRecyclerView.scrollToPosition(0);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Handles only types 1 (work) and 4 (group). A removal builds a placeholder bean with just the
     * id, plus businessType 1 for groups, and unfavorites it through deleteAll; this replaces
     * mCheckedIds and drops any selection. Otherwise toTop moves the row or reloads the shown
     * range.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TopChangeEvent event) {
        if (event != null && (event.mType == 1 || event.mType == 4) && mAdapter != null) {
            if (event.mRemove == 1) {
                mCheckedIds = new ArrayList<>();
                CollectGameBaen.DataBean dataBean = new CollectGameBaen.DataBean();
                dataBean.setId(event.mId);
                if (event.mType == 4) {
                    dataBean.setBusinessType(1);
                }
                mCheckedIds.add(dataBean);
                deleteAll();
            } else {
                ((Adapter) mAdapter).toTop(event.mId);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChangeToMyTabEvent event) {
        if (event != null) {
            try {
                mRecyclerView.scrollToPosition(0);
                reLoadData();
            } catch (Exception e) {

            }
        }
    }

    /**
     * Leaves edit mode the same way doBack does, then scrolls to the top and reloads. Any
     * exception is swallowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameGroupChangeEvent event) {
        if (event != null) {
            try {
                mBottomDel.setVisibility(View.GONE);
                mCheckedIds.clear();
                if (mEditAll != null && mAdapter != null) {
                    mEditAll.setText("\u7f16\u8f91");
                    mEditing = false;
                    mAdapter.notifyDataSetChanged();
                }
                mRecyclerView.scrollToPosition(0);
                reLoadData();
            } catch (Exception e) {

            }
        }
    }

    /**
     * Any pending show is removed first, so an earlier delayed show cannot undo a hide. The edit
     * button appears after AppConfig.sShowTopDelay and hides at once, and the runnable is created
     * once and reused.
     */
    @Override
    public void showTopTitle(boolean showTitle) {
        super.showTopTitle(showTitle);
        if (mHandler != null && mShowTopTitleRunnable != null) {
            mHandler.removeCallbacks(mShowTopTitleRunnable);
        }
        if (showTitle) {
            if (mShowTopTitleRunnable == null) {
                mShowTopTitleRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded() && !isDetached() && mEditAll != null) {
                            mEditAll.setVisibility(View.VISIBLE);
                        }
                    }
                };
            }
            if (mHandler != null) {
                mHandler.postDelayed(mShowTopTitleRunnable, AppConfig.sShowTopDelay);
            }
        } else {
            if (mEditAll != null) {
                mEditAll.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only positive game ids update a favorite's reservation state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameReserveEvent event) {
        if (event != null && event.mGameId > 0 && mAdapter != null) {
            ((Adapter) mAdapter).updateData(event.mGameId, event.mIsReserve);
        }
    }
}
