/*
 * Shows a paged list of games the user has read, fetched 15 at a time from the portal API, with
 * swipe-to-delete on one row and an edit mode for deleting several rows at once. Loading flows
 * from loadData or Adapter.loadMore into loadGameList, whose callback hands rows to dataArrived
 * and then posts mEditStatusRunnable to resync the select-all label or show the empty view. Edit
 * mode is simply whether mBottomDel is visible; the delete button, showEditView, doBack and a row
 * long-press toggle it, and mCheckedIds holds the selected rows that bindView and click read.
 * Deletions go through deleteAll or deleteItem, patch the adapter on mHandler after a short delay
 * and post EventBus events; onDestroyView cancels the pending runnables and unregisters from the
 * EventBus that initRecyclerView registered with.
 */
package com.netease.avg.a13.fragment.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.GameHistoryBean;
import com.netease.avg.a13.bean.IdsBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.dialog.MakeSureDialog;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.common.view.SwipeItemLayout;
import com.netease.avg.a13.event.ChangeToMyTabEvent;
import com.netease.avg.a13.event.HistoryChangeEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.event.MissEditManyEvent;
import com.netease.avg.a13.event.PlayGameEvent;
import com.netease.avg.a13.event.ShowEditManyEvent;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.UserDeleteManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.view.GameDisReserveDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GamePlayHistoryFragment extends BasePageRecyclerViewFragment<GameHistoryBean.DataBean> implements SwipeItemLayout.DeleteItemListener {
    /**
     * Back handling: when the bottom delete bar is showing, this leaves edit mode (hides the bar,
     * restores the edit label, drops the selection, rebinds rows so checkboxes hide) and returns
     * true to consume the back press; otherwise it returns false so the caller handles back
     * normally.
     */
    public boolean doBack() {
        if(mBottomDel != null) {
            if (mBottomDel.getVisibility() != View.GONE) {
                mBottomDel.setVisibility(View.GONE);
                if (mDelAll != null) {
                    mDelAll.setText("编辑");
                }
                mCheckedIds.clear();
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                return true;
            }
        }
        return false;
    }
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.bottom_delete)
    protected View mBottomDel;
    @BindView(R.id.check_all)
    protected TextView mCheckAll;
    @BindView(R.id.delete)
    protected TextView mDelAll;
    @BindView(R.id.delete_all)
    protected TextView mDelMany;

    /**
     * Holds the selected DataBean objects themselves, not ids; contains, remove and indexOf on it
     * and on the adapter data therefore depend on DataBean equality. It is cleared whenever edit
     * mode is toggled.
     */
    private List<GameHistoryBean.DataBean> mCheckedIds = new
            ArrayList<>();
    /**
     * Set after any successful delete and consumed in onDestroyView, which then posts a
     * PlayGameEvent so other screens can refresh once instead of after every delete.
     */
    private boolean mDeleteHis = false;
    private boolean mShowHeader = true;
    /**
     * Set after a successful batch delete; mEditStatusRunnable consumes it so an emptied list
     * triggers one reload rather than going straight to the empty view.
     */
    private boolean mDeleteTag;
    /**
     * Pending main-thread tasks are kept in fields so onDestroyView can remove them before they
     * touch views of a destroyed fragment.
     */
    private Runnable mDeleteItemRunnable;
    private Runnable mDeleteRunnable;
    private Runnable mReloadRunnable;
    private Runnable mShowEmptyRunnable1;
    private Runnable mEditStatusRunnable;
    /**
     * Shared by every row's play button, so a second tap on any row within 1500 ms of the last
     * accepted tap is ignored.
     */
    long mLastClickTime;
    /**
     * Time initRecyclerView ran; login events arriving within 2000 ms of it are ignored.
     */
    private long mStartTime;
    /**
     * Revealing the delete button is delayed by 30 ms, while hiding is immediate; any pending
     * reveal is removed first. For example, showTopTitle(true) followed by showTopTitle(false) 10
     * ms later cancels the reveal, so the button stays hidden.
     */
    public void showTopTitle(boolean show) {
        super.showTopTitle(show);
        if(mHandler != null && mShowTopTitleRunnable != null){
            mHandler.removeCallbacks(mShowTopTitleRunnable);
        }
        if(show) {
            if(mShowTopTitleRunnable == null) {
                mShowTopTitleRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // The delayed task can run after the fragment leaves its activity, so it
                        // checks attachment before touching the view.
                        if(isAdded() && !isDetached()) {
                            if (mDelAll != null) {
                                mDelAll.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                };
            }
            if(mHandler != null) {
                mHandler.postDelayed(mShowTopTitleRunnable, 30);
            }
        }else{
            if(mDelAll != null) {
                mDelAll.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Reloads on login changes, except within 2000 ms of setup: with mStartTime 10000 and an event
     * at 11500 the difference is 1500, so the event is dropped as the first load already covers
     * it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final LoginChangeEvent event){
        long nowTime = System.currentTimeMillis();
        if(Math.abs(nowTime - mStartTime) < 2000){
            return;
        }
        if(event != null){
            reLoadData();
        }

    }
    /**
     * Returning to the "my" tab scrolls to the top and reloads; any exception from this is
     * swallowed so the tab switch cannot crash the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ChangeToMyTabEvent event){
        if(event != null){
            try {
                mRecyclerView.scrollToPosition(0);
                reLoadData();
            } catch (Exception e){

            }
        }
    }
    /**
     * Only play events with mFromType 0 reload the list; events with other source types are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final PlayGameEvent event){
        if(event != null && event.mFromType == 0){
            reLoadData();
        }
    }
    private int mShowPosition = 0;
    /**
     * Sets up the list once the view is bound; EventBus registration here is paired with the
     * unregister in onDestroyView, and mLimit fixes the page size at 15.
     */
    @Override
    protected void initRecyclerView() {
        initSwipeRefreshLayout(mSwipeRefreshLayout);
        EventBus.getDefault().register(this);
        mLimit = 15;
        mStartTime = System.currentTimeMillis();
        // The no-argument constructor clears mShowHeader, so this branch hides the status bar and
        // header whenever both views exist.
        if(!mShowHeader){
            if(mStatusBar != null && mHeaderLayout != null) {
                mStatusBar.setVisibility(View.GONE);
                mHeaderLayout.setVisibility(View.GONE);
            }
        }
        // Runs after each load: syncs the select-all label with how many rows are checked, and
        // when the adapter is empty either reloads once after a batch delete (mDeleteTag) or shows
        // the empty view.
        mEditStatusRunnable = new Runnable() {
            @Override
            public void run() {
                if(mAdapter != null) {
                    if(mCheckAll != null && isAdded() && !isDetached()) {
                        // When all rows are checked the button offers deselect-all; note an empty
                        // list with an empty selection also counts as all checked (0 == 0).
                        if (mCheckedIds.size() == mAdapter.getDataSize()) {
                            mCheckAll.setText("全不选");
                        } else {
                            mCheckAll.setText("全选 ");
                        }
                        if(mAdapter.getDataSize() == 0){
                            if(mDeleteTag) {
                                mDeleteTag = false;
                                reLoadData();
                                return;
                            }
                            showEmptyView(true);
                        }
                    }
                }
            }
        };
        // The delete button's alpha doubles as its enabled flag: 0.5 means disabled, and click
        // returns early for it. bindView raises it to 1 once any row is bound, so edit mode is
        // unavailable until data shows.
        mDelAll.setAlpha(0.5f);
        mAdapter = new Adapter(getActivity());

        mLinearLayoutManager = new WrapContentLinearLayoutManager
                (getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // The swipe-item touch listener lets rows slide open to reveal their per-row delete, which
        // reaches deleteItem.
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        // Both callbacks only call super, so scrolling has no extra behaviour here.
        mRecyclerView.setOnScrollListener(new RecyclerView
                .OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView
                                                     recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView
                                           recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        setTitle(getString(R.string.scan_history_title), true);
        setEmptyText("大佬不多看点作品吗？");
        setEmptyImg(R.drawable.empty_history);
        mDelAll.setVisibility(View.VISIBLE);
    }
    /**
     * Left empty so the base class does not apply its own refresh-layout setup;
     * initSwipeRefreshLayout above handles it.
     */
    @Override
    protected void setSwipeRefreshLayout() {
    }

    /**
     * A pull-to-refresh reloads after a 1000 ms delay, but while edit mode is on it only stops the
     * spinner, so the current selection is not thrown away by new data.
     */
    @Override
    public void onRefresh() {
        mReloadRunnable = new Runnable() {
            @Override
            public void run() {
                if(mBottomDel != null && mBottomDel.getVisibility() == View.GONE) {
                    reLoadData();
                }else{
                    finishRefresh();
                }
            }
        };
        if(mHandler != null) {
            mHandler.postDelayed(mReloadRunnable, 1000);
        }
    }

    /**
     * Always loads the first page (offset 0); mReloadData marks the result for the base class as a
     * fresh load rather than an appended page.
     */
    @Override
    protected void loadData() {
        mReloadData = true;
        loadGameList(0, mLimit);
    }



    private int mPersonId = 0;
    /**
     * Turns mShowHeader off, which makes initRecyclerView hide the header and makes a row
     * long-press post ShowEditManyEvent.
     */
    @SuppressLint("ValidFragment")
    public GamePlayHistoryFragment() {
        mShowHeader = false;
    }

    /**
     * Fetches one page. With mPersonId 0 and no login it shows empty-view variant 4 and sends no
     * request. A nonzero mPersonId requests that person's game record endpoint; otherwise the
     * user's own play history is requested, both with offset and limit as string query parameters.
     */
    private void loadGameList(long offset, long limit) {
        if(mPersonId == 0 && !AppTokenUtil.hasLogin()) {
            showEmptyView(true, 4);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        String url = "";
        if(mPersonId != 0){
            url = "http://portal.example/portal-api/space/" + mPersonId + "/game/record";
        } else {
            url = "http://portal.example/portal-api/game/play";
        }
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<GameHistoryBean>() {
            @Override
            public void onResponse(GameHistoryBean bean) {
                // Copies the rows into a fresh list before handing them to dataArrived.
                if (bean != null && bean.getData() != null) {
                    List<GameHistoryBean.DataBean> list = new ArrayList<>();
                    for (GameHistoryBean.DataBean dataBean : bean.getData()) {
                        list.add(dataBean);
                    }
                    dataArrived(list);
                } else if (bean != null && bean.getState() != null && bean
                        .getState().getCode() == 502001) {
                    mShowEmptyRunnable1 = new Runnable() {
                        @Override
                        public void run() {
                            showEmptyView(true, 3);
                        }
                    };
                    if(mHandler != null) {
                        mHandler.post(mShowEmptyRunnable1);
                    }
                    return;
                } else {
                    // Any other response, including a null bean, is treated as an empty page so
                    // the base class can finish its loading state.
                    List<GameHistoryBean.DataBean> list = new ArrayList<>();
                    dataArrived(list);
                }
                // Posted rather than run directly so the label check sees the adapter after
                // dataArrived has applied the rows.
                if(mHandler != null && mEditStatusRunnable != null) {
                    mHandler.post(mEditStatusRunnable);
                }
            }

            @Override
            public void onFailure(String error) {
                loadDataFail();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_scan_history_layout,
                container, false);


        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Runs the deferred PlayGameEvent if anything was deleted, then removes every pending delete,
     * reload, empty-view and edit-status task so none fires against views that no longer exist.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mDeleteHis) {
            mDeleteHis = false;
            EventBus.getDefault().post(new PlayGameEvent());
        }
        if (mHandler != null && mDeleteItemRunnable != null) {
            mHandler.removeCallbacks(mDeleteItemRunnable);
        }
        if (mHandler != null && mDeleteRunnable != null) {
            mHandler.removeCallbacks(mDeleteRunnable);
        }
        if (mHandler != null && mReloadRunnable != null) {
            mHandler.removeCallbacks(mReloadRunnable);
        }
        if (mHandler != null && mShowEmptyRunnable1 != null) {
            mHandler.removeCallbacks(mShowEmptyRunnable1);
        }
        if (mHandler != null && mEditStatusRunnable != null) {
            mHandler.removeCallbacks(mEditStatusRunnable);
        }
        EventBus.getDefault().unregister(this);
    }
    /**
     * Dispatches the header and bottom-bar buttons: back pops the fragment, check_all toggles all
     * rows, delete_all asks to confirm a batch delete, and delete toggles edit mode.
     */
    @OnClick({R.id.ic_back, R.id.check_all, R.id.delete, R.id.delete_all})
    public void click(View v){
        switch (v.getId()){
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.check_all:
                // If every row is already checked the selection is cleared; otherwise it is
                // rebuilt from scratch with every adapter row, so a partial selection of 3 out of
                // 10 becomes all 10 rather than 13 entries.
                if(mCheckedIds.size() == mAdapter.getDataSize()) {
                    mCheckedIds.clear();
                    mCheckAll.setText("全选");
                } else {
                    mCheckedIds.clear();
                    for(int i = 0; i < mAdapter.getDataSize(); i ++){
                        mCheckedIds.add(mAdapter.getData().get(i));
                    }
                    mCheckAll.setText("全不选");
                }
                mAdapter.
                        notifyDataSetChanged();
                // The batch delete button is dimmed to 0.5 when nothing is selected; delete_all
                // checks this alpha and returns early, so alpha acts as its enabled flag. Its
                // label shows the count, e.g. 2 selected rows give "删除(2)".
                if(mCheckedIds
                        .size() == 0){
                    mDelMany.setAlpha(0.5f);
                } else {
                    mDelMany.setAlpha(1f);
                }
                mDelMany.setText("删除("+(mCheckedIds.size()) + ")");
                break;
            case R.id.delete_all:
                // A dimmed button means nothing is selected, so no confirmation dialog is shown.
                if(mDelMany.getAlpha() < 1.0){
                    return;
                }
                // The confirmation text includes the selection count; deleteAll runs only when the
                // user confirms, and tapping outside cannot dismiss the dialog.
                mMakeSureDialog = new MakeSureDialog(getContext(), "删除" + (mCheckedIds.size()) + "条浏览记录？", new MakeSureDialog.Listener() {
                    @Override
                    public void cancel() {
                        mMakeSureDialog.dismiss();
                    }

                    @Override
                    public void ok() {
                        deleteAll();
                    }
                },"删除", "#FF7CC0");
                mMakeSureDialog.setCanceledOnTouchOutside(false);
                mMakeSureDialog.show();
                break;
            case R.id.delete:
                // Ignored until bindView has enabled the button by binding at least one row.
                if(mDelAll.getAlpha() < 1.0){
                    return;
                }
                // Entering or leaving edit mode always starts from an empty selection, then
                // rebinds rows so their checkbox headers show or hide to match the new bar
                // visibility.
                mCheckedIds.clear();
                mCheckAll.setText("全选");
                if (mBottomDel.getVisibility() == View.GONE) {
                    mBottomDel.setVisibility(View.VISIBLE);
                    mDelAll.setText("取消");
                } else {
                    mBottomDel.setVisibility(View.GONE);
                    mDelAll.setText("编辑");
                }
                if(mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                if(mCheckedIds
                        .size() == 0){
                    mDelMany.setAlpha(0.5f);
                } else {
                    mDelMany.setAlpha(1f);
                }
                mDelMany.setText("删除("+(mCheckedIds.size()) + ")");
                break;
            default:
                break;
        }
    }
    private MakeSureDialog mMakeSureDialog;
    /**
     * Deletes every row in mCheckedIds with one request: ids are joined with commas and the
     * trailing comma stripped, so rows 12 and 34 become "12,34", wrapped in an IdsBean and sent as
     * JSON with DELETE. Nothing is sent for an empty selection, and null entries are skipped.
     */
    private void deleteAll() {
        if(mCheckedIds == null || mCheckedIds.
                size() == 0){
            return;
        }
        final StringBuilder allId = new StringBuilder("");
        for (GameHistoryBean.DataBean dataBean : mCheckedIds){
            if(dataBean != null){
                allId.append(dataBean.getId()).append(",");
            }
        }
        String ids = allId.toString();
        if(ids.endsWith(",")){
            ids = ids.substring(0, ids.length() - 1);
        }
        IdsBean idsBean = new IdsBean();
        idsBean.setGameIds(ids);
        String url="";
        url = CommonUtil.checkUrl("http://portal.example/portal-api/game/play");
        String json = new Gson().toJson(idsBean);
        OkHttpManager.getInstance().deleteAsyn(url, json, new ResultCallback<BaseBean>() {

            @Override
            public void onResponse(BaseBean bean) {
                // On the normal state code both flags are set: mDeleteHis for the event in
                // onDestroyView, mDeleteTag so an emptied list reloads once.
                if (bean != null && bean.getState() != null
                        && bean.getState().getCode() == Constant.NORMAL_CODE) {
                    mDeleteHis = true;
                    mDeleteTag = true;
                    // Runs 50 ms after mDeleteRunnable: removes each selected bean from the
                    // adapter, notifying its old position, then clears the selection and leaves
                    // edit mode; if nothing remains the button is disabled and the list reloaded
                    // for any further pages.
                    mDeleteItemRunnable = new Runnable() {
                        @Override
                        public void run() {
                            if(isAdded() && !isDetached()) {
                                if(mDelAll != null){

                                    EventBus.getDefault().post(new HistoryChangeEvent());
                                    if (mAdapter != null) {
                                        for(GameHistoryBean.DataBean dataBean : mCheckedIds){
                                            if(dataBean != null){
                                                int pos = mAdapter.getData().indexOf(dataBean);
                                                mAdapter.getData().remove(dataBean);
                                                mAdapter.notifyItemRemoved(pos);
                                            }
                                        }
                                        mAdapter.notifyDataSetChanged();
                                        mCheckedIds.clear();
                                        mDelAll.setText("编辑");
                                        mBottomDel.setVisibility(View.GONE);
                                        if (mAdapter.getItemCount() == 0) {
                                            if (mDelAll != null) {
                                                mDelAll.setAlpha(0.5f);
                                                reLoadData();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    };
                    // Hides the bar and rebinds rows immediately, and posts MissEditManyEvent so
                    // listeners also leave edit mode.
                    mDeleteRunnable = new Runnable() {
                        @Override
                        public void run() {
                            if (mBottomDel != null && mAdapter != null) {
                                mBottomDel.setVisibility(View.GONE);
                                mAdapter.notifyDataSetChanged();
                                EventBus.getDefault().post(new MissEditManyEvent());
                            }
                        }
                    };
                    if (mHandler != null && mDeleteRunnable != null) {
                        mHandler.post(mDeleteRunnable);
                    }
                    if (mHandler != null && mDeleteItemRunnable != null) {
                        mHandler.postDelayed(mDeleteItemRunnable, 50);
                    }
                } else if (bean != null && bean.getState() != null) {
                    ToastUtil.getInstance().toast(bean.getState().getMessage());
                }
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }
    /**
     * Lets outside callers set edit mode explicitly; it mirrors the delete button's branch but
     * takes the target state instead of toggling, and always resets the selection.
     */
    @Override
    public void showEditView(boolean show) {
        mCheckedIds.clear();
        mCheckAll.setText("全选");
        if (show) {
            mBottomDel.setVisibility(View.VISIBLE);
            mDelAll.setText("取消");
        } else {
            mBottomDel.setVisibility(View.GONE);
            mDelAll.setText("编辑");
        }
        if(mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        if(mCheckedIds
                .size() == 0){
            mDelMany.setAlpha(0.5f);
        } else {
            mDelMany.setAlpha(1f);
        }
        mDelMany.setText("删除("+(mCheckedIds.size()) + ")");
    }

    /**
     * Deletes one history entry from a row swipe through UserDeleteManager. On success the row is
     * removed by id 100 ms later; if the list then has no items the edit button is disabled and
     * empty-view variant 0 is shown instead of reloading. Failure messages are toasted.
     */
    @Override
    public void deleteItem(final int historyId, final int position) {
        UserDeleteManager.getInstance().deleteHistory(getActivity(), String.valueOf(historyId), new UserDeleteManager.UserDeleteListener() {
            @Override
            public void success(String message) {
                mDeleteHis = true;
                mDeleteItemRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if(isAdded() && !isDetached()) {
                            if(mDelAll != null){


                                EventBus.getDefault().post(new HistoryChangeEvent());
                                if (mAdapter != null) {
                                    mAdapter.deleteOneItem(historyId);
                                    mAdapter.notifyDataSetChanged();
                                    if (mAdapter.getItemCount() == 0) {
                                        if (mDelAll != null) {
                                            mDelAll.setAlpha(0.5f);
                                            showEmptyView(true, 0);
                                        }
                                    }
                                }
                            }
                        }
                    }
                };
                if (mHandler != null && mDeleteItemRunnable != null) {
                    mHandler.postDelayed(mDeleteItemRunnable, 100);
                }
            }

            @Override
            public void fail(String message) {
                ToastUtil.getInstance().toast(message);
            }
        });
    }
    protected String setClassName() {
        return  "http://portal.example/me/history";
    }
    public void pageResume() {
    }
    public void pagePause() {
    }
    /**
     * Fills page name, URL path, detail type and page type on mPageParamBean, which bindView
     * passes to playGame and GameDetailFragment as the source page.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("我的-作品-浏览");
        mPageParamBean.setPageUrl("/me/history");
        mPageParamBean.setPageDetailType("me_history");
        mPageParamBean.setPageType("WEBSITE");
    }
    /**
     * Page adapter with no header or footer rows; items use ItemViewHolder and the loading row
     * uses LoadMoreViewHolder.
     */
    class Adapter extends BasePageRecyclerViewAdapter<GameHistoryBean.DataBean> {
        public Adapter(Context context) {
            super(context);
        }

        /**
         * Finds the row whose id matches and removes it; the loop does not stop early, so if
         * several rows share the id only the last one is removed.
         */
        @Override
        public void deleteOneItem(int id) {
            super.deleteOneItem(id);
            GameHistoryBean.DataBean deleteDataBean = null;
            for (GameHistoryBean.DataBean dataBean : mAdapterData) {
                if (dataBean != null && dataBean.getId() == id) {
                    deleteDataBean = dataBean;
                }
            }
            if (deleteDataBean != null && mAdapterData.contains(deleteDataBean)) {
                mAdapterData.remove(deleteDataBean);
                notifyDataSetChanged();
            }
        }

        /**
         * Advances the offset by one page before fetching, so successive calls request offsets 15,
         * 30, 45 and so on with limit 15.
         */
        @Override
        public void loadMore() {
            mOffset += mLimit;
            loadGameList(mOffset, mLimit);
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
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
         * Binding the loading-more row is what triggers the next page fetch, so scrolling it into
         * view starts loading.
         */
        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                final GameHistoryBean.DataBean dataBean = mAdapterData.get(position);
                ((ItemViewHolder) holder).bindView(dataBean, position);
            } else if (holder instanceof LoadMoreViewHolder) {
                loadMore();
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent,
                                                         int viewType) {
            // Any view type other than the loading row falls back to the normal item layout.
            if (viewType == TYPE_ITEM) {
                View view = mInflater.inflate(R.layout
                        .scan_history_item_new, parent, false);
                return new ItemViewHolder(view);
            } else if (viewType == TYPE_LOADING_MORE){
                View view = mInflater.inflate(R.layout
                        .bottom_loading_more_layout, parent, false);
                return new LoadMoreViewHolder(view);
            } else {
                View view = mInflater.inflate(R.layout
                        .scan_history_item_new, parent, false);
                return new ItemViewHolder(view);
            }

        }
    }
    /**
     * Binds one history row. Its mHeaderLayout shadows the fragment's field of the same name and
     * refers to the row's own checkbox header.
     */
    class ItemViewHolder extends BaseRecyclerViewHolder {
        RoundImageView mGameImage;
        TextView mGameName;
        View mListBottom;
        TextView mPlay;
        TextView mPlayTime;
        View mHeaderLayout;
        ImageView mCheckbox;
        TextView mGamePlayTime;
        TextView mUpdateText;
        TextView mLastPlayTime;
        public ItemViewHolder(View itemView) {
            super(itemView);
            mGameImage = (RoundImageView) itemView.findViewById(R
                    .id.game_image);
            mGameName = (TextView) itemView.findViewById(R.id
                    .game_name);
            mListBottom = itemView.findViewById(R.id
                    .list_bottom);
            mPlay = itemView.findViewById(R.id.play);
            mPlayTime = itemView.findViewById(R.id.play_time);
            mHeaderLayout = itemView.findViewById(R.id
                    .header_layout);
            mCheckbox = itemView.findViewById(R.id.checkbox);
            mGamePlayTime = itemView.findViewById(R.id
                    .game_play_time);
            mUpdateText = itemView.findViewById(R.id.update_text);
            mLastPlayTime = itemView.findViewById(R.id.last_play_time);
        }

        /**
         * Fills a row and wires its click, long-click and play handlers; all of them read the
         * fragment's shared edit state (mBottomDel visibility and mCheckedIds).
         */
        public void bindView(final GameHistoryBean.DataBean dataBean, final int position) {
            if (dataBean != null) {
                // Section headings compare the strings CommonUtil.longTimeToYear yields for now
                // and for each row's last play time. Row 0 gets the "today" heading when they
                // match, else the "earlier" heading.
                final String thisDay = CommonUtil.longTimeToYear(System.currentTimeMillis()
                );
                String before = CommonUtil.longTimeToYear(dataBean.getLastPlayTime());
                mPlayTime.setVisibility(View.GONE);
                if (position == 0) {
                    if (thisDay.equals(before)) {
                        mPlayTime.setVisibility(View.VISIBLE);
                        mPlayTime.setText("今天");
                    } else {
                        mPlayTime.setVisibility(View.VISIBLE);
                        mPlayTime.setText("更早的时候");
                    }
                } else {
                    // For later rows only the first non-matching row after matching ones shows the
                    // "earlier" heading. For rows [today, today, old, old], row 2 shows it because
                    // row 1 matched, and row 3 hides it because row 2 did not match either.
                    if (!thisDay.equals(before)) {
                        mPlayTime.setVisibility(View.VISIBLE);
                        mPlayTime.setText("更早的时候");
                        GameHistoryBean.DataBean beforeBean = mAdapter.getData().get(position - 1);
                        if (!CommonUtil.longTimeToYear(System.currentTimeMillis()).equals(CommonUtil
                                .longTimeToYear(beforeBean.getLastPlayTime()))) {
                            mPlayTime.setVisibility(View.GONE);
                            mPlayTime.setText("更早的时候");
                        }
                    }
                }
                // The tag defaults to the formatted last online time plus an update suffix,
                // becomes the finished label when getIsFinish is 1, and is replaced again by the
                // discount name when one exists, so a discount always wins.
                StringBuilder stringBuilder = new StringBuilder(CommonUtil.
                        longTimeToYear(dataBean.getLastOnlineTime()));
                stringBuilder.append(" 更新");
                if(dataBean.getIsFinish() == 1){
                    stringBuilder = new StringBuilder("完结");
                }
                mUpdateText.setText(stringBuilder);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mUpdateText.getLayoutParams();

                if(!TextUtils.isEmpty(dataBean.getDiscountName())){
                    mUpdateText.setBackgroundResource(R.drawable.discount_tag_bg);
                    mUpdateText.setText(dataBean.getDiscountName());
                    mUpdateText.setTextSize(11);
                    // The discount tag gets a fixed height of 16 sp converted to pixels; the plain
                    // tag wraps its content.
                    lp.height = CommonUtil.sp2px(getActivity(), 16);
                } else {
                    mUpdateText.setTextSize(9.6f);
                    mUpdateText.setBackgroundResource(R.drawable.bg_label_update);
                    lp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                }
                mUpdateText.setLayoutParams(lp);
                stringBuilder = new StringBuilder("字数：").append(CommonUtil.buildNum(dataBean.getWordCount())).append(" · ").append("阅读：").append
                        (CommonUtil.buildPlayTime
                                (dataBean.getPlayedTime()));
                mGamePlayTime.setText(stringBuilder);
                // Invalid games show a fixed placeholder image instead of loading a cover;
                // otherwise the animated cover is used when present and AppConfig.sUseCoverGif
                // allows it.
                if(dataBean.getIsInvalid() == 1){
                    mGameImage.setImageResource(R.drawable.game_invalid);
                } else {
                    String cover = dataBean.getCover();
                    if (!TextUtils.isEmpty(dataBean.getCoverGif()) && AppConfig.sUseCoverGif) {
                        cover = dataBean.getCoverGif();
                    }
                    ImageLoadManager.getInstance().loadGameCover(1, GamePlayHistoryFragment.this, cover,
                            mGameImage);
                }
                mGameName.setText(dataBean.getGameName());
                mPlay.setText("续看");
                CommonUtil.setGradientBackground(mPlay, getActivity(), 15, "#43A4FF");
                // Binding any row enables the header delete button, which click requires before
                // edit mode can start.
                mDelAll.setAlpha(1f);
                mLastPlayTime.setText(CommonUtil.longTimeToDate1(dataBean.getLastPlayTime()));
                // The checkbox header is visible only in edit mode, and its selected state comes
                // from mCheckedIds, so rebinding after notifyDataSetChanged keeps checkboxes in
                // sync.
                if (mBottomDel.getVisibility() == View.VISIBLE) {
                    mHeaderLayout.setVisibility(View.VISIBLE);
                } else {
                    mHeaderLayout.setVisibility(View.GONE);
                }
                if (mCheckedIds.contains(dataBean)) {
                    mCheckbox.setSelected(true);
                } else {
                    mCheckbox.setSelected(false);
                }
                if(mPersonId != 0){
                    mView.setLongClickable(false);
                } else {
                    mView.setLongClickable(true);
                }
                // The bottom spacer is shown only on the last adapter item.
                if (mAdapter != null && mAdapter.getItemCount() == position + 1) {
                    mListBottom.setVisibility(View.VISIBLE);
                } else {

                    mListBottom.setVisibility(View.GONE);
                }
                // Play is debounced by 1500 ms across all rows; invalid games open the removal
                // dialog instead of starting play.
                mPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        long nowTime = System.currentTimeMillis();
                        if (Math.abs(nowTime - mLastClickTime) <= 1500) {
                            return;
                        }
                        mLastClickTime = nowTime;
                        if(dataBean.getIsInvalid() == 1){
                            isInvalid(dataBean);
                        } else {
                            A13FragmentManager.getInstance().playGame(getActivity(), dataBean.getId(), dataBean.getGameName(), mPageParamBean);
                        }

                    }
                });
                mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // In edit mode a tap toggles this row's selection and refreshes the delete
                        // button's alpha and count and the select-all label; outside edit mode it
                        // opens the detail page, or the removal dialog for invalid games.
                        if (mBottomDel.getVisibility() == View.VISIBLE) {
                            if (mCheckedIds.contains(dataBean)) {
                                mCheckedIds.remove(dataBean);
                                mCheckbox.setSelected(false);
                            } else {
                                mCheckedIds.add(dataBean);
                                mCheckbox.setSelected(true);
                            }
                            if(mCheckedIds
                                    .size() == 0){
                                mDelMany.setAlpha(0.5f);
                            } else {
                                mDelMany.setAlpha(1f);
                            }
                            if (mCheckedIds.size() == mAdapter.getDataSize()) {
                                mCheckAll.setText("全不选");
                            } else {
                                mCheckAll.setText("全选");
                            }
                            mDelMany.setText("删除("+(mCheckedIds.size()) + ")");
                        } else {
                            if(dataBean.getIsInvalid() == 1){
                                isInvalid(dataBean);
                            } else {
                                BaseFragment gameDetailFragment = new
                                        GameDetailFragment(dataBean.getId
                                        (), dataBean.getGameName());
                                gameDetailFragment.setFromPageParamInfo(mPageParamBean);
                                A13FragmentManager.getInstance().startShareActivity(getContext(),
                                        gameDetailFragment);
                            }
                        }
                    }
                });

                // A long press is always consumed. Outside edit mode it first enters edit mode via
                // the delete button, which clears the selection, and only then taps the row so it
                // becomes the first selected one; swapping these calls would lose that selection.
                // Long-press does nothing when mPersonId is nonzero.
                mView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        if(mPersonId != 0){
                            return true;
                        }
                        if (mBottomDel.getVisibility() != View.VISIBLE) {
                            mDelAll.callOnClick();
                            mView.callOnClick();
                            if(!mShowHeader) {
                                EventBus.getDefault().post(new ShowEditManyEvent());
                            }
                        }
                        return true;
                    }
                });
            }
        }
    }

    /**
     * Shows the offline bulletin if the game has one, otherwise a default unavailable notice.
     * Confirming replaces the whole selection with just this game and runs deleteAll, so any rows
     * checked before are dropped from the selection.
     */
    private void isInvalid(GameHistoryBean.DataBean dataBean) {
        StringBuilder prompt = new StringBuilder("该内容已失效，无法访问");
        if(!TextUtils.isEmpty(dataBean.getOfflineBulletin())){
            prompt = new StringBuilder(dataBean.getOfflineBulletin());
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
        }, prompt.toString(), 3).show();
    }
}
