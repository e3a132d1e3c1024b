/*
 * Shows one novel's chapter outline as a list and lets the user open, create, rename, delete and
 * reorder chapters through server requests. onResume and every successful create, rename, delete
 * or move call getNovelOutlines, which replaces both mChapters and the adapter data with the
 * server's list, so the two hold the same rows in the same order. A row opens its chapter on a
 * single tap after a short delay, opens a rename dialog on a quick second tap, and shows a
 * delete/move popup on a long press. When delete or rename gets error code 581008, it posts
 * NovelChapterNotExistEvent, and this fragment's subscriber reloads the list for the matching
 * novel.
 */
package com.netease.avg.a13.novel.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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
import com.netease.avg.a13.bean.NovelChapterListBean;
import com.netease.avg.a13.bean.NovelChapterOrderReqBean;
import com.netease.avg.a13.bean.NovelChapterReqBean;
import com.netease.avg.a13.bean.NovelChapterReqResponBean;
import com.netease.avg.a13.common.NoVerticalScrollLinearLayoutManager;
import com.netease.avg.a13.event.NovelChapterNotExistEvent;
import com.netease.avg.a13.event.NovelOutlineOpenChapterEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.novel.views.NovelDeleteChapterDialog;
import com.netease.avg.a13.novel.views.NovelMoveOutlineDialog;
import com.netease.avg.a13.novel.views.NovelRenameOutlineDialog;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

/**
 * Holds the novel id, the open mode and the current chapter list, which the row listeners, the
 * move logic and orderChapter all index by the row's position.
 */
