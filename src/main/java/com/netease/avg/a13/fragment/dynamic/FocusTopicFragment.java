/*
 * Shows a paged list of topics followed either by the current user (mType 0) or by another person
 * (mType 1, whose id is added to the request path). loadData asks for the first page from offset
 * 0. The adapter asks for each later page when its loading-more row is bound, and every response
 * is handed to dataArrived. ItemViewHolder draws each topic row and handles its taps: a row tap
 * opens the topic detail, and the status button either opens the detail (own list with new posts)
 * or toggles follow state through foucsChange, logging in first if needed. mType also picks the
 * empty-view text, whether the find-more button shows, and whether page-source info goes to the
 * fragments opened from here.
 */
package com.netease.avg.a13.fragment.dynamic;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.CollectTopicThemeBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.fragment.community.DynamicHomeMainFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 关注的话题
 */
public class FocusTopicFragment extends BasePageRecyclerViewFragment<CollectTopicThemeBean.DataBean.ListBean>{
    /**
     * Found by FocusTopicFragment_ViewBinding, which also routes its clicks to click; it is
     * visible only in own-list mode.
     */
    @BindView(R.id.find_more_topic)
    View mFindMoreTopic;

    // 0:自己 1：其他人
    private int mType = 0;

    /**
     * Read only when mType is 1, where it becomes the last path segment of the request URL.
     */
    private int mPersonId;

    /**
     * One timestamp shared by every row, so a second status-button click on any row within 1000 ms
     * of the last accepted one is ignored.
     */
    private long mLastClickTime;

    /**
     * Built in onViewCreated, so it is null until the view exists; the null checks in
     * loadTopicList and onDestroyView depend on that.
     */
    private Runnable mShowSelfEmptyRunnable;

    /**
     * type 0 lists the current user's followed topics and type 1 lists those of the person with
     * the given id.
     */
    @SuppressLint("ValidFragment")
    public FocusTopicFragment(int type, int id){
        this.mType = type;
        this.mPersonId = id;
    }

    /**
     * Leaves mType at 0 and mPersonId at 0, which gives the own-list mode.
     */
    @SuppressLint("ValidFragment")
    public FocusTopicFragment(){

    }

