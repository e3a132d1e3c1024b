/*
 * Shows a paged list of topic themes in one of two modes chosen by mFromType: 0 loads the themes
 * of one category id with the header bar hidden, and 1 loads all hot themes under a titled header
 * with a footer row that opens AllTopicFragment. Both loaders hand ThemeTopicBean.DataBean lists
 * to the base fragment's dataArrived, and the inner Adapter pages further by advancing mOffset
 * each time its load-more row is bound. Each item row shows up to three preview slots built from
 * the theme's first topics, plus a follow button that toggles the follow state through
 * UserLikeManager. EventBus follow and login events keep the rows in step with changes made
 * elsewhere; the fragment registers in initRecyclerView and unregisters in onDestroyView.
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

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.netease.a14.util.ToastUtil;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.AllHotTopicBean;
import com.netease.avg.a13.bean.ImageInfoBean;
import com.netease.avg.a13.bean.ThemeTopicBean;
import com.netease.avg.a13.bean.VideoInfoBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.event.FoucsThemeEvent;
import com.netease.avg.a13.event.FoucsTopicEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment with argument constructors; its mode, id and title live only in fields set by those
 * constructors, not in an arguments Bundle, so a fragment re-created through the no-arg
 * constructor falls back to mode 0 with id 0.
 */