public class NovelOutlineFragment extends BasePageRecyclerViewFragment<NovelChapterListBean.DataBean>
        implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.base_recycler_view)
    protected RecyclerView mRecyclerView;
    /**
     * Created in initRecyclerView and set as the RecyclerView's layout manager.
     */
    protected NoVerticalScrollLinearLayoutManager mGridLayoutManager;

    private int mNovelId;
    /**
     * Working copy of the chapter list in display order. The move dialog swaps entries in it and
     * orderChapter reads each chapter's index from it, so it must stay in step with the adapter
     * data.
     */
    List<NovelChapterListBean.DataBean> mChapters = new ArrayList<>();
    @BindView(R.id.create_new_chapter)
    RelativeLayout mCreateNewChapter;

    /**
     * Chooses how a tapped chapter opens. When true, a NovelEditTextFragment is started; when
     * false, an open event is posted and this page is popped.
     */
    private boolean mNotExistEdit;

    /**
     * Time of the last tap that scheduled a chapter jump. It is one field for the whole fragment,
     * so it is shared by every row.
     */
    private long lastClickTime = 0;
    /**
     * The pending jump from the latest single tap. It is kept so a second tap inside the
     * double-tap window can remove it from mHandler before it runs.
     */
    private Runnable mJumpChapterRunnable;

    /**
     * Overrides the base hook with an empty body; the list is reloaded from onResume and after
     * each successful edit instead.
     */
    @Override
    protected void setSwipeRefreshLayout() {

    }

    /**
     * Popup with the delete and move actions for the last long-pressed row. Each long press
     * replaces it, and the delete dialog callbacks and the move action dismiss it.
     */
    PopupWindow mAppraiseWindow;


    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Left empty; reloading is driven by onResume, by the chapter-not-exist event and by the edit
     * callbacks.
     */
    @Override
    public void onRefresh() {

    }

    @SuppressLint("ValidFragment")
    public NovelOutlineFragment() {
    }

    /**
     * Stores the id both in the field and in the arguments bundle, so onCreate can restore it when
     * the fragment is rebuilt with the no-argument constructor.
     */
    @SuppressLint("ValidFragment")
    public NovelOutlineFragment(int novelId) {
        this.mNovelId = novelId;
        Bundle args = new Bundle();
        args.putInt("novelId", novelId);
        setArguments(args);
    }

    /**
     * Same as the one-argument constructor, plus the open mode, which is also saved in the
     * arguments so a rebuilt fragment opens chapters the same way.
     */
    @SuppressLint("ValidFragment")
    public NovelOutlineFragment(int novelId, boolean notExistEdit) {
        this.mNovelId = novelId;
        this.mNotExistEdit = notExistEdit;
        Bundle args = new Bundle();
        args.putInt("novelId", novelId);
        args.putBoolean("notExistEdit", notExistEdit);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restores both fields from the arguments. With no bundle, the fields keep their values; a
        // missing "notExistEdit" key reads as false and a missing "novelId" as 0.
        if (getArguments() != null) {
            mNovelId = getArguments().getInt("novelId");
            mNotExistEdit = getArguments().getBoolean("notExistEdit");
        }
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.ic_back})
    public void click(View v) {
        if (v.getId() == R.id.ic_back) {
            // The back button only pops the top fragment. It does not cancel a chapter jump still
            // waiting in mHandler.
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_novel_outline_layout, container, false);
        return view;
    }

    @Override
    protected void initData() {
        // Chapter data is not fetched here. loadData only loads user info, and the chapter list
        // comes from getNovelOutlines in onResume.
        loadData();

    }

    @Override
    protected void initRecyclerView() {
        mLoadDataDelay = 0;
        // Registration happens here, so the NovelChapterNotExistEvent subscriber works only after
        // the list has been set up; onDestroyView and onDestroy unregister it.
        EventBus.getDefault().register(this);

        mLimit = 10;
        mAdapter = new Adapter(getActivity());
        mGridLayoutManager = new NoVerticalScrollLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        // The create button sends a new untitled chapter to the server. The list refreshes only
        // after the server accepts it.
        mCreateNewChapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createChapter();
            }
        });
    }

    @Override
    protected void loadData() {
        CommonUtil.loadUserInfo();
    }

    @Override
    protected void loadDataFail() {
        // When the adapter already holds more than one row, for example five chapters from an
        // earlier load, a failed reload only ends the refresh state and keeps the old rows on
        // screen. With zero or one row, the base failure handling runs.
        if ((mAdapter != null) && (mAdapter.getItemCount() > 1)) {
            finishRefresh();
        } else {
            super.loadDataFail();
        }
    }


    @Override
    protected String setClassName() {
        return "";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the outline is fresh after the user comes back from editing
        // a chapter.
        getNovelOutlines();
    }

    class LoadMoreViewHolder extends BaseRecyclerViewHolder {

        public LoadMoreViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Binds one chapter row: its title and a 1-based number, plus the tap, double-tap and
     * long-press handlers, which capture the row's position at bind time.
     */
    class ItemViewHolder extends BaseRecyclerViewHolder {
        TextView mTitle;

        public ItemViewHolder(View view) {
            super(view);
            mTitle = view.findViewById(R.id.title);
            mOrder = view.findViewById(R.id.order);
            mView = view;

        }


        /**
         * position is the adapter index passed in by onBindViewHolder. It is used to show the
         * number and to index mChapters in the move dialog, so it is only correct while mChapters
         * and the adapter data share the same order.
         */
        public void bindView(final NovelChapterListBean.DataBean dataBean, final int position) {
            if (dataBean != null) {
                mTitle.setText(dataBean.getTitle());
                // Shown numbers start at 1, so the row at index 0 reads "1.".
                int realPosition = position + 1;
                mOrder.setText(realPosition + ".");
                mTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        long clickTime = System.currentTimeMillis();
                        // Worked example: a tap at t=1000 stores 1000 and schedules the jump for
                        // t=1500. A second tap at t=1200 gives 200 < 300, so the jump is removed
                        // and the rename dialog opens. A second tap at t=1400 gives 400, which
                        // counts as a new single tap and schedules another jump.
                        if ((clickTime - lastClickTime) < DOUBLE_CLICK_TIME_DELTA) {
                            if (mJumpChapterRunnable != null) {
                                mHandler.removeCallbacks(mJumpChapterRunnable);
                            }
                            NovelRenameOutlineDialog dialog = new NovelRenameOutlineDialog(getActivity(), new NovelRenameOutlineDialog.Callback() {
                                @Override
                                public void cancel() {

                                }

                                @Override
                                public void confirm(String text) {
                                    // The title is changed on screen before the server answers. A
                                    // successful update then reloads the list, which replaces it
                                    // with the server's title.
                                    mTitle.setText(text);
                                    updateChapter(text, dataBean.getId());
                                }
                            },dataBean.getTitle());
                            if (!dialog.isShowing()) {
                                dialog.show();
                            }

                        } else {
                            // Only single taps update the timestamp, so the next tap is measured
                            // from the tap that scheduled the jump.
                            lastClickTime = clickTime;
                            // Without a handler, or once the fragment is detached, the tap is
                            // dropped and no jump is scheduled.
                            if (mHandler == null || !isAdded()) {
                                return;
                            }
                            mJumpChapterRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    if (mNotExistEdit) {
                                        NovelEditTextFragment fragment = new NovelEditTextFragment(mNovelId, dataBean.getId());
                                        A13FragmentManager.getInstance().startActivity(getActivity(), fragment);
                                    } else {
                                        EventBus.getDefault().post(new NovelOutlineOpenChapterEvent(mNovelId, dataBean.getId()));
                                        A13FragmentManager.getInstance().popTopFragment(getActivity());
                                    }

                                }
                            };
                            // The 500 ms delay is longer than the 300 ms double-tap window, so a
                            // second tap still finds the runnable pending and can cancel it.
                            mHandler.postDelayed(mJumpChapterRunnable, 500);
                        }


                    }
                });

                // A long press builds a new popup with delete and move actions, anchored above
                // this row's title.
                mTitle.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.novel_outline_pop_layout, null);
                        LinearLayout delete_layout = contentView.findViewById(R.id.delete_layout);
                        LinearLayout order_layout = contentView.findViewById(R.id.order_layout);

                        delete_layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirm deletes by chapter id, not by position, so a reorder in
                                // the meantime does not change which chapter is removed. Both
                                // buttons dismiss the popup.
                                NovelDeleteChapterDialog dialog = new NovelDeleteChapterDialog(getActivity(), new NovelDeleteChapterDialog.Callback() {
                                    @Override
                                    public void cancel() {
                                        if (mAppraiseWindow != null) {
                                            mAppraiseWindow.dismiss();
                                        }
                                    }

                                    @Override
                                    public void confirm() {
                                        deleteChapter(dataBean.getId());
                                        if (mAppraiseWindow != null) {
                                            mAppraiseWindow.dismiss();
                                        }
                                    }
                                });
                                if (isAdded()) {
                                    dialog.show();
                                }

                            }
                        });
                        order_layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The move action only works while a popup exists. The popup is
                                // dismissed right after the dialog is shown.
                                if (mAppraiseWindow != null) {
                                    NovelMoveOutlineDialog dialog = new NovelMoveOutlineDialog(getActivity(), new NovelMoveOutlineDialog.Callback() {
                                        @Override
                                        public void cancel() {

                                        }

                                        @Override
                                        public boolean confirm(String order) {
                                            long number = Long.parseLong(order);
                                            if (number <= 0 || number > mAdapter.getDataSize()) {
                                                ToastUtil.getInstance().toast("输入章节无效");
                                                return false;
                                            }
                                            if (number - 1 == position) {
                                                ToastUtil.getInstance().toast("移动到当前位置");
                                                return false;
                                            }

                                            // The two chapters swap places; nothing is shifted.
                                            // Example with A,B,C,D,E: long-pressing row index 1
                                            // (B) and entering "4" puts B at index 3 and D at
                                            // index 1, giving A,D,C,B,E.
                                            NovelChapterListBean.DataBean select = mChapters.get((int) number - 1);
                                            NovelChapterListBean.DataBean now = mChapters.get(position);
                                            List<NovelChapterListBean.DataBean> list = new ArrayList<>();
                                            for (int i = 0; i < mChapters.size(); i++) {
                                                if (i == number - 1) {
                                                    list.add(now);
                                                } else if (i == position) {
                                                    list.add(select);
                                                } else {
                                                    list.add(mChapters.get(i));
                                                }
                                            }
                                            // The same reordered list is loaded into mChapters
                                            // and, after clearing, into the adapter, so both keep
                                            // the same order before orderChapter reads mChapters.
                                            mChapters.clear();
                                            mChapters.addAll(list);
                                            mAdapter.clearData();
                                            dataArrived(mChapters);
                                            orderChapter();

                                            return true;
                                        }
                                    });
                                    if (isAdded()) {
                                        dialog.show();
                                    }
                                    mAppraiseWindow.dismiss();
                                }
                            }
                        });

                        // The popup is focusable, and its transparent background drawable lets a
                        // tap outside dismiss it.
                        mAppraiseWindow = new PopupWindow(contentView,
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                        mAppraiseWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        int measuredWidth = CommonUtil.getDimens(getContext(), R.dimen.dp_135);
                        int measuredHeight = CommonUtil.getDimens(getContext(), R.dimen.dp_135);

                        // The showAsDropDown overload that takes a gravity exists only from API 19
                        // (KitKat). On older versions the popup is built but not shown.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            // The x offset of width minus 300 px places the popup near the title's
                            // right end. The y offset of minus height minus 80 px places it above
                            // the title instead of below.
                            mAppraiseWindow.showAsDropDown(mTitle, mTitle.getWidth() - 300, -mTitle.getHeight() - 80, Gravity.TOP);
                        }

                        // Returning true consumes the long press, so on release the title's
                        // click listener does not run and no jump is scheduled under the popup.
                        return true;
                    }
                });
            }
        }

        private TextView mOrder;
    }

    /**
     * A flat list adapter: every row uses the item type, with no header, footer or load-more row.
     * Its size is exactly the data size.
     */
    class Adapter extends BasePageRecyclerViewAdapter<NovelChapterListBean.DataBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public int getItemCount() {
            // Returns the raw data size, since no extra footer or header rows are added.
            return mAdapterData.size();
        }

        @Override
        public int getItemViewType(int i) {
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
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup viewgroup, int type) {
            // Both branches inflate the same row layout, so every holder is an ItemViewHolder.
            if (type == TYPE_ITEM) {
                View view = mInflater.inflate(
                        R.layout.novel_outline_list_item, viewgroup, false);
                return new ItemViewHolder(view);
            } else {
                View view = mInflater.inflate(
                        R.layout.novel_outline_list_item, viewgroup, false);
                return new ItemViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int i) {
            // Any exception thrown while binding is caught and ignored, so one bad row does not
            // stop the rest of the list from binding.
            try {
                if (holder instanceof NovelOutlineFragment.ItemViewHolder) {
                    NovelChapterListBean.DataBean data = mAdapterData.get(
                            i);
                    ((NovelOutlineFragment.ItemViewHolder) holder).bindView(data, i);
                } else if (holder instanceof NovelOutlineFragment.LoadMoreViewHolder) {
                    loadMore();
                } else if (holder instanceof NovelOutlineFragment.Adapter.FooterViewHolder) {
                    ((NovelOutlineFragment.Adapter.FooterViewHolder) holder).bindView(i);
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void onViewAttachedToWindow(BaseRecyclerViewHolder holder) {
            super.onViewAttachedToWindow(holder);
        }

        @Override
        public void onViewRecycled(BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            // Passes the list to viewRecycled each time a row is recycled.
            viewRecycled(mRecyclerView);

        }

        /**
         * Does nothing, because the whole outline is fetched in one request with offset 0 and
         * hasMore returns false.
         */
        @Override
        public void loadMore() {

        }

        protected class FooterViewHolder extends BasePageRecyclerViewFragment.FooterViewHolder {

            public FooterViewHolder(View view) {
                super(view);
            }

            public void bindView(int position) {
            }
        }
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();

        mPageParamBean.setPageName("Ai角色等级");
        mPageParamBean.setPageUrl("/ai/level");
        mPageParamBean.setPageDetailType("ai_level");
        mPageParamBean.setPageType("WEBSITE");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            ImmersionBar.destroy(this);
        } catch (Exception e) {
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters when the view is torn down; onDestroy unregisters again only if still
        // registered.
        EventBus.getDefault().unregister(this);

    }


    /**
     * Delivered on the main thread. This is the same event that deleteChapter and updateChapter
     * post on code 581008, so a delete or rename on a missing chapter refreshes this list.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NovelChapterNotExistEvent novelChapterNotExistEvent) {
        // Events for other novels are ignored; only a matching novelId reloads.
        if (novelChapterNotExistEvent != null && novelChapterNotExistEvent.novelId == mNovelId) {
            getNovelOutlines();
        }
    }


    /**
     * Deletes by chapter id. The body is just an empty NovelChapterReqBean serialized by Gson, and
     * the chapter is named in the request path.
     */
    final void deleteChapter(int id) {
        NovelChapterReqBean chapterReqBean = new NovelChapterReqBean();
        Gson gson = new Gson();
        String json = gson.toJson(chapterReqBean);
        String URL = "http://api.example/avg-editor-api/novel/" + mNovelId + "/chapter/" + id;

        OkHttpManager.getInstance().deleteAsyn(URL, json, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {

                final Activity activity = getActivity();

                // Any failure takes this branch: the fragment is detached, there is no activity,
                // the response or its state is missing, or the code is not NORMAL_CODE.
                if (!isAdded() || activity == null || response == null || response.getState() == null || response.getState().getCode() != Constant.NORMAL_CODE) {
                    // Code 581008 posts the not-exist event and shows the server message even
                    // while detached, so other subscribers can still react. Other failures show
                    // the message only while attached.
                    if (response != null && response.getState() != null && response.getState().getCode() == 581008) {
                        EventBus.getDefault().post(new NovelChapterNotExistEvent(mNovelId, id));
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                    } else {
                        if (isAdded() && getActivity() != null && response != null && response.getState() != null) {
                            ToastUtil.getInstance().toast(response.getState().getMessage());
                        }
                    }
                } else {
                    ToastUtil.getInstance().toast("删除成功");

                    // The reload is posted to the UI thread because this callback does not say
                    // which thread it runs on. Exceptions from the reload are swallowed.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                getNovelOutlines();
                            } catch (Exception e) {
                            }
                        }
                    });
                }
            }

            // A network failure shows nothing and leaves the list unchanged.
            @Override
            public void onFailure(String message) {
            }
        });
    }

    /**
     * Fetches the full chapter list in one request with offset 0. On success it replaces mChapters
     * and the adapter contents; on failure it goes through loadDataFail.
     */
    private void getNovelOutlines() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("novedId", String.valueOf(mNovelId));
        hashMap.put("offset", String.valueOf(0));

        String URL = "http://api.example/avg-editor-api/novel/" + mNovelId + "/chapter";

        OkHttpManager.getInstance().getAsyn(URL, hashMap, new ResultCallback<NovelChapterListBean>() {
            @Override
            public void onResponse(final NovelChapterListBean response) {
                // A response with no data, no handler, or a detached fragment is dropped, and the
                // current list stays on screen.
                if (response == null || response.getData() == null || mHandler == null || !isAdded()) {
                    return;
                }
                // Posted through mHandler, so the list and adapter are changed on the handler's
                // thread and not inside the network callback.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing the adapter and mChapters before adding keeps rows from being
                        // duplicated across reloads.
                        mAdapter.clearData();
                        mChapters.clear();
                        mChapters.addAll(response.getData().getList());
                        dataArrived(mChapters);
                    }
                });

            }

            @Override
            public void onFailure(String message) {
                loadDataFail();

            }
        });
    }

    /**
     * 创建章节
     */
    private void createChapter() {
        // The new chapter gets a fixed placeholder title. Its position comes from the server's
        // list on the next reload.
        NovelChapterReqBean chapterReqBean = new NovelChapterReqBean();
        chapterReqBean.setTitle("无标题章节");
        Gson gson = new Gson();
        String json = gson.toJson(chapterReqBean);

        String URL = "http://api.example/avg-editor-api/novel/" + mNovelId + "/chapter";

        OkHttpManager.getInstance().postAsyn(URL, json, new ResultCallback<NovelChapterReqResponBean>() {
            @Override
            public void onResponse(NovelChapterReqResponBean response) {

                final Activity activity = getActivity();
                if (!isAdded() || activity == null) {
                    return;
                }

                // A rejected create shows the server message while attached; on success the
                // outline is reloaded.
                if (response == null || response.getState() == null || response.getState().getCode() != Constant.NORMAL_CODE) {
                    if (isAdded() && getActivity() != null && response != null && response.getState() != null) {
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                    }
                } else {
                    //更新大纲
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                getNovelOutlines();
                            } catch (Exception e) {

                            }
                        }
                    });
                }
            }

            // A network failure is ignored, and the list is not reloaded.
            @Override
            public void onFailure(String message) {
            }
        });
    }

    /**
     * 保存章节顺序
     */
    final void orderChapter() {
        // Sends the whole current order as a map from chapter id to 1-based position. For ids
        // [7,3,9] the map is {7:1, 3:2, 9:3}. Two entries with the same id would keep only the
        // later position.
        NovelChapterOrderReqBean reqBean = new NovelChapterOrderReqBean();
        Map<Integer, Integer> map = new HashMap<>();
        for (int i = 0; i < mChapters.size(); i++) {
            map.put(mChapters.get(i).getId(), i + 1);
        }
        reqBean.setOrderMap(map);
        Gson gson = new Gson();
        String json = gson.toJson(reqBean);

        // Unlike the per-chapter requests, this URL names no chapter id, because one PUT carries
        // the order for every chapter.
        String URL = "http://api.example/avg-editor-api/novel/" + mNovelId + "/chapter/";

        OkHttpManager.getInstance().putAsyn(URL, json, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {

                final Activity activity = getActivity();
                if (!isAdded() || activity == null) {
                    return;
                }

                // On failure the locally swapped order stays on screen until the next reload. On
                // success a toast is shown and the list is reloaded from the server.
                if (response == null || response.getState() == null || response.getState().getCode() != Constant.NORMAL_CODE) {
                    if (isAdded() && getActivity() != null && response != null && response.getState() != null) {
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                    }
                } else {
                    ToastUtil.getInstance().toast("移动成功");

                    //更新大纲
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                getNovelOutlines();
                            } catch (Exception e) {

                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    /**
     * 重命名章节
     */
    private void updateChapter(String s, int id) {
        // Only the title is set in the request body; the chapter is chosen by id in the path.
        NovelChapterReqBean chapterReqBean = new NovelChapterReqBean();
        chapterReqBean.setTitle(s);
        Gson gson = new Gson();
        String json = gson.toJson(chapterReqBean);

        String URL = "http://api.example/avg-editor-api/novel/" + mNovelId + "/chapter/" + id;

        OkHttpManager.getInstance().putAsyn(URL, json, new ResultCallback<NovelChapterReqResponBean>() {
            @Override
            public void onResponse(NovelChapterReqResponBean response) {

                final Activity activity = getActivity();

                // Handled like deleteChapter: code 581008 posts the not-exist event and shows the
                // message even when detached, and other failures show the message only while
                // attached.
                if (!isAdded() || activity == null || response == null || response.getState() == null || response.getState().getCode() != Constant.NORMAL_CODE) {
                    if (response != null && response.getState() != null && response.getState().getCode() == 581008) {
                        EventBus.getDefault().post(new NovelChapterNotExistEvent(mNovelId, id));
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                    } else {
                        if (isAdded() && getActivity() != null && response != null && response.getState() != null) {
                            ToastUtil.getInstance().toast(response.getState().getMessage());
                        }
                    }
                } else {
                    // On success a toast is shown and the outline is reloaded on the UI thread, so
                    // the title shown early in the rename callback is replaced by the server's
                    // value.
                    ToastUtil.getInstance().toast("已修改");

                    //更新大纲
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                getNovelOutlines();
                            } catch (Exception e) {

                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    /**
     * Double-tap window in milliseconds. It must stay below the 500 ms jump delay, or the second
     * tap would arrive after the chapter had already opened.
     */
    private static final int DOUBLE_CLICK_TIME_DELTA = 300;

}