    /**
     * Requests one page with offset and limit as string query parameters. On failure it calls
     * loadDataFail. A null response, null data or an empty list is passed to dataArrived as a new
     * empty ArrayList, so the base class still gets a result for the request.
     */
    private void loadTopicList(long offset, long limit) {
        StringBuilder url = new StringBuilder("http://api.example/portal-api/topic/theme/focus/user");
        if(mType == 1){
            url.append("/").append(mPersonId);
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn(url.toString(), params, new ResultCallback<CollectTopicThemeBean>() {
            @Override
            public void onFailure(String msg) {
                loadDataFail();
            }

            @Override
            public void onResponse(final CollectTopicThemeBean response) {
                if (response != null && response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0) {
                    dataArrived(response.getData().getList());
                }else{
                    ArrayList<CollectTopicThemeBean.DataBean.ListBean> list = new ArrayList<>();
                    dataArrived(list);
                    // The empty view is forced only in own-list mode and only when the adapter
                    // reports zero items. An empty later page, such as offset 20 after 20 rows,
                    // leaves the rows already shown in place.
                    if(mHandler != null && mAdapter != null && mShowSelfEmptyRunnable != null && mAdapter.getItemCount() == 0 && mType == 0){
                        mHandler.post(mShowSelfEmptyRunnable);
                    }
                }
            }
        });
    }

    /**
     * Both bound views come here. Find-more opens the all-topics list, with page-source info only
     * in own-list mode, and back pops the top fragment.
     */
    @OnClick({R.id.find_more_topic, com.netease.a13.R.id.ic_back})
    public void click(View view){
        switch (view.getId()) {
            case R.id.find_more_topic:
                BaseFragment fragment = new AllTopicFragment();
                if(mType == 0) {
                    fragment.setFromPageParamInfo(mXParentPageParamBean);
                }
                A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                break;
            case com.netease.a13.R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            default:
                break;
        }
    }

    @Override
    protected void initRecyclerView() {
        // loadData and loadMore both read mLimit, so every request asks for 20 items.
        mLimit = 20;
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void loadData() {
        // Always restarts from offset 0; later pages come only from Adapter.loadMore.
        loadTopicList(0, mLimit);
    }

    @Override
    public View onCreateView(LayoutInflater inflator, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflator.inflate(R.layout.recyclerview_no_header_layout, container, false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a pending empty-view post, so it cannot run against a view that has already been
        // destroyed.
        if(mHandler != null && mShowSelfEmptyRunnable != null){
            mHandler.removeCallbacks(mShowSelfEmptyRunnable);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle("关注的话题", true);
        // Own-list mode shows the find-more button, uses its own empty text and a white list
        // background; the other mode hides the button.
        if(mType == 0) {
            mFindMoreTopic.setVisibility(View.VISIBLE);
            setEmptyText("你还没有关注任何话题哦~");
            mRecyclerView.setBackgroundColor(Color.parseColor("#ffffff"));
        }else{
            mFindMoreTopic.setVisibility(View.GONE);
            setEmptyText("TA还没有关注任何话题哦~");
        }
        setEmptyImg(R.drawable.empty_3);
        // Tapping the empty view opens DynamicHomeMainFragment with argument 1, passing
        // page-source info only in own-list mode.
        setEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseFragment fragment = new DynamicHomeMainFragment(1);
                if(mType == 0) {
                    fragment.setFromPageParamInfo(mXParentPageParamBean);
                }
                A13FragmentManager.getInstance().startShareActivity(getContext(), fragment);
            }
        });
        mShowSelfEmptyRunnable = new Runnable() {
            @Override
            public void run() {
                showEmptyView(true, 6);
            }
        };
    }

    @Override
    protected String setClassName() {
        return "";
    }

    @Override
    protected void setSwipeRefreshLayout() {

    }

    @Override
    public void onRefresh() {

    }

    /**
     * A header-less, footer-less paging adapter whose next page is requested when its loading-more
     * row is bound.
     */
    class Adapter extends BasePageRecyclerViewAdapter<CollectTopicThemeBean.DataBean.ListBean>{

        public Adapter(Context context) {
            super(context);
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

        @Override
        public void loadMore() {
            // The offset moves forward before the request is sent, so with mLimit 20 the offsets
            // go 20, 40, 60, one step for each bind of the loading-more row.
            mOffset = mOffset + mLimit;
            loadTopicList(mOffset, mLimit);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Item rows get their bean by adapter position. Binding the loading-more row, which
            // happens when it scrolls into view, starts the next page load.
            if (holder instanceof FocusTopicFragment.ItemViewHolder) {
                final CollectTopicThemeBean.DataBean.ListBean listBean = mAdapterData.get(position);
                ((FocusTopicFragment.ItemViewHolder) holder).bindView(listBean, position);
            } else if (holder instanceof BasePageRecyclerViewFragment.LoadMoreViewHolder) {
                loadMore();
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            switch (viewType) {
                case TYPE_ITEM:
                    view = mInflater.inflate(R.layout.fouc_topic_item, parent, false);
                    return new FocusTopicFragment.ItemViewHolder(view);
                case TYPE_LOADING_MORE:
                    // 加载更多
                    view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new BasePageRecyclerViewFragment.LoadMoreViewHolder(view);
            }
            // Any view type other than the two handled above falls back to a topic item row.
            view = mInflater.inflate(R.layout.fouc_topic_item, parent, false);
            return new FocusTopicFragment.ItemViewHolder(view);
        }
    }

    /**
     * Holds the views of one topic row and re-binds them on every recycle, so each visual state is
     * set explicitly in bindView.
     */
    class ItemViewHolder extends BaseRecyclerViewHolder {

        private ImageView mImg;
        private TextView mTitle;
        private TextView mStatus;
        private TextView mStatus1;
        private View line;
        private TextView mListBottom;

        /**
         * Views are looked up once per holder, and the title is made bold here rather than on each
         * bind.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            mImg = (ImageView) itemView.findViewById(R.id.topic_img);
            mTitle = (TextView) itemView.findViewById(butterknife.R.id.title);
            mStatus = (TextView) itemView.findViewById(R.id.like_status);
            mStatus1 = (TextView) itemView.findViewById(R.id.like_status_1);
            line = itemView.findViewById(R.id.line);
            CommonUtil.boldText(mTitle);
            mListBottom = (TextView) itemView.findViewById(R.id.list_bottom);
        }

        public void bindView(final CollectTopicThemeBean.DataBean.ListBean dataBean, final int position){
            // Binding stops when the data or root view is missing or the fragment is detached.
            // Later steps cast getContext to Activity for image loading and call getString, and
            // both need an attached fragment.
            if (dataBean == null || mView == null) {
                return;
            }
            if(getContext() == null || !isAdded() || mAdapter == null){
                return;
            }
            // In own-list mode each row is forced to the followed state, whatever value the
            // response carried.
            if(mType == 0){
                dataBean.setIsFocus(1);
            }
            // Padding is reset to 0 on every bind because holders are recycled. Only the last row
            // in own-list mode gets 60sp of bottom padding.
            if(mView != null){
                mView.setPadding(0, 0, 0,  CommonUtil.sp2px(getActivity(), 0));
            }
            // With 5 items the last index is 4: that row hides its divider, and every other row
            // shows it again.
            if(position == mAdapter.getItemCount() - 1){
                // 最后一个条目不显示分割线
                line.setVisibility(View.INVISIBLE);
                if(mType == 0){
                    if(mView != null){
                        mView.setPadding(0, 0, 0,  CommonUtil.sp2px(getActivity(), 60));
                    }
                }
            }else{
                line.setVisibility(View.VISIBLE);
            }
            // With no background URL, a default icon chosen from the topic id is loaded instead.
            if (TextUtils.isEmpty(dataBean.getBackground())) {
                ImageLoadManager.getInstance().loadOriImg((Activity) getContext(), CommonUtil.getDefaultTopicIconImg(dataBean.getId()), mImg);
            } else {
                ImageLoadManager.getInstance().loadOriImg((Activity) getContext(), dataBean.getBackground(), mImg);
            }
            mTitle.setText(dataBean.getName());
            // mStatus1 starts hidden and shows only for a followed topic with a new-post count
            // above 0. It then shows the count formatted by CommonUtil.buildNum plus a label.
            mStatus1.setVisibility(View.GONE);
            if(dataBean.getIsFocus() == 1){
                // 已关注
                if(dataBean.getNewTopicCount() > 0){
                    mStatus1.setVisibility(View.VISIBLE);
                    mStatus1.setText(new StringBuilder(CommonUtil.buildNum(dataBean.getNewTopicCount())).append(" ").append("新动态"));
                    mStatus.setBackgroundResource(R.color.main_fragment_background_color);
                    mStatus.setTextColor(Color.parseColor("#3F3F3F"));
                }else {
                    mStatus.setBackgroundResource(R.drawable.bg_cc_50);
                    mStatus.setTextColor(Color.parseColor("#CCCCCC"));
                    mStatus.setText("已关注");
                }
            }else{
                // 未关注
                mStatus.setBackgroundResource(R.drawable.bt_bg_theme_radius_50_1);
                mStatus.setTextColor(Color.parseColor("#FF7CC0"));
                mStatus.setText(getString(R.string.focus));
            }

            // A row tap needs a network connection. In own-list mode it also sets the new-post
            // count to 0 and refreshes the whole adapter, so the count badge is gone when the list
            // is shown again.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                        ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                        return;
                    }
                    BaseFragment fragment = new TopicDetailFragment(dataBean.getId(), false);
                    if(mType == 0) {
                        fragment.setFromPageParamInfo(mXParentPageParamBean);
                    }
                    A13FragmentManager.getInstance().startShareActivity(getContext(), fragment);
                    if(mType == 0) {
                        if (dataBean.getNewTopicCount() > 0) {
                            dataBean.setNewTopicCount(0);
                            if (mAdapter != null) {
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            });
            mStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Math.abs makes any click within 1000 ms of the stored time, before or after
                    // it, count as a repeat.
                    if(Math.abs(System.currentTimeMillis() - mLastClickTime) < 1000) {
                        return;
                    }
                    mLastClickTime = System.currentTimeMillis();
                    if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                        ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                        return;
                    }
                    // In own-list mode, a followed topic with new posts opens the detail from the
                    // button instead of toggling follow state. showJinHua is true only when
                    // TOPIC_SESSION_ID is empty.
                    if(mType == 0 && dataBean.getNewTopicCount() > 0 && dataBean.getIsFocus() == 1){
                        boolean showJinHua = TextUtils.isEmpty(A13LogManager.TOPIC_SESSION_ID);
                        BaseFragment fragment = new TopicDetailFragment(dataBean.getId(), showJinHua);
                        if(mType == 0) {
                            fragment.setFromPageParamInfo(mXParentPageParamBean);
                        }
                        A13FragmentManager.getInstance().startShareActivity(getContext(), fragment);
                        if(mType == 0) {
                            if (dataBean.getNewTopicCount() > 0) {
                                dataBean.setNewTopicCount(0);
                                if (mAdapter != null) {
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                        return;
                    }
                    // When the user is not logged in, the toggle runs in the login callback
                    // instead of right away.
                    if(!AppTokenUtil.hasLogin()){
                        LoginManager.getInstance().loginIn(((Activity) getContext()), new Runnable() {
                            @Override
                            public void run() {
                                foucsChange(dataBean);
                            }
                        });
                    }else{
                        foucsChange(dataBean);
                    }
                }
            });
        }

        /**
         * Sends the opposite follow state for one topic and, on success, updates that bean and
         * this row's button without rebinding the list.
         */
        private void foucsChange(final CollectTopicThemeBean.DataBean.ListBean dataBean){
            if (dataBean == null) {
                return;
            }
            // The source tag sent with the request depends only on the list mode.
            String from = mType == 0 ? "me_topic_collect" : "user_topic";
            // Flips 0 and 1: an isFocus of 1 gives (1 + 1) % 2 = 0 (unfollow), and 0 gives 1
            // (follow).
            final int status = (dataBean.getIsFocus() + 1) % 2;
            UserLikeManager.getInstance().userTopics((Activity) getContext(), status, dataBean.getId(), from, A13LogManager.TOPIC_SESSION_ID, new UserLikeManager.UserLikeManagerListener(){
                @Override
                public void fail(String msg) {
                    ToastUtil.getInstance().toast(msg);
                }

                @Override
                public void success(final String msg) {
                    // A success that arrives after the fragment has detached is dropped, because
                    // the update below needs an Activity context.
                    if(getContext() == null || !isAdded()){
                        return;
                    }
                    ((Activity) getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try{
                                // The bean is updated as well as the button, so later rebinds of
                                // this row show the same state.
                                dataBean.setIsFocus(status);
                                if(dataBean.getIsFocus() == 1){
                                    mStatus.setBackgroundResource(R.drawable.bg_cc_50);
                                    mStatus.setTextColor(Color.parseColor("#CCCCCC"));
                                    mStatus.setText("已关注");
                                }else{
                                    mStatus.setBackgroundResource(R.drawable.bt_bg_theme_radius_50_1);
                                    mStatus.setTextColor(Color.parseColor("#FF7CC0"));
                                    mStatus.setText(getString(R.string.focus));
                                }
                            }catch (Exception e) {

                            }
                        }
                    });
                }
            });
        }
    }
}
