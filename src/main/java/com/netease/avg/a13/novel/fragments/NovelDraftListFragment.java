/*
 * Shows the cloud backups of one novel as a list and lets the user delete, rename or restore each
 * one. getNovelDrafts empties the adapter, fetches the list with a GET and hands the data to
 * dataArrived on mHandler. Each row's listeners open dialogs whose confirm callbacks call
 * deleteCloudBackUp, renameCloudBackUp or the restore chain. Restoring first asks whether to keep
 * the current content: confirming calls saveCloudBackUp, which on success calls useCloudBackUp,
 * while declining calls useCloudBackUp directly. A successful delete or rename reloads the list; a
 * successful restore reloads it, posts NovelUseBackupEvent and pops this fragment. Every request
 * is built from the shared mNovelId.
 */
package com.netease.avg.a13.novel.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.NovelBackupReqBean;
import com.netease.avg.a13.bean.NovelBackupReqResponBean;
import com.netease.avg.a13.bean.NovelDraftListBean;
import com.netease.avg.a13.common.NoVerticalScrollLinearLayoutManager;
import com.netease.avg.a13.event.NovelUseBackupEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.novel.views.NoveSaveCurrentDraftDialog;
import com.netease.avg.a13.novel.views.NovelDeleteDraftDialog;
import com.netease.avg.a13.novel.views.NovelRecoverDraftDialog;
import com.netease.avg.a13.novel.views.NovelRenameDraftDialog;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 草稿箱列表
 *
 */
