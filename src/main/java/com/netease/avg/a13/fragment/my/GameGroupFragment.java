/*
 * Shows the games saved in one favorite group as a paged list, and lets the user rename or delete
 * the group, batch-select games to unfavorite or move, and use each row's read, reserve or play
 * button. Data flows from loadData or Adapter.loadMore into loadGameList, which sends an HTTP GET
 * with offset and limit; dataArrived then posts a runnable through the inherited mHandler that
 * clears or appends rows in the adapter. The batch-mode state lives in mEditing and mCheckedIds.
 * The adapter's item count, each row's checkbox and the bottom delete bar all read that state, and
 * showBottomView is the main place that switches it on or off. EventBus registration in
 * initRecyclerView and unregistration in onDestroyView bracket the event handlers, which reload
 * the list or patch single rows when favorites, play, reserve or group state change elsewhere.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.CollectGameBaen;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.IdsBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.bigpic.MakeSureDialog2;
import com.netease.avg.a13.common.view.BottomPopView;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.event.ChangeToMyTabEvent;
import com.netease.avg.a13.event.GameCollectEvent;
import com.netease.avg.a13.event.GameGroupChangeEvent;
import com.netease.avg.a13.event.GameReserveEvent;
import com.netease.avg.a13.event.MyFirstLayerChangeEvent;
import com.netease.avg.a13.event.OpenGameDetailEvent;
import com.netease.avg.a13.event.PlayGameEvent;
import com.netease.avg.a13.fragment.game.CreateGameGroupFragment;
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
 * Builds on the paged recycler fragment. The base class supplies the fields this class uses
 * without declaring them: mHandler, mAdapter, mAdapterData, mLimit, mOffset, mHasMore,
 * mReloadData, mRefreshLayout and mPageParamBean.
 */
public class GameGroupFragment extends BasePageRecyclerViewFragment<CollectGameBaen.DataBean> {

    /**
     * Edit button in the title bar. showBottomView switches its text between the edit and cancel
     * labels, and showTopTitle shows or hides it.
     */
    @BindView(R.id.edit)
    public TextView mEditAll;
    /**
     * Bottom batch bar. click() reads its visibility to decide whether the edit button opens the
     * group menu or leaves batch mode.
     */
    @BindView(R.id.bottom_delete)
    protected View mBottomDel;
    /**
     * Clicking this opens the group picker for the checked games. It does not select rows, and it
     * does nothing when no game is checked.
     */
    @BindView(R.id.check_all)
    protected TextView mCheckAll;
    /**
     * The alpha of this button doubles as its enabled state. It is set to 0.5 when nothing is
     * checked and to 1 otherwise, and click() refuses to act while the alpha is below 1.
     */
    @BindView(R.id.delete_all)
    protected TextView mDelAll;
    /**
     * Starts with the count passed to the constructor and is overwritten with the server's total
     * size when the first page arrives.
     */
    @BindView(R.id.group_count)
    protected TextView mGroupCount;
    @BindView(R.id.group_name)
    protected TextView mGroupName;
    private boolean mDelete = false;
    private boolean mDeleteTag = false;
    private boolean mShowHeader = true;
    /**
     * Posted after a successful server delete to hide the bottom bar and reset the edit label.
     * onDestroyView removes it from the handler.
     */
    private Runnable mDeleteRunnable;
    private Runnable mEditStatusRunnable;
    /**
     * The beans the user has checked in batch mode. Membership tests use List.contains and remove,
     * so they follow the bean's equals. isInvalid may replace this list with a new one-element
     * list.
     */
    private List<CollectGameBaen.DataBean> mCheckedIds = new ArrayList<>();
    /**
     * True while batch mode is on. While true, rows show checkboxes, recommendation rows drop out
     * of the adapter count, and row clicks toggle selection instead of navigating.
     */
    private boolean mEditing;
    /**
     * Held in a field so that its own listener callbacks and mEditStatusRunnable can dismiss it.
     */
    private MakeSureDialog2 mMakeSureDialog;
    private List<CollectGameBaen.DataBean> mDataList = new ArrayList<>();
    /**
     * Reset to 0 in initRecyclerView. When greater than 0, bindView may draw the
     * end-of-recommendations footer on the last stored row.
     */
    private int mHaveRecommendList;
    /**
     * Number of recommendation rows added after the stored games. Outside batch mode it is added
     * to the adapter count, and dataArrived also adds it when deciding whether to show the empty
     * view.
     */
    private int mRecommendListNum;
    /**
     * Timestamp of the last accepted tap on a row's play area. Later taps within 500 ms of it are
     * ignored.
     */
    long mLastClickTime;
    /**
     * Shared by both bottom menus. Each time a menu is shown this field is replaced, and the
     * listeners dismiss whichever popup is current.
     */
    private PopupWindow mPopView;
    /**
     * Title drawn above the first recommendation row and in the bottom footer.
     */
    private String mHeaderString = "为你推荐";
    /**
     * Rows at positions past the stored games are read from this list in onBindViewHolder.
     */
    private List<CollectGameBaen.DataBean> mRecommendList = Collections.synchronizedList
            (new ArrayList<CollectGameBaen.DataBean>());
    /**
     * Used in the list request path, passed to the group picker, sent to deleteGroup, and matched
     * against rename events.
     */
    private long mGroupId;
    private int mNumber;
    private String mGroupNameString;

    /**
     * Android re-creates fragments through the no-arg constructor, so after such a re-creation
     * these three fields keep their defaults: group id 0, count 0 and a null name.
     */
    @SuppressLint("ValidFragment")
    public GameGroupFragment(long groupId, int number, String groupName) {
        mGroupId = groupId;
        mNumber = number;
        mGroupNameString = groupName;
    }