@SuppressLint("ValidFragment")
public class TopicListFragment
        extends
        BasePageRecyclerViewFragment<ThemeTopicBean.DataBean> {

    @BindView(R.id.status_bar_fix)
    View mStatusBar;
    @BindView(R.id.header_layout)
    View mHeader;
    @BindView(R.id.title_text)
    TextView mTitle;

    /**
     * Category id sent as the cId query parameter, used only in mode 0.
     */
    private int mTopicId;
    /**
     * Mode switch read throughout: 0 selects the category list without header or footer, and 1
     * selects the hot list with header, footer and page tracking info.
     */
    private int mFromType;
    /**
     * Header title for mode 1; null when the two-argument constructor was used.
     */
    private String mHotTopicTitle;

    /**
     * Reused buffer for converted hot-list items; loadDataList1 clears it before each response is
     * converted and passed to dataArrived.
     */
    private List<ThemeTopicBean.DataBean> mDataBeans = new ArrayList<>();

    /**
     * Leaves every field at its default, which means mode 0 with topic id 0.
     */
    public TopicListFragment() {
    }

    public TopicListFragment(int topicId, int fromType, String hotTopicTitle) {
        mTopicId = topicId;
        mFromType = fromType;
        mHotTopicTitle = hotTopicTitle;
    }

    /**
     * Time of the last accepted follow-button tap, shared by every row, so a tap on any row blocks
     * taps on all rows for one second.
     */
    private long mLastClickTime = 0l;

    public TopicListFragment(int topicId, int fromType) {
        mTopicId = topicId;
        mFromType = fromType;
    }

    @Override
    protected void setSwipeRefreshLayout() {
    }

    /**
     * Registers for EventBus here rather than in onCreate, because onDestroyView unregisters and
     * the two calls must pair each time the view is rebuilt.
     */
    @Override
    protected void initRecyclerView() {
        EventBus.getDefault().register(this);

        // Mode 0 hides the status-bar spacer and the header; any other mode shows them with the
        // bold title.
        if(mFromType == 0) {
            mStatusBar.setVisibility(View.GONE);
            mHeader.setVisibility(View.GONE);

        }else {
            mStatusBar.setVisibility(View.VISIBLE);
            mHeader.setVisibility(View.VISIBLE);
            mTitle.setText(mHotTopicTitle);
            CommonUtil.boldText(mTitle);

        }

        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        setEmptyImg(R.drawable.empty_3);
    }

    /**
     * Initial load always starts at offset 0; a mode other than 0 or 1 requests nothing.
     */
    @Override
    protected void loadData() {
        if(mFromType == 0) {
            loadDataList(0, mLimit);
        }else if(mFromType == 1) {
            loadDataList1(0, mLimit);
        }

    }

    /**
     * Requests one page of a category's themes; a failure calls loadDataFail, while a null bean or
     * null data on success calls neither dataArrived nor loadDataFail.
     */
    private void loadDataList(long offset, long limit) {
        HashMap<String, String> params = new HashMap<>();
        params.put("cId", String.valueOf(mTopicId));
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn("http://api.example/portal-api/topic/theme", params,
                new ResultCallback<ThemeTopicBean>() {
                    @Override
                    public void onFailure(String errorMsg) {
                        loadDataFail();
                    }

                    @Override
                    public void onResponse(ThemeTopicBean bean) {
                        if (bean != null && bean.getData() != null) {
                            dataArrived(bean.getData());
                        }
                    }
                });
    }

    /**
     * Requests one page of hot themes and converts each list item to the row type used by the
     * adapter.
     */
    private void loadDataList1(long offset, long limit) {
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn("http://api.example/portal-api/topic/theme/hot", params,
                new ResultCallback<AllHotTopicBean>() {
                    @Override
                    public void onFailure(String errorMsg) {
                        loadDataFail();
                    }

                    @Override
                    public void onResponse(AllHotTopicBean bean) {
                        if (bean != null && bean.getData() != null) {
                            Gson gson = new Gson();
                            mDataBeans.clear();
                            for (AllHotTopicBean.DataBean.ListBean listBean : bean.getData().getList()) {
                                // Converts by serialising the hot-list item to JSON and parsing it
                                // back as ThemeTopicBean.DataBean, so only fields whose JSON names
                                // match are carried over and the rest keep their defaults.
                                ThemeTopicBean.DataBean dataBean = gson.fromJson(gson.toJson(listBean), ThemeTopicBean.DataBean.class);
                                mDataBeans.add(dataBean);
                            }
                            dataArrived(mDataBeans);
                        }
                    }
                });
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_base_recyclerview_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Keeps the follow state in step when another screen follows or unfollows a theme; events with
     * an id of 0 or below are ignored.
     */
    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FoucsTopicEvent foucsTopicEvent) {
        if (foucsTopicEvent != null) {
            if (mAdapter != null) {
                if(foucsTopicEvent.mId > 0) {
                    ((Adapter) mAdapter).updateData(foucsTopicEvent.mId, foucsTopicEvent.mIsFoucs);
                }

            }
        }
    }

    /**
     * Pull-to-refresh and login changes both go through reLoadData, which reloads the list from
     * the start.
     */
    @Override
    public void onRefresh() {
        reLoadData();
    }

    @Override
    protected String setClassName() {
        return "";
    }

    /**
     * Only mode 1 overrides the base page tracking info, with fixed page name, URL, detail type
     * and type values; mode 0 keeps what the base class sets.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        if(mFromType == 1) {
            mPageParamBean.setPageName("全部热门话题页");
            mPageParamBean.setPageUrl("/topic/theme/hot");
            mPageParamBean.setPageDetailType("topic_theme_hot");
            mPageParamBean.setPageType("WEBSITE");
        }
    }

    /**
     * Reloads after any login change so the per-theme follow flags match the current account.
     */
    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent loginChangeEvent) {
        if (loginChangeEvent != null) {
            onRefresh();
        }
    }

    class Adapter extends BasePageRecyclerViewAdapter<ThemeTopicBean.DataBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        /**
         * Only mode 1 has a footer row, the hot-topic footer that links to AllTopicFragment.
         */
        @Override
        public boolean hasFooter() {
            return mFromType == 0? false : true;
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        /**
         * Advances the offset before requesting, so with mLimit 10 the pages start at 0, 10, 20
         * and so on. A non-zero mode always goes to the hot endpoint here, even though loadData
         * only does so for mode 1.
         */
        @Override
        public void loadMore() {
            mOffset = mOffset + mLimit;
            if(mFromType == 0) {
                loadDataList(mOffset, mLimit);
            }else {
                loadDataList1(mOffset, mLimit);

            }
        }

        /**
         * Updates the first bean matching the id, then redraws the whole list and stops; does
         * nothing if no row has that id.
         */
        public void updateData(int id, int isFoucs) {
            if (mAdapterData != null) {
                for (ThemeTopicBean.DataBean bean : mAdapterData) {
                    if (bean != null && bean.getId() == id) {
                        bean.setIsFocus(isFoucs);
                        notifyDataSetChanged();
                        break;
                    }
                }
            }
        }

        /**
         * Binding the load-more row is what triggers the next page request, so paging happens when
         * that row scrolls into view.
         */
        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof LoadMoreViewHolder) {
                loadMore();
            } else if (holder instanceof ItemViewHolder) {
                ((ItemViewHolder) holder).bindView(mAdapterData.get(position), position);
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            BaseRecyclerViewHolder holder = null;
            View view = null;
            switch (viewType) {
                // loading-more row
                case TYPE_LOADING_MORE:
                    view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    holder = new LoadMoreViewHolder(view);
                    break;
                // footer row
                case TYPE_FOOTER:
                    view = mInflater.inflate(R.layout.hot_topic_footer_layout, parent, false);
                    holder = new FooterViewHolder(view);
                    break;
                default:
                    view = mInflater.inflate(R.layout.dynamic_topic_list_item, parent, false);
                    holder = new ItemViewHolder(view);
                    break;
            }

            return holder;
        }

    }

    /**
     * Footer row for mode 1; tapping anywhere on it opens the full topic list in a new activity.
     */
    class FooterViewHolder extends BaseRecyclerViewHolder {

        View mView;

        public FooterViewHolder(View view) {
            super(view);
            mView = view;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    A13FragmentManager.getInstance().startActivity(TopicListFragment.this.getContext(), new AllTopicFragment());

                }
            });

        }
    }

    class ItemViewHolder extends BaseRecyclerViewHolder {
        private TextView mTitle;
        private ImageView mImg1;
        private ImageView mImg2;
        private ImageView mImg3;
        private TextView mText1;
        private TextView mText2;
        private TextView mText3;
        private TextView mLikeStatus;
        private TextView mListBottom;
        private View mLine;

        /**
         * Looks up all child views once per holder; bindView then reuses them as rows are
         * recycled.
         */
        public ItemViewHolder(View view) {
            super(view);
            mTitle = (TextView) view.findViewById(R.id.title_text);
            mImg1 = (ImageView) view.findViewById(R.id.img1);
            mImg2 = (ImageView) view.findViewById(R.id.img2);
            mImg3 = (ImageView) view.findViewById(R.id.img3);
            mText1 = (TextView) view.findViewById(R.id.text1);
            mText2 = (TextView) view.findViewById(R.id.text2);
            mText3 = (TextView) view.findViewById(R.id.text3);
            mLikeStatus = (TextView) view.findViewById(R.id.like_status);
            mListBottom = (TextView) view.findViewById(R.id.list_bottom);
            mLine = view.findViewById(R.id.line);

            CommonUtil.boldText(mTitle);


        }

        /**
         * Toggles the follow flag with (isFocus + 1) % 2, so 0 becomes 1 and 1 becomes 0, and
         * sends that target state with the theme id.
         */
        private void statusChange(final ThemeTopicBean.DataBean dataBean) {
            final int status = (dataBean.getIsFocus() + 1) % 2;

            UserLikeManager.getInstance().userTopics((Activity) TopicListFragment.this.getContext(), status, dataBean.getId()
                , "topic_search_theme", A13LogManager.TOPIC_SESSION_ID,
                    new UserLikeManager.UserLikeManagerListener() {
                        @Override
                        public void fail(String msg) {
                            ToastUtil.getInstance().toast(msg);
                        }

                        @Override
                        public void success(String msg) {
                            // On success the bean and button are updated on the UI thread, and
                            // FoucsThemeEvent is posted so other screens can refresh. This is
                            // skipped when the fragment no longer has a context, and any exception
                            // in the update is swallowed.
                            if (TopicListFragment.this.getContext() != null) {
                                ((Activity) TopicListFragment.this.getContext()).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            dataBean.setIsFocus(status);
                                            if (dataBean.getIsFocus() == 1) {

                                                mLikeStatus.setBackgroundResource(R.drawable.bg_cc_50);
                                                mLikeStatus.setTextColor(Color.parseColor("#CCCCCC"));
                                                mLikeStatus.setText("已关注");
                                            } else {
                                                mLikeStatus.setBackgroundResource(R.drawable.bt_bg_theme_radius_50_1);
                                                mLikeStatus.setTextColor(Color.parseColor("#FF7CC0"));
                                                mLikeStatus.setText(getString(R.string.focus));
                                            }
                                            EventBus.getDefault().post(new FoucsThemeEvent());
                                        } catch (Exception e) {
                                        }
                                    }
                                });

                            }
                        }
                    });
        }

        /**
         * Fills one theme row and attaches its click handlers; it returns early if the fragment is
         * detached or the holder or adapter is missing.
         */
        public void bindView(final ThemeTopicBean.DataBean dataBean, final int position) {
            if (dataBean == null || !isAdded() || mTitle == null || mAdapter == null) {
                return;
            }

            mTitle.setText(dataBean.getName());

            List<ImageView> imgList = new ArrayList<>();
            List<TextView> textList = new ArrayList<>();

            // All six preview views are hidden first because holders are recycled. A slot becomes
            // visible only when this bind finds content for it, and a slot whose JSON fails to
            // parse stays hidden.
            mImg1.setVisibility(View.GONE);
            mImg2.setVisibility(View.GONE);
            mImg3.setVisibility(View.GONE);
            mText1.setVisibility(View.GONE);
            mText2.setVisibility(View.GONE);
            mText3.setVisibility(View.GONE);
            imgList.add(mImg1);
            imgList.add(mImg2);
            imgList.add(mImg3);

            textList.add(mText1);
            textList.add(mText2);
            textList.add(mText3);

            if(dataBean.getTopics() != null && dataBean.getTopics().size() > 0){
                // Fills at most three slots, slot i from topic i, so a theme with two topics
                // leaves the third slot hidden.
                for (int i=0;i<3 && i<dataBean.getTopics().size();i++){
                    if(!TextUtils.isEmpty(dataBean.getTopics().get(i).getTitle())) {
                        textList.get(i).setVisibility(View.VISIBLE);
                        textList.get(i).setText(dataBean.getTopics().get(i).getTitle());
                    }
                    // Video preview takes precedence over images: the first video entry with a
                    // non-empty res is used, showing its thumbnail or, if that is empty, its
                    // cover, and the loop then stops.
                    if (!TextUtils.isEmpty(dataBean.getTopics().get(i).getVideoInfo())) {
                        List<VideoInfoBean> videoInfoBeans = new ArrayList<>();
                        Gson gson = new Gson();
                        try {
                            JsonArray jsonArray = new JsonParser().parse(dataBean.getTopics().get(i).getVideoInfo()).getAsJsonArray();
                            for (JsonElement element : jsonArray) {
                                VideoInfoBean videoInfoBean = gson.fromJson(element, VideoInfoBean.class);
                                if(videoInfoBean != null && !TextUtils.isEmpty(videoInfoBean.getRes())) {
                                    videoInfoBeans.add(videoInfoBean);
                                    if(TextUtils.isEmpty(videoInfoBean.getThumbnail())) {
                                        ImageLoadManager.getInstance().loadOriImg(getActivity(),
                                                videoInfoBean.getCover(), imgList.get(i));
                                        imgList.get(i).setVisibility(View.VISIBLE);
                                        break;
                                    }else{
                                        ImageLoadManager.getInstance().loadOriImg(getActivity(),
                                                videoInfoBean.getThumbnail(), imgList.get(i));
                                        imgList.get(i).setVisibility(View.VISIBLE);
                                        break;
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                    } else if (!TextUtils.isEmpty(dataBean.getTopics().get(i).getImageInfo())) {
                        try {
                            JsonArray jsonArray = new JsonParser().parse(dataBean.getTopics().get(i).
                                    getImageInfo()).getAsJsonArray();
                            Gson gson = new Gson();
                            for (JsonElement element : jsonArray) {
                                ImageInfoBean imageInfoBean = gson.fromJson(element, ImageInfoBean.class);
                                if(imageInfoBean != null && !TextUtils.isEmpty(imageInfoBean.getRes())) {
                                    ImageLoadManager.getInstance().loadOriImg(getActivity(),
                                            imageInfoBean.getRes(), imgList.get(i));
                                    imgList.get(i).setVisibility(View.VISIBLE);
                                    break;
                                }
                            }
                        } catch (Exception e) {
                        }
                    }else {
                        // A topic with neither video nor image info shows a type icon: the voice
                        // icon for type 4 and the text icon for every other type.
                        if(dataBean.getTopics().get(i).getType() == 4) {
                            imgList.get(i).setImageResource(R.drawable.ic_voice);
                            imgList.get(i).setVisibility(View.VISIBLE);
                        }else if(dataBean.getTopics().get(i).getType() == 1) {
                            imgList.get(i).setImageResource(R.drawable.ic_content_text);
                            imgList.get(i).setVisibility(View.VISIBLE);
                        }else {
                            imgList.get(i).setImageResource(R.drawable.ic_content_text);
                            imgList.get(i).setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            if (dataBean.getIsFocus() == 1) {

                mLikeStatus.setBackgroundResource(R.drawable.bg_cc_50);
                mLikeStatus.setTextColor(Color.parseColor("#CCCCCC"));
                mLikeStatus.setText("已关注");
            } else {
                mLikeStatus.setBackgroundResource(R.drawable.bt_bg_theme_radius_50_1);
                mLikeStatus.setTextColor(Color.parseColor("#FF7CC0"));
                mLikeStatus.setText(getString(R.string.focus));
            }

            // In mode 0 the bottom marker appears only on the last adapter position. In mode 1,
            // where hasFooter is true, the divider is hidden on the second-to-last position
            // instead.
            if(mFromType == 0) {
                if (position == mAdapter.getItemCount() - 1) {
                    mListBottom.setVisibility(View.VISIBLE);
                } else {
                    mListBottom.setVisibility(View.GONE);
                }
            }else {
                if(position == mAdapter.getItemCount() - 2) {
                    mLine.setVisibility(View.GONE);
                }else {
                    mLine.setVisibility(View.VISIBLE);
                }
            }

            // Tapping the row opens the theme's detail page and passes this page's param bean as
            // its source info.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    A13FragmentManager.getInstance().startShareActivity(getActivity(),
                            new TopicDetailFragment(dataBean.getId(), false).setFromPageParamInfo(mPageParamBean));
                }
            });

            mLikeStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the absolute difference, so a clock set backwards still blocks taps
                    // within one second of the last accepted one.
                    if (Math.abs(System.currentTimeMillis() - mLastClickTime) < 1000L) {
                        return;
                    }
                    mLastClickTime = System.currentTimeMillis();

                    // With no network it only shows a toast. A logged-out user is sent to login
                    // first, and statusChange runs from the login callback.
                    if (NetWorkUtils.getNetWorkType(TopicListFragment.this.getContext()) == NetWorkUtils.NetWorkType.NONE) {
                        com.netease.avg.a13.util.ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                        return;
                    }

                    if (!AppTokenUtil.hasLogin()) {
                        LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                            @Override
                            public void run() {
                                statusChange(dataBean);
                            }
                        });
                    } else {
                        statusChange(dataBean);
                    }
                }
            });

        }
    }

    /**
     * Back icon, bound through the generated view binding; pops the top fragment from the
     * activity.
     */
    @OnClick ({R.id.ic_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
        }
    }
}