public class NovelDraftListFragment extends BasePageRecyclerViewFragment<NovelDraftListBean.DataBean> implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Created in initRecyclerView and installed on mRecyclerView as its layout manager.
     */
    protected NoVerticalScrollLinearLayoutManager mGridLayoutManager;

    @BindView(R.id.base_recycler_view)
    protected RecyclerView mRecyclerView;

    /**
     * Replaced by a new dialog on every delete click, so only the most recent one is referenced.
     */
    private NovelDeleteDraftDialog mDeleteDialog;

    /**
     * Set by the int constructor or read back from the "novelId" argument in onCreate, and stays 0
     * if neither happens. It is the path segment of every request URL and the id carried by
     * NovelUseBackupEvent.
     */
    private int mNovelId;

    /**
     * Both dialogs are recreated on each row click or recover confirmation; the fields hold only
     * the latest instances.
     */
    NovelRecoverDraftDialog mRecoverDialog;
    NoveSaveCurrentDraftDialog mCurrentSaveDialog;


    /**
     * Every request URL is built from mNovelId. It is also kept in the arguments, so a fragment
     * the system recreates through the empty constructor reads it back in onCreate.
     */
    @SuppressLint("ValidFragment")
    public NovelDraftListFragment(int novelId) {
        mNovelId = novelId;
        Bundle args = new Bundle();
        args.putInt("novelId", novelId);
        setArguments(args);
    }

    /**
     * With this constructor mNovelId stays 0 until onCreate copies it from the arguments.
     */
    public NovelDraftListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This runs before super.onCreate, so mNovelId is already set when the base class's
        // onCreate runs. Without the key, the value from the constructor is kept.
        if (getArguments() != null && getArguments().containsKey("novelId")) {
            mNovelId = getArguments().getInt("novelId");
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Left empty, so the base class does no swipe-refresh setup here; onRefresh is empty as well.
     */
    @Override
    protected void setSwipeRefreshLayout() {

    }


    @Override
    public void setPageParamInfo() {
        // The base values are filled in first, and the fields set below then replace them on
        // mPageParamBean.
        super.setPageParamInfo();
        mPageParamBean.setPageName("Ai角色等级");
        mPageParamBean.setPageUrl("/ai/level");
        mPageParamBean.setPageDetailType("ai_level");
        mPageParamBean.setPageType("WEBSITE");
    }

    @Override
    protected void initData() {
        // Starts the first fetch as soon as the base class asks for data.
        loadData();
    }

    /**
     * Sets the adapter up with plain item rows only. The registration with EventBus.getDefault() made here is
     * undone with unregister(this) in onDestroyView.
     */
    @Override
    protected void initRecyclerView() {
        // mLoadDataDelay and mLimit belong to the base class and are set here before the adapter
        // is created.
        mLoadDataDelay = 0;
        org.greenrobot.eventbus.EventBus.getDefault().register(this);

        mLimit = 10;
        // This adapter creates only item rows, so the list has no header, footer or load-more row.
        mAdapter = new Adapter(getActivity());
        mGridLayoutManager = new NoVerticalScrollLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached to container here; the fragment system adds the returned view
        // itself.
        return inflater.inflate(R.layout.fragment_novel_draft_list_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void loadData() {
        // Called for the first load and for every later loadData call; the user info request and
        // the draft request are both started without waiting for each other.
        CommonUtil.loadUserInfo();
        getNovelDrafts();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    protected String setClassName() {
        return "";
    }

    /**
     * Every position reports TYPE_ITEM and hasHeader, hasFooter and hasMore all return false. The
     * row count is therefore exactly the number of backups in mAdapterData.
     */
    class Adapter extends BasePageRecyclerViewAdapter<NovelDraftListBean.DataBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public int getItemCount() {
            return mAdapterData.size();
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Any exception while binding is swallowed, so a failing row keeps whatever a recycled
            // holder last showed.
            try {
                // onCreateViewHolder returns only ItemViewHolder, so for holders it creates, this
                // first branch is the one taken.
                if (holder instanceof ItemViewHolder) {
                    final NovelDraftListBean.DataBean dataBean = mAdapterData.get(position);
                    ((ItemViewHolder) holder).bindView(dataBean, position);
                } else if (holder instanceof LoadMoreViewHolder) {
                    loadMore();
                } else if (holder instanceof FooterViewHolder) {
                    ((FooterViewHolder) holder).bindView(position);
                }
            } catch (Exception e) {
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Both paths inflate the same item layout, so any viewType produces an ItemViewHolder.
            if (viewType == TYPE_ITEM) {

                View itemView = mInflater.inflate(R.layout.novel_draft_list_item, parent, false);
                return new ItemViewHolder(itemView);
            }

            View itemView = mInflater.inflate(R.layout.novel_draft_list_item, parent, false);
            return new ItemViewHolder(itemView);
        }

        @Override
        public void loadMore() {
        }

        @Override
        public int getItemViewType(int position) {
            return TYPE_ITEM;
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public void onViewAttachedToWindow(BaseRecyclerViewHolder holder) {
            super.onViewAttachedToWindow(holder);
        }

        @Override
        public void onViewRecycled(BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            // Lets the base class's viewRecycled helper act on the list after the normal recycle
            // step.
            viewRecycled(mRecyclerView);
        }

        /**
         * Hides the type_0 and type_1 views and shows the type_3 view, which is stored in mType2.
         */
        protected class FooterViewHolder extends BasePageRecyclerViewFragment.FooterViewHolder {

            View mType0;
            View mType1;
            View mType2;

            public FooterViewHolder(View view) {
                super(view);
                // With a null view all three fields stay null, and bindView then does nothing.
                if (view != null) {
                    mType0 = view.findViewById(R.id.type_0);
                    mType1 = view.findViewById(R.id.type_1);
                    mType2 = view.findViewById(R.id.type_3);
                }
            }

            public void bindView(int position) {
                // Only mType0 is checked; the other two are assumed to be found whenever it is.
                if (mType0 != null) {
                    mType0.setVisibility(View.GONE);
                    mType1.setVisibility(View.GONE);
                    mType2.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    /**
     * A holder with no views of its own; it only marks a load-more row for onBindViewHolder.
     */
    class LoadMoreViewHolder extends BaseRecyclerViewHolder {
        public LoadMoreViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    protected void loadDataFail() {
        // If the adapter still has more than one row, a failure only ends the refresh and keeps
        // those rows. For example, 3 rows ends the refresh only, while 1 or 0 rows goes to the
        // base class's failure handling.
        if (mAdapter != null && mAdapter.getItemCount() > 1) {
            finishRefresh();
            return;
        }
        super.loadDataFail();
    }

    /**
     * Shows one backup's name and creation time and wires the delete, rename and whole-row restore
     * actions to that backup's id.
     */
    class ItemViewHolder extends BaseRecyclerViewHolder {

        private TextView mTvTitle;
        private TextView mDelete;
        private TextView mRename;
        private TextView mUpdateTime;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // mView is the whole row; bindView puts the restore click listener on it.
            this.mView = itemView;

            mTvTitle = (TextView) itemView.findViewById(R.id.novel_draft_title);
            mDelete = (TextView) itemView.findViewById(R.id.novel_delete_backup);
            mRename = (TextView) itemView.findViewById(R.id.novel_rename_backup);
            mUpdateTime = (TextView) itemView.findViewById(R.id.update_time);
        }

        public void bindView(final NovelDraftListBean.DataBean dataBean, int position) {

            // A null bean leaves the texts and listeners from the holder's previous use unchanged.
            if (dataBean != null) {

                mTvTitle.setText(dataBean.getBackupName());

                // Listeners are set again on every bind, so each one captures the bean currently
                // shown; otherwise a recycled row would act on an old backup id.
                mDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Confirming the dialog deletes by the bean's id. The dialog is new, so
                        // the isShowing check normally passes and show is called.
                        mDeleteDialog = new NovelDeleteDraftDialog(getActivity(), new NovelDeleteDraftDialog.Callback() {
                            @Override
                            public void confirm() {
                                deleteCloudBackUp(dataBean.getId());
                            }

                            @Override
                            public void cancel() {

                            }
                        }, dataBean.getBackupName());
                        if (!mDeleteDialog.isShowing()) {
                            mDeleteDialog.show();
                        }
                    }
                });

                mRename.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The rename dialog receives the current name, and its confirm passes the
                        // entered name on to renameCloudBackUp with this backup's id.
                        NovelRenameDraftDialog draftDialog = new NovelRenameDraftDialog(getActivity(),
                                new NovelRenameDraftDialog.Callback() {
                                    @Override
                                    public void confirm(String rename) {
                                        renameCloudBackUp(dataBean.getId(), rename);
                                    }

                                    @Override
                                    public void cancel() {

                                    }
                                }, dataBean.getBackupName());
                        if (!draftDialog.isShowing()) {
                            draftDialog.show();
                        }
                    }
                });


                // Restore takes two dialogs: the recover dialog and then, on confirm, a dialog
                // asking whether to save the current content first. Cancelling the first dialog
                // does nothing.
                mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mRecoverDialog = new NovelRecoverDraftDialog(getActivity(),
                                new NovelRecoverDraftDialog.Callback() {
                                    @Override
                                    public void confirm() {

                                        // The callbacks are inverted against their names: cancel
                                        // restores straight away, while confirm first saves the
                                        // current content as a new backup.
                                        mCurrentSaveDialog = new NoveSaveCurrentDraftDialog(getActivity(),
                                                new NoveSaveCurrentDraftDialog.Callback() {
                                                    @Override
                                                    public void cancel() {
                                                        useCloudBackUp(dataBean.getId());
                                                    }

                                                    @Override
                                                    public void confirm() {
                                                        // The new backup is named after the current time
                                                        // formatted by CommonUtil.longTimeToNormalDate; the
                                                        // chosen backup's id is passed along so it is
                                                        // restored after the save.
                                                        saveCloudBackUp(CommonUtil.longTimeToNormalDate(System.currentTimeMillis()),
                                                                dataBean.getId());
                                                    }
                                                });
                                        mCurrentSaveDialog.show();
                                    }

                                    @Override
                                    public void cancel() {

                                    }
                                }, dataBean.getBackupName());
                        if (!mRecoverDialog.isShowing()) {
                            mRecoverDialog.show();
                        }
                    }
                });

                // getCreateTime is formatted to the second by CommonUtil, so the row shows when
                // the backup was created.
                mUpdateTime.setText(CommonUtil.longTimeToNormalDateSecond(dataBean.getCreateTime()));
            }
        }
    }

    /**
     * Empties the adapter before the request starts, so the list is blank while it is pending. The
     * novel id is sent both in the path and as the "novelId" query parameter.
     */
    private void getNovelDrafts() {
        if (mAdapter != null) {
            mAdapter.clearData();
        }

        String url = "https://editor.example/editor-api/novel/" + mNovelId + "/backup";
        HashMap<String, String> params = new HashMap<>();
        params.put("novelId", mNovelId + "");
        // A transport failure goes to loadDataFail, which keeps existing rows only if more than
        // one is present.
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<NovelDraftListBean>() {
            @Override
            public void onFailure(String msg) {
                loadDataFail();
            }

            @Override
            public void onResponse(final NovelDraftListBean response) {
                // A null response or data, a missing handler, or a detached fragment skips
                // everything. In that case neither dataArrived nor loadDataFail runs, so the list
                // stays as it was cleared.
                if (response != null && response.getData() != null && mHandler != null && isAdded()) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Clearing again right before dataArrived means that if two fetches
                            // overlap, each result replaces the rows rather than being appended to
                            // them, and the last one to arrive wins.
                            mAdapter.clearData();
                            dataArrived(response.getData());
                        }
                    });
                }
            }
        });
    }

    /**
     * The binding class attaches this to the ic_back view; that click pops the top fragment of
     * this activity.
     */
    @OnClick({com.netease.a13.R.id.ic_back})
    public void click(View view) {
        if (view.getId() == com.netease.a13.R.id.ic_back) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the register(this) call made in initRecyclerView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any exception from ImmersionBar.destroy(this) is ignored, so the check below still runs.
        try {
            ImmersionBar.destroy(this);
        } catch (Exception e) {
        }
        // unregister(this) runs again only if isRegistered(this) says this fragment is still present after
        // onDestroyView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Sends a DELETE with an empty body to this backup's URL. A transport failure is silent. A
     * normal state code shows a toast and reloads the list, and any other code shows the server's
     * message.
     */
    private void deleteCloudBackUp(int id) {
        String url = "https://editor.example/editor-api/novel/" + mNovelId + "/backup/" + id;

        OkHttpManager.getInstance().deleteAsyn(url, "", new ResultCallback<BaseBean>() {
            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onResponse(BaseBean response) {
                final Activity activity = getActivity();
                // The response can arrive after the fragment has left its activity; in that case
                // nothing is shown or reloaded.
                if (isAdded() && activity != null) {
                    if (response != null && response.getState() != null
                            && response.getState().getCode() == Constant.NORMAL_CODE) {
                        ToastUtil.getInstance().toast("已删除");
                        // The reload goes through the activity's UI thread, and any exception
                        // during it is swallowed.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    getNovelDrafts();
                                } catch (Exception e) {

                                }
                            }
                        });
                    } else {
                        // Only a non-null response with a state shows a message; a null response
                        // is ignored without any feedback.
                        if (isAdded() && getActivity() != null && response != null && response.getState() != null) {
                            ToastUtil.getInstance().toast(response.getState().getMessage());
                        }
                    }
                }
            }
        });
    }

    /**
     * Sends a PUT with a JSON body holding only the new backupName to the backup's name path.
     * Success and failure are handled the same way as in deleteCloudBackUp.
     */
    private void renameCloudBackUp(int id, String name) {
        NovelBackupReqBean backupReqBean = new NovelBackupReqBean();
        backupReqBean.setBackupName(name);
        String jsonParam = new Gson().toJson(backupReqBean);
        String url = "https://editor.example/editor-api/novel/" + mNovelId + "/backup/" + id + "/name";
        OkHttpManager.getInstance().putAsyn(url, jsonParam, new ResultCallback<BaseBean>() {
            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onResponse(BaseBean response) {
                final Activity activity = getActivity();
                if (isAdded() && activity != null) {
                    if (response != null && response.getState() != null
                            && response.getState().getCode() == Constant.NORMAL_CODE) {
                        ToastUtil.getInstance().toast("已重命名");
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    getNovelDrafts();
                                } catch (Exception e) {

                                }
                            }
                        });
                    } else {
                        if (isAdded() && getActivity() != null && response != null && response.getState() != null) {
                            ToastUtil.getInstance().toast(response.getState().getMessage());
                        }
                    }
                }
            }
        });
    }


    /**
     * Sends a POST to the backup collection with a fixed backup name. On a normal code it runs an
     * empty runnable, so only a non-success state message is visible to the user.
     */
    private void getBackUpList() {

        NovelBackupReqBean backupReqBean = new NovelBackupReqBean();
        backupReqBean.setBackupName("草稿1");
        String jsonParam = new Gson().toJson(backupReqBean);


        String url = "https://editor.example/editor-api/novel/" + mNovelId + "/backup";
        OkHttpManager.getInstance().postAsyn(url, jsonParam, new ResultCallback<NovelBackupReqResponBean>() {
            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onResponse(NovelBackupReqResponBean response) {
                final Activity activity = getActivity();
                if (isAdded() && activity != null) {
                    if (response != null && response.getState() != null
                            && response.getState().getCode() == Constant.NORMAL_CODE) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                    } else {
                        if (isAdded() && getActivity() != null && response != null && response.getState() != null) {
                            ToastUtil.getInstance().toast(response.getState().getMessage());
                        }
                    }
                }
            }
        });
    }

    /**
     * POSTs a new backup of the current content, named by the name argument; id is the backup to
     * restore afterwards. Only a normal state code continues to useCloudBackUp(id). A failure or a
     * non-success code ends the chain, so nothing is restored.
     */
    final void saveCloudBackUp(String name, int id) {
        NovelBackupReqBean backupReqBean = new NovelBackupReqBean();
        backupReqBean.setBackupName(name);
        String jsonParam = new Gson().toJson(backupReqBean);

        String url = "https://editor.example/editor-api/novel/" + mNovelId + "/backup";
        OkHttpManager.getInstance().postAsyn(url, jsonParam, new ResultCallback<NovelBackupReqResponBean>() {
            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onResponse(NovelBackupReqResponBean response) {
                final Activity activity = getActivity();
                if (isAdded() && activity != null) {
                    if (response != null && response.getState() != null
                            && response.getState().getCode() == Constant.NORMAL_CODE) {
                        ToastUtil.getInstance().toast("已保存草稿");
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    useCloudBackUp(id);
                                } catch (Exception e) {

                                }
                            }
                        });
                    } else {
                        if (isAdded() && getActivity() != null && response != null && response.getState() != null) {
                            ToastUtil.getInstance().toast(response.getState().getMessage());
                        }
                    }
                }
            }
        });
    }

    /**
     * Sends a PUT with an empty body to the chosen backup's URL to restore it. On a normal code it
     * shows a toast and then, on the UI thread, reloads the list, posts NovelUseBackupEvent with
     * mNovelId and pops this fragment.
     */
    final void useCloudBackUp(int id) {
        String url = "https://editor.example/editor-api/novel/" + mNovelId + "/backup/" + id;

        OkHttpManager.getInstance().putAsyn(url, "", new ResultCallback<BaseBean>() {
            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onResponse(BaseBean response) {
                final Activity activity = getActivity();
                if (isAdded() && activity != null) {
                    if (response != null && response.getState() != null
                            && response.getState().getCode() == Constant.NORMAL_CODE) {
                        ToastUtil.getInstance().toast("已恢复备份");
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // The three steps run in order inside one try; if an earlier step
                                // throws, the later ones are skipped silently.
                                try {
                                    getNovelDrafts();
                                    EventBus.getDefault().post(new NovelUseBackupEvent(mNovelId));
                                    // getActivity is read again when the runnable runs, not taken
                                    // from the activity captured above.
                                    A13FragmentManager.getInstance().popTopFragment(getActivity());
                                } catch (Exception e) {

                                }
                            }
                        });
                    } else {
                        if (isAdded() && getActivity() != null && response != null && response.getState() != null) {
                            ToastUtil.getInstance().toast(response.getState().getMessage());
                        }
                    }
                }
            }
        });
    }
}