    /**
     * Sends one DELETE for every checked game. On success it leaves batch mode, clears the
     * selection, posts mDeleteRunnable and reloads. An empty or null selection returns before any
     * request is made.
     */
    private void doDelete() {

        if (mCheckedIds == null || mCheckedIds.size() == 0) {
            return;
        }

        // Builds a comma list of ids and skips null entries. For example, beans with ids 12 and 35
        // give "12,35," before the trailing comma is stripped.
        StringBuilder sb = new StringBuilder("");
        for (CollectGameBaen.DataBean dataBean : mCheckedIds) {
            if (dataBean != null) {
                sb.append(dataBean.getId());
                sb.append(",");
            }
        }

        String ids = sb.toString();
        // Drops the single trailing comma, so "12,35," becomes "12,35".
        if (ids.endsWith(",")) {
            ids = ids.substring(0, ids.length() - 1);
        }

        // The joined ids go into IdsBean, which Gson serializes as the JSON body of the DELETE
        // request.
        IdsBean idsBean = new IdsBean();
        idsBean.setGameIds(ids);

        String url = CommonUtil.checkUrl
                ("http://api.example/avg-portal-api/game/favorite");

        Gson gson = new Gson();
        String json = gson.toJson(idsBean);

        // The view changes on success are posted through mHandler rather than made directly in
        // this callback. mEditing and mCheckedIds, however, are updated right here.
        OkHttpManager.getInstance().deleteAsyn(url, json, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                // A response counts as success only when its state code equals
                // Constant.NORMAL_CODE.
                if (response != null && response.getState() != null && response.getState().getCode() == Constant.NORMAL_CODE) {
                    mEditing = false;
                    mCheckedIds.clear();
                    if (mHandler != null && mDeleteRunnable != null) {
                        mHandler.post(mDeleteRunnable);
                    }
                    reLoadData();
                } else if (response != null && response.getState() != null) {
                    ToastUtil.getInstance().toast(response.getState().getMessage());
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });

    }

    /**
     * Fetches one page of this group's favorites. The first page, at offset 0, also refreshes the
     * count label, and every page with a list goes to dataArrived.
     */
    private void loadGameList(final long offset, long limit) {

        String api = "http://api.example/avg-portal-api/game/favorite/group/" + mGroupId;

        // When the user is logged out the method returns before any request, so neither
        // dataArrived nor the failure path runs.
        if (!AppTokenUtil.hasLogin()) {
            return;
        }

        // offset and limit are sent as string query parameters. For example, the second page with
        // limit 15 sends offset=15 and limit=15.
        HashMap<String, String> map = new HashMap<>();
        map.put("offset", String.valueOf(offset));
        map.put("limit", String.valueOf(limit));

        OkHttpManager.getInstance().getAsyn(api, map, new ResultCallback<CollectGameBaen>() {
            @Override
            public void onResponse(final CollectGameBaen response) {

                // Only the first page updates the count. The isAdded and isDetached check is there
                // because the response can arrive after the fragment has left its activity.
                if (offset == 0 && mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (isAdded() && !isDetached() && mGroupCount != null) {
                                if (response != null && response.getData() != null) {
                                    mGroupCount.setText(response.getData().getTotalSize() + "个作品");
                                }
                            }
                        }
                    });
                }

                // A response without data or without a list skips dataArrived entirely.
                if (response != null && response.getData() != null && response.getData().getList() != null) {
                    dataArrived(response.getData().getList());
                }

            }

