/*
 * Lists the signed-in user's saved post drafts from the local database in a single page, giving
 * each row a thumbnail chosen by draft type and flagging drafts whose local media files are gone.
 * loadData calls loadGameList, which reads all of the user's drafts on a worker thread and passes
 * them to dataArrived; without a login it shows the empty view instead. Tapping a row opens the
 * editor for that draft's type once storage access is granted, and a long press asks before
 * deleting the draft. EventBus events for login, draft, user-info and tab changes trigger
 * reLoadData. Registration happens in initRecyclerView and unregistration in onDestroyView.
 */
package com.netease.avg.a13.fragment.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.AudioInfoBean;
import com.netease.avg.a13.bean.ImageInfoBean;
import com.netease.avg.a13.bean.TopicDetailBean;
import com.netease.avg.a13.bean.VideoInfoBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.bigpic.MakeSureDialog2;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.db.TopicDraftDaoUtils;
import com.netease.avg.a13.db.entity.TopicDraftDataBean;
import com.netease.avg.a13.event.ChangeToMyTabEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.event.TopicDraftChangeEvent;
import com.netease.avg.a13.fragment.dynamic.add.AddPicTextFragment;
import com.netease.avg.a13.fragment.dynamic.add.AddPicsFragment;
import com.netease.avg.a13.fragment.dynamic.add.AddVideoFragment;
import com.netease.avg.a13.fragment.dynamic.add.AddVoiceFragment;
import com.netease.avg.a13.fragment.usercenter.ReloadUserInfoEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.a13.video.utils.VideoUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DynamicDraftListFragment extends BasePageRecyclerViewFragment<TopicDraftDataBean> {
    /**
     * Reassigned from the worker thread on every load rather than filled in place.
     */
    private List<TopicDraftDataBean> mListData = new ArrayList<>();
    /**
     * Kept so onDestroyView can cancel a pull-to-refresh reload that is still waiting.
     */
    private Runnable mReloadRunnable;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Held in a field so the dialog's own cancel and ok callbacks can dismiss it; each long press
     * replaces it.
     */
    private MakeSureDialog2 mMakeSureDialog;
    @BindView(R.id.add)
    TextView mPublish;

    /**
     * Shows all drafts as one page: there are no header or footer rows and no further pages, so
     * row positions map straight onto mAdapterData.
     */
    class Adapter extends BasePageRecyclerViewAdapter<TopicDraftDataBean> {

        public Adapter(Context mContext) {
            super(mContext);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                TopicDraftDataBean bean = mAdapterData.get(position);
                ((ItemViewHolder) holder).bindView(bean, position);
            } else if (holder instanceof LoadMoreViewHolder) {
                // loadMore has an empty body, so binding a loading row changes nothing.
                loadMore();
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

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;
            // Only TYPE_LOADING_MORE gets the bottom loading layout; every other view type gets a
            // draft row.
            if (viewType == TYPE_LOADING_MORE) {
                view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent,
                        false);
                LoadMoreViewHolder holder = new LoadMoreViewHolder(view);
                return holder;
            } else {
                view = mInflater.inflate(R.layout.dynamic_draft_list_item_layout, parent, false);

                ItemViewHolder viewHolder = new ItemViewHolder(view);
                return viewHolder;
            }
        }
    }

    /**
     * Created in initRecyclerView, then used both by the worker-thread query and by the delete
     * action in the long-press dialog.
     */
    private TopicDraftDaoUtils mTopicDraftDaoUtils;

    /**
     * The system needs a public no-argument constructor to recreate a fragment.
     */
    @SuppressLint("ValidFragment")
    public DynamicDraftListFragment() {
    }

    class ItemViewHolder extends BaseRecyclerViewHolder {
        View item;
        RoundImageView img;
        TextView title;
        TextView info;
        TextView time;
        View listBottom;
        View header;

        public ItemViewHolder(View itemView) {
            super(itemView);
            item = itemView;
            img = (RoundImageView) itemView.findViewById(R.id.img);
            title = (TextView) itemView.findViewById(R.id.title);
            info = (TextView) itemView.findViewById(R.id.info);
            time = (TextView) itemView.findViewById(R.id.time);
            listBottom = itemView.findViewById(R.id.list_bottom);
            header = itemView.findViewById(R.id.header);
        }

        /**
         * Fills one draft row and attaches its tap and long-press handlers. Because views are
         * recycled, every visibility and image is reset on each bind rather than only when it is
         * set.
         */
        public void bindView(TopicDraftDataBean dataBean, int position) {
            // The Glide and getActivity calls below need an attached fragment, so binding stops
            // early while detached.
            if (dataBean == null || !isAdded() || mAdapter == null) {
                return;
            }
            // A row without a header view is never filled and gets no listeners.
            if (header == null) {
                return;
            }
            // The header appears only on the first row and only while the list holds 15 to 19
            // drafts: with 17 it shows, with 14 or 20 it stays hidden.
            if (mAdapter.getItemCount() >= 15 && position == 0
                    && mAdapter.getItemCount() < 20) {
                header.setVisibility(View.VISIBLE);
            } else {
                header.setVisibility(View.GONE);
            }
            // Only the last row shows the bottom marker: with 5 drafts, the row at position 4
            // matches 5 == 4 + 1.
            if (mAdapter.getItemCount() == position + 1) {
                listBottom.setVisibility(View.VISIBLE);
            } else {
                listBottom.setVisibility(View.GONE);
            }
            // Title and abstract start hidden and are shown only when their text is non-empty, so
            // a recycled row never keeps the previous draft's text.
            title.setVisibility(View.GONE);
            CommonUtil.boldText(title);
            info.setVisibility(View.GONE);
            time.setText(CommonUtil.longTimeToDate(dataBean.getMEditTime()));
            // When the draft converts to null, the row shows only its edit time and receives no
            // click or long-press handler.
            TopicDetailBean.DataBean bean = dataBean.toDataBean();
            if (bean != null) {
                if (!TextUtils.isEmpty(bean.getTitle())) {
                    title.setText(bean.getTitle());
                    title.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(bean.getContentAbstract())) {
                    info.setText(bean.getContentAbstract());
                    info.setVisibility(View.VISIBLE);
                }
                try {
                    Gson gson = new Gson();
                    // The default placeholder goes in before parsing, so malformed JSON or an
                    // empty media list leaves this image rather than the previous row's.
                    img.setImageResource(R.drawable.topic_draft_default);
                    // Counts entries that have a non-empty res. Only the entry seen while i is 0
                    // sets the thumbnail or the deleted marker, but any missing file marks the
                    // whole draft as deleted.
                    int i = 0;
                    // Types 1 and 2 keep image JSON, type 3 video JSON and type 4 audio JSON,
                    // matching the four editors opened in the click handler.
                    if (bean.getType() == 1 ||
                            bean.getType() == 2) {
                        if (!TextUtils.isEmpty(bean.getImageInfo())) {
                            // Malformed JSON, or JSON that is not an array, throws here; the catch
                            // below swallows it and the row keeps its placeholder.
                            JsonElement el = new JsonParser().parse(bean.getImageInfo());
                            JsonArray jsonArray = el.getAsJsonArray();

                            java.util.Iterator it = jsonArray.iterator();
                            while (it.hasNext()) {
                                JsonElement e = (JsonElement) it.next();
                                ImageInfoBean imageInfoBean = gson.fromJson(e, ImageInfoBean.class);
                                if (getActivity() != null) {
                                    if (imageInfoBean != null) {
                                        if (!TextUtils.isEmpty(imageInfoBean.getRes())) {
                                            // Only local paths are checked for existence; a
                                            // network address is always treated as present.
                                            if (!CommonUtil.isNetworkFile(imageInfoBean.getRes())) {
                                                File file = new File(imageInfoBean.getRes());
                                                if (!file.exists()) {
                                                    if (i == 0) {
                                                        img.setImageResource(R.drawable.topic_draft_deleted);
                                                    }
                                                    bean.setFileDelete(true);
                                                }
                                            }
                                            // The first image loads only when no earlier check has
                                            // flagged the draft. The extension test is done on the
                                            // lowercased path, so "x.GIF" also goes through asGif.
                                            if (i == 0 && !bean.isFileDelete()) {
                                                if (imageInfoBean.getRes().toLowerCase().endsWith(".gif")) {
                                                    Glide.with(getActivity()).asGif().load(imageInfoBean.getRes()).into(img);
                                                } else {
                                                    Glide.with(getActivity()).load(imageInfoBean.getRes()).into(img);
                                                }
                                            }
                                            i++;
                                        }
                                    }
                                }
                            }
                        }
                    } else if (bean.getType() == 3) {
                        if (!TextUtils.isEmpty(bean.getVideoInfo())) {
                            JsonElement el = new JsonParser().parse(bean.getVideoInfo());
                            JsonArray jsonArray = el.getAsJsonArray();

                            java.util.Iterator it = jsonArray.iterator();
                            while (it.hasNext()) {
                                JsonElement e = (JsonElement) it.next();
                                VideoInfoBean videoInfoBean = gson.fromJson(e, VideoInfoBean.class);
                                if (getActivity() != null) {
                                    if (videoInfoBean != null) {
                                        if (!TextUtils.isEmpty(videoInfoBean.getRes())) {
                                            // A local video is accepted only when its cover, if
                                            // one is set, exists with at least 50 bytes and the
                                            // video file also exists with at least 50 bytes. For
                                            // example, no cover and a 30-byte video gives the
                                            // deleted marker.
                                            if (!CommonUtil.isNetworkFile(videoInfoBean.getRes())) {
                                                File file2 = new File(videoInfoBean.getRes());
                                                File coverFile = null;
                                                if (!TextUtils.isEmpty(bean.getVideoCover())) {
                                                    coverFile = new File(bean.getVideoCover());
                                                }
                                                // coverFile is null only when the cover is empty,
                                                // and the first operand short-circuits in that case,
                                                // so it is never dereferenced while null.
                                                if (TextUtils.isEmpty(bean.getVideoCover()) ||
                                                        (coverFile.exists() && coverFile.length() >= 50)) {
                                                    if (file2.exists() && file2.length() >= 50) {
                                                        // A saved cover is preferred; without one, the image
                                                        // is loaded from the path VideoUtil.getVideoFilePath
                                                        // returns for the video.
                                                        if (!TextUtils.isEmpty(bean.getVideoCover())) {
                                                            Glide.with(getActivity()).load(bean.getVideoCover()).into(img);
                                                        } else {
                                                            Glide.with(getActivity()).load(VideoUtil.getVideoFilePath(
                                                                    videoInfoBean.getRes())).into(img);
                                                        }
                                                    } else {
                                                        if (i == 0) {
                                                            img.setImageResource(R.drawable.topic_draft_deleted);
                                                        }
                                                        bean.setFileDelete(true);
                                                    }
                                                } else {
                                                    if (i == 0) {
                                                        img.setImageResource(R.drawable.topic_draft_deleted);
                                                    }
                                                    bean.setFileDelete(true);
                                                }
                                            } else {
                                                // For a network video, the thumbnail comes from the
                                                // remote cover if there is one, otherwise from the
                                                // video address itself.
                                                if (!TextUtils.isEmpty(videoInfoBean.getCover())) {
                                                    ImageLoadManager.getInstance().loadDynamicThumbnail(2, DynamicDraftListFragment.this,
                                                            videoInfoBean.getCover(), img, 0, 0);
                                                } else {
                                                    ImageLoadManager.getInstance().loadDynamicThumbnail(2, DynamicDraftListFragment.this,
                                                            videoInfoBean.getRes(), img, 0, 0);
                                                }
                                            }
                                            i++;
                                        }
                                    }
                                }
                            }
                        }
                    } else if (bean.getType() == 4) {
                        // Voice drafts always show the voice icon unless the first audio file is
                        // missing locally.
                        img.setImageResource(R.drawable.topic_draft_voice);
                        if (!TextUtils.isEmpty(bean.getAudioInfo())) {
                            JsonElement el = new JsonParser().parse(bean.getAudioInfo());
                            JsonArray jsonArray = el.getAsJsonArray();

                            java.util.Iterator it = jsonArray.iterator();
                            while (it.hasNext()) {
                                JsonElement e = (JsonElement) it.next();
                                AudioInfoBean audioInfoBean = gson.fromJson(e, AudioInfoBean.class);

                                if (getActivity() != null) {
                                    if (audioInfoBean != null) {
                                        if (!TextUtils.isEmpty(audioInfoBean.getRes())) {
                                            if (!CommonUtil.isNetworkFile(audioInfoBean.getRes())) {
                                                File file = new File(audioInfoBean.getRes());
                                                if (!file.exists()) {
                                                    if (i == 0) {
                                                        img.setImageResource(R.drawable.topic_draft_deleted);
                                                    }
                                                    bean.setFileDelete(true);
                                                }
                                            }
                                            i++;
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                }

                // Set again on every bind, which replaces the handler left by whichever draft last
                // used this row.
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Wrapped in a Runnable so the same navigation can run straight away or be
                        // handed to the storage-permission check.
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                // Types 1 and 2 open their editors even when a file is flagged
                                // missing; types 3 and 4 show a toast instead.
                                if (bean.getType() == 1) {
                                    BaseFragment fragment =
                                            new AddPicTextFragment(bean, true);
                                    // Passes this page's parameters to the editor as the page it
                                    // was opened from.
                                    fragment.setFromPageParamInfo(mPageParamBean);
                                    A13FragmentManager.getInstance().startActivity(getActivity(), fragment);
                                } else if (bean.getType() == 2) {
                                    BaseFragment fragment =
                                            new AddPicsFragment(bean, true);
                                    fragment.setFromPageParamInfo(mPageParamBean);
                                    A13FragmentManager.getInstance().startActivity(getActivity(), fragment);
                                } else if (bean.getType() == 3) {
                                    if (bean.isFileDelete()) {
                                        ToastUtil.getInstance().toast("素材被删除，不能继续编辑");
                                    } else {
                                        BaseFragment fragment =
                                                new AddVideoFragment(bean, true);
                                        fragment.setFromPageParamInfo(mPageParamBean);
                                        A13FragmentManager.getInstance().startActivity(getActivity(), fragment);
                                    }
                                } else if (bean.getType() == 4) {
                                    if (bean.isFileDelete()) {
                                        ToastUtil.getInstance().toast("素材被删除，不能继续编辑");
                                    } else {
                                        BaseFragment fragment =
                                                new AddVoiceFragment(bean, true);
                                        fragment.setFromPageParamInfo(mPageParamBean);
                                        A13FragmentManager.getInstance().startActivity(getActivity(), fragment);
                                    }
                                }
                            }
                        };

                        // A true result means access is already granted, so navigation runs now;
                        // otherwise the runnable only goes to isGrantExternalRW.
                        if (CommonUtil.isGrantExternalRW(getActivity(), runnable)) {
                            runnable.run();
                        }
                    }
                });

                // Deletion goes through the original database entity dataBean, not the converted
                // bean.
                item.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        mMakeSureDialog = new MakeSureDialog2(getContext(),
                                "确定删除该条草稿？",
                                new MakeSureDialog2.Listener() {
                                    @Override
                                    public void cancel() {
                                        mMakeSureDialog.dismiss();
                                    }

                                    @Override
                                    public void ok() {
                                        mMakeSureDialog.dismiss();
                                        mTopicDraftDaoUtils.deleteItem(dataBean);
                                    }
                                }, "确定", "#FF7CC0");
                        mMakeSureDialog.setCanceledOnTouchOutside(false);
                        mMakeSureDialog.show();
                        // Returning true consumes the long press, so the tap handler does not also
                        // fire.
                        return true;
                    }
                });

            }
        }
    }

    /**
     * Login is checked on the calling thread to show empty view type 4, and again inside the
     * worker in case the login state changes before the thread runs.
     */
    private void loadGameList() {
        if (!AppTokenUtil.hasLogin()) {
            showEmptyView(true, 4);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (AppTokenUtil.hasLogin()) {
                    // Only drafts of the current user id are read. The result reaches dataArrived
                    // on this worker thread, not on the main thread.
                    mListData = mTopicDraftDaoUtils.queryAll(CommonUtil.getUserId());
                    dataArrived(mListData);
                }
            }
        }).start();
    }

    @OnClick({R.id.top_more})
    public void click(View view) {
        if (view.getId() == R.id.top_more) {
            // Opens the add-post entry anchored on the list, passing this page's parameters along.
            CommonUtil.showAddDynamic(getActivity(), mRecyclerView, 0, null, mPageParamBean);
        }
    }

    @Override
    protected RelativeLayout getEmptyView() {
        return (RelativeLayout) mInflater.inflate(R.layout.empty_draft_list_layout, mLoadContainerView, false);
    }

    /**
     * The adapter and DAO are both created here, so a load is expected only after this has run.
     * EventBus registration here pairs with unregister in onDestroyView.
     */
    @Override
    protected void initRecyclerView() {
        initSwipeRefreshLayout(mSwipeRefreshLayout);
        CommonUtil.setGradientBackground(mPublish, getActivity(), 12, "#FFF3F9");
        mPublish.setTextColor(Color.parseColor("#FF7CC0"));
        EventBus.getDefault().register(this);
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        setTitle("草稿箱", true);
        mTopicDraftDaoUtils = new TopicDraftDaoUtils(getContext());
        if (mLoadContainerView != null) {
            mLoadContainerView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
    }

    /**
     * Left empty; the swipe layout is hooked up through initSwipeRefreshLayout in initRecyclerView
     * instead.
     */
    @Override
    protected void setSwipeRefreshLayout() {
    }

    @Override
    protected void loadData() {
        mReloadData = true;
        loadGameList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_common_list_layout, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mHandler != null && mReloadRunnable != null) {
            mHandler.removeCallbacks(mReloadRunnable);
        }
        if (mHandler != null && mShowEmptyRunnable != null) {
            mHandler.removeCallbacks(mShowEmptyRunnable);
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent event) {
        if (event != null) {
            reLoadData();
        }
    }

    /**
     * Reloads 1000 ms after a pull. Each pull makes a new runnable, and only the latest one stays
     * in the field for cancelling.
     */
    @Override
    public void onRefresh() {
        mReloadRunnable = new Runnable() {
            @Override
            public void run() {
                reLoadData();
            }
        };
        if (mHandler != null) {
            mHandler.postDelayed(mReloadRunnable, 1000);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On each resume, this page is set again as the source recorded for topic editing, so
        // returning here from elsewhere restores it.
        A13LogManager.sTopicEditFromPageParamBean = CommonUtil.copyPageParamBean(mPageParamBean);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setEmptyImg(R.drawable.topic_draft_list_empty);
        setEmptyText("保存草稿和发送失败的动态\n将保存在这里");
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("我的-动态-草稿");
        mPageParamBean.setPageUrl("/me/topic/draft");
        mPageParamBean.setPageDetailType("me_topic_draft");
        mPageParamBean.setPageType("WEBSITE");
    }

    /**
     * Hiding the publish button happens at once. Showing it waits AppConfig.sShowTopDelay, and any
     * pending show is removed first so repeated calls do not stack.
     */
    @Override
    public void showTopTitle(boolean show) {
        super.showTopTitle(show);
        if (mHandler != null && mShowTopTitleRunnable != null) {
            mHandler.removeCallbacks(mShowTopTitleRunnable);
        }
        if (show) {
            if (mShowTopTitleRunnable == null) {
                mShowTopTitleRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // The delayed show can fire after the fragment has left, so it checks
                        // attachment before touching the view.
                        if (!isAdded() || isDetached()) {
                            return;
                        }
                        if (mPublish != null) {
                            mPublish.setVisibility(View.VISIBLE);
                        }
                    }
                };
            }
            if (mHandler != null) {
                mHandler.postDelayed(mShowTopTitleRunnable, AppConfig.sShowTopDelay);
            }
        } else {
            if (mPublish != null) {
                mPublish.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TopicDraftChangeEvent event) {
        if (event != null) {
            reLoadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReloadUserInfoEvent event) {
        if (event != null) {
            reLoadData();
        }
    }

    /**
     * Switching to the tab scrolls back to the top and reloads; an exception here, such as a list
     * not yet created, is swallowed.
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

    @Override
    protected String setClassName() {
        return "";
    }
}
