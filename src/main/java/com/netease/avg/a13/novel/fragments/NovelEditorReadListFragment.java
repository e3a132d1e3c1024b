/*
 * Shows a novel's chapters as one vertical reading list and loads them from the editor API one
 * chapter at a time. loadData requests the chapter outline and the novel title together. The
 * outline response picks a start index and calls loadChapterContent, which wraps each chapter in a
 * single list item and appends it. When an item is bound, its rich view renders after a delay and
 * returns an id that decides whether the next chapter or another chapter is loaded, and
 * mContinuedItems limits that to one time per item. EventBus events drive chapter jumps and
 * bookmark save and load, and bookmarks map a list item back to the outline by order id and title.
 */
package com.netease.avg.a13.novel.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.NovelBean;
import com.netease.avg.a13.bean.NovelBookMarkAppBean;
import com.netease.avg.a13.bean.NovelBookMarkReqBean;
import com.netease.avg.a13.bean.NovelChapterBean;
import com.netease.avg.a13.bean.NovelChapterListBean;
import com.netease.avg.a13.common.NovelScrollLinearLayoutManager;
import com.netease.avg.a13.event.NovelLoadSaveBookMarkEvent;
import com.netease.avg.a13.event.NovelReadClickEvent;
import com.netease.avg.a13.event.NovelReadJumpChapterEvent;
import com.netease.avg.a13.event.NovelReadSaveBookMarkEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.novel.views.NovelBookMarkDialog;
import com.netease.avg.a13.novel.views.NovelEditReadRichView;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NovelEditorReadListFragment extends
        BasePageRecyclerViewFragment<NovelChapterBean.Data>
        implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Goes into every request path and into each read view; only the three-argument constructor
     * sets it, so the no-argument constructor leaves it 0.
     */
    private int mNovelId;
    /**
     * Chapter to open first, where 0 means the first outline entry; a loaded bookmark replaces it.
     */
    private int mFirstChapterId;
    /**
     * Index into mChapterList of the chapter most recently requested; it can be incremented past
     * the end, so every use checks it against the list size first.
     */
    private int mCurrentIndex = 0;
    /**
     * Outline from getNovelOutlines, replaced whole on each response; until then it is empty, so
     * jumps and "next chapter" requests find nothing to load.
     */
    private List<NovelChapterListBean.DataBean> mChapterList = new ArrayList<>();
    private NovelBookMarkDialog mBookMarkDialog;
    /**
     * Identity-based set, so two items with equal fields are still tracked separately; an item is
     * added on its first bind, and later binds of the same object after recycling return before
     * starting another load.
     */
    private final Set<NovelChapterBean.Data> mContinuedItems =
            Collections.newSetFromMap(new IdentityHashMap<NovelChapterBean.Data, Boolean>());

    /**
     * Static; saveBookMark sets it to the outline id of the chapter it bookmarks.
     */
    public static int mCurrentChapterId;
    /**
     * Static vertical offset passed to scrollBy after a bookmark-driven load and saved as bookmark
     * content; being static, it is shared by every instance of this fragment.
     */
    public static int mCurrentItemScroll;

    protected NovelScrollLinearLayoutManager mGridLayoutManager;
    @BindView(R.id.novel_read_container)
    RelativeLayout mContainer;
    @BindView(R.id.base_recycler_view)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.ll_book_mark)
    RelativeLayout mRlBookMark;
    @BindView(R.id.menu_status_top)
    LinearLayout mMenuTop;
    @BindView(com.netease.avg.a13.R.id.menu_status_bottom)
    LinearLayout mMenuBottom;
    @BindView(com.netease.a13.R.id.title_text)
    TextView mTitle;
    @BindView(com.netease.avg.a13.R.id.menu_reset)
    LinearLayout mMenuReset;
    @BindView(com.netease.avg.a13.R.id.mune_open)
    LinearLayout mMenuOpen;

    /**
     * Static adapter position read by saveBookMark; a value outside 0 to size minus one makes
     * saving a no-op.
     */
    public static int mLastVisibleItemPosition;

    @SuppressLint("ValidFragment")
    public NovelEditorReadListFragment() {
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Fills the page-tracking fields after the base class sets its defaults.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("预览页");
        mPageParamBean.setPageUrl("/novel/preview");
        mPageParamBean.setPageDetailType("novel_previev");
        mPageParamBean.setPageType("WEBSITE");
    }

    @Override
    protected String setClassName() {
        return "";
    }

    /**
     * Writes the static scroll offset, which replaces the value any other instance left there.
     */
    @SuppressLint("ValidFragment")
    public NovelEditorReadListFragment(int novelId, int chapterId,
                                       int currentItemScroll) {
        this.mNovelId = novelId;
        this.mFirstChapterId = chapterId;
        mCurrentItemScroll = currentItemScroll;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return inflater.inflate(
                R.layout.fragment_novel_chapter_list_layout, container,
                false);
    }

    @Override
    protected void setSwipeRefreshLayout() {

    }

    @Override
    protected void initRecyclerView() {
        // Base-class paging fields: no load delay and a limit of 1000 items.
        mLoadDataDelay = 0;
        mLimit = 1000;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(Color.parseColor("#F5F2F0"));
        }
        // The adapter needs a cast below because the base class declares mAdapter with its own
        // adapter type.
        mAdapter = new Adapter(getActivity());
        mGridLayoutManager = new NovelScrollLinearLayoutManager(
                getActivity());
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setAdapter((RecyclerView.Adapter) mAdapter);
        // Both menus start hidden; the item click handler reads mMenuTop's visibility to pick the
        // status bar color.
        mMenuTop.setVisibility(View.GONE);
        mMenuBottom.setVisibility(View.GONE);
    }

    @Override
    protected void loadData() {
        // The outline and title requests run at the same time and their responses can arrive in
        // either order, because the title does not depend on the outline.
        CommonUtil.loadUserInfo();
        getNovelOutlines();
        getNovelInfo();
    }

    /**
     * Fetches only the novel's name for the title bar; a failure goes through the same
     * loadDataFail path as chapter failures.
     */
    private void getNovelInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(mNovelId));
        String url = "http://avg.example/avg-editor-api/novel/" + mNovelId;
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<NovelBean>() {
            @Override
            public void onFailure(String message) {
                loadDataFail();
            }

            @Override
            public void onResponse(NovelBean response) {
                // isAdded guards against touching views after the fragment has been detached while
                // the request was in flight.
                if (response != null
                        && response.getData() != null
                        && mHandler != null
                        && isAdded()) {
                    // The UI update is posted through mHandler and not made directly in the
                    // network callback.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mTitle.setText(response.getData().getName());
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void loadDataFail() {
        // With more than one item already shown, a failed request only stops the refresh and keeps
        // the content; with zero or one item, for example a single loaded chapter, the base
        // failure handling runs.
        if (mAdapter != null
                && mAdapter.getItemCount() > 1) {
            finishRefresh();
        } else {
            super.loadDataFail();
        }
    }

    // 获取章节列表
    private void getNovelOutlines() {
        HashMap<String, String> params = new HashMap<>();
        params.put("novedId", String.valueOf(mNovelId));
        params.put("offset", String.valueOf(0));
        String url = "http://avg.example/avg-editor-api/novel/" + mNovelId + "/chapter";
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<NovelChapterListBean>() {

            @Override
            public void onFailure(String message) {
                loadDataFail();
            }

            @Override
            public void onResponse(NovelChapterListBean response) {
                if (response != null && response.getData() != null && mHandler != null && isAdded()) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Clearing before addAll makes each response replace the list instead
                            // of adding to it.
                            mChapterList.clear();
                            mChapterList.addAll(response.getData().getList());
                            // If mFirstChapterId matches no entry, no chapter is requested and
                            // mCurrentIndex keeps its previous value.
                            if (mFirstChapterId != 0) {
                                for (int i = 0; i < mChapterList.size(); i++) {
                                    NovelChapterListBean.DataBean bean = mChapterList.get(i);
                                    if (mFirstChapterId == bean.getId()) {
                                        mCurrentIndex = i;
                                        loadChapterContent("" + bean.getId(), false);
                                        break;
                                    }
                                }
                            } else if (!mChapterList.isEmpty()) {
                                mCurrentIndex = 0;
                                loadChapterContent("" + mChapterList.get(0).getId(), false);
                            }
                        }
                    });
                }
            }
        });
    }

    // 载入章节具体内容
    private void loadChapterContent(String chapterId, boolean reset) {
        HashMap<String, String> params = new HashMap<>();
        params.put("novelId", String.valueOf(mNovelId));
        params.put("chapterId", chapterId);
        String url = "http://avg.example/avg-editor-api/novel/" + mNovelId + "/chapter/" + chapterId;
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<NovelChapterBean>() {

            @Override
            public void onFailure(String message) {
                loadDataFail();
            }

            @Override
            public void onResponse(NovelChapterBean response) {
                if (response != null && response.getData() != null && mHandler != null && isAdded()) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            List<NovelChapterBean.Data> arrayList = new ArrayList<>();
                            NovelChapterBean.Data data = new NovelChapterBean.Data();
                            data.setContent(response.getData().getContent());
                            data.setTitle(response.getData().getTitle());
                            data.setOrderId(response.getData().getOrderId());
                            arrayList.add(data);
                            // Hands the one-item list to the base class, which adds it to the
                            // adapter after the items already shown.
                            dataArrived(arrayList);
                            if (reset) {
                                // The 500 ms delay gives the list time to lay out the new item
                                // before scrolling by the bookmark offset.
                                mRecyclerView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mRecyclerView.scrollBy(0, mCurrentItemScroll);
                                    }
                                }, 500);
                            }
                        }
                    });
                }

            }
        });
    }

    @Override
    protected void initData() {
        loadData();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The check avoids a second registration when the view is recreated, because unregistering
        // happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mRlBookMark.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any exception from releasing the immersion bar is swallowed, so the EventBus
        // unregistration below still runs.
        try {
            ImmersionBar.destroy(this);
        } catch (Exception ignored) {

        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(NovelReadClickEvent event) {
        // Both branches leave the top and bottom menus hidden.
        if (event != null) {
            if (mMenuTop.getVisibility() == View.GONE) {
                mMenuTop.setVisibility(View.GONE);
                mMenuBottom.setVisibility(View.GONE);
            } else {
                mMenuTop.setVisibility(View.GONE);
                mMenuBottom.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(NovelReadJumpChapterEvent event) {
        if (event != null) {
            // "section" means advance to the next chapter, and only when hasAnotherOl is false;
            // any other type jumps to event.id.
            if (event.hrefType.equals("section")) {
                // 下一章
                if (!event.hasAnotherOl) {
                    // Incremented before the bounds check, so at the last chapter the index ends
                    // up equal to the list size and nothing loads.
                    mCurrentIndex++;
                    if (mCurrentIndex < mChapterList.size()) {
                        loadChapterContent("" + mChapterList.get(mCurrentIndex).getId(), false);
                    }
                }
            } else {
                // 跳转章节
                for (int i = 0; i < mChapterList.size(); i++) {
                    if (event.id.equals("" + mChapterList.get(i).getId())) {
                        mCurrentIndex = i;
                    }
                }
                loadChapterContent(event.id, false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(NovelReadSaveBookMarkEvent event) {
        if (event != null) {
            saveBookMark();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(NovelLoadSaveBookMarkEvent event) {
        // Content "350" is not a JSON object, so Gson throws and the fallback gives 350; "12.7"
        // gives 12.
        if (event != null) {
            // 下载书签
            mFirstChapterId = event.chapterId;
            // Bookmark content is JSON, or a plain number when saved by this screen; newlines are
            // stripped before parsing, and the offset is
            // cast to int for scrollBy. Clearing the adapter first makes the bookmarked chapter
            // replace the chapters already shown instead of being appended to them.
            String content = event.content.replaceAll("\n", "");
            try {
                mCurrentItemScroll = new Gson().fromJson(content, NovelBookMarkAppBean.class).getOffset();
            } catch (JsonSyntaxException e) {
                mCurrentItemScroll = (int) Double.parseDouble(content.trim());
            }
            mAdapter.clearData();
            if (mFirstChapterId != 0) {
                for (int i = 0; i < mChapterList.size(); i++) {
                    NovelChapterListBean.DataBean bean = mChapterList.get(i);
                    if (mFirstChapterId == bean.getId()) {
                        mCurrentIndex = i;
                        // reset is true here, so the delayed scrollBy applies the offset just
                        // parsed.
                        loadChapterContent("" + bean.getId(), true);
                        break;
                    }
                }
            } else {
                // Without a bookmarked chapter id, reading restarts from the first outline entry.
                mCurrentIndex = 0;
                loadChapterContent("" + mChapterList.get(0).getId(), true);
            }
        }
    }

    /**
     * Maps the item at mLastVisibleItemPosition back to an outline entry by order id and title,
     * then saves the current scroll offset as text, for example 420 as "420", which the
     * bookmark-load handler reads back through its number fallback. If no entry matches, nothing
     * is saved.
     */
    private void saveBookMark() {
        // 保存书签
        if (mLastVisibleItemPosition < 0 || mLastVisibleItemPosition >= mAdapter.getData().size()) {
            return;
        }
        NovelChapterBean.Data data = mAdapter.getData().get(mLastVisibleItemPosition);
        for (NovelChapterListBean.DataBean bean : mChapterList) {
            if (bean.getOrderId() == data.getOrderId() && bean.getTitle().equals(data.getTitle())) {
                mCurrentChapterId = bean.getId();
                saveBookMarkToCloud(mCurrentChapterId, mCurrentItemScroll + "");
                break;
            }
        }
    }

    /**
     * Sends the chapter id and content as a JSON body in a PUT request; a failure is silent, and
     * nothing is shown once the fragment is detached or has no activity.
     */
    private void saveBookMarkToCloud(int chapterId, String content) {
        NovelBookMarkReqBean book = new NovelBookMarkReqBean();
        book.setChapterId(chapterId);
        book.setContent(content);
        String s = new Gson().toJson(book);
        String url = "http://avg.example/avg-portal-api/novel/" + mNovelId + "/bookmark";
        OkHttpManager.getInstance().putAsyn(url, s, new ResultCallback<BaseBean>() {
            @Override
            public void onFailure(String message) {

            }

            @Override
            public void onResponse(BaseBean response) {
                // A state code equal to Constant.NORMAL_CODE shows the success toast; any other
                // code shows the server's message.
                if (isAdded()
                        && getActivity() != null
                        && response != null
                        && response.getState() != null
                        && response.getState().getCode() == Constant.NORMAL_CODE) {
                    ToastUtil.getInstance().toast("书签添加成功");
                } else if (isAdded()
                        && getActivity() != null
                        && response != null
                        && response.getState() != null) {
                    ToastUtil.getInstance().toast(response.getState().getMessage());
                }

            }
        });
    }

    /**
     * Single-type adapter whose item count equals the data size, with no header, footer or
     * load-more row, and each item is one whole chapter.
     */
    class Adapter extends
            BasePageRecyclerViewAdapter<NovelChapterBean.Data> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public int getItemViewType(int position) {
            return TYPE_ITEM;
        }

        @Override
        public int getItemCount() {
            return mAdapterData.size();
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder,
                                     int position) {
            // Any exception thrown while binding is swallowed, so a bad item shows an empty row
            // instead of stopping the list.
            try {
                // onCreateViewHolder creates only ItemViewHolder, so in this adapter only this
                // branch runs.
                if (holder instanceof ItemViewHolder) {
                    final NovelChapterBean.Data data = mAdapterData.get(position);
                    ((ItemViewHolder) holder).bindView(data, position);
                } else if (holder instanceof LoadMoreViewHolder) {
                    loadMore();
                } else if (holder instanceof FooterViewHolder) {
                    ((FooterViewHolder) holder).bindView(position);
                }
            } catch (Exception e) {

            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent,
                                                         int viewType) {
            // Both branches inflate the same item layout, so every view type becomes an
            // ItemViewHolder.
            if (viewType != TYPE_ITEM) {
                View moiveListItem = mInflater.inflate(
                        R.layout.novel_read_edit_list_item,
                        parent, false);
                return new ItemViewHolder(moiveListItem);
            } else {
                View moiveListItem = mInflater.inflate(
                        R.layout.novel_read_edit_list_item,
                        parent, false);
                return new ItemViewHolder(moiveListItem);
            }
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
        public void loadMore() {
        }

        protected class FooterViewHolder extends
                BasePageRecyclerViewFragment.FooterViewHolder {

            public FooterViewHolder(View mView) {
                super(mView);
            }

            public void bindView(int position) {

            }
        }

        @Override
        public void onViewAttachedToWindow(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewAttachedToWindow(holder);
        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            // Every recycled holder is reported to the fragment's viewRecycled with this list.
            NovelEditorReadListFragment.this.viewRecycled(mRecyclerView);
        }
    }

    class LoadMoreViewHolder extends BaseRecyclerViewHolder {

        public LoadMoreViewHolder(View mView) {
            super(mView);
        }
    }

    /**
     * Holds one chapter's rich read view and starts the follow-up chapter load after the chapter
     * is rendered.
     */
    class ItemViewHolder extends BaseRecyclerViewHolder {
        private NovelEditReadRichView mReadView;

        public ItemViewHolder(View mView) {
            super(mView);
            this.mView = mView;
            mReadView = (NovelEditReadRichView) mView.findViewById(R.id.novel_read_text);
        }

        public void bindView(final NovelChapterBean.Data dataBean, int position) {
            if (dataBean != null) {
                // Empty or null content is replaced with a single space before the chapter is
                // rendered.
                if (TextUtils.isEmpty(dataBean.getContent())) {
                    dataBean.setContent(" ");
                }
                mReadView.setNovelId(mNovelId);
                // The chapter id is found by matching the bound item's order id and title against
                // the outline list.
                for (NovelChapterListBean.DataBean bean : mChapterList) {
                    if (bean.getOrderId() == dataBean.getOrderId() && TextUtils.equals(bean.getTitle(), dataBean.getTitle())) {
                        mReadView.setChapterId(bean.getId());
                        break;
                    }
                }
                // Rendering waits 300 ms after binding. A return of -1 moves to the next outline
                // chapter, a positive value jumps to that chapter id, and any other value loads
                // nothing.
                mReadView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int newId = mReadView.setRichView(dataBean.getContent(), 55, null,
                                dataBean.getTitle());
                        // 重新加载内容
                        if (!mContinuedItems.add(dataBean)) {
                            return;
                        }
                        if (newId == -1) {
                            mCurrentIndex++;
                            if (mCurrentIndex < mChapterList.size()) {
                                loadChapterContent("" + mChapterList.get(mCurrentIndex).getId(), false);
                            }
                        } else if (newId > 0) {
                            // For example, newId 42 found at outline index 3 sets mCurrentIndex to
                            // 3 and requests chapter 42; an id not in the outline leaves the index
                            // as it was and requests the chapter at that index.
                            for (int i = 0; i < mChapterList.size(); i++) {
                                if (mChapterList.get(i).getId() == newId) {
                                    mCurrentIndex = i;
                                    break;
                                }
                            }
                            if (mCurrentIndex < mChapterList.size()) {
                                loadChapterContent("" + mChapterList.get(mCurrentIndex).getId(), false);
                            }

                        }
                    }
                }, 300);
                // Tapping an item sets the status bar color, choosing it by whether the top menu
                // is hidden.
                mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mMenuTop.getVisibility() == View.GONE) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                getActivity().getWindow().setStatusBarColor(Color.parseColor("#FFFFFF"));
                            }
                        } else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                getActivity().getWindow().setStatusBarColor(Color.parseColor("#F5F2F0"));
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * All three ids, including the title text, pop this fragment off the fragment stack.
     */
    @OnClick({com.netease.a13.R.id.ic_back, R.id.ic_back_2, com.netease.a13.R.id.title_text})
    public void click(View view) {
        int id = view.getId();
        if (id == com.netease.a13.R.id.ic_back || id == R.id.ic_back_2) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        } else if (id == com.netease.a13.R.id.title_text) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }


}