            @Override
            public void onFailure(String msg) {
                // On failure the loading and refresh indicators are cleared and mReloadData is
                // reset. Because of this, the next page that arrives is appended instead of
                // clearing the list.
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoadingView();
                            disMissSwipeRefreshLayout();
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh();
                            }
                            mReloadData = false;
                        }
                    });
                }
            }
        });
    }

    /**
     * Dispatches every bound click. ic_back comes from a different R class than the other ids.
     */
    @OnClick({R.id.check_all, R.id.delete_all, R.id.edit, com.netease.a13.R.id.ic_back, R.id.move_all})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.check_all:
                if (mCheckedIds.size() > 0) {
                    List<Long> ids = new ArrayList<>();
                    for (CollectGameBaen.DataBean dataBean : mCheckedIds) {
                        ids.add(dataBean.getId());
                    }
                    // Opens the shared group picker for the checked game ids, passing this group's
                    // id and the page tracking info.
                    CommonUtil.showGameGroupList(getActivity(), getView(), 0, 0, mGroupId, ids, null, mPageParamBean);
                }
                break;
            case R.id.delete_all:

                // Alpha below 1 means no game is checked (see showBottomView and the row click
                // handlers), so the confirm dialog is never shown for an empty selection.
                if (mDelAll.getAlpha() < 1) {
                    return;
                }

                // The confirm text includes the current selection size. ok runs deleteAll first
                // and then dismisses the dialog, and the dialog cannot be dismissed by tapping
                // outside it.
                mMakeSureDialog = new MakeSureDialog2(getContext(), "取消收藏" + mCheckedIds.size() + "个作品？", new MakeSureDialog2
                        .Listener() {

                    @Override
                    public void cancel() {
                        mMakeSureDialog.dismiss();
                    }

                    @Override
                    public void ok() {
                        deleteAll();
                        mMakeSureDialog.dismiss();
                    }
                }, "取消收藏", "#FF7CC0");
                mMakeSureDialog.setCanceledOnTouchOutside(false);
                mMakeSureDialog.show();

                break;
            case R.id.edit:
                // While the bottom bar is hidden this opens the group menu with its rename, delete
                // and batch-manage entries. While the bar is showing, the same button leaves batch
                // mode.
                if (mBottomDel.getVisibility() != View.VISIBLE) {
                    showPop();
                } else {
                    showBottomView(false);
                }
                break;
            case com.netease.a13.R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.move_all:
                // Moves the checked ids through moveGroup with zero arguments and a null. Both
                // callbacks are empty, so this call itself neither toasts nor reloads.
                if (mCheckedIds.size() > 0) {
                    List<Long> ids = new ArrayList<>();
                    for (CollectGameBaen.DataBean dataBean : mCheckedIds) {
                        if (dataBean != null) {
                            ids.add(dataBean.getId());
                        }
                    }
                    UserLikeManager.getInstance().moveGroup(0, 0, ids, null, new UserLikeManager
                            .UserLikeManagerListener() {
                        @Override
                        public void success(String msg) {

                        }

                        @Override
                        public void fail(String msg) {

                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * Wraps the UI update in a runnable stored in the inherited mDateChangeRunnable and posts it
     * to mHandler. It runs only when the handler exists.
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
                    // A short page ends paging. For example, 9 rows with mLimit 15 sets mHasMore
                    // to false, while a full 15 leaves it unchanged.
                    if (data.size() < mLimit) {
                        mHasMore = false;
                    }
                    // A reload set by loadData clears the old rows before the new page is added.
                    // The flag is then reset so that later pages append.
                    if (mReloadData) {
                        mAdapter.clearData();
                    }
                    mReloadData = false;
                    mAdapter.addData(data);
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh();
                    }
                }
                // The empty view is shown only when the adapter count plus mRecommendListNum is 0.
                // This check also runs when data is null.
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
     * Overridden with no action, so pull-to-refresh triggers nothing here. Reloads come from
     * loadData and the event handlers.
     */
    @Override
    public void onRefresh() {

    }

    /**
     * Overridden empty, which replaces the base class's swipe-refresh setup with nothing.
     */
    @Override
    protected void setSwipeRefreshLayout() {

    }

    /**
     * When the user is not logged in, doDelete is passed as the runnable to run after login.
     * Otherwise it runs at once.
     */
    public void deleteAll() {
        if (!AppTokenUtil.hasLogin()) {
            LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                @Override
                public void run() {
                    doDelete();
                }
            });
        } else {
            doDelete();
        }
    }

    /**
     * In batch mode a back press only leaves batch mode and returns true. Otherwise this method
     * pops the top fragment itself and returns false.
     */
    public boolean doBack() {

        if (mEditing) {
            showBottomView(false);
            return true;
        }

        A13FragmentManager.getInstance().popTopFragment(getActivity());
        return false;
    }

    @Override
    protected String setClassName() {
        return "";
    }

    /**
     * Sets up the list and its state when the view is built. EventBus registration here is paired
     * with the unregister call in onDestroyView.
     */
    @Override
    protected void initRecyclerView() {

        // Page size. loadMore steps by this value, and dataArrived treats a smaller page as the
        // last one.
        mLimit = 15L;

        EventBus.getDefault().register(this);

        CommonUtil.boldText(mGroupName);

        // Rounded gradient backgrounds with radius 20 for the two batch buttons.
        CommonUtil.setGradientBackground(mCheckAll, getActivity(), 20, "#FF7CC0");
        CommonUtil.setGradientBackground(mDelAll, getActivity(), 20, "#96A2BE");

        mGroupName.setText(mGroupNameString);

        // Shows the count passed to the constructor until the first page replaces it with the
        // server total.
        mGroupCount.setText(mNumber + "个作品");

        mAdapter = new Adapter(getActivity());

        // Runs after a successful delete. The null checks cover the case where the view was torn
        // down before the post ran. The selection was already cleared by doDelete.
        mDeleteRunnable = new Runnable() {
            @Override
            public void run() {
                if (mBottomDel == null || mAdapter == null) {
                    return;
                }
                mBottomDel.setVisibility(View.GONE);
                mEditAll.setText("编辑");
                mAdapter.notifyDataSetChanged();
            }
        };

        // Dismisses the confirm dialog if it is showing, removes each checked bean from the
        // adapter data and notifies its old index, then clears the selection and leaves batch
        // mode.
        mEditStatusRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (mMakeSureDialog != null && mMakeSureDialog.isShowing()) {
                        mMakeSureDialog.dismiss();
                    }
                } catch (Exception e) {

                }
                if (mAdapter == null || mAdapter.getData() == null || mEditAll == null) {
                    return;
                }
                for (CollectGameBaen.DataBean dataBean : mCheckedIds) {
                    if (dataBean != null) {
                        // The index is looked up before the bean is removed, so the removal notice
                        // points at the position the row had.
                        int pos = mAdapter.getData().indexOf(dataBean);
                        mAdapter.getData().remove(dataBean);
                        mAdapter.notifyItemRemoved(pos);
                    }
                }
                mCheckedIds.clear();
                mEditing = false;
                mAdapter.notifyDataSetChanged();
                showBottomView(false);
            }
        };

        // Vertical list with no reversed layout.
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity(),
                WrapContentLinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        // Resets paging so that the first load starts at offset 0 with more pages expected.
        mOffset = 0L;
        mHasMore = true;

        // Clears recommendation and selection state and leaves batch mode, so a rebuilt view
        // starts out of edit mode with no recommendation rows.
        if (mRecommendList != null && mCheckedIds != null) {
            mRecommendList.clear();
            mCheckedIds.clear();
            mHaveRecommendList = 0;
            mRecommendListNum = 0;
            mAdapter.notifyDataSetChanged();
            mEditing = false;
            mAdapter.notifyDataSetChanged();
        }

        setTitle(getString(R.string.collect_game_title), true);
        // The base empty view gets no text and a transparent image.
        setEmptyText("");
        setEmptyImg(R.color.transparent);

    }

    /**
     * Marks the load as a reload, so dataArrived clears existing rows, and then fetches the first
     * page.
     */
    @Override
    protected void loadData() {
        mReloadData = true;
        loadGameList(0, mLimit);
    }

    /**
     * Tracking info for this page. The same bean is passed on to the game detail, play and group
     * picker calls.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("收藏分组详情页");
        mPageParamBean.setPageUrl("/app/favorite/game/group/info");
        mPageParamBean.setPageDetailType("app_favorite_game_group_info");
        mPageParamBean.setPageType("WEBSITE");
    }

    /**
     * Shows the edit button after a delay of AppConfig.sShowTopDelay and hides it at once. Any
     * pending show is cancelled first, so quick toggles do not leave it visible.
     */
    @Override
    public void showTopTitle(boolean need) {
        super.showTopTitle(need);

        if (mHandler != null && mShowTopTitleRunnable != null) {
            mHandler.removeCallbacks(mShowTopTitleRunnable);
        }

        if (need) {

            // The runnable is created once and reused so that removeCallbacks can find the same
            // instance on later calls.
            if (mShowTopTitleRunnable == null) {
                mShowTopTitleRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // Skips the update if the fragment is no longer attached when the delayed
                        // run fires.
                        if (!isAdded() || isDetached()) {
                            return;
                        }
                        if (mEditAll != null) {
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
     * No-arg constructor for framework re-creation. The group fields keep their defaults.
     */
    @SuppressLint("ValidFragment")
    public GameGroupFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching to the container.
        View view = inflater.inflate(R.layout.fragment_game_group_layout, container,
                false);
        return view;
    }

    /**
     * 显示底部布局
     */
    private void showBottomView(boolean showBottomView) {

        // Entering batch mode shows the bar and switches the label to cancel. Leaving it hides the
        // bar, switches the label back to edit and also clears the selection.
        if (showBottomView) {
            mBottomDel.setVisibility(View.VISIBLE);
            mEditing = true;
            mEditAll.setText("取消");
        } else {
            mBottomDel.setVisibility(View.GONE);
            mEditing = false;
            mCheckedIds.clear();
            mEditAll.setText("编辑");
        }

        // A full redraw is needed because batch mode changes every row's checkbox visibility and
        // also the item count, since recommendation rows are hidden while editing.
        mAdapter.notifyDataSetChanged();

        // Right after entering or leaving batch mode the selection is usually empty, so the delete
        // button dims to 0.5 and its label reads 0.
        if (mCheckedIds.size() == 0) {
            mDelAll.setAlpha(0.5f);
        } else {
            mDelAll.setAlpha(1);
        }

        mDelAll.setText("取消收藏(" + mCheckedIds.size() + ")");
    }

    /**
     * Adapter with no header or footer. Its row count and bindings read the fragment's edit and
     * recommendation fields directly.
     */
    class Adapter extends BasePageRecyclerViewAdapter<CollectGameBaen.DataBean> {

        /**
         * 构造函数
         *
         * @param context context
         */
        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        /**
         * Recommendation rows are counted only outside batch mode. For example, 20 stored games
         * and 3 recommendations give 23 rows normally and 20 while editing.
         */
        @Override
        public int getItemCount() {
            if (mEditing) {
                return super.getItemCount();
            }
            return super.getItemCount() + mRecommendListNum;
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        /**
         * If the offset is still 0 but more than one page is already loaded, for example 20 rows
         * with limit 15, the next request starts at 20. Otherwise the offset steps by the limit:
         * 0, 15, 30.
         */
        @Override
        public void loadMore() {
            if (mOffset == 0 && mAdapterData.size() > mLimit) {
                mOffset = mAdapterData.size();
            } else {
                mOffset += mLimit;
            }
            loadGameList(mOffset, mLimit);
        }

        /**
         * Finds the first row with this game id and clears its new-online and
         * updated-since-last-play flags, so the row falls back to the plain status. Called on
         * OpenGameDetailEvent.
         */
        public void updateData(int id, boolean isReserve) {
            if (mAdapterData == null) {
                return;
            }

            for (CollectGameBaen.DataBean dataBean : mAdapterData) {
                if (dataBean != null && dataBean.getId() == id) {
                    dataBean.setReserveNewOnline(0);
                    dataBean.setUpdateAfterLastPlay(0);

                    notifyDataSetChanged();
                    break;
                }
            }
        }

        /**
         * Finds the first row with this game id and stores the new reserved flag, which bindStatus
         * reads when the row is redrawn. Called on GameReserveEvent.
         */
        public void updateData(int id, int isReserved) {
            if (mAdapterData == null) {
                return;
            }

            for (CollectGameBaen.DataBean dataBean : mAdapterData) {
                if (dataBean != null && dataBean.getId() == id) {
                    dataBean.setIsReserved(isReserved);

                    notifyDataSetChanged();
                    break;
                }
            }
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {

                CollectGameBaen.DataBean dataBean = null;
                // Positions below the stored count map to stored games. Later positions index the
                // recommendation list, so with 20 stored games, position 22 reads recommendation
                // 2. An out-of-range index leaves the bean null, and bindView returns early on
                // null.
                if (position < mAdapterData.size()) {
                    dataBean = mAdapterData.get(position);
                } else if (mRecommendList != null && mRecommendList.size() > position - mAdapterData.size()) {
                    dataBean = mRecommendList.get(position - mAdapterData.size());
                }

                ((ItemViewHolder) holder).bindView(dataBean, position);
            } else if (holder instanceof LoadMoreViewHolder) {
                // Binding the loading row is what requests the next page.
                loadMore();
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int
                viewType) {
            // Every view type except the loading row uses the game row layout.
            if (viewType != TYPE_LOADING_MORE) {
                View view = mInflater.inflate(R.layout.collect_game_item_layout, parent,
                        false);
                ItemViewHolder ivh = new ItemViewHolder(view);
                return ivh;
            } else {
                View view = mInflater.inflate(R.layout.bottom_loading_more_layout,
                        parent, false);
                LoadMoreViewHolder lmvh = new LoadMoreViewHolder(view);
                return lmvh;
            }
        }
    }

    /**
     * One row layout holds the game card, the group tile, the empty state, the recommendation
     * header and the bottom footer. Because rows are recycled, bindView resets all of these parts
     * on every bind.
     */
    class ItemViewHolder extends BaseRecyclerViewHolder {

        RoundImageView mGameImage;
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

        /**
         * Looks up all the row's child views once per holder and bolds the two header titles.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            mGameImage = itemView.findViewById(R.id.game_image);
            mGameImage1 = itemView.findViewById(R.id.game_image_1);
            mGameImage2 = itemView.findViewById(R.id.game_image_2);
            mGameImage3 = itemView.findViewById(R.id.game_image_3);
            mGameImage4 = itemView.findViewById(R.id.game_image_4);
            mGameGroup = itemView.findViewById(R.id.group_layout);
            mGameName = itemView.findViewById(R.id.game_name);
            mUpdateText = itemView.findViewById(R.id.update_text);
            mUpdateTag = itemView.findViewById(R.id.update_tag);
            mListBottom = itemView.findViewById(R.id.list_bottom);
            mHeaderLayout = itemView.findViewById(R.id.header_layout);
            mCheckbox = itemView.findViewById(R.id.checkbox);
            mPlay = itemView.findViewById(R.id.play);
            mPlayLayout = itemView.findViewById(R.id.play_layout);
            mGamePlayTime = itemView.findViewById(R.id.game_play_time);
            mTopLayout = itemView.findViewById(R.id.top_layout);
            mTopHeader = itemView.findViewById(R.id.top_header);
            mEmptyText = itemView.findViewById(R.id.empty_text);
            mEmptyButton = itemView.findViewById(R.id.empty_button);
            mEmptyImg = itemView.findViewById(R.id.empty_img);
            mEmptyInfo = itemView.findViewById(R.id.empty_info);
            mBottomEmptyInfo = itemView.findViewById(R.id.bottom_empty_info);
            mBottomEmptyTitle = itemView.findViewById(R.id.bottom_header_title);
            mBottomEmptyImg = itemView.findViewById(R.id.bottom_empty_img);
            mBottomEmptyText = itemView.findViewById(R.id.bottom_empty_text);

            CommonUtil.boldText(mTopHeader);
            CommonUtil.boldText(mBottomEmptyTitle);
        }

        /**
         * A value of 1 draws the grey reserved state. Any other value draws the pink reserve
         * button with white text.
         */
        private void bindStatus(final int isOrder) {
            if (isOrder == 1) {
                CommonUtil.setGradientBackground(mPlay, getActivity(), 15, "#F5F5F5");
                mPlay.setText("已预约");
                mPlay.setTextColor(Color.parseColor("#CCCCCC"));
            } else {
                CommonUtil.setGradientBackground(mPlay, getActivity(), 15, "#FF7CC0");
                mPlay.setText("预约");
                mPlay.setTextColor(Color.parseColor("#FFFFFF"));
            }
        }

        /**
         * Shows the bean's offline bulletin, or a default notice if it has none. Confirming
         * replaces the selection with just this bean and runs deleteAll, so the batch delete path
         * removes only this game. Any earlier selection is dropped.
         */
        private void isInvalid(final CollectGameBaen.DataBean dataBean) {
            String showText = "";

            if (!TextUtils.isEmpty(dataBean.getOfflineBulletin())) {
                showText = dataBean.getOfflineBulletin();
            } else {
                showText = "该内容已失效，无法访问";
            }

            GameDisReserveDialog dialog = new GameDisReserveDialog(getActivity(), new GameDisReserveDialog
                    .ClickListener() {
                @Override
                public void ok() {
                    mCheckedIds = new ArrayList<>();
                    mCheckedIds.add(dataBean);
                    deleteAll();
                }

                @Override
                public void cancel() {

                }
            }, showText, 2);
            dialog.show();
        }

        private void reserveChange(final CollectGameBaen.DataBean dataBean) {
            if (dataBean == null || getActivity() == null) {
                return;
            }
            // Toggles the reservation: 0 becomes 1 and 1 becomes 0, which is (0+1)%2 and (1+1)%2.
            // Success does nothing here, and failure shows the message as a toast.
            int status = (dataBean.getIsReserved() + 1) % 2;
            UserLikeManager.getInstance().userGameReserve(getActivity(), status, (int) dataBean.getId(),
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

        /**
         * Draws one row. It first resets every optional part, because a recycled holder may still
         * carry the empty state, headers, a footer or group-tile images from another position.
         */
        public void bindView(final CollectGameBaen.DataBean dataBean, int position) {
            if (dataBean == null || mAdapter == null || mTopLayout == null) {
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

            // On the last row the footer depends on the case. The end-of-recommendations block
            // appears only when recommendations exist, the row is the last stored game and batch
            // mode is off. Otherwise the plain list-bottom text is shown.
            if (mAdapter.getItemCount() == position + 1) {
                if (mHaveRecommendList > 0 && position == mAdapter.getDataSize() - 1 && !mEditing) {
                    mBottomEmptyInfo.setVisibility(View.VISIBLE);
                    mBottomEmptyTitle.setText(mHeaderString);
                    mBottomEmptyImg.setImageResource(R.drawable.empty_1);
                    mBottomEmptyText.setText("没有更多推荐了~");
                } else {
                    mListBottom.setVisibility(View.VISIBLE);
                    mListBottom.setText(R.string.list_bottom_text);
                }
            } else {
                mListBottom.setVisibility(View.GONE);
                mListBottom.setText("");
            }

            // The first row stands in for the empty state when no stored games exist. When logged
            // out it adds a login button whose click starts login with no follow-up runnable.
            if (position == 0 && mAdapter.getDataSize() == 0) {
                mTopLayout.setVisibility(View.VISIBLE);
                mEmptyInfo.setVisibility(View.VISIBLE);

                mEmptyImg.setImageResource(R.drawable.empty_collection);

                if (AppTokenUtil.hasLogin()) {
                    mEmptyText.setText("还没有已收藏的作品呢~");
                } else {
                    mEmptyText.setText("登录才能看到哦~");
                    mEmptyButton.setText("立即登录");
                    mEmptyButton.setVisibility(View.VISIBLE);

                    mEmptyButton.setBackgroundResource(R.drawable.avg_login_a13_btn_bg);
                    mEmptyButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            LoginManager.getInstance().loginIn(getActivity(), null);
                        }
                    });
                }

                // Inside this branch the position and the data size are both 0, so the
                // recommendation header is always shown along with the empty state.
                if (position == mAdapter.getDataSize()) {
                    mTopHeader.setVisibility(View.VISIBLE);
                    mTopHeader.setText(mHeaderString);
                }

            } else if (position == mAdapter.getDataSize()) {
                mTopLayout.setVisibility(View.VISIBLE);
                mTopHeader.setVisibility(View.VISIBLE);
                mTopHeader.setText(mHeaderString);
            }

            // The checkbox area appears only in batch mode. Its selected state is taken from
            // mCheckedIds on every bind.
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

            // The label reads the last online date followed by the update suffix. It is replaced
            // by the finished label when isFinish is 1.
            StringBuilder updateText = new StringBuilder(CommonUtil.longTimeToYear(dataBean.getLastOnlineTime()));
            updateText.append(" 更新");

            if (dataBean.getIsFinish() == 1) {
                updateText = new StringBuilder("完结");
            }

            mUpdateText.setText(updateText);

            // Stats line with the word count and read time, separated by a dot.
            StringBuilder statsText = new StringBuilder("字数：");
            statsText.append(CommonUtil.buildNum(dataBean.getWordCount())).append(" · ")
                    .append("阅读：").append(CommonUtil.buildPlayTime(dataBean.getPlayedTime()));

            mGamePlayTime.setText(statsText);

            mUpdateText.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) mUpdateText.getLayoutParams();

            // A discount name takes over the update label with a fixed height of 16sp converted to
            // pixels. Otherwise the height returns to wrap-content. The layout params are reset on
            // every bind because holders are reused.
            if (!TextUtils.isEmpty(dataBean.getDiscountName())) {
                mUpdateText.setBackgroundResource(R.drawable.discount_tag_bg);
                mUpdateText.setText(dataBean.getDiscountName());
                mUpdateText.setTextSize(11);
                rl.height = CommonUtil.sp2px(getActivity(), 16);
            } else {
                mUpdateText.setTextSize(9.6f);
                mUpdateText.setBackgroundResource(R.drawable.bg_label_update);
                rl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }

            mUpdateText.setLayoutParams(rl);

            // Resets the update tag and button text color before choosing a status, so a recycled
            // row does not keep the previous one.
            mUpdateTag.setVisibility(View.GONE);
            mPlay.setTextColor(Color.parseColor("#FFFFFF"));

            // Statuses are checked in a fixed order: newly online, then reservable, then updated
            // since last play, then the default continue state. A game with both the new-online
            // and reserve flags therefore shows the read button.
            if (dataBean.getReserveNewOnline() == 1) {
                mUpdateTag.setVisibility(View.VISIBLE);
                mUpdateTag.setImageResource(R.drawable.game_tags_new);

                mGamePlayTime.setText("作品已上线");
                mPlay.setText("去阅读");
                CommonUtil.setGradientBackground(mPlay, getActivity(), 15, "#FF7CC0");

            } else if (dataBean.getReserve() == 1) {
                // Reservable games show their estimated online date. The update label becomes
                // INVISIBLE, so it keeps its space.
                mGamePlayTime.setText("预计" + CommonUtil.longTimeToYear
                        (dataBean.getEstimatedOnlineTime()) + "日上线");
                mUpdateText.setVisibility(View.INVISIBLE);

                bindStatus(dataBean.getIsReserved());
            } else if (dataBean.getUpdateAfterLastPlay() == 1) {

                mUpdateTag.setVisibility(View.VISIBLE);
                mUpdateTag.setImageResource(R.drawable.game_update_tag);
                mPlay.setText("追更");
                CommonUtil.setGradientBackground(mPlay, getActivity(), 15, "#FF7CC0");

            } else {
                mPlay.setText("续看");
                CommonUtil.setGradientBackground(mPlay, getActivity(), 15, "#43A4FF");
            }

            // Recommendation rows switch the button to collect and replace the stats line with
            // tags. Tags are added while the text, counting one separator per tag, stays within 14
            // characters. With no tags the line is cleared.
            if (position >= mAdapter.getDataSize()) {
                mPlay.setText("收藏");
                CommonUtil.setGradientBackground(mPlay, getActivity(), 15, "#FF7CC0");
                StringBuilder stringBuilder = new StringBuilder("");

                SpannableString ss = new SpannableString("");
                try {
                    if (!TextUtils.isEmpty(dataBean.getTags())) {
                        String[] tags = dataBean.getTags().split(",");
                        int length = tags.length;
                        if (tags.length > 0) {
                            for (int i = 0, len = tags.length; i < len; i++) {
                                // For example, tags A, BB and CCC reach lengths 2, 5 and 9 with
                                // separators, all within 14, so they give "A·BB·CCC·". The last
                                // separator is cut off below.
                                if ((stringBuilder.length() + tags[i].length() + 1) <= 14) {
                                    stringBuilder.append(tags[i]);
                                    stringBuilder.append("·");
                                } else {
                                    break;
                                }
                            }
                        }

                        if (stringBuilder.length() > 0) {
                            ss = new SpannableString(stringBuilder.toString().substring(0, stringBuilder
                                    .length() - 1));
                            // Places an image span on each separator by adding each tag's length.
                            // For the example above, spans land at 1 and 4. The next offset, 8, is
                            // past the 8-character text, so setSpan throws and the inner catch
                            // ends the loop.
                            int startPos = 0;
                            for (int j = 0; j < length; j++) {
                                try {
                                    startPos += tags[j].length();

                                    ImageSpan span = new ImageSpan(getContext(), R.drawable.point_112);
                                    ss.setSpan(span, startPos, startPos + 1, Spanned
                                            .SPAN_EXCLUSIVE_EXCLUSIVE);

                                    startPos += 1;
                                } catch (Exception e) {
                                    break;
                                }
                            }
                        }
                    }
                } catch (Exception e) {

                }
                mGamePlayTime.setText(ss);
            }

            // Invalid games show a fixed image. Otherwise the cover is loaded, using the GIF cover
            // when one exists and AppConfig.sUseCoverGif is on.
            if (dataBean.getIsInvalid() == 1) {
                mGameImage.setImageResource(R.drawable.game_invalid);
            } else {
                String cover = dataBean.getCover();
                if (!TextUtils.isEmpty(dataBean.getCoverGif()) && AppConfig.sUseCoverGif) {
                    cover = dataBean.getCoverGif();
                }
                ImageLoadManager.getInstance().loadGameCoverSmall(getActivity(), cover, mGameImage);
            }

            mGameName.setText(dataBean.getGameName());
            // In batch mode a tap toggles this bean's selection and updates the delete button.
            // Otherwise it opens the invalid-game dialog, or the detail page with the page
            // tracking info.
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

                        if (mCheckedIds.size() == 0) {
                            mDelAll.setAlpha(0.5f);
                        } else {
                            mDelAll.setAlpha(1);
                        }

                        mDelAll.setText("取消收藏(" + mCheckedIds.size() + ")");
                    } else {
                        if (dataBean.getIsInvalid() == 1) {
                            isInvalid(dataBean);
                        } else {
                            BaseFragment baseFragment = new
                                    GameDetailFragment((int) dataBean.getId(), dataBean.getGameName());
                            baseFragment.setFromPageParamInfo(mPageParamBean);
                            A13FragmentManager.getInstance().startShareActivity(getContext(), baseFragment);
                        }
                    }
                }
            });
            // A long press opens the per-game menu only outside batch mode. It always returns
            // true, so the long press is consumed and no click follows.
            mView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (!mEditing) {
                        showLongClick(dataBean);
                    }
                    return true;
                }
            });
            // The play area shares the same selection toggle in batch mode. Outside it, the tap
            // either reserves or unreserves, or starts the game.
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

                        if (mCheckedIds.size() == 0) {
                            mDelAll.setAlpha(0.5f);
                        } else {
                            mDelAll.setAlpha(1);
                        }

                        mDelAll.setText("取消收藏(" + mCheckedIds.size() + ")");
                    } else {
                        long time = System.currentTimeMillis();
                        // Taps within 500 ms of the last accepted one are ignored. For example,
                        // taps at 1000 ms and 1400 ms accept only the first. Using abs also
                        // ignores a tap when the clock has moved backwards.
                        if (Math.abs(time - mLastClickTime) <= 500) {
                            return;
                        }
                        mLastClickTime = time;

                        if (dataBean.getIsInvalid() == 1) {
                            isInvalid(dataBean);
                        } else if (dataBean.getReserve() == 1) {
                            reserveChange(dataBean);
                        } else {
                            A13FragmentManager.getInstance().playGame(getActivity(), (int) dataBean
                                    .getId(), dataBean.getGameName(), mPageParamBean);
                        }
                    }
                }
            });

            // Click listeners on the footer, header and bottom block are cleared on each bind, so
            // a recycled row keeps none from earlier use.
            mListBottom.setOnClickListener(null);
            mTopLayout.setOnClickListener(null);
            mBottomEmptyInfo.setOnClickListener(null);

            // Business type 1 draws a group tile. The single cover, update label and play area are
            // hidden, and the name and count come from the group info.
            if (dataBean.getBusinessType() == 1) {
                mGameGroup.setVisibility(View.VISIBLE);
                mGameImage.setVisibility(View.INVISIBLE);
                mUpdateText.setVisibility(View.INVISIBLE);
                mGamePlayTime.setText(dataBean.getGroupInfo().getCount() + "个作品");
                mGameName.setText(dataBean.getGroupInfo().getGroupName());
                mPlayLayout.setVisibility(View.INVISIBLE);

                // Each of the four cover slots loads only if the cover list has that many entries.
                // Slots were cleared above, so a group with two covers leaves slots 3 and 4 empty.
                if (dataBean.getGroupInfo() != null && dataBean.getGroupInfo().getCover() != null && dataBean
                        .getGroupInfo().getCover().size() > 0) {
                    ImageLoadManager.getInstance().loadGameCoverSmall(getActivity(), dataBean.getGroupInfo()
                            .getCover().get(0), mGameImage1);
                }

                if (dataBean.getGroupInfo() != null && dataBean.getGroupInfo().getCover() != null && dataBean
                        .getGroupInfo().getCover().size() > 1) {
                    ImageLoadManager.getInstance().loadGameCoverSmall(getActivity(), dataBean.getGroupInfo()
                            .getCover().get(1), mGameImage2);
                }

                if (dataBean.getGroupInfo() != null && dataBean.getGroupInfo().getCover() != null && dataBean
                        .getGroupInfo().getCover().size() > 2) {
                    ImageLoadManager.getInstance().loadGameCoverSmall(getActivity(), dataBean.getGroupInfo()
                            .getCover().get(2), mGameImage3);
                }

                if (dataBean.getGroupInfo() != null && dataBean.getGroupInfo().getCover() != null && dataBean
                        .getGroupInfo().getCover().size() > 3) {
                    ImageLoadManager.getInstance().loadGameCoverSmall(getActivity(), dataBean.getGroupInfo()
                            .getCover().get(3), mGameImage4);
                }
            }
        }
    }

    /**
     * Per-game bottom menu. One entry unfavorites through userCollect with false, one opens the
     * group picker, and one moves the game through moveGroup with zero arguments and shows a
     * moved-out toast on success. Every choice dismisses the popup first.
     */
    private void showLongClick(final CollectGameBaen.DataBean dataBean) {
        if (dataBean == null) {
            return;
        }

        BottomPopView popView = new BottomPopView(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.save_pic:
                        mPopView.dismiss();
                        UserCollectManager.getInstance().userCollect("", getActivity(),
                                UserCollectManager.TYPE_GAME, false, (int) dataBean.getId(), new UserCollectManager
                                        .UserFavoriteListener() {
                                    @Override
                                    public void success(String msg) {

                                    }

                                    @Override
                                    public void fail(String msg) {
                                        ToastUtil.getInstance().toast(msg);
                                    }
                                });
                        break;
                    case R.id.cancel:
                        mPopView.dismiss();
                        break;
                    case R.id.move_group:
                        mPopView.dismiss();
                        final List<Long> ids = new ArrayList<>();
                        ids.add(dataBean.getId());
                        CommonUtil.showGameGroupList(getActivity(), getView(), 0, 0, mGroupId, ids, null,
                                mPageParamBean);
                        break;
                    case R.id.save_pic_1:
                        mPopView.dismiss();
                        List<Long> ids2 = new ArrayList<>();
                        ids2.add(dataBean.getId());

                        UserLikeManager.getInstance().moveGroup(0, 0, ids2, null, new UserLikeManager
                                .UserLikeManagerListener() {
                            @Override
                            public void success(String msg) {
                                ToastUtil.getInstance().toastCenter("已移出");
                            }

                            @Override
                            public void fail(String msg) {

                            }
                        });
                        break;
                }
            }
        }, "取消收藏", "移出分组", "移动至分组");
        // The popup is stored in mPopView so the listener above can dismiss it. The activity
        // background is dimmed to 0.3 while it shows.
        mPopView = CommonUtil.getSharePopupView(getActivity(), popView);
        CommonUtil.setBackgroundAlpha(getActivity(), 0.3f);
        mPopView.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Group bottom menu. It can open CreateGameGroupFragment with this group's id and name, enter
     * batch mode, or confirm and delete the whole group.
     */
    private void showPop() {

        BottomPopView popView = new BottomPopView(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.save_pic:
                        CreateGameGroupFragment baseFragment = new CreateGameGroupFragment(mGroupId,
                                mGroupNameString);
                        baseFragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startActivity(getActivity(), baseFragment);
                        mPopView.dismiss();
                        break;
                    case R.id.cancel:
                        mPopView.dismiss();
                        break;
                    case R.id.move_group:
                        mPopView.dismiss();
                        if (mHandler != null) {
                            // Enters batch mode 300 ms after the popup is dismissed. The try block
                            // guards against the view being gone by the time the delay ends.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        showBottomView(true);
                                    } catch (Exception e) {

                                    }
                                }
                            }, 300);
                        }
                        break;
                    case R.id.save_pic_1:
                        GameGroupDeleteDialog groupDeleteDialog = new GameGroupDeleteDialog(getActivity(), new
                                GameGroupDeleteDialog.ClickListener() {
                            @Override
                            public void ok() {
                                // On success it posts a GameGroupChangeEvent of type 2 for other
                                // screens and closes this page. Failure shows the message as a
                                // centered toast.
                                UserLikeManager.getInstance().deleteGroup(0, mGroupId, new UserLikeManager
                                        .UserLikeManagerListener() {
                                    @Override
                                    public void success(String msg) {
                                        EventBus.getDefault().post(new GameGroupChangeEvent(2, 0, ""));
                                        A13FragmentManager.getInstance().popTopFragment(getActivity());
                                    }

                                    @Override
                                    public void fail(String msg) {
                                        ToastUtil.getInstance().toastCenter(msg);
                                    }
                                });
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                        groupDeleteDialog.show();
                        mPopView.dismiss();
                        break;
                }
            }
        }, "重命名", "删除分组", "批量管理");
        mPopView = CommonUtil.getSharePopupView(getActivity(), popView);
        CommonUtil.setBackgroundAlpha(getActivity(), 0.3f);
        mPopView.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 事件处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameCollectEvent event) {
        // Any favorite change reloads the list, as long as the adapter exists.
        if (event != null) {
            if (mAdapter != null) {
                reLoadData();
            }
        }
    }

    /**
     * Switching to this tab scrolls to the top and reloads. The catch covers the case where the
     * recycler view is not available.
     */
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OpenGameDetailEvent event) {
        // Opening a game's detail clears that row's new-online and updated flags without a reload.
        if (event != null) {
            if (mAdapter != null) {
                ((Adapter) mAdapter).updateData(event.mGameId, false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PlayGameEvent event) {
        // Playing a game reloads the list, which picks up the updated play state.
        if (event != null) {
            if (mAdapter != null) {
                reLoadData();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyFirstLayerChangeEvent event) {
        // Only position 0 of the first-layer change scrolls the list back to the top.
        if (event != null && event.mPos == 0) {
            try {
                mRecyclerView.scrollToPosition(0);
            } catch (Exception e) {

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameReserveEvent event) {
        // Updates one row's reserved flag in place. Ids of 0 or less are ignored.
        if (event != null) {
            if (event.mGameId > 0 && mAdapter != null) {
                ((Adapter) mAdapter).updateData(event.mGameId, event.mIsReserve);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameGroupChangeEvent event) {
        // Type 1 with this group's id renames the title and the stored name, so the next rename
        // screen receives the new name. Type 3 leaves batch mode and reloads. Other types are
        // ignored here.
        if (event != null) {
            if (event.mType == 1 && event.mId == mGroupId) {
                mGroupName.setText(event.mName);
                mGroupNameString = event.mName;
            } else if (event.mType == 3) {
                mEditing = false;
                mCheckedIds.clear();
                showBottomView(false);
                reLoadData();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes both pending runnables so they cannot run against the destroyed view, then
        // unregisters from EventBus, pairing the register call in initRecyclerView.
        if (mHandler != null && mEditStatusRunnable != null) {
            mHandler.removeCallbacks(mEditStatusRunnable);
        }
        if (mHandler != null && mDeleteRunnable != null) {
            mHandler.removeCallbacks(mDeleteRunnable);
        }
        EventBus.getDefault().unregister(this);
    }


}
